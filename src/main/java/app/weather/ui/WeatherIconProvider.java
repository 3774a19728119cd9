package app.weather.ui;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import m.e.b.b.h.a.kb1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ua.com.zenrilor.torritor.CurrentConditionsForecast;
import ua.com.zenrilor.torritor.DailyForecastObject;
import ua.com.zenrilor.torritor.HourlyForecastObject;
import ua.com.zenrilor.torritor.LocationResult;

public abstract class WeatherIconProvider
    implements WeatherTextSource {
  public static WeatherIconProvider instance;
  public final boolean supportsAlerts;
  public final boolean supportsDaily;
  public final boolean supportsHourly;
  public final boolean supportsCurrent;
  public static final IconResolver IconResolver = new IconResolver(null);

  /**
   * Every capability starts as true and the context is not used. Subclasses change capabilities by
   * overriding the supports* methods.
   */
  public WeatherIconProvider(@NotNull Context context) {
    supportsCurrent = true;
    supportsAlerts = true;
    supportsHourly = true;
    supportsDaily = true;
  }

  // Bit 0 of flags selects a numbered icon variant, bits 8-15 hold its number.
  public final int getIconResId(@NotNull WeatherConditions.Resolver resolver, @NotNull Context context, int flags) {
    String iconName;
    if ((flags & 1) == 1) {
      iconName = iconCode(resolver) + '_' + (flags >> 8 & 255);
    } else {
      iconName = "dark_" + iconCode(resolver);
    }

    return IconResolver.resolveDrawable(iconName, context);
  }

  @NotNull
  public final String currentLanguage() {
    // The default locale is read on every call, so runtime locale changes are picked up.
    Locale locale = Locale.getDefault();
    return locale.getLanguage();
  }

  // Picks a random key whose index is listed in allowedIndexes, giving up after 100 attempts.
  @NotNull
  public String pickRandomKey(@Nullable int[] allowedIndexes) {
    List<String> keys = kb1.v1(this);
    int count = 0;

    // Because count is pre-incremented, the body runs at most 99 times. A null allowedIndexes is
    // not accepted.
    while (++count < 100) {
      ArrayList<String> keyList = (ArrayList<String>) keys;
      int index = (int) (Math.random() * (double) keyList.size());
      boolean allowed = false;
      for (int allowedIndex : allowedIndexes) {
        if (index == allowedIndex) {
          allowed = true;
          break;
        }
      }
      if (allowed) {
        return keyList.get(index);
      }
    }

    Log.e("Reader", "Number of attempts to get key have been exceeded");
    // Callers receive an empty string when no allowed index was drawn.
    return "";
  }

  public abstract int apiVersion();

  public boolean supportsCurrentConditions() {
    return supportsCurrent;
  }

  public boolean supportsHourlyForecast() {
    return supportsHourly;
  }

  public boolean supportsDailyForecast() {
    return supportsDaily;
  }

  public boolean supportsAlertsFeed() {
    return supportsAlerts;
  }

  @Nullable
  public abstract String describeCondition(@Nullable WeatherConditions.Resolver resolver);

  @Override
  @NotNull
  public String translate(@NotNull String input) {
    return kb1.i(this, input);
  }

  @NotNull
  public abstract String iconCode(@NotNull WeatherConditions.Resolver resolver);

  @Nullable
  public abstract Object fetchCurrent(@NotNull LocationResult locationData, @NotNull r.o.d<? super CurrentConditionsForecast> continuation);

  @Nullable
  public abstract Object fetchHourly(@NotNull LocationResult locationData, @NotNull r.o.d<? super HourlyForecastObject> continuation);

  @Nullable
  public abstract Object fetchDaily(@NotNull LocationResult locationData, @NotNull r.o.d<? super DailyForecastObject> continuation);

  @NotNull
  public abstract String providerName();

  public static final class IconResolver {
    public IconResolver(r.q.c.f marker) {
    }

    /**
     * The prefix follows the current theme, unlike getIconResId, which always uses "dark_".
     */
    public final int resolveLightOrDark(@NotNull String iconName, @NotNull Context context) {
      return resolveDrawable((LocationManager.Companion.isLightTheme(context) ? "light_" : "dark_") + iconName, context);
    }

    public final int resolveDrawable(@NotNull String iconName, @NotNull Context context) {
      int resId = context
        .getResources()
        .getIdentifier(iconName, "drawable", context
        .getPackageName());
      // A zero id means the drawable is missing. It is logged and still returned, so callers must
      // handle 0.
      if (resId == 0) {
        String message = String.format("No such drawable: %s", Arrays.copyOf(new Object[]{iconName}, 1));
        Log.e("Adaptor", message);
      }

      return resId;
    }

    /**
     * Builds the same key as getIconResId, but from a ready icon name.
     */
    public final int resolveIconVariant(@NotNull String iconName, @NotNull Context context, int flags) {
      String key = (flags & 1) == 1 ?
        iconName + "_" + (flags >> 8 & 255) :
        "dark_" + iconName;

      return resolveDrawable(key, context);
    }
  }
}
