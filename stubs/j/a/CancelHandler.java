// Stand-in for kotlinx.coroutines.CancelHandler, the base of the leftover InvokeOnCancel. The library class
// declares Kotlin's `void invoke(Throwable)` over Function1<Throwable, Unit>, which a Java class cannot
// override, so this base is written from InvokeOnCancel: a raw Function1 whose handler is `invoke(Throwable)`.
package j.a;

import kotlin.jvm.functions.Function1;

public abstract class CancelHandler implements Function1 {
    public abstract void invoke(Throwable cause);
}
