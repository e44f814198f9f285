/*
 * Adds one accessor to KDeclarationContainer: the accessor returns the underlying Java Class
 * object.
 */
package kotlin.jvm.internal;

import kotlin.reflect.KDeclarationContainer;

/**
 * Exposes the Java class behind a declaration container.
 */
public interface JavaClassContainer extends KDeclarationContainer {
  Class getJClass();
}
