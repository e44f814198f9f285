/*
 * A single accessor returning the FunctionBase that a callable forwards to.
 */
package kotlin.jvm.internal;

/**
 * Implemented by callables that can hand out their function delegate.
 */
public interface FunctionDelegateOwner {
  FunctionBase getFunctionDelegate();
}
