package kotlin.jvm.internal;

import functions.FunctionDelegate;

/**
 * Implemented by callables that can hand out their function delegate.
 */
public interface e_2 {
  FunctionDelegate getFunctionDelegate();
}
