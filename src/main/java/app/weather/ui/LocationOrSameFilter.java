/*
 * Predicate that keeps a location result if it is the automatic location or equals the captured
 * one; the result must not be null, because its flag is read first.
 */
package app.weather.ui;

import kotlin.jvm.internal.Intrinsics;
import ua.com.zenrilor.torritor.LocationResult;

public final class LocationOrSameFilter extends kotlin.jvm.internal.Lambda<Boolean> implements kotlin.jvm.functions.Function1<LocationResult, Boolean> {
    public final LocationResult location;

    public LocationOrSameFilter(LocationResult location) {
        super(1);
        this.location = location;
    }

    @Override
    public Boolean invoke(LocationResult result) {
        return result.isAutoLocation || Intrinsics.areEqual(result, location);
    }
}
