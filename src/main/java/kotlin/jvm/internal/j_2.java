package kotlin.jvm.internal;

import java.util.Collection;

import kotlin.jvm.KotlinReflectionNotSupportedError;

/**
 * Equality and hash code depend only on the wrapped class.
 */
public final class j_2 implements b_2 {
  public final Class a;

  /**
   * jClass must not be null, since hashCode dereferences it.
   */
  public j_2(Class jClass) {
    Intrinsics.checkNotNullParameter(jClass, "jClass");
    this.a = jClass;
  }

  @Override
  public final boolean equals(Object other) {
    return (other instanceof j_2) &&
        Intrinsics.areEqual(a, ((j_2) other).a);
  }

  @Override
  public final Class a() {
    return a;
  }

  /**
   * Members need the full Kotlin reflection library, which is not on the classpath.
   */
  @Override
  public final Collection getMembers() {
    throw new KotlinReflectionNotSupportedError();
  }

  @Override
  public final int hashCode() {
    return a.hashCode();
  }

  @Override
  public final String toString() {
    return a.toString() + " (Kotlin reflection is not available)";
  }
}
