/*
 * Singleton predicate that keeps items whose isNow flag is false; each item is cast to
 * HourlyForecastItem, so other item types throw.
 */
package app.weather.ui;

public final class NegatedValueSelector extends kotlin.jvm.internal.Lambda<Boolean> implements kotlin.jvm.functions.Function1<TimestampedItem, Boolean> {
  public static final NegatedValueSelector INSTANCE = new NegatedValueSelector();

  public NegatedValueSelector() {
    super(1);
  }

  @Override
  public Boolean invoke(TimestampedItem it) {
    return !((HourlyForecastItem) it).isNow;
  }
}
