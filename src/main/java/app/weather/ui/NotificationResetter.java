package app.weather.ui;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ua.com.zenrilor.torritor.NotificationService;
import ua.com.zenrilor.torritor.Settings;

/**
 * Uses the settings' context to reschedule the notification alarm with its flag set to false.
 */
public final class NotificationResetter extends Lambda implements Function0 {
    public final Settings $this_apply;

    public NotificationResetter(Settings settings) {
        super(0);
        this.$this_apply = settings;
    }

    @Override
    public Object invoke() {
        NotificationService.Companion companion = NotificationService.Companion;
        Context context = this.$this_apply.getContext();
        companion.scheduleAlarm(context, false);
        return Unit.INSTANCE;
    }
}
