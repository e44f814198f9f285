package com.AngleApp.GoodMorningNightNature;

import static org.junit.Assert.*;

import kotlin.jvm.KotlinReflectionNotSupportedError;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.i_2;
import kotlin.jvm.internal.j_2;
import org.junit.Test;

/** L10: the lambda base's arity and text, the class reference's equality and hash. */
public class KotlinHelpersTest {
    // raw: i_2's FunctionBase is raw, so a Java subclass cannot give Function2 type arguments
    static final class Concat extends i_2 implements Function2 {
        Concat() {
            super(2);
        }

        @Override
        public Object invoke(Object s, Object n) {
            return s + String.valueOf(n);
        }
    }

    @Test
    public void lambdaArityAndTextClassReferenceEquality() {
        Concat lambda = new Concat();
        assertEquals(2, lambda.getArity());
        assertEquals("interface kotlin.jvm.functions.Function2", lambda.toString());
        // class references
        j_2 ref = new j_2(String.class);
        assertEquals(new j_2(String.class), ref);
        assertEquals(String.class.hashCode(), ref.hashCode());
        assertNotEquals(new j_2(Integer.class), ref);
        assertNotEquals(String.class, ref);
        assertEquals("class java.lang.String (Kotlin reflection is not available)", ref.toString());
        assertThrows(KotlinReflectionNotSupportedError.class, ref::getMembers);
        assertThrows(NullPointerException.class, () -> new j_2(null));
    }
}
