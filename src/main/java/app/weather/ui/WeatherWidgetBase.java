package app.weather.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;

import androidx.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.InvalidPropertiesFormatException;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ua.com.zenrilor.torritor.AirCondition;
import ua.com.zenrilor.torritor.DailyForecastItem;
import ua.com.zenrilor.torritor.DailyForecastObject;
import ua.com.zenrilor.torritor.DataService;
import ua.com.zenrilor.torritor.Forecast;
import ua.com.zenrilor.torritor.HourlyForecastObject;
import ua.com.zenrilor.torritor.LocationResult;
import ua.com.zenrilor.torritor.MainActivity;
import ua.com.zenrilor.torritor.R;
import ua.com.zenrilor.torritor.WidgetService;

/**
 * Each widget broadcast built here targets getClass(), so taps and alarms return to the same
 * concrete subclass. The public fields below are working state for one broadcast: onReceive and
 * onUpdate fill them, and updateWidget and its helpers read them.
 */
public abstract class WeatherWidgetBase extends AppWidgetProvider {
    /**
     * Set only in onUpdate and null before it, so the code run from onReceive and
     * toggleConfigButton uses the context passed in as a parameter instead.
     */
    public Context context;
    public AppWidgetManager appWidgetManager;
    /**
     * The ids of the current update batch. setBroadcastClick puts all of them on every tab tap, so
     * one tap redraws each widget in the batch.
     */
    public int[] appWidgetIds;
    /**
     * Points at the settings file of the widget being handled, named by a fixed prefix plus the
     * widget id. It is reassigned before each widget, and getLayoutName, getContentColor and
     * updateWidget read whichever file it holds at that moment.
     */
    public SharedPreferences prefs;
    /**
     * The trailing digit of the saved layout name, written by getLayoutName as a side effect. 0
     * selects the plain icon set tinted with the content color; above 0 it is packed as (id << 8)
     * | 1 for the icon lookups.
     */
    public int colorSetId;
    /**
     * Decoded again for every hourly row in updateWidget and then rotated per row; the field only
     * keeps the last decode.
     */
    public Bitmap arrowBitmap;
    /**
     * Icon resource ids resolved in updateWidget for the current color set. The hourly rows reuse
     * umbrellaIconRes, so these must be resolved before the rows are built.
     */
    public int windIconRes;
    public int humidityIconRes;
    public int umbrellaIconRes;
    public int cloudIconRes;
    public int dewIconRes;
    public int pressureIconRes;
    public int sunriseIconRes;
    public int sunsetIconRes;
    /**
     * Loaded on each update pass from LocationManager.getActiveLocation. checkLocationData throws
     * when it is null or lacks current, hourly or daily data.
     */
    @Nullable
    public LocationResult locationResult;
    /**
     * The forecast shown as current conditions: the hourly item for the present hour and day when
     * there is one, otherwise the location's current conditions (see updateForecasts).
     */
    public Forecast forecast;
    /**
     * Copied from locationResult in updateForecasts, which runs after checkLocationData has
     * confirmed both parts exist.
     */
    public HourlyForecastObject hourlyForecast;
    public DailyForecastObject dailyForecast;
    /**
     * Static, so one value is shared by every instance and widget. updateWidget rewrites it from
     * lastIntent's current_action before drawing, so a redraw without that extra goes back to
     * temperature.
     */
    public static int currentAction = WeatherWidgetBase.ACTION_TEMPERATURE;
    /**
     * The shared WeatherIconProvider.instance, chosen once from the weather_channel preference in
     * onUpdate.
     */
    public WeatherIconProvider iconProvider;
    /**
     * The broadcast that started this instance's work. It is kept so the widget id and
     * current_action extras can still be read after super.onReceive has dispatched to onUpdate.
     */
    public Intent lastIntent;
    /**
     * Item layouts for the hourly and daily rows. They are public and non-final, so a subclass can
     * assign other layouts; the widget_44_hourly_extended layout uses its own hourly item instead.
     */
    public int hourlyItemLayout = R.layout.widget_component_hourly_item;
    public int dailyItemLayout = R.layout.widget_component_daily_item;
    /**
     * Kept across calls: with a null forecast the previous id stays, and with a null iconProvider
     * it becomes null and the main icon keeps whatever the layout sets.
     */
    public Integer conditionIconRes = -1;

    @Override
    public void onEnabled( @NotNull Context context ) {
    }

    @Override
    public void onDisabled( @NotNull Context context ) {

    }

    /**
     * Runs for every broadcast to this provider. It first makes sure the background DataService
     * PendingIntent exists, then stores the intent and handles the three custom actions. Last,
     * super.onReceive routes standard actions such as APPWIDGET_UPDATE to onUpdate.
     */
    @Override
    public void onReceive( @NotNull Context context, @NotNull Intent intent ) {
        Log.e("DataService", "check to start new intent");
        Intent service = new Intent( context, DataService.class );
        service.
            setPackage( context.getPackageName() );
        service.putExtra( "inbackground", true );
        // With FLAG_NO_CREATE, getService only looks up an existing PendingIntent with request
        // code 1 and an equal intent (component and package; extras such as inbackground are not
        // compared). It returns null instead of creating one.
        PendingIntent pendingIntent =
            PendingIntent.getService( context, 1, service, PendingIntent.FLAG_NO_CREATE );
        // Null means no such PendingIntent exists yet, so DataService.Companion.scheduleAlarm is
        // called. An existing one is left alone, which lets this check run on every broadcast.
        if( null == pendingIntent ) {
            Log.e("DataService", "Start new intent");
            DataService.Companion.scheduleAlarm( context, true, PendingIntent.FLAG_CANCEL_CURRENT );
        }

        // This must be stored before super.onReceive, because onUpdate runs inside that call and
        // updateWidget reads current_action from lastIntent.
        lastIntent = intent;
        // A broadcast without an action becomes the empty string, which matches no case and only
        // reaches super.onReceive.
        switch( intent.getAction() != null ? intent.getAction() : "" ) {
            case ACTION_UPDATE:
                // EXTRA_APPWIDGET_ID is the key the reload button intent writes. A missing extra
                // yields widget 0.
                int appWidgetId = lastIntent != null ?
                                      lastIntent.getIntExtra( AppWidgetManager.EXTRA_APPWIDGET_ID, 0 ) :
                                      0;

                // The widget's own settings file. getLayoutName below reads widget_layout from it,
                // so it must be set first.
                prefs = context.getSharedPreferences(
                    "ua.com.zenrilor.torritor.Widget_" + appWidgetId,
                    Context.MODE_PRIVATE
                );

                String layoutName = getLayoutName();
                // An empty layout name ends the reload here: no spinner, no service start and no
                // redraw alarm.
                if( layoutName.length() != 0 ) {
                    Resources res = context.getResources();
                    // getIdentifier returns 0 when no layout has this name.
                    int layoutId = res.getIdentifier( layoutName, "layout", context.getPackageName() );
                    RemoteViews views = new RemoteViews( context.getPackageName(), layoutId );

                    // Swaps the reload button for the spinner right away, as a partial update that
                    // keeps the shown weather; updateWidget reverses this when the redraw arrives.
                    views.setInt( R.id.update, "setVisibility", View.GONE );
                    views.setInt( R.id.update_progress, "setVisibility", View.VISIBLE );
                    AppWidgetManager.getInstance( context ).
                        partiallyUpdateAppWidget( appWidgetId, views );

                    Intent dataService = new Intent( context, WidgetService.class );
                    // The duac extra is true only when the layout name contains _air_, tested on
                    // the name after getLayoutName has stripped the color digit.
                    boolean isWithAirCondition = getLayoutName().indexOf( "_air_" ) >= 0;
                    dataService.putExtra( "duac", isWithAirCondition );

                    // Delay before the redraw alarm, 60000 ms or one minute after the service
                    // start. It becomes 0 when the start fails, so the spinner is replaced at
                    // once.
                    int achieveDataTime = 60000;

                    try {
                        // From VERSION_CODES.O on, the service is started with
                        // startForegroundService. The platform may refuse either call by throwing,
                        // and the catch below logs that.
                        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
                            context.startForegroundService( dataService );
                        } else {
                            context.startService( dataService );
                        }
                    } catch( Exception exc ) {
                        exc.printStackTrace();
                        // With a zero delay the alarm below fires immediately and redraws the
                        // widget with the data already held, which also restores the reload
                        // button.
                        achieveDataTime = 0;
                    }
                    Object alarmService = context.getSystemService( Context.ALARM_SERVICE );
                    // getSystemService may return null. Without an alarm manager no redraw is
                    // scheduled, and the spinner stays until some other update redraws the widget.
                    AlarmManager alarmManager = alarmService instanceof AlarmManager ? (AlarmManager) alarmService : null;
                    if( null != alarmManager ) {

                        // Sends APPWIDGET_UPDATE for this one widget id to this subclass, which
                        // super.onReceive turns into an onUpdate call for that widget alone. It
                        // carries no current_action, so the graph returns to temperature.
                        Intent updateRequest = new Intent( context, getClass() );
                        updateRequest.putExtra( AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{appWidgetId} );
                        updateRequest.setAction( AppWidgetManager.ACTION_APPWIDGET_UPDATE );
                        // The widget id as request code gives each widget its own redraw alarm;
                        // a later reload of the same widget replaces its pending one.
                        PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(
                            context,
                            appWidgetId,
                            updateRequest,
                            PendingIntent.FLAG_UPDATE_CURRENT
                        );

                        // ELAPSED_REALTIME_WAKEUP counts time since boot, including sleep, and
                        // wakes the device. set lets the platform batch the alarm, so it can fire
                        // somewhat later than asked.
                        alarmManager.set(
                            AlarmManager.ELAPSED_REALTIME_WAKEUP,
                            SystemClock.elapsedRealtime() + achieveDataTime,
                            alarmPendingIntent
                        );
                    }
                }
                break;

            // In this class both actions come from the config trigger areas and from the 2000 ms
            // hide alarm; toggleConfigButton tells them apart by the action string.
            case ACTION_SHOW_WIDGET_CONFIG_BUTTON:
            case ACTION_HIDE_WIDGET_CONFIG_BUTTON:
                toggleConfigButton( context, intent.getAction() );
                break;
        }
        // Standard dispatch. APPWIDGET_UPDATE from the redraw alarm, the tab taps and the system
        // reaches onUpdate here, while the custom actions match nothing in the base handler.
        super.onReceive( context, intent );
    }

    /**
     * Redraws each id in the batch. It picks the icon provider, loads and checks the active
     * location and selects the forecasts, then calls updateWidget for each widget with that
     * widget's prefs.
     */
    @Override
    public void onUpdate(
        @NotNull Context context,
        @NotNull AppWidgetManager appWidgetManager,
        @NotNull int[] appWidgetIds
    ) {

        // updateWidget and setBroadcastClick read these fields later, so they must be set before
        // any drawing.
        this.context = context;
        this.appWidgetManager = appWidgetManager;
        this.appWidgetIds = appWidgetIds;

        // The provider for the selected weather channel is created once and shared
        WeatherIconProvider provider = WeatherIconProvider.instance;
        if( provider == null ) {
            // weather_channel comes from the app's default preferences, not from the per-widget
            // file. Values 2, 3 and 4 pick their adapters; any other value, including the default
            // 1, takes the default branch.
            int channel = PreferenceManager.getDefaultSharedPreferences( context ).getInt( "weather_channel", 1 );
            switch( channel ) {
                case 2:
                    provider = new OpenWeatherAdapter( context );
                    break;
                case 3:
                    provider = new DarkSkyAdapter( context );
                    break;
                case 4:
                    provider = new WeatherBitAdaptor( context );
                    break;
                default:
                    provider = new AccuweatherAdapter( context );
                    break;
            }
            // The instance is only created while it is null, so once a provider exists this method
            // no longer reads weather_channel.
            WeatherIconProvider.instance = provider;
        }
        iconProvider = provider;

        // A location without current, hourly or daily data ends the pass, logged only. A widget
        // that fails to draw, such as one without a saved layout yet, is logged and skipped.
        try {
            // LocationManager is not imported, so it is the class of this package, not the
            // platform one. A null active location makes checkLocationData throw.
            if( context != null ) {
                LocationManager locationManager = new LocationManager( context );
                locationResult = locationManager.getActiveLocation();
            }
            // Order matters: checkLocationData throws before updateForecasts runs, so an
            // incomplete location redraws no widget in this pass.
            checkLocationData();
            updateForecasts();
            for( int id : appWidgetIds ) {
                // The file name is a fixed prefix plus the widget id. It must be set for each id
                // before updateWidget, which reads the layout, colors and background from it.
                prefs = context.getSharedPreferences(
                    "ua.com.zenrilor.torritor.Widget_" + id,
                    Context.MODE_PRIVATE
                );
                // A failure in one widget is caught here, so the rest of the batch still draws.
                try {
                    updateWidget( id );
                } catch( Exception exc ) {
                    exc.printStackTrace();
                }
            }
        } catch( Exception exc ) {
            exc.printStackTrace();
        }
    }

    /**
     * Verify location data
     */
    public final void checkLocationData() {
        // The checks run in this order, and the first missing part decides the message. Each throw
        // goes through sneakyThrow, so the checked exception reaches onUpdate's catch even though
        // no throws clause declares it.
        if( locationResult == null ) {
            throw sneakyThrow( new InvalidPropertiesFormatException( "Active location missing" ) );
        }

        if( !locationResult.hasCurrentConditions() ) {
            throw sneakyThrow( new InvalidPropertiesFormatException( "Location does not have current conditions" ) );
        }

        if( locationResult == null || !locationResult.hasHourlyForecast() ) {
            throw sneakyThrow( new InvalidPropertiesFormatException( "Location does not have hourly forecast" ) );
        }

        if( locationResult == null || !locationResult.hasDailyForecast() ) {
            throw sneakyThrow( new InvalidPropertiesFormatException( "Location does not have daily forecast" ) );
        }

    }

    /**
     * Get layout name
     */

    @NotNull
    public final String getLayoutName() {
        // Reads widget_layout from the current prefs; a null prefs or a stored null counts as
        // empty.
        String layout = prefs != null ? prefs.getString( "widget_layout", "" ) : "";
        layout = layout != null ? layout : "";
        // The name is stored with a trailing color digit: "widget_44_hourly_2" yields the layout
        // widget_44_hourly and colorSetId 2. The greedy group backtracks to the last underscore
        // that is followed by a digit.
        Matcher matchItems = Pattern.compile( "(widget_\\d{2}_[a-zA-Z0-9_]+)_(\\d)" ).matcher( layout );

        // Without a match, the stored string is returned unchanged and colorSetId keeps whatever
        // an earlier call set.
        if( matchItems.find() ) {
            String layoutGroup = matchItems.group( 1 );
            layout = layoutGroup != null ? layoutGroup : "";
            String colorSetId = matchItems.group( 2 );
            if( colorSetId != null ) {
                // The group is one digit, so valueOf cannot fail here and the value stays within 0
                // to 9.
                this.colorSetId = Integer.valueOf( colorSetId );
            }
        }

        return layout;
    }

    /**
     * Set click events for broadcasts
     */
    public final void setBroadcastClick(
        @NotNull RemoteViews views,
        int viewId,
        int action,
        int appWidgetId
    ) {
        // The intent targets getClass() with APPWIDGET_UPDATE. onReceive stores the tap as
        // lastIntent, and onUpdate then redraws with the chosen tab.
        Intent clickIntent = new Intent( context, getClass() );
        clickIntent.putExtra( "current_action", action );
        clickIntent.setAction( AppWidgetManager.ACTION_APPWIDGET_UPDATE );
        clickIntent.putExtra( AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds );
        // The three tab intents differ only in the current_action extra, and PendingIntent
        // matching ignores extras. The request code action
        // + appWidgetId keeps them apart, e.g. 40000 + 7 = 40007 for widget 7's temperature tab. A
        // tap sends APPWIDGET_UPDATE for every id in the current batch, carrying the chosen tab.
        PendingIntent tabPendingIntent =
            PendingIntent.getBroadcast( context, action + appWidgetId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT );
        views.setOnClickPendingIntent( viewId, tabPendingIntent );
    }

    /**
     * Update widget itself
     */
    public final void updateWidget( int appWidgetId ) {
        String layoutName = getLayoutName();
        // An empty widget_layout value throws here; onUpdate's per-widget catch logs it and the
        // widget is skipped.
        if( layoutName.isEmpty() ) {
            throw sneakyThrow( new InvalidPropertiesFormatException( "Layout name missing" ) );
        }

        Resources resources = context != null ? context.getResources() : null;
        // getLayoutName runs again with the same prefs and so returns the same name. A name with
        // no layout behind it resolves to 0.
        int layoutId = resources != null ?
                           resources.getIdentifier( getLayoutName(), "layout", context != null ? context.getPackageName() : null ) :
                           0;
        RemoteViews remoteViews =
            new RemoteViews( context != null ? context.getPackageName() : null, layoutId );

        // Packs the color set for icon lookups: colorSetId 2 gives (2 << 8) | 1 = 513, and 0 gives
        // 0, the plain set.
        int colorSet = colorSetId > 0 ? ( colorSetId << 8 ) | 1 : 0;

        if( null != context ) {
            if( null != forecast ) {
                // The main condition icon comes from the provider for the selected channel, using
                // the forecast's icon data and the packed color set.
                conditionIconRes = iconProvider != null ?
                                       Integer.valueOf(
                                           iconProvider.getIconResId( forecast.getIconData( false ),
                                                                      context, colorSet
                                           )
                                       ) :
                                       null;
            }

            // Detail icons are resolved by base name and color set; the pressure icon uses the
            // cloud_download name.
            windIconRes = WeatherIconProvider.IconResolver.resolveIconVariant( "wind", context, colorSet );
            humidityIconRes = WeatherIconProvider.IconResolver.resolveIconVariant( "humidity", context, colorSet );
            umbrellaIconRes = WeatherIconProvider.IconResolver.resolveIconVariant( "umbrella", context, colorSet );
            cloudIconRes = WeatherIconProvider.IconResolver.resolveIconVariant( "cloud", context, colorSet );
            dewIconRes = WeatherIconProvider.IconResolver.resolveIconVariant( "dew", context, colorSet );
            pressureIconRes = WeatherIconProvider.IconResolver.resolveIconVariant( "cloud_download", context, colorSet );
            sunriseIconRes = WeatherIconProvider.IconResolver.resolveIconVariant( "sunrise", context, colorSet );
            sunsetIconRes = WeatherIconProvider.IconResolver.resolveIconVariant( "sunset", context, colorSet );
        }

        remoteViews.setTextViewText(
            R.id.weather_name,
            forecast != null && forecast.weatherText != null ? forecast.weatherText : ""
        );
        // %.0f rounds half up to whole degrees, so 21.5 prints 22°.
        remoteViews.setTextViewText(
            R.id.temperature,
            String.format( "%.0f°", forecast != null ? forecast.getTemperature() : null )
        );
        remoteViews.setTextViewText(
            R.id.location,
            String.format(
                "%s, %s",
                locationResult != null ? locationResult.name : null,
                locationResult != null ? locationResult.countryId : null
            )
        );

        // Wind speed with one decimal and no unit in the main view; the hourly rows add the unit.
        remoteViews.setTextViewText(
            R.id.widget_wind_text,
            forecast != null ?
                String.format( "%.1f", forecast.getWindSpeed() ) :
                ""
        );

        String humidity = forecast != null ? forecast.getRelativeHumidityText() : "";
        remoteViews.setTextViewText( R.id.widget_humidity_text, humidity );

        // Precipitation with two decimals, so 0.4 prints 0.40; no unit is shown in the main view.
        remoteViews.setTextViewText(
            R.id.widget_precipitation_text,
            forecast != null ?
                String.format( "%.2f", forecast.getPrecipitation() ) :
                ""
        );

        remoteViews.setTextViewText(
            R.id.widget_clouds_cover_text,
            forecast != null ? forecast.getCloudCoverText() : ""
        );

        // Double.MAX_VALUE marks a missing dew point and shows as "--". Otherwise the value is
        // printed in whole degrees followed by the temperature unit string.
        String dewPoint = ( forecast != null && forecast.getDevPoint() == Double.MAX_VALUE ) ?
                              "--" :
                              ( forecast != null ?
                                    String.format( "%.0f%s", forecast.getDevPoint(), forecast.getTemperatureUnit() ) :
                                    ""
                              );

        remoteViews.setTextViewText( R.id.widget_dew_point_text, dewPoint );

        // Pressure units code 2 gets two decimals and any other code gets none, for example 29.92
        // against 1013.
        remoteViews.setTextViewText(
            R.id.widget_pressure_text,
            forecast != null ?
                ( forecast.getPressureUnitsCode() == 2 ?
                      String.format( "%.2f", forecast.getPressure() ) :
                      String.format( "%.0f", forecast.getPressure() )
                ) :
                ""
        );

        // DateFormat.format(Object) accepts a Number as epoch milliseconds, so the Long sunrise of
        // the first daily item formats directly as HH:mm in the device time zone.
        SimpleDateFormat sdf = new SimpleDateFormat( "HH:mm", Locale.getDefault() );

        Long sunRise = null;
        if( dailyForecast != null && dailyForecast.forecasts != null ) {
            // getOrNull returns null for an empty list instead of throwing.
            DailyForecastItem dailyForecastItem = CollectionsKt.getOrNull( dailyForecast.forecasts, 0 );
            sunRise = dailyForecastItem != null ? dailyForecastItem.sunrise : null;
        }
        remoteViews.setTextViewText( R.id.widget_sunrise_text, sdf.format( sunRise ) );

        // A fresh formatter with the same pattern formats sunset, again taken from the first daily
        // item.
        sdf = new SimpleDateFormat( "HH:mm", Locale.getDefault() );

        Long sunSet = null;
        if( dailyForecast != null && dailyForecast.forecasts != null ) {
            DailyForecastItem dailyForecastItem = CollectionsKt.getOrNull( dailyForecast.forecasts, 0 );
            sunSet = dailyForecastItem != null ? dailyForecastItem.sunset : null;

        }
        remoteViews.setTextViewText( R.id.widget_sunset_text, sdf.format( sunSet ) );

        // Air quality index
        String aqi = locationResult != null && locationResult.airQuality != null ?
                         String.valueOf( locationResult.airQuality.aqi ) :
                         "";
        // The index is shown as plain digits, or empty when the location has no air-quality data.
        remoteViews.setTextViewText( R.id.widget_air_quality_value, aqi );

        // Air quality index text
        String aqtText = AirCondition.getLabel( "img_" + ( ( locationResult != null && locationResult.airQuality != null ) ?
                                                                     locationResult.airQuality.dominentpol :
                                                                     null ) );
        // The label is looked up in AirCondition under "img_" plus the dominant pollutant name, so
        // with no data the key becomes "img_null".
        remoteViews.setTextViewText( R.id.widget_air_quality_text, aqtText );

        // Weather icon
        if( conditionIconRes != null ) {
            // Without an icon id the image keeps whatever the layout provides.
            remoteViews.setImageViewResource( R.id.icon, conditionIconRes.intValue() );
        }

        // Reload button
        remoteViews.setImageViewResource( R.id.update, R.drawable.reload );

        // Wind icon
        remoteViews.setImageViewResource( R.id.widget_wind_icon, windIconRes );
        // Humidity icon
        remoteViews.setImageViewResource( R.id.widget_humidity_icon, humidityIconRes );
        // Umbrella icon
        remoteViews.setImageViewResource( R.id.widget_precipitation_icon, umbrellaIconRes );
        // Clouds cover icon
        remoteViews.setImageViewResource( R.id.widget_clouds_cover_icon, cloudIconRes );
        // Dew point icon
        remoteViews.setImageViewResource( R.id.widget_dew_point_icon, dewIconRes );
        // Pressure icon
        remoteViews.setImageViewResource( R.id.widget_pressure_icon, pressureIconRes );
        // Sunrise icon
        remoteViews.setImageViewResource( R.id.widget_sunrise_icon, sunriseIconRes );
        // Sunset icon
        remoteViews.setImageViewResource( R.id.widget_sunset_icon, sunsetIconRes );

        // Text colors
        remoteViews.setInt( R.id.weather_name, "setTextColor", getContentColor() );
        remoteViews.setInt( R.id.temperature, "setTextColor", getContentColor() );

        remoteViews.setInt( R.id.location, "setTextColor", getContentColor() );
        remoteViews.setInt( R.id.widget_wind_field, "setTextColor", getContentColor() );
        remoteViews.setInt( R.id.widget_week, "setTextColor", getContentColor() );
        remoteViews.setInt( R.id.widget_date, "setTextColor", getContentColor() );

        remoteViews.setInt( R.id.widget_clock, "setTextColor", getContentColor() );
        remoteViews.setInt( R.id.widget_wind_text, "setTextColor", getContentColor() );
        remoteViews.setInt( R.id.widget_humidity_text, "setTextColor", getContentColor() );
        remoteViews.setInt( R.id.widget_precipitation_text, "setTextColor", getContentColor() );
        remoteViews.setInt( R.id.widget_clouds_cover_text, "setTextColor", getContentColor() );
        remoteViews.setInt( R.id.widget_dew_point_text, "setTextColor", getContentColor() );
        remoteViews.setInt( R.id.widget_pressure_text, "setTextColor", getContentColor() );
        remoteViews.setInt( R.id.widget_sunrise_text, "setTextColor", getContentColor() );

        // Sunset text
        remoteViews.setInt( R.id.widget_sunset_text, "setTextColor", getContentColor() );
        // Pollution index value
        remoteViews.setInt( R.id.widget_air_quality_value, "setTextColor", AirCondition
            .getTextColor( getAirQualityIndex() ) );
        // Pollution text
        remoteViews.setInt( R.id.widget_air_quality_text, "setTextColor",
                            AirCondition
                                .getTextColor( getAirQualityIndex() )
        );
        // Reload button color
        remoteViews.setInt( R.id.update, "setColorFilter", getContentColor() );
        // Separator colors
        remoteViews.setInt( R.id.widget_separator, "setBackgroundColor", getContentColor() );
        remoteViews.setInt( R.id.widget_separator2, "setBackgroundColor", getContentColor() );
        // Air quality block
        remoteViews.setInt( R.id.widget_air_quality_block, "setBackgroundColor",
                            AirCondition
                                .getIndexColor( getAirQualityIndex() )
        );

        // Color set 0 tints every detail icon with the content color. Other sets pass TRANSPARENT,
        // and a transparent SRC_ATOP color filter leaves the icon's own colors unchanged.
        int darkColor = colorSetId == 0 ?
                            getContentColor() :
                            Color.TRANSPARENT;

        remoteViews.setInt( R.id.icon, "setColorFilter", darkColor );
        remoteViews.setInt( R.id.widget_wind_icon, "setColorFilter", darkColor );
        remoteViews.setInt( R.id.widget_humidity_icon, "setColorFilter", darkColor );
        remoteViews.setInt( R.id.widget_precipitation_icon, "setColorFilter", darkColor );
        remoteViews.setInt( R.id.widget_clouds_cover_icon, "setColorFilter", darkColor );
        remoteViews.setInt( R.id.widget_dew_point_icon, "setColorFilter", darkColor );
        remoteViews.setInt( R.id.widget_pressure_icon, "setColorFilter", darkColor );
        remoteViews.setInt( R.id.widget_sunrise_icon, "setColorFilter", darkColor );
        remoteViews.setInt( R.id.widget_sunset_icon, "setColorFilter", darkColor );

        // Shows the reload button again and hides the spinner that onReceive turned on. A full
        // update starts from the layout's defaults, so both are set here explicitly.
        remoteViews.setInt( R.id.update, "setVisibility", View.VISIBLE );
        remoteViews.setInt( R.id.update_progress, "setVisibility", View.GONE );

        Intent updateRequest = new Intent( context, getClass() );
        updateRequest.putExtra( AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId );
        updateRequest.setAction( ACTION_UPDATE );
        // Request code id + 30000 keeps each widget's reload intent separate, and onReceive reads
        // the id back under EXTRA_APPWIDGET_ID.
        PendingIntent updateButtonPendingIntent =
            PendingIntent.getBroadcast( context, appWidgetId + 30000, updateRequest, PendingIntent.FLAG_UPDATE_CURRENT );
        remoteViews.setOnClickPendingIntent( R.id.update, updateButtonPendingIntent );

        // From VERSION_CODES.O on, when LocationManager.Companion.isForegroundUpdateAllowed
        // returns false, the reload button is made INVISIBLE: it keeps its space but cannot be
        // seen or tapped.
        if( context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
            if( !LocationManager.Companion.isForegroundUpdateAllowed( context ) ) {
                remoteViews.setInt( R.id.update, "setVisibility", View.INVISIBLE );
            }
        }

        Intent showApp = new Intent( context, MainActivity.class );
        // Request code 0 and flags 0 are the same for every widget, so the equal intent yields one
        // shared PendingIntent that opens MainActivity from the icon and the open-activity area.
        PendingIntent showAppPendingIntent = PendingIntent.getActivity( context, 0, showApp, 0 );
        remoteViews.setOnClickPendingIntent( R.id.icon, showAppPendingIntent );
        remoteViews.setOnClickPendingIntent( R.id.widget_open_activity_area, showAppPendingIntent );

        if( hourlyForecast != null && hourlyForecast.forecasts != null ) {
            // Empties the hourly container so it holds only the rows added below.
            remoteViews.removeAllViews( R.id.widget_hourly_wrapper );

            Calendar calendar = Calendar.getInstance();
            calendar.setTime( new Date() );
            Calendar calendarForecast = Calendar.getInstance();
            // position is incremented before the test, so index gets the zero-based index of the
            // item after the current hour. With items from 13:00 and a time of 14:20, 14:00 is
            // item 1, index becomes 2 and the list starts at 15:00. With no match index stays 0.
            int index = 0;
            int position = 0;
            for( Forecast forecast : hourlyForecast.forecasts ) {
                ++position;

                calendarForecast.setTime( new Date( forecast.date ) );
                if( calendar.get( Calendar.HOUR_OF_DAY ) == calendarForecast.get( Calendar.HOUR_OF_DAY ) &&
                    calendar.get( Calendar.DAY_OF_MONTH ) == calendarForecast.get( Calendar.DAY_OF_MONTH ) ) {
                    // Start with the forecast that follows the current hour
                    index = position;
                }
            }
            // Caps the start so five items fit: with 24 items the start is at most 19. With fewer
            // than five items the start goes negative, and getOrNull then skips indexes outside
            // the list.
            if( index > hourlyForecast.forecasts.size() - 5 ) {
                index = hourlyForecast.forecasts.size() - 5;
            }

            // The last index to show, four past the start. The loop is inclusive, so it adds five
            // rows.
            int lastIndex = index + 4;
            if( index <= lastIndex ) {
                // Walks index up to lastIndex inclusive. Every index that has an item adds one
                // row, so there are at most five rows.
                while( true ) {
                    Forecast forecast;
                    HourlyForecastObject hourlyForecast = this.hourlyForecast;
                    // The field is re-read at each step, and getOrNull returns null when out of
                    // range, so a missing item adds no row while index still advances.
                    if( ( hourlyForecast != null && hourlyForecast.forecasts != null && ( forecast = CollectionsKt
                        .getOrNull( hourlyForecast.forecasts, index ) ) != null ) ) {
                        RemoteViews hourlyViews =
                            new RemoteViews(
                                context != null ? context.getPackageName() : null,
                                "widget_44_hourly_extended".equals( getLayoutName() ) ?
                                    R.layout.widget_component_hourly_extended_item :
                                    hourlyItemLayout
                            );
                        SimpleDateFormat hourlyTimeFormat = new SimpleDateFormat( "HH:mm", Locale.getDefault() );
                        // Same packing as colorSet above, for example 513 for colorSetId 2.
                        int itemColorSet = this.colorSetId > 0 ?
                                               ( this.colorSetId << 8 ) | 1 :
                                               0;
                        Integer conditionIcon = ( ( context != null ) && ( iconProvider != null ) ) ?
                                                    Integer.valueOf(
                                                          iconProvider.getIconResId( forecast
                                                                                         .getIconData( false ),
                                                                                     context, itemColorSet
                                          )
                                                    ) :
                                                    null;

                        if( context != null ) {
                            itemColorSet = colorSetId > 0 ?
                                               ( colorSetId << 8 ) | 1 :
                                               0;
                            // The arrow is decoded from resources again on every row.
                            int arrowIconRes = WeatherIconProvider.IconResolver.resolveIconVariant( "arrow", context, itemColorSet );
                            arrowBitmap =
                                BitmapFactory.decodeResource( context.getResources(), arrowIconRes );
                        }

                        Bitmap iconBitmap = arrowBitmap;
                        Bitmap rotatedArrow = null;
                        if( iconBitmap != null ) {
                            Matrix matrix = new Matrix();
                            // Rotates the arrow clockwise by the wind direction in degrees; for
                            // example, 90 gives a quarter turn. createBitmap with the matrix
                            // returns a new bitmap sized to the rotated bounds, filtered for
                            // smoothing.
                            matrix.postRotate( (float) forecast.windDirection );
                            rotatedArrow = Bitmap.createBitmap(
                                iconBitmap,
                                0,
                                0,
                                iconBitmap.getWidth(),
                                iconBitmap.getHeight(),
                                matrix,
                                true
                            );
                        }

                        // The row time is shown as HH:mm in the default locale.
                        hourlyViews.setTextViewText(
                            R.id.widget_time_filed,
                            hourlyTimeFormat.format( new Date( forecast.date ) )
                        );
                        hourlyViews.setTextViewText(
                            R.id.widget_temperature_field,
                            forecast.getTemperatureText()
                        );

                        // Wind speed in whole units followed by its unit string; precipitation
                        // below has one decimal and its unit.
                        hourlyViews.setTextViewText(
                            R.id.widget_wind_field,
                            String.format( "%.0f%s", forecast.getWindSpeed(), forecast.getWindSpeedUnit() )
                        );
                        hourlyViews.setTextViewText(
                            R.id.widget_precipitation_field,
                            String.format( "%.1f%s", forecast.getPrecipitation(), forecast.getPrecipitationUnit() )
                        );
                        if( conditionIcon != null ) {
                            hourlyViews.setImageViewResource( R.id.widget_weather_icon, conditionIcon.intValue() );
                        }
                        // Reuses umbrellaIconRes, resolved near the top of this method.
                        hourlyViews.setImageViewResource( R.id.widget_precipitation_icon, umbrellaIconRes );
                        if( rotatedArrow != null ) {
                            hourlyViews.setImageViewBitmap( R.id.widget_wind_icon, rotatedArrow );
                        }

                        hourlyViews.setInt( R.id.widget_time_filed, "setTextColor", getContentColor() );
                        hourlyViews.setInt( R.id.widget_temperature_field, "setTextColor", getContentColor() );
                        hourlyViews.setInt( R.id.widget_precipitation_field, "setTextColor", getContentColor() );

                        // Only for color set 0 do the row icons and the wind text take the content
                        // color; colored sets keep their own icon colors.
                        if( colorSetId == 0 ) {
                            hourlyViews.setInt( R.id.widget_weather_icon, "setColorFilter", getContentColor() );
                            hourlyViews.setInt( R.id.widget_wind_icon, "setColorFilter", getContentColor() );
                            hourlyViews.setInt( R.id.widget_precipitation_icon, "setColorFilter", getContentColor() );
                            hourlyViews.setInt( R.id.widget_wind_field, "setTextColor", getContentColor() );
                        }
                        // addView appends the row to the hourly container, so rows appear in list
                        // order.
                        remoteViews.addView( R.id.widget_hourly_wrapper, hourlyViews );
                    }
                    if( index == lastIndex ) {
                        break;
                    }
                    index++;
                }
            }
        }

        if( dailyForecast != null && dailyForecast.forecasts != null ) {
            // The daily container is emptied the same way before its rows are added.
            remoteViews.removeAllViews( R.id.widget_daily_wrapper );

            Calendar calendar = Calendar.getInstance();
            calendar.setTime( new Date() );

            Calendar calendarForecast = Calendar.getInstance();

            int index = 0;
            int position = 0;
            // Only DAY_OF_MONTH is compared, so an item from another month with the same day
            // number also matches. With no match the list starts at item 0.
            for( Iterator<DailyForecastItem> iterator = dailyForecast.forecasts.iterator(); iterator.hasNext(); ++position ) {
                DailyForecastItem dailyForecastItem = iterator.next();
                calendarForecast.setTime( new Date( dailyForecastItem.date ) );

                // Unlike the hourly list, index = position keeps today's item itself, so the daily
                // list starts with today; the last match wins.
                if( calendar.get( Calendar.DAY_OF_MONTH ) == calendarForecast.get( Calendar.DAY_OF_MONTH ) ) {
                    index = position;
                }
            }

            // Same clamp as the hourly list: with 7 items the start is at most 2, which covers
            // items 2 to 6.
            if( index > dailyForecast.forecasts.size() - 5 ) {
                index = dailyForecast.forecasts.size() - 5;
            }
            int lastIndex = index + 4;
            if( index <= lastIndex ) {
                while( true ) {
                    // A row view is built for every index, but it is added only when an item
                    // exists there.
                    RemoteViews dailyViews = new RemoteViews(
                        context != null ? context.getPackageName() : null,
                        dailyItemLayout
                    );
                    DailyForecastObject dailyForecast = this.dailyForecast;
                    if( ( dailyForecast != null && dailyForecast.forecasts != null ) ) {
                        DailyForecastItem dailyForecastItem =
                            CollectionsKt.getOrNull( dailyForecast.forecasts, index );

                        if( dailyForecastItem != null ) {
                            // The pattern E gives the short day name in the default locale, for
                            // example Mon in English.
                            SimpleDateFormat dailyTimeFormat = new SimpleDateFormat( "E", Locale.getDefault() );
                            int itemColorSet = colorSetId > 0 ?
                                                   ( colorSetId << 8 ) | 1 :
                                                   0;
                            Integer conditionIcon = null;
                            // With a null context the row is still added, but without text or
                            // icon.
                            if( context != null ) {
                                conditionIcon = iconProvider != null ?
                                                    Integer
                                                        .valueOf( iconProvider.getIconResId(
                                                            dailyForecastItem.day.getIconData( false ),
                                                            context, itemColorSet
                                                        ) ) :
                                                    null;

                                dailyViews.setTextViewText(
                                    R.id.widget_time_filed,
                                    dailyTimeFormat.format( new Date( dailyForecastItem.date ) )
                                );
                                // Day and night temperatures are joined by a slash, each already
                                // formatted by getTemperatureText.
                                dailyViews.setTextViewText(
                                    R.id.widget_temperature_field,
                                    String.format(
                                        "%s/%s",
                                        dailyForecastItem.day.getTemperatureText(),
                                        dailyForecastItem.night.getTemperatureText()
                                    )
                                );
                                if( conditionIcon != null ) {
                                    dailyViews.setImageViewResource( R.id.widget_weather_icon,
                                                                     conditionIcon.intValue()
                                    );
                                }
                                dailyViews.setInt( R.id.widget_time_filed, "setTextColor", getContentColor() );
                                dailyViews.setInt( R.id.widget_temperature_field, "setTextColor", getContentColor() );

                                if( colorSetId == 0 ) {
                                    dailyViews.setInt( R.id.widget_weather_icon, "setColorFilter",
                                                       getContentColor()
                                    );
                                }
                            }
                            remoteViews.addView( R.id.widget_daily_wrapper, dailyViews );
                        }
                    }
                    if( index == lastIndex ) {
                        break;
                    }
                    index++;
                }
            }
        }

        // Background color from widget_bg_color; the default TRANSPARENT lets the background image
        // or the home screen show through.
        int bgColor = prefs != null ?
                          prefs.getInt( "widget_bg_color", Color.TRANSPARENT ) :
                          Color.TRANSPARENT;
        remoteViews.setInt( R.id.widget_wrapper, "setBackgroundColor", bgColor );
        // The cog is tinted with the content color, like the text.
        remoteViews.setImageViewResource( R.id.widget_config_button, R.drawable.cog );
        remoteViews.setInt( R.id.widget_config_button, "setColorFilter", getContentColor() );

        // The show and hide intents carry the widget id, so toggleConfigButton can find the widget
        // and its prefs.
        Intent showConfigAction = new Intent( context, getClass() );
        showConfigAction.putExtra( AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId );
        showConfigAction.setAction( ACTION_SHOW_WIDGET_CONFIG_BUTTON );

        // Show and hide share request code id + 10000 but differ in action, which is part of
        // PendingIntent matching, so both exist side by side.
        PendingIntent showConfigPendingAction =
            PendingIntent.getBroadcast( context, appWidgetId + 10000, showConfigAction, PendingIntent.FLAG_CANCEL_CURRENT );

        // FLAG_CANCEL_CURRENT replaces each of these on every redraw, so copies held by earlier
        // views stop working.
        Intent hideConfigAction = new Intent( context, getClass() );
        hideConfigAction.putExtra( AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId );
        hideConfigAction.setAction( ACTION_HIDE_WIDGET_CONFIG_BUTTON );
        PendingIntent hideConfigPendingAction =
            PendingIntent.getBroadcast( context, appWidgetId + 10000, hideConfigAction, PendingIntent.FLAG_CANCEL_CURRENT );

        // Both trigger areas show the config button, and a tap on its wrapper hides it again.
        remoteViews.setOnClickPendingIntent( R.id.widget_config_trigger_area, showConfigPendingAction );
        remoteViews.setOnClickPendingIntent( R.id.widget_config_trigger_area1, showConfigPendingAction );
        remoteViews.setOnClickPendingIntent( R.id.widget_config_button_wrapper, hideConfigPendingAction );

        // Opens the subclass's config activity for this widget id. Request code id + 20000 keeps
        // it apart from this widget's other intents.
        Intent configIntent = new Intent( context, getConfigActivityClass() );
        configIntent.putExtra( AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId );
        remoteViews.setOnClickPendingIntent( R.id.widget_config_button, PendingIntent
            .getActivity( context,
                          appWidgetId + 20000,
                          configIntent,
                          PendingIntent.FLAG_UPDATE_CURRENT
            ) );

        // widget_background holds a drawable name. An empty value is only logged, no_image clears
        // the background, and any other name is resolved through getIdentifier.
        String imgName = prefs != null ?
                             prefs.getString( "widget_background", "" ) :
                             "";
        imgName = imgName != null ? imgName : "";

        if( ( imgName.length() == 0 ) ) {
            Log.e( "Widget Base", "Background image missing" );
        } else {
            if( imgName.equals( "no_image" ) ) {
                remoteViews.setInt( R.id.widget_background_container, "setBackgroundResource", 0 );
            } else {
                Resources res = context != null ? context.getResources() : null;
                // A drawable name that does not exist resolves to 0, which removes the background
                // just like no_image.
                int bgId = res != null ?
                               res.getIdentifier(
                                   imgName,
                                   "drawable",
                                   context != null ? context.getPackageName() : null
                ) :
                               0;
                remoteViews.setInt( R.id.widget_background_container, "setBackgroundResource", bgId );
            }
        }

        // A tab tap sends its action code under current_action. Any other broadcast, such as the
        // reload alarm, lacks the extra and gets temperature.
        currentAction = lastIntent != null ?
                            lastIntent.getIntExtra( "current_action", ACTION_TEMPERATURE ) :
                            ACTION_TEMPERATURE;
        // The three tab icons use fixed dark drawables that are tinted below with the content
        // color, so they follow the color preference rather than the color set.
        remoteViews.setImageViewResource( R.id.temperature_icon, R.drawable.dark_temperature );
        remoteViews.setImageViewResource( R.id.precipitation_icon, R.drawable.dark_umbrella );
        remoteViews.setImageViewResource( R.id.wind_icon, R.drawable.dark_wind );
        setBroadcastClick( remoteViews, R.id.temperature_icon, ACTION_TEMPERATURE, appWidgetId );
        setBroadcastClick( remoteViews, R.id.precipitation_icon, ACTION_PRECIPITATION, appWidgetId );
        setBroadcastClick( remoteViews, R.id.wind_icon, ACTION_WIND, appWidgetId );

        remoteViews.setInt( R.id.temperature_icon, "setColorFilter", getContentColor() );
        remoteViews.setInt( R.id.precipitation_icon, "setColorFilter", getContentColor() );
        remoteViews.setInt( R.id.wind_icon, "setColorFilter", getContentColor() );

        switch( currentAction ) {
            case ACTION_TEMPERATURE: {
                // The selected tab is fully opaque at 255; the others are at 80, about 31 percent.
                remoteViews.setInt( R.id.precipitation_icon, "setAlpha", 80 );
                remoteViews.setInt( R.id.wind_icon, "setAlpha", 80 );
                remoteViews.setInt( R.id.temperature_icon, "setAlpha", 255 );
                break;
            }

            case ACTION_PRECIPITATION: {
                remoteViews.setInt( R.id.temperature_icon, "setAlpha", 80 );
                remoteViews.setInt( R.id.wind_icon, "setAlpha", 80 );
                remoteViews.setInt( R.id.precipitation_icon, "setAlpha", 255 );
                break;
            }

            case ACTION_WIND: {
                remoteViews.setInt( R.id.precipitation_icon, "setAlpha", 80 );
                remoteViews.setInt( R.id.temperature_icon, "setAlpha", 80 );
                remoteViews.setInt( R.id.wind_icon, "setAlpha", 255 );
                break;
            }
        }

        // width stays 0 and density stays 3 when no display information can be read.
        float width = 0;
        float density = 3;
        if( context != null ) {
            Resources res = context.getResources();
            if( null != res ) {
                DisplayMetrics metrics = res.getDisplayMetrics();
                if( null != metrics ) {
                    density = metrics.density;
                }
            }

            Object windowService = context.getSystemService( Context.WINDOW_SERVICE );
            WindowManager wm = windowService instanceof WindowManager ? (WindowManager) windowService : null;
            if( wm != null ) {
                Display display = wm.getDefaultDisplay();
                Point point = new Point();

                // getSize gives the default display's width in pixels, so the graph bitmap spans
                // the screen width, not the widget's measured width.
                display.getSize( point );
                width = point.x;
            }
        }

        String message = String.format( "Width: %s, density: %s", width, density );
        Log.e( "Widget Base", message );

        // The graph is 100 dp tall converted to pixels, for example 300 px at density 3.
        float graphHeight = 100 * density;
        int graphWidth = (int) width;
        // Text size in pixels by screen width: up to 480 px gets 20, from 1440 px gets 50, and
        // anything between gets 30, so a width of 1080 gives 30.
        float textSize = graphWidth <= 480 ?
                             20 :
                             graphWidth >= 1440 ?
                                 50 :
                                 30;
        // 10 dp of space, used above each value label and at the top and bottom of the plot band.
        float padding = 10 * density;

        Bitmap bitmap = Bitmap.createBitmap( graphWidth, (int) graphHeight, Bitmap.Config.ARGB_8888 );
        Canvas canvas = new Canvas( bitmap );

        Paint mainPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
        mainPaint.setColor( getContentColor() );
        mainPaint.setStrokeWidth( 3 * density );
        mainPaint.setStyle( Paint.Style.STROKE );
        // CornerPathEffect rounds the joints of the polyline with a 6 dp radius.
        mainPaint.setPathEffect( new CornerPathEffect( 6 * density ) );

        Paint textPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
        textPaint.setColor( getContentColor() );
        textPaint.setTextSize( textSize );

        Paint gridPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
        gridPaint.setColor( getContentColor() );
        gridPaint.setStrokeWidth( 1 * density );
        gridPaint.setStyle( Paint.Style.STROKE );

        // Both start beyond any real value, so the first point sets both max and min.
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        // The plot band leaves room for a label row plus padding at the top and bottom: at density
        // 3 with text size 30, the band runs from 60 to 240 of 300 px.
        float topBorder = textPaint.getTextSize() + padding;
        float bottomBorder = graphHeight - textPaint.getTextSize() - padding;

        HourlyForecastItem hourlyForecastItem = null;
        // Holds up to five points, taken from the same start and in the same order as the hourly
        // list.
        ArrayList<HourlyForecastItem> points = new ArrayList<HourlyForecastItem>();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis( new Date().getTime() );
        Calendar calendarForecast = Calendar.getInstance();

        if( hourlyForecast != null && hourlyForecast.forecasts != null ) {

            int index = 0;
            int position = 0;
            for( Iterator<Forecast> iterator = hourlyForecast.forecasts.iterator(); iterator.hasNext(); ++position ) {
                Forecast forecast = iterator.next();
                calendarForecast.setTimeInMillis( forecast.date );
                // position is zero-based in this loop, so position + 1 lands on the same item the
                // hourly list starts from.
                if( calendar.get( Calendar.HOUR_OF_DAY ) == calendarForecast.get( Calendar.HOUR_OF_DAY ) &&
                    calendar.get( Calendar.DAY_OF_MONTH ) == calendarForecast.get( Calendar.DAY_OF_MONTH ) ) {
                    // Start with the forecast that follows the current hour
                    index = position + 1;
                }
            }
            // Same five-item clamp as the hourly list.
            if( index > hourlyForecast.forecasts.size() - 5 ) {
                index = hourlyForecast.forecasts.size() - 5;
            }

            int lastIndex = index + 4;
            if( ( index <= lastIndex ) ) {
                while( true ) {
                    HourlyForecastObject hourlyForecast = this.hourlyForecast;
                    if( ( hourlyForecast != null && hourlyForecast.forecasts != null ) ) {
                        Forecast forecast = CollectionsKt.getOrNull( hourlyForecast.forecasts, index );
                        if( forecast != null ) {
                            hourlyForecastItem = new HourlyForecastItem( forecast );
                            String currentSummary = "";
                            double value = 0;
                            // The plotted value follows the selected tab. Any other current_action
                            // leaves value 0 and an empty label.
                            switch( currentAction ) {
                                case ACTION_TEMPERATURE: {
                                    value = forecast.getTemperature();
                                    currentSummary = String.format( "%.1f°", forecast.getTemperature() );
                                    break;
                                }

                                case ACTION_WIND: {
                                    value = forecast.getWindSpeed();
                                    currentSummary = forecast.getWindSpeedText();
                                    break;
                                }

                                case ACTION_PRECIPITATION: {
                                    value = forecast.getPrecipitation();
                                    currentSummary = forecast.getPrecipitationText();
                                    break;
                                }
                            }
                            // The item's windSpeed field holds the plotted value whatever the tab,
                            // and summary holds its label; the scaling and drawing loops below
                            // read both.
                            hourlyForecastItem.summary = currentSummary;
                            points.add( hourlyForecastItem );

                            if( value > max ) {
                                max = (float) value;
                            }
                            if( value < min ) {
                                min = (float) value;
                            }
                            hourlyForecastItem.windSpeed = (float) value;
                        }
                    }
                    if( index == lastIndex ) {
                        break;
                    }
                    index++;
                }
            }
        }
        // Scales values into the plot band. Values 10 to 14 give range 4 and ratio (240 - 60) / 4
        // = 45, so 12 lands at y = 240 - 2 × 45 = 150. A range under 0.01 gives ratio 0 and a flat
        // line on the bottom border.
        float range = max - min;

        float ratio = Math.abs( range ) < 0.01 ?
                          0f :
                          ( ( bottomBorder - topBorder ) / range );
        for( HourlyForecastItem point : points ) {
            point.pointY = (int) ( bottomBorder - ( point.windSpeed - min ) *
                                                                    ratio );
        }

        // Half the width of the sample label 000.0 mm is kept free at each side, so the first and
        // last labels fit inside the bitmap.
        float horizontalPadding = textPaint.measureText( "000.0 mm" ) / 2;
        Path line = new Path();
        int index = 0;
        // Spreads the points evenly. A width of 1080 with a side padding of 60 gives (1080 - 120)
        // / 4 = 240, so x is 60, 300, 540, 780 and 1020.
        float spacing = ( graphWidth - horizontalPadding * 2 ) / ( points.size() - 1 );
        for( HourlyForecastItem point : points ) {
            // The item's index field stores the point's x coordinate in pixels, truncated to int.
            point.index = (int) horizontalPadding;

            horizontalPadding += spacing;

            // The first point starts the path, and each later point joins it with a straight
            // segment.
            if( index == 0 ) {
                line.moveTo( point.index, point.pointY );
            } else {
                line.lineTo( point.index, point.pointY );
            }
            index++;
        }

        canvas.drawPath( line, mainPaint );

        for( HourlyForecastItem point : points ) {
            String summaryText = point.summary;
            String timeText = point.getTimeLabelText();
            // The value label is centred on the point and raised by padding above it. The time
            // label is centred below, with its baseline on the bitmap's bottom edge.
            canvas.drawText(
                summaryText,
                point.index - textPaint.measureText( summaryText ) / 2,
                point.pointY - padding,
                textPaint
            );
            canvas.drawText(
                timeText,
                point.index - textPaint.measureText( timeText ) / 2,
                graphHeight,
                textPaint
            );
        }

        remoteViews.setImageViewBitmap( R.id.graph, bitmap );

        // Clock area click event
        setClockClickIntent( remoteViews );

        // Set views-specific info
        updateSpecificViews( remoteViews );

        // updateSpecificViews has just run, so its changes win over anything set above, and
        // updateAppWidget then replaces the widget's whole view. appWidgetManager is null only
        // when onUpdate has not run on this instance.
        if( appWidgetManager != null ) {
            appWidgetManager.updateAppWidget( appWidgetId, remoteViews );
        }
    }

    /**
     * The active location's air-quality index, or 0 without data; it feeds the AirCondition color
     * lookups in updateWidget.
     */
    public final int getAirQualityIndex() {
        return locationResult != null && locationResult.airQuality != null ?
                   locationResult.airQuality.aqi :
                   0;
    }

    /**
     * Pick the forecasts to show, preferring the hourly forecast for the current hour
     */
    public final void updateForecasts() {
        // Unlike the hourly list and the graph, which begin after the current hour, this keeps the
        // current hour's item itself, and a later match overwrites an earlier one.
        int currentHour;
        // Copies the forecast parts from the location that checkLocationData has already verified.
        hourlyForecast = locationResult != null ? locationResult.hourlyForecast : null;
        dailyForecast = locationResult != null ? locationResult.dailyForecast : null;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime( new Date() );

        Calendar calendarForecast = Calendar.getInstance();
        Forecast current = null;

        HourlyForecastObject hourlyForecasts =
            this.hourlyForecast;
        if( hourlyForecasts != null && hourlyForecasts.forecasts != null ) {
            for( Forecast item : hourlyForecasts.forecasts ) {
                calendarForecast.setTime( new Date( item.date ) );
                int hour = calendarForecast.get( Calendar.HOUR_OF_DAY );
                currentHour = calendar.get( Calendar.HOUR_OF_DAY );
                if( hour == currentHour && calendarForecast.get( Calendar.DAY_OF_MONTH ) == calendar.get(
                    Calendar.DAY_OF_MONTH ) ) {
                    current = item;
                }
            }
        }

        // Without an hourly item for the present hour, the location's current conditions are shown
        // instead.
        if( current == null ) {
            current = locationResult != null ? locationResult.currentConditions : null;
        }
        forecast = current;
    }

    /**
     * Assign intent to use system alarm app
     */
    public final void setClockClickIntent( @NotNull RemoteViews views ) {
        // Probes a fixed list of clock activities in order and uses the first one installed for
        // taps on the clock and date.
        PackageManager pm = context != null ? context.getPackageManager() : null;
        Intent alarmClockIntent =
            new Intent( Intent.ACTION_MAIN ).addCategory( Intent.CATEGORY_LAUNCHER );
        // Each entry holds a label, a package and an activity class; the label is used only in the
        // log line.
        String[][] alarmClocks = {
            {"HTC Alarm Clock", "com.htc.android.worldclock", "com.htc.android.worldclock.WorldClockTabControl"},
            {"Standar Alarm Clock", "com.android.deskclock", "com.android.deskclock.AlarmClock"},
            {"Standar Alarm Clock2", "com.google.android.deskclock", "com.android.deskclock.AlarmClock"},
            {"Froyo Nexus Alarm Clock", "com.google.android.deskclock", "com.android.deskclock.DeskClock"},
            {
                "Moto Blur Alarm Clock", "com.motorola.blur.alarmclock",
                "com.motorola.blur.alarmclock.AlarmClock"
            },
            {
                "Samsung Galaxy Clock", "com.sec.android.app.clockpackage",
                "com.sec.android.app.clockpackage.ClockPackage"
            },
            {
                "Sony Ericsson Xperia Z", "com.sonyericsson.organizer",
                "com.sonyericsson.organizer.Organizer_WorldClock"
            },
            {
                "Sony Ericsson Xperia Z", "com.sonyericsson.organizer",
                "com.sonyericsson.organizer.Organizer_WorldClock"
            },
            {"ASUS Tablets", "com.asus.deskclock", "com.asus.deskclock.DeskClock"}
        };
        boolean foundClockImpl = false;

        for( String[] intentInfo : alarmClocks ) {
            String intentLabel = intentInfo[0];
            String amPackage = intentInfo[1];
            String amClass = intentInfo[2];
            ComponentName cn = new ComponentName( amPackage, amClass );
            try {
                if( pm != null ) {
                    // getActivityInfo throws NameNotFoundException when the component is absent,
                    // which moves on to the next entry. With a null package manager the check is
                    // skipped and the first entry is taken.
                    pm.getActivityInfo( cn, PackageManager.GET_META_DATA );
                }
                alarmClockIntent.setComponent( cn );
                Log.d( "Widget Base", "Found " + intentLabel + " --> " + amPackage + "/" + amClass );
                foundClockImpl = true;
                break;
            } catch( PackageManager.NameNotFoundException e ) {
                // Not installed, try the next known clock app
            }
        }
        // When no listed clock is installed, the clock and date get no click action.
        if( foundClockImpl ) {
            // Request code 0 and flags 0 are the same as for MainActivity, but the explicit
            // component makes this a different PendingIntent.
            PendingIntent piIntent = PendingIntent.getActivity( context, 0, alarmClockIntent, 0 );
            views.setOnClickPendingIntent( R.id.widget_clock, piIntent );
            views.setOnClickPendingIntent( R.id.widget_date, piIntent );
        }

    }

    /**
     * Flip between the widget and its config button
     */
    public final void toggleConfigButton( Context context, String action ) {
        // The id comes from lastIntent, which onReceive sets before calling here; a missing extra
        // gives 0.
        int appWidgetId = lastIntent != null ? lastIntent.getIntExtra( AppWidgetManager.EXTRA_APPWIDGET_ID, 0 ) : 0;

        prefs = context.getSharedPreferences(
            "ua.com.zenrilor.torritor.Widget_" + appWidgetId,
            Context.MODE_PRIVATE
        );

        String layoutName = getLayoutName();
        // With no saved layout name the widget is left unchanged and no alarm is touched.
        if( layoutName.isEmpty() ) {
            return;
        }

        // The layout is resolved by name as in onReceive. This RemoteViews carries only the child
        // change.
        int layoutId = context.getResources().getIdentifier( layoutName, "layout", context.getPackageName() );
        RemoteViews remoteViews = new RemoteViews( context.getPackageName(), layoutId );

        // Show displays widget_wrapper's second child (the config button), hide its first, as a
        // partial update that keeps the rest of the widget.
        remoteViews.setDisplayedChild( R.id.widget_wrapper, ACTION_SHOW_WIDGET_CONFIG_BUTTON.equals( action ) ? 1 : 0 );
        AppWidgetManager.getInstance( context ).partiallyUpdateAppWidget( appWidgetId, remoteViews );

        Object alarmService = context.getSystemService( Context.ALARM_SERVICE );
        AlarmManager alarmManager = alarmService instanceof AlarmManager ? (AlarmManager) alarmService : null;
        if( null != alarmManager ) {
            Intent hideConfigIntent = new Intent( context, getClass() );
            hideConfigIntent.putExtra( AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId );
            hideConfigIntent.setAction( ACTION_HIDE_WIDGET_CONFIG_BUTTON );
            // Request code id with FLAG_UPDATE_CURRENT gives each widget its own hide alarm, apart
            // from the id + 10000 hide intent that each redraw cancels and renews. cancel matches
            // by request code, action and target class.
            PendingIntent hideConfigPendingIntent = PendingIntent.getBroadcast( context, appWidgetId, hideConfigIntent,
                                                                                PendingIntent.FLAG_UPDATE_CURRENT
            );

            if( ACTION_SHOW_WIDGET_CONFIG_BUTTON.equals( action ) ) {

                // Showing arms a one-shot alarm 2000 ms ahead that broadcasts the hide action back
                // here, so the button disappears after two seconds unless a tap hides it first.
                alarmManager.set( AlarmManager.ELAPSED_REALTIME_WAKEUP,
                                  SystemClock.elapsedRealtime() + 2000, hideConfigPendingIntent
                );
            } else {
                // Hiding cancels that alarm; once it has already fired, the cancel finds nothing
                // pending and does nothing.
                alarmManager.cancel( hideConfigPendingIntent );
            }
        }
    }

    /**
     * Subclass hook that updateWidget calls after all the common views and just before the push,
     * for views that only the subclass's layouts have.
     */
    public abstract void updateSpecificViews( @NotNull RemoteViews views );

    /**
     * The activity that the cog button opens, started with the widget id under EXTRA_APPWIDGET_ID.
     */
    @NotNull
    public abstract Class<?> getConfigActivityClass();

    /**
     * Reads widget_content_color from the current prefs, defaulting to white. Each call reads the
     * file again, so the result follows whichever widget prefs points to at the time.
     */
    public final int getContentColor() {
        return prefs != null ?
                   prefs.getInt( "widget_content_color", Color.WHITE ) :
                   Color.WHITE;
    }

    /**
     * Throws a checked exception without declaring it
     */
    @SuppressWarnings( "unchecked" )
    private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T {
        // The cast to T is erased at runtime, so the original checked exception is thrown
        // unchanged. Callers write throw sneakyThrow(...) only so the compiler sees that the
        // statement ends the flow.
        throw (T) thrown;
    }

    /**
     * Tab codes, sent as current_action and also used as request-code bases in setBroadcastClick,
     * for example 50000 + id for the precipitation tab.
     */
    private static final int ACTION_TEMPERATURE = 40000;
    private static final int ACTION_PRECIPITATION = 50000;
    private static final int ACTION_WIND = 60000;

    /**
     * The reload button's action. onReceive's switch handles this one and the two config actions
     * below before standard dispatch.
     */
    private static final String ACTION_UPDATE = "ua.com.zenrilor.ACTION_UPDATE";
    private static final String ACTION_SHOW_WIDGET_CONFIG_BUTTON =
        "ua.com.zenrilor.SHOW_WIDGET_CONFIG_BUTTON";
    private static final String ACTION_HIDE_WIDGET_CONFIG_BUTTON =
        "ua.com.zenrilor.HIDE_WIDGET_CONFIG_BUTTON";
}
