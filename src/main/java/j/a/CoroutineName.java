/*
 * A coroutine context element carrying a name, stored under the single shared Key. Two instances
 * are equal when both are CoroutineName with equal names, compared null-safely through
 * Intrinsics.areEqual, and toString shows the name in parentheses.
 */
package j.a;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineName extends kotlin.coroutines.AbstractCoroutineContextElement {
    public static final CoroutineName.Key Key = new CoroutineName.Key(null);
    @NotNull
    public String name;

    @Override
    public boolean equals(@Nullable Object o) {
        return this == o || o instanceof CoroutineName && Intrinsics.areEqual(this.name, ((CoroutineName) o).name);
    }

    @Override
    public int hashCode() {
        // A constant hash keeps every pair of equal instances hashing alike.
        return 0;
    }

    @Override
    @NotNull
    public String toString() {
        return "CoroutineName(" + this.name + ")";
    }

    protected CoroutineName() {
        // Every instance uses the same Key, so a context holds at most one CoroutineName, and
        // adding another replaces it.
        super(Key);
    }

    /**
     * Key type for CoroutineName. The constructor ignores its marker argument, and Key is the single
     * shared instance.
     */
    public static final class Key implements kotlin.coroutines.CoroutineContext.Key<CoroutineName> {
        public Key(kotlin.jvm.internal.DefaultConstructorMarker marker) {}
    }
}
