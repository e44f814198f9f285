package kotlin.jvm.internal;

import reflect.DeclarationContainer;

/**
 * Exposes the Java class behind a declaration container.
 */
public interface b_2 extends DeclarationContainer {
  Class a();
}
