/*
 * Combines Kotlin's callable reflection and function types with boolean queries for function
 * modifiers.
 */
package app.modifiers;

public interface FunctionModifiers extends kotlin.reflect.KCallable, kotlin.Function
{
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();
}
