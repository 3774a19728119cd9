package app.weather.ui;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ua.com.zenrilor.torritor.DataService;
import ua.com.zenrilor.torritor.Settings;

/**
 * Reschedules the data alarm with its flag set to true.
 */
public final class DataRefreshAction extends Lambda implements Function0 {
    public final Settings $this_apply;

    public DataRefreshAction(Settings settings) {
        super(0);
        this.$this_apply = settings;
    }

    @Override
    public Object invoke() {
        DataService.Companion companion = DataService.Companion;
        Context context = this.$this_apply.getContext();
        // Mask 4 makes the third parameter take its declared default, so the 0 passed here is not
        // used.
        DataService.Companion.scheduleAlarm$default(companion, context, true, 0, 4);
        return Unit.INSTANCE;
    }
}
