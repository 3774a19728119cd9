package app.weather.ui;

import ua.com.zenrilor.torritor.LocationResult;

public final class SameLocationPredicate extends r.q.c.j_2 implements r.q.b.l_2 {
    public final LocationResult location;

    public SameLocationPredicate(LocationResult location) {
        super(1);
        this.location = location;
    }

    /**
     * The argument must be a LocationResult; anything else throws ClassCastException at the cast.
     */
    @Override
    public Object invoke(Object o) {
        LocationResult result = (LocationResult) o;
        return r.q.c.i.a(result, location);
    }
}
