package j.a;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton; use e rather than creating instances.
 */
public final class c implements kotlinx.coroutines.NotCompleted {
    public static final c e = new c();

    @Override
    @NotNull
    public String toString() {
        return "Active";
    }
}
