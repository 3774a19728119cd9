/*
 * A single shared one-argument function that returns TRUE for every argument, null included, so a
 * filter using it keeps every item.
 */
package app.weather.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NotNullPredicate extends Lambda<Boolean> implements Function1<Object, Boolean> {
    public static final NotNullPredicate INSTANCE = new NotNullPredicate();

    public NotNullPredicate() {
        super(1);
    }

    @Override
    public Boolean invoke(Object item) {
        return Boolean.TRUE;
    }
}
