package kotlin.jvm.internal;

import com.google.android.gms.internal.ads.ll1;

/**
 * Equality and hash code depend only on the wrapped class.
 */
public final class j_2 implements b_2 {
  public final Class a;

  /**
   * jClass must not be null, since hashCode dereferences it.
   */
  public j_2(Class jClass) {
    ll1.f(jClass, "jClass");
    this.a = jClass;
  }

  @Override
  public final boolean equals(Object other) {
    return (other instanceof j_2) &&
        ll1.b(a, ((j_2) other).a);
  }

  @Override
  public final Class a() {
    return a;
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
