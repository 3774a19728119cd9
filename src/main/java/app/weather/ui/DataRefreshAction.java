/*
 * A Kotlin no-argument function that, when invoked, schedules the DataService alarm for the
 * settings context with true as its second argument, then returns Unit.
 */
package app.weather.ui;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ua.com.zenrilor.torritor.DataService;
import ua.com.zenrilor.torritor.Settings;

public final class DataRefreshAction extends Lambda implements Function0 {
    public final Settings settings;

    public DataRefreshAction(Settings settings) {
        // The 0 given to Lambda is the function's arity.
        super(0);
        this.settings = settings;
    }

    @Override
    public Object invoke() {
        DataService.Companion companion = DataService.Companion;
        Context context = this.settings.getContext();
        // The third parameter takes its declared default.
        companion.scheduleAlarm(context, true);
        return Unit.INSTANCE;
    }
}
