package kotlin.jvm.internal;

import kotlin.reflect.KDeclarationContainer;

/**
 * Exposes the Java class behind a declaration container.
 */
public interface b_2 extends KDeclarationContainer {
  Class a();
}
