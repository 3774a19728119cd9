package app.weather.ui;

import kotlin.jvm.internal.Intrinsics;
import ua.com.zenrilor.torritor.LocationResult;

public final class SameLocationPredicate extends kotlin.jvm.internal.Lambda<Boolean> implements kotlin.jvm.functions.Function1<LocationResult, Boolean> {
    public final LocationResult location;

    public SameLocationPredicate(LocationResult location) {
        super(1);
        this.location = location;
    }

    /**
     * The argument must be a LocationResult; anything else throws ClassCastException in the generated bridge.
     */
    @Override
    public Boolean invoke(LocationResult result) {
        return Intrinsics.areEqual(result, location);
    }
}
