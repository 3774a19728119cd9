package app.weather.ui;

import ua.com.zenrilor.torritor.LocationResult;

/**
 * Accepts a location when r.q.c.i.a holds for it and the stored result; a null candidate never
 * reaches that test.
 */
public final class LocationEqualsFilter extends r.q.c.j_2 implements r.q.b.l_2 {
    public LocationEqualsFilter(LocationResult result) {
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
            return r.q.c.i.a(it, result);
        }
    }

    public final LocationResult result;
}
