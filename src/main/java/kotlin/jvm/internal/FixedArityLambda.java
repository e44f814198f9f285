/*
 * Stores a lambda's parameter count once and reports it through getArity. toString delegates to
 * Reflection.renderLambdaToString and checks that the rendered text is not null before returning
 * it.
 */
package kotlin.jvm.internal;

import java.io.Serializable;

/**
 * Base for lambdas; arity is fixed at construction and never changes.
 */
public abstract class FixedArityLambda implements FunctionBase, Serializable {
  private final int arity;

  @Override
  public String toString() {
    String rendered = Reflection.renderLambdaToString(this);
    Intrinsics.checkNotNullExpressionValue(rendered, "renderLambdaToString(this)");
    return rendered;
  }

  public FixedArityLambda(int arity) {
    this.arity = arity;
  }

  @Override
  public int getArity() {
    return arity;
  }
}
