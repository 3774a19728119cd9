package app.weather.ui;

import ua.com.zenrilor.torritor.LocationResult;

public final class LocationOrSameFilter extends r.q.c.j_2 implements r.q.b.l_2 {
    public final LocationResult location;

    public LocationOrSameFilter(LocationResult location) {
        super(1);
        this.location = location;
    }

    @Override
    public Object invoke(Object o) {
        LocationResult result = (LocationResult) o;
        // Entries flagged isAutoLocation always pass and skip the check against the stored
        // location.
        return result.isAutoLocation || r.q.c.i.a(result, location);
    }
}
