package app.weather.ui;

import ua.com.zenrilor.torritor.LocationResult;

public final class LocationKeepFilter extends kotlin.jvm.internal.Lambda<Boolean> implements kotlin.jvm.functions.Function1<LocationResult, Boolean> {
    public LocationKeepFilter(LocationResult result) {
        super(1);
        this.result = result;
    }

    @Override
    public Boolean invoke(LocationResult o) {
        LocationResult it = (LocationResult) o;
        if (it == null) {
            r.q.c.i.f("it");
            throw null;
        } else {
            // Auto locations are always kept without any comparison; other locations are kept only
            // when r.q.c.i.a holds against the stored result.
            return it.isAutoLocation || r.q.c.i.a(it, result);
        }
    }

    public final LocationResult result;
}
