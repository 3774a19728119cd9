package app.weather.ui;

import kotlin.jvm.internal.Intrinsics;
import ua.com.zenrilor.torritor.LocationResult;

/**
 * Accepts a location when Intrinsics.areEqual holds for it and the stored result; a null
 * candidate never reaches that test.
 */
public final class LocationEqualsFilter extends kotlin.jvm.internal.Lambda<Boolean> implements kotlin.jvm.functions.Function1<LocationResult, Boolean> {
    public LocationEqualsFilter(LocationResult result) {
        super(1);
        this.result = result;
    }

    @Override
    public Boolean invoke(LocationResult it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Intrinsics.areEqual(it, result);
    }

    public final LocationResult result;
}
