/*
 * Singleton predicate, the inverse of NegatedValueSelector, that keeps items whose isNow flag is
 * true; items that are not HourlyForecastItem fail the cast.
 */
package app.weather.ui;

public final class ValueSelector extends kotlin.jvm.internal.Lambda<Boolean> implements kotlin.jvm.functions.Function1<TimestampedItem, Boolean> {
  public static final ValueSelector INSTANCE = new ValueSelector();

  public ValueSelector() {
    super(1);
  }

  @Override
  public Boolean invoke(TimestampedItem it) {
    return ((HourlyForecastItem) it).isNow;
  }
}
