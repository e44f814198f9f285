/*
 * Checks two Kotlin runtime helpers from Java: FixedArityLambda, through Concat, which declares an
 * arity of 2 and joins its two arguments, and JavaClassReference, a wrapper around a Class that
 * supports equality, hashing and text but not reflection. A single test covers both.
 */
package com.AngleApp.GoodMorningNightNature;

import static org.junit.Assert.*;

import kotlin.jvm.KotlinReflectionNotSupportedError;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FixedArityLambda;
import kotlin.jvm.internal.JavaClassReference;
import org.junit.Test;

/** The lambda base's arity and text, the class reference's equality and hash. */
public class KotlinHelpersTest {
    // raw: FixedArityLambda's FunctionBase is raw, so a Java subclass cannot give Function2 type arguments
    static final class Concat extends FixedArityLambda implements Function2 {
        Concat() {
            // The value passed here is what getArity reports.
            super(2);
        }

        @Override
        public Object invoke(Object s, Object n) {
            // Joins the two arguments as text; the test never calls invoke.
            return s + String.valueOf(n);
        }
    }

    @Test
    public void lambdaArityAndTextClassReferenceEquality() {
        Concat lambda = new Concat();
        assertEquals(2, lambda.getArity());
        // The text names the implemented function interface, not Concat's own class.
        assertEquals("interface kotlin.jvm.functions.Function2", lambda.toString());
        // class references
        JavaClassReference ref = new JavaClassReference(String.class);
        // Equality and hash follow the wrapped Class, yet the bare Class is not equal to its
        // reference.
        assertEquals(new JavaClassReference(String.class), ref);
        assertEquals(String.class.hashCode(), ref.hashCode());
        assertNotEquals(new JavaClassReference(Integer.class), ref);
        assertNotEquals(String.class, ref);
        assertEquals("class java.lang.String (Kotlin reflection is not available)", ref.toString());
        // getMembers needs Kotlin reflection, which is unavailable, so it throws; a null class is
        // refused when the reference is built.
        assertThrows(KotlinReflectionNotSupportedError.class, ref::getMembers);
        assertThrows(NullPointerException.class, () -> new JavaClassReference(null));
    }
}
