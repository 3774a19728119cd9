package app.weather.ui;

import kotlin.jvm.internal.Intrinsics;
import ua.com.zenrilor.torritor.LocationResult;

public final class LocationKeepFilter extends kotlin.jvm.internal.Lambda<Boolean> implements kotlin.jvm.functions.Function1<LocationResult, Boolean> {
    public LocationKeepFilter(LocationResult result) {
        super(1);
        this.result = result;
    }

    @Override
    public Boolean invoke(LocationResult it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Auto locations are always kept without any comparison; other locations are kept only
        // when Intrinsics.areEqual holds against the stored result.
        return it.isAutoLocation || Intrinsics.areEqual(it, result);
    }

    public final LocationResult result;
}
