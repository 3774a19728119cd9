// Stand-in for the scrambled `r.q.c.i`: the Kotlin runtime's null and equality checks
// (kotlin.jvm.internal.Intrinsics) under the name the first commit calls. Each member hands on to it.
package r.q.c;

import kotlin.jvm.internal.Intrinsics;

public class i {
    /** areEqual */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** checkNotNullExpressionValue */
    public static void b(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** throwNpe */
    public static void e() {
        Intrinsics.throwNpe();
    }

    /** throwParameterIsNullNPE: a @NotNull parameter was null. */
    public static void f(String parameterName) {
        // Names only the parameter; Kotlin's message also names the calling class and method.
        throw new NullPointerException("Parameter specified as non-null is null: " + parameterName);
    }
}
