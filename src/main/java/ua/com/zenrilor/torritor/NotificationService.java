/*
 * Builds and posts an ongoing weather notification, with id 1, from the active location's current
 * conditions and today's forecast. Each start runs one build, posts the result if there is one,
 * and stops the service. Companion schedules or cancels an alarm that starts the service through a
 * PendingIntent with request code 10. The static fields hold the last shown values, so a build
 * with no new conditions reuses them.
 */
package ua.com.zenrilor.torritor;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;
import android.widget.RemoteViews;

import app.weather.ui.AccuweatherAdapter;
import app.weather.ui.DarkSkyAdapter;
import app.weather.ui.LocationManager;
import app.weather.ui.OpenWeatherAdapter;
import app.weather.ui.WeatherBitAdaptor;
import app.weather.ui.WeatherIconProvider;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import kotlin.math.MathKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NotificationService extends Service {
	@Override
	@Nullable
	public IBinder onBind(@NotNull Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Channels exist only from API 26; the id "ForegroundServiceChannel" must match the one
		// the notification builder uses, or the notification has no channel on those versions.
		if (Build.VERSION.SDK_INT >= 26) {
			NotificationChannel channel = new NotificationChannel("ForegroundServiceChannel", "Foreground Service Channel", NotificationManager.IMPORTANCE_LOW);
			Context appContext = this.getApplicationContext();
			NotificationManager notificationManager = appContext.getSystemService(NotificationManager.class);
			if (notificationManager != null) {
				notificationManager.createNotificationChannel(channel);
			}
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e("Notification Service", "STOP");
	}

	@Override
	public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
		Context  context = this.getApplicationContext();
		LogActivity.appendLog("Notification Service", context);
		Log.e("Notification Service", "START");

		Context appContext = this.getApplicationContext();
		// A null result means no temperature has ever been set, and then nothing is posted.
		Notification notify = Companion.buildNotification(appContext);

		if (notify != null) {
			Context notificationContext = this.getApplicationContext();
			NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(notificationContext);
			notificationManagerCompat.notify(1, notify);
		}

		// The service stops right after one post; the notification stays because it was posted
		// through the notification manager and not tied to the service.
		this.stopSelf();
		return super.onStartCommand(intent, flags, startId);
	}

	public static final class Companion {
		/**
		 * Bit 2 of defaults replaces flags with PendingIntent.FLAG_CANCEL_CURRENT. Scheduling and
		 * cancelling must build the same intent and request code 10, or AlarmManager.cancel will
		 * not match the alarm.
		 */
		public static PendingIntent getServicePendingIntent(NotificationService.Companion companion, Context context, int flags, int defaults) {
			if ((defaults & 2) != 0) {
				flags = PendingIntent.FLAG_CANCEL_CURRENT;
			}

			Intent intent = new Intent(context, NotificationService.class);
			intent.setPackage(context.getPackageName());
			return PendingIntent.getService(context, 10, intent, flags);
		}

		@Nullable
		public final Notification buildNotification(@NotNull Context context) {
			// The weather adapter is built once per process and cached in
			// WeatherIconProvider.instance, so later changes to the "weather_channel" preference
			// take effect only in a new process.
			LocationManager locationManager = new LocationManager(context);
			WeatherIconProvider weatherIconProvider = WeatherIconProvider.instance;

			// Load Weather Adaptor
			if (weatherIconProvider == null) {
				int selectedType = PreferenceManager.getDefaultSharedPreferences(context).getInt("weather_channel", 1);
				// Values 2, 3 and 4 each pick their own adapter; any other value, including the
				// default 1, falls to the last else branch.
				if (selectedType != 2) {
					if (selectedType != 3) {
						if (selectedType != 4) {
							weatherIconProvider = new AccuweatherAdapter(context);
						} else {
							weatherIconProvider = new WeatherBitAdaptor(context);
						}
					} else {
						weatherIconProvider = new DarkSkyAdapter(context);
					}
				} else {
					weatherIconProvider = new OpenWeatherAdapter(context);
				}

				WeatherIconProvider.instance = weatherIconProvider;
			}

			LocationResult result = locationManager.getActiveLocation();
			WeatherIconProvider.Data resolver;

			// Without current conditions, the static fields keep the values of the last build, so
			// the notification shows the older weather again.
			if ((result != null ? result.currentConditions : null) != null) {
				Forecast cc = result.currentConditions;
				currentTemperature = cc.getTemperature();
				temperature = cc.getTemperatureText();
				weatherName = cc.weatherText;
				Object[] locationParts = new Object[2];
				LocationResult nameResult = locationManager.getActiveLocation();
				locationParts[0] = nameResult != null ? nameResult.name : null;
				LocationResult countryResult = locationManager.getActiveLocation();
				locationParts[1] = countryResult != null ? countryResult.countryId : null;
				// The label is the location name and country id joined by ", ", and a null part
				// prints as "null".
				location = String.format("%s, %s", Arrays.copyOf(locationParts, 2));
				resolver = cc.getIconData(false);
				// The adapter maps the condition to an icon code, and the drawable "light_" plus
				// that code is looked up by name; a missing drawable leaves iconId at 0.
				String iconName = "light_" + weatherIconProvider.iconCode(resolver);

				Resources resources = context.getResources();
				int drawableId = resources.getIdentifier(iconName, "drawable", context.getPackageName());
				if (drawableId == 0) {
					Log.e("Adaptor", String.format("No such drawable: %s", iconName));
				}

				NotificationService.iconId = drawableId;
				result = locationManager.getActiveLocation();
				updatedTime = result != null ? result.currentConditionsUpdateTime : 0L;
			}

			result = locationManager.getActiveLocation();
			DailyForecastObject dailyForecast = result != null ? result.dailyForecast : null;
			if (dailyForecast != null) {
				Calendar today = Calendar.getInstance();
				Calendar forecastCalendar = Calendar.getInstance();
				Iterator<DailyForecastItem> iterator = dailyForecast.forecasts.iterator();
				DailyForecastItem todayItem;
				// The loop takes the first forecast item whose day of month matches today; only
				// the day of month is compared, not month or year.
				do {
					if (!iterator.hasNext()) {
						todayItem = null;
						break;
					}

					todayItem = iterator.next();
					forecastCalendar.setTime(new Date(todayItem.date));
				} while(today.get(Calendar.DAY_OF_MONTH) != forecastCalendar.get(Calendar.DAY_OF_MONTH));

				// With no match, the min and max texts keep their previous values.
				if (todayItem != null) {
					maxTemperature = todayItem.day.getTemperatureText();
					minTemperature = todayItem.night.getTemperatureText();
				}
			}

			// temperature starts as "" and is set only from current conditions, so null here means
			// no conditions have been seen in this process.
			if ("".equals(temperature)) {
				return null;
			}

			RemoteViews notificationLayout = new RemoteViews(context.getPackageName(), R.layout.light_notification);
			notificationLayout.setTextViewText(R.id.temperature, temperature);
			notificationLayout.setTextViewText(R.id.weather_name, weatherName);
			notificationLayout.setTextViewText(R.id.location, location);
			notificationLayout.setImageViewResource(R.id.icon, NotificationService.iconId);
			notificationLayout.setTextViewText(R.id.updated_text, context.getString(R.string.notification_updated_text));
			// updatedTime is 0 until conditions arrive, which formats as the epoch in local time.
			notificationLayout.setTextViewText(R.id.updated, new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(NotificationService.updatedTime)));
			notificationLayout.setTextViewText(R.id.temperature_max, maxTemperature);
			notificationLayout.setTextViewText(R.id.temperature_min, minTemperature);
			Intent intent = new Intent(context, MainActivity.class);
			PendingIntent openIntent = PendingIntent.getActivity(context, 0, intent, 0);
			notificationLayout.setOnClickPendingIntent(R.id.opener, openIntent);
			// Both colours follow the same light or dark theme check, and text, separator and icon
			// tint all use the one text colour.
			int textColor = ContextCompat.getColor(context, LocationManager.Companion.isLightTheme(context) ? R.color.light_notificaiton_color : R.color.dark_notificaiton_color);
			// background
			int backgroundColor = ContextCompat.getColor(context, LocationManager.Companion.isLightTheme(context) ? R.color.light_notificaiton_bg_color : R.color.dark_notificaiton_bg_color);
			notificationLayout.setTextColor(R.id.temperature, textColor);
			notificationLayout.setTextColor(R.id.temperature_max, textColor);
			notificationLayout.setTextColor(R.id.temperature_min, textColor);
			notificationLayout.setTextColor(R.id.weather_name, textColor);
			notificationLayout.setTextColor(R.id.location, textColor);
			notificationLayout.setTextColor(R.id.updated_text, textColor);
			notificationLayout.setTextColor(R.id.updated, textColor);
			notificationLayout.setInt(R.id.opener, "setBackgroundColor", backgroundColor);
			notificationLayout.setInt(R.id.temp_separator, "setBackgroundColor", textColor);
			notificationLayout.setInt(R.id.icon, "setColorFilter", textColor);
			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context , "ForegroundServiceChannel");
			notificationBuilder.setCustomContentView(notificationLayout);
			// Small icon
			Object[] iconArgs = new Object[]{MathKt.roundToInt(currentTemperature)};
			// The small icon name comes from the rounded temperature with the minus sign replaced:
			// -3.6 rounds to -4, giving "temp-4" and then "temp_4"; 21.2 gives "temp21".
			String smallIconName = String.format("temp%s", Arrays.copyOf(iconArgs, iconArgs.length));
			smallIconName = smallIconName.replace("-", "_");
			Resources res = context.getResources();
			int smallIcon = res.getIdentifier(smallIconName, "drawable", context.getPackageName());
			// When no drawable has that name, the icon for zero degrees is used instead.
			if (smallIcon == 0) {
				smallIcon = context.getResources().getIdentifier("temp0", "drawable", context.getPackageName());
			}

			notificationBuilder.setSmallIcon(smallIcon);
			// Ongoing keeps the notification from being swiped away; the low priority and no sound
			// keep updates quiet.
			notificationBuilder.setOngoing(true);
			notificationBuilder.setSound(null);
			notificationBuilder.setPriority(NotificationCompat.PRIORITY_LOW);
			if (Build.VERSION.SDK_INT >= 21) {
				notificationBuilder.setCategory(NotificationCompat.CATEGORY_SERVICE);
			}

			return notificationBuilder.build();
		}

		public final void cancelAlarm(@NotNull Context context) {
			NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
			// Id 1 is the id onStartCommand posts with, so this removes the shown weather
			// notification.
			notificationManager.cancel(1);

			new Intent(context, NotificationService.class).setPackage(context.getPackageName());
			Object service = context.getSystemService(Context.ALARM_SERVICE);
			AlarmManager alarmManager = (AlarmManager)(service instanceof AlarmManager ? service : null);
			if (alarmManager != null) {
				// Flags here must match scheduleAlarm's call, 0 with defaults 2, so the same
				// PendingIntent is built and cancel finds the alarm.
				alarmManager.cancel(getServicePendingIntent(this, context, 0, 2));
			}

		}

		public final void scheduleAlarm(@NotNull Context context, boolean delayed) {
			// Turning notifications off both removes the shown one and stops further alarms.
			if(!LocationManager.Companion.isNotificationEnabled(context)) {
				cancelAlarm(context);
			} else {
				Object service = context.getSystemService(Context.ALARM_SERVICE);
				AlarmManager alarmManager = (AlarmManager)(service instanceof AlarmManager ? service : null);
				int scheduleDelay = 0;
				if (delayed) {
					// A non-delayed call leaves the delay at 0, so the service starts at once and
					// shows fresh weather.
					scheduleDelay = LocationManager.Companion.getUpdateIntervalMs(context);
				}

				if (alarmManager != null) {
					// Elapsed real time is counted from boot, and the alarm wakes the device. The
					// interval is added to milliseconds, so it must itself be in milliseconds. A
					// delay of 0 fires at once. The matching PendingIntent makes set() replace any
					// earlier alarm.
					alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,SystemClock.elapsedRealtime() + scheduleDelay,getServicePendingIntent(this, context, 0, 2));
				}

			}
		}

		private Companion() {
		}
	}

	/**
	 * Process-wide state shared across builds; each field is reset only by a new process, never by
	 * the service stopping.
	 */
	public static String weatherName = "";
	public static String location = "";
	public static String temperature = "";
	public static double currentTemperature;
	public static int iconId;
	public static long updatedTime;
	@NotNull
	public static String maxTemperature = "";
	@NotNull
	public static String minTemperature = "";
	@NotNull
	public static final NotificationService.Companion Companion = new NotificationService.Companion();

	public static void scheduleAlarm(@NotNull Context context, boolean delayed) {
		Companion.scheduleAlarm(context, delayed);
	}

	@Nullable
	public static Notification buildNotification(@NotNull Context context) {
		return Companion.buildNotification(context);
	}
}
