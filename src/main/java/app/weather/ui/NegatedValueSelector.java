package app.weather.ui;

public final class NegatedValueSelector extends r.q.c.j_2 implements r.q.b.l_2 {
  public static final NegatedValueSelector INSTANCE = new NegatedValueSelector();

  public NegatedValueSelector() {
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    TimestampedItem it = (TimestampedItem) o;
    // Same cast precondition as ValueSelector, with the result negated.
    return !((HourlyForecastItem) it).isNow;
  }
}
