package kotlin.jvm.internal;

import com.google.android.gms.internal.ads.ll1;

import java.io.Serializable;

/**
 * Base for lambdas; arity is fixed at construction and never changes.
 */
public abstract class i_2 implements f_2, Serializable {
  private final int arity;

  @Override
  public String toString() {
    String rendered = o.a(this);
    ll1.e(rendered, "renderLambdaToString(this)");
    return rendered;
  }

  public i_2(int arity) {
    this.arity = arity;
  }

  @Override
  public int getArity() {
    return arity;
  }
}
