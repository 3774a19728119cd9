/*
 * Invoking it reschedules the NotificationService alarm for the settings context, with false as
 * the second argument, and returns Unit.
 */
package app.weather.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ua.com.zenrilor.torritor.NotificationService;
import ua.com.zenrilor.torritor.Settings;

public final class NotificationResetter extends Lambda implements Function0 {
    public final Settings settings;

    public NotificationResetter(Settings settings) {
        // Zero is the arity handed to the Kotlin Lambda base.
        super(0);
        this.settings = settings;
    }

    @Override
    public Object invoke() {
        NotificationService.Companion.scheduleAlarm(this.settings.getContext(), false);
        return Unit.INSTANCE;
    }
}
