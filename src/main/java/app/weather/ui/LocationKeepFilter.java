package app.weather.ui;

import ua.com.zenrilor.torritor.LocationResult;

public final class LocationKeepFilter extends r.q.c.j_2 implements r.q.b.l_2 {
    public LocationKeepFilter(LocationResult result) {
        super(1);
        this.result = result;
    }

    @Override
    public Object invoke(Object o) {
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
