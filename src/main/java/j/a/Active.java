/*
 * One shared, fieldless instance of kotlinx's NotCompleted whose string form is "Active".
 */
package j.a;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton; use INSTANCE rather than creating instances.
 */
public final class Active implements kotlinx.coroutines.NotCompleted {
    public static final Active INSTANCE = new Active();

    @Override
    @NotNull
    public String toString() {
        return "Active";
    }
}
