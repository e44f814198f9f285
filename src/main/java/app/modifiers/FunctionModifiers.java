package app.modifiers;

/**
 * Each method reports whether this function carries that one modifier.
 */
public interface FunctionModifiers extends Callable, core.Function
{
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();
}
