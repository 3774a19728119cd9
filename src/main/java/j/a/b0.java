package j.a;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class b0 extends kotlin.coroutines.AbstractCoroutineContextElement {
    public static final b0.a f = new b0.a(null);
    @NotNull
    public String e;

    @Override
    public boolean equals(@Nullable Object o) {
        return this == o || o instanceof b0 && r.q.c.i.a(this.e, ((b0) o).e);
    }

    @Override
    public int hashCode() {
        // A constant hash keeps every pair of equal instances hashing alike.
        return 0;
    }

    @Override
    @NotNull
    public String toString() {
        return "CoroutineName(" + this.e + ")";
    }

    protected b0() {
        super(f);
    }

    /**
     * Key type for b0. The constructor ignores its marker argument, and f is the single shared
     * instance.
     */
    public static final class a implements kotlin.coroutines.CoroutineContext.Key<b0> {
        public a(kotlin.jvm.internal.DefaultConstructorMarker marker) {}
    }
}
