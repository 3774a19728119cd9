package app.weather.ui;

public final class ValueSelector extends r.q.c.j_2 implements r.q.b.l_2 {
  public static final ValueSelector INSTANCE = new ValueSelector();

  public ValueSelector() {
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    TimestampedItem it = (TimestampedItem) o;
    // Only HourlyForecastItem instances are accepted; any other TimestampedItem throws
    // ClassCastException.
    return ((HourlyForecastItem) it).isNow;
  }
}
