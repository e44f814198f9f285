/*
 * Wraps a Java Class as a declaration container for code running without full Kotlin reflection.
 * equals and hashCode both use only jClass, so two references to the same class are
 * interchangeable as map keys. toString marks the missing reflection, and asking for members
 * always throws KotlinReflectionNotSupportedError.
 */
package kotlin.jvm.internal;

import java.util.Collection;

import kotlin.jvm.KotlinReflectionNotSupportedError;

/**
 * Equality and hash code depend only on the wrapped class.
 */
public final class JavaClassReference implements JavaClassContainer {
  public final Class jClass;

  /**
   * jClass must not be null, since hashCode dereferences it.
   */
  public JavaClassReference(Class jClass) {
    Intrinsics.checkNotNullParameter(jClass, "jClass");
    this.jClass = jClass;
  }

  @Override
  public final boolean equals(Object other) {
    // instanceof is false for null, so equals(null) returns false without touching jClass.
    return (other instanceof JavaClassReference) &&
        Intrinsics.areEqual(jClass, ((JavaClassReference) other).jClass);
  }

  @Override
  public final Class getJClass() {
    return jClass;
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
    return jClass.hashCode();
  }

  @Override
  public final String toString() {
    return jClass.toString() + " (Kotlin reflection is not available)";
  }
}
