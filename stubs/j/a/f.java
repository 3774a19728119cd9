// Stand-in for the scrambled `j.a.f`: kotlinx.coroutines.CancelHandler, the base of the leftover a1. The
// library class declares Kotlin's `void invoke(Throwable)` over Function1<Throwable, Unit>, which a Java
// class cannot override, so this base is written from a1: a Function1 whose handler is `a`.
package j.a;

import kotlin.jvm.functions.Function1;

public abstract class f implements Function1 {
    public abstract void a(Throwable cause);
}
