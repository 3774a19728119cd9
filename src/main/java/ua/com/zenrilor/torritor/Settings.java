/*
 * Runs the app's settings screen as a ConstraintLayout that wires up its inflated children each
 * time it is attached. A landing page and three content panels are switched by showOnly. Switch
 * and seek-bar items read and write default SharedPreferences, and single-choice dialogs cover the
 * update interval, measurement units and weather provider. SettingItem subclasses load their value
 * and attach a listener in their constructors, and onAttachedToWindow then pushes those values
 * into the widgets. The listeners save user changes and then reschedule notification or alert
 * alarms, re-theme the tabs or message the bound service. Colors follow
 * LocationManager.Companion.isLightTheme, and LocationManager.sFlag decides which preference keys
 * are used and which items are disabled.
 */
package ua.com.zenrilor.torritor;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.preference.PreferenceManager;

import app.weather.ui.AccuweatherAdapter;
import app.weather.ui.NotificationUpdater;
import app.weather.ui.DarkSkyAdapter;
import app.weather.ui.LocationManager;
import app.weather.ui.OpenWeatherAdapter;
import app.weather.ui.NotificationReloader;
import app.weather.ui.NotificationRescheduler;
import app.weather.ui.NotificationRefresher;
import app.weather.ui.DataRefreshAction;
import app.weather.ui.NotificationRestarter;
import app.weather.ui.WeatherBitAdaptor;
import app.weather.ui.FlushForecastAction;
import app.weather.ui.WeatherIconProvider;
import app.weather.ui.NotificationResetter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The nested classes are inner classes, so their constructors and methods call findViewById,
 * getContext and getResources on the enclosing Settings; an item built before the children exist
 * finds no view.
 */
public final class Settings extends ConstraintLayout {

    /**
     * Boolean setting shown by a Switch; the constructor relies on SettingItem having already set
     * prefKey, preferences and view before loadValue and bindListener run.
     */
    public final class SwitchSetting extends SettingItem<Boolean, Switch> {
        public SwitchSetting( String tag, int id, boolean defaultValue, boolean proOnly ) {
            super( tag, id, defaultValue, proOnly );
            loadValue();
            bindListener();
            // Only items registered with proOnly false are disabled, and only while
            // LocationManager.sFlag is false; for example alert_precipitation is greyed out then,
            // while autolocation stays usable.
            if ( !proOnly && !LocationManager.sFlag ) {
                if ( view != null ) view.setEnabled( false );
            }
        }

        @Override
        public void bindListener() {
            if ( view != null ) {
                // Fires for user taps and for programmatic setChecked calls alike, such as the
                // restore loop in onAttachedToWindow.
                view.setOnCheckedChangeListener( (buttonView, isChecked) -> {
                    // Returns when the value stored under prefKey already equals the new state, so
                    // restoring a switch with setChecked in onAttachedToWindow neither saves again
                    // nor reschedules. With nothing stored, the default !isChecked never matches,
                    // so the first change always goes through.
                    if ( preferences.getBoolean( prefKey, !isChecked ) == isChecked ) return;
                    // Repeats the disabled-state rule, so a change that reaches a disabled item is
                    // neither stored nor acted on.
                    if ( !proOnly && !LocationManager.sFlag ) return;
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean( prefKey, isChecked );
                    editor.apply();
                    // Branches on key rather than prefKey, so a suffixed preference key still
                    // triggers the same action; wifi_content, sound_effect and alert_precipitation
                    // have no case and are only saved.
                    switch ( key ) {
                        case "light_theme":
                            // MainActivity.instance may be null; each tab is looked up by id and
                            // re-themed only if the activity contains it.
                            MainActivity activity = MainActivity.instance;
                            if ( activity != null ) {
                                CurrentConditions homeTab = activity.findViewById( R.id.main_wrapper );
                                if ( homeTab != null ) homeTab.applyThemeColors();
                                DailyForecast dailyTab = activity.findViewById( R.id.daily_forecast );
                                if ( dailyTab != null ) dailyTab.applyTheme();
                                Location locationTab = activity.findViewById( R.id.location_tab_wrapper );
                                if ( locationTab != null ) locationTab.applyThemeColors();
                                Settings settingsTab = activity.findViewById( R.id.settings_tab_wrapper );
                                if ( settingsTab != null ) settingsTab.applyTheme();
                            }

                            // Reschedules the notification alarm once the theme flag is saved,
                            // passing false as the second argument.
                            NotificationService.Companion.scheduleAlarm( getContext(), false );
                            break;
                        case "autolocation":
                            activity = MainActivity.instance;
                            // Sends only when the service messenger exists and the bound flag is
                            // set; the message has what code 23 and carries replyMessenger so the
                            // service can answer.
                            if ( activity != null && activity.serviceMessenger != null && activity.serviceBound ) {
                                Message msg = Message.obtain( null, 23 );
                                msg.replyTo = activity.replyMessenger;
                                try {
                                    Messenger messenger = activity.serviceMessenger;
                                    if ( messenger != null ) messenger.send( msg );
                                } catch ( RemoteException e ) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case "notification":
                            // Turning this on schedules the NotificationService alarm and turning
                            // it off cancels it; the alert case does the same for AlertService.
                            if ( isChecked ) {
                                NotificationService.Companion.scheduleAlarm( getContext(), false );
                            } else {
                                NotificationService.Companion.cancelAlarm( getContext() );
                            }
                            break;
                        case "alert":
                            if ( isChecked ) {
                                AlertService.scheduleAlarm( getContext(), false );
                            } else {
                                AlertService.cancelAlarm( getContext() );
                            }
                    }
                } );
            }
        }

        @Override
        public void loadValue() {
            // Reads prefKey, so under a suffixed key the first run falls back to defaultValue even
            // when the plain key already holds a value.
            value = preferences.getBoolean( prefKey, defaultValue );
        }
    }

    /**
     * Integer setting shown by a SeekBar; max is applied by restoreSeekBars, type picks the label
     * format in updateLabel, and labelViewId names the TextView that shows the formatted value.
     */
    public final class SeekBarSetting extends SettingItem<Integer, SeekBar> {

        public final int max;
        public final int type;
        public final int labelViewId;

        public SeekBarSetting(
                String tag,
                int id,
                int labelViewId,
                int defaultValue,
                int max,
                int type,
                boolean proOnly) {
            super( tag, id, defaultValue, proOnly );
            this.labelViewId = labelViewId;
            this.max = max;
            this.type = type;
            // The extra fields are assigned before loadValue and bindListener, so the listener and
            // label code see them set.
            loadValue();
            bindListener();
            if ( !proOnly && !LocationManager.sFlag ) {
                if ( view != null ) view.setEnabled( false );
            }
        }

        @Override
        public void bindListener() {
            // The label follows every progress change, while value and preferences change only
            // when a touch ends; progress set by code therefore refreshes the label without saving
            // anything.
            if ( view != null ) view.setOnSeekBarChangeListener( new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(@NotNull SeekBar seekBar, int progress, boolean fromUser ) {
                    updateLabel( progress );
                }

                @Override
                public void onStartTrackingTouch( @NotNull SeekBar seekBar ) {}

                @Override
                public void onStopTrackingTouch( @NotNull SeekBar seekBar ) {
                    // value is updated before the disabled check, so the in-memory value follows
                    // the bar even when nothing is stored.
                    value = seekBar.getProgress();
                    if ( !proOnly && !LocationManager.sFlag ) return;
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt( prefKey, seekBar.getProgress() );
                    editor.apply();
                    // Only these four keys reschedule AlertService; alert_temperature is stored
                    // without rescheduling.
                    switch ( key ) {
                        case "alert_wind":
                        case "alert_visibility":
                        case "alert_uvindex":
                        case "alert_precipitation":
                            AlertService.scheduleAlarm( getContext(), false );
                            break;
                    }
                }
            } );
            }

        @Override
        public void loadValue() {
            value = preferences.getInt( prefKey, defaultValue );
        }

        /**
         * Builds the label text for a progress value according to type. Zero gives "< 1" plus the
         * visibility unit for type 3 and the off string otherwise. Type 4 maps progress to a UV
         * band, and any other nonzero value becomes the number followed by a unit. For example,
         * type 2 with progress 30 gives "30", a space and the wind speed unit of the active
         * location's current conditions.
         */
        public final void updateLabel(int progress ) {
            TextView labelView = findViewById( labelViewId );
            // Without the label view nothing is computed or shown.
            if ( labelView == null ) return;

            String label;
            if ( progress == 0 ) {

                if( type == 3 ) {
                    MainActivity activity = MainActivity.instance;
                    LocationResult result;
                    Forecast forecast;
                    String unit;
                    // Falls back to an empty unit when there is no activity, no active location or
                    // no current conditions, which gives "< 1 " with a trailing space.
                    if ( activity != null && (result = activity.getActiveLocation()) != null &&
                            (forecast = result.currentConditions) != null ) {
                        unit = forecast.getVisibilityUnit();
                    } else {
                        unit = "";
                    }
                    // Formatted with the default locale.
                    label = String.format( "< 1 %s", new Object[] { unit } );
                }
                else {
                    label = getResources().getString( R.string.off );
                }
            } else {
                 // The bands are 1 to 2 low, 3 to 5 moderate, 6 to 7 high, 8 to 10 very high and
                 // anything above 10 extreme; with the UV bar's max of 11 only 11 reaches extreme,
                 // and its default of 6 shows high.
                 if( type == 4 ) { // 4 = UV index
                     switch( progress ) {
                        case 1:
                        case 2:
                            label = getResources().getString( R.string.low );
                            break;
                        case 3:
                        case 4:
                        case 5:
                            label = getResources().getString( R.string.moderate );
                            break;
                        case 6:
                        case 7:
                            label = getResources().getString( R.string.high );
                            break;
                        case 8:
                        case 9:
                        case 10:
                            label = getResources().getString( R.string.very_high );
                            break;
                        default:
                            label = getResources().getString( R.string.extreme );
                    }
                }
                else {
                    // Unit of the value: 1 = temperature, 2 = wind speed, 3 = visibility
                    String unit = "";
                    // Types other than 1 to 3 keep the empty unit, so the label is just the number
                    // and a trailing space.
                    if ( type == 1 || type == 2 || type == 3 ) {
                        MainActivity activity = MainActivity.instance;
                        LocationResult result;
                        Forecast forecast;
                        if ( activity != null && (result = activity.getActiveLocation()) != null &&
                                (forecast = result.currentConditions) != null ) {
                            if ( type == 1 ) {
                                unit = forecast.getTemperatureUnit();
                            } else if ( type == 2 ) {
                                unit = forecast.getWindSpeedUnit();
                            } else {
                                unit = forecast.getVisibilityUnit();
                            }
                        }
                    }
                    // progress is boxed and printed by %s as a plain decimal number.
                    label = String.format( "%s %s", new Object[] { progress, unit } );
                }
            }

            labelView.setText( label );
        }
    }

    /**
     * One choice in a settings dialog: optionValue is what gets stored, label is what is shown,
     * and enabled decides selectability while LocationManager.sFlag is false. toString returns the
     * label, which is what ArrayAdapter renders by default.
     */
    public final class Option {

        public final int optionValue;
        public final String label;
        public final boolean enabled;

        public Option(int optionValue, String label, boolean enabled) {
            this.optionValue = optionValue;
            this.label       = label;
            this.enabled     = enabled;
        }

        @NotNull
        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * Adapter for the setting dialogs; getView draws each row with its label, a lock icon for rows
     * that isEnabled rejects, and a check mark on the option whose optionValue equals the int
     * stored under configName.
     */
    public final class OptionAdapter extends ArrayAdapter<Option> {

        @NotNull
        public final SharedPreferences preferences;
        @NotNull
        public final String configName;
        public final int defaultValue;
        @NotNull
        public final List<Option> options;

        public OptionAdapter(Context context, int choiceResId, @NotNull List<Option> configSet, @NotNull String configName, int defaultValue) {
            super(context, choiceResId, configSet);
            this.options       = configSet;
            this.configName    = configName;
            this.defaultValue  = defaultValue;
            preferences        = PreferenceManager.getDefaultSharedPreferences( context );
        }

        @NotNull
        @Override
        public View getView(int position, @Nullable View convertView, @NotNull ViewGroup parent) {
            View view;
            // Reuses the recycled row when one is given, otherwise inflates R.layout.spinner_item
            // against parent without attaching it.
            if( convertView == null ) {
                view = LayoutInflater.from( getContext() ).inflate( R.layout.spinner_item, parent,false );
            }
            else {
                view = convertView;
            }

            // A row that is not a ViewGroup is returned without label, lock or check.
            ViewGroup wrapper = view instanceof ViewGroup ? (ViewGroup) view : null;
            if( wrapper != null ) {
                TextView label = wrapper.findViewById( R.id.text );
                if( label != null ) {
                    label.setText( options.get( position ).label );
                }

                View lock = wrapper.findViewById( R.id.lock );
                View check = wrapper.findViewById( R.id.check );

                if( isEnabled( position ) ) {
                    if( lock != null ) {
                        lock.setVisibility( INVISIBLE );
                    }
                    wrapper.setBackgroundColor( Color.parseColor( "#fafafa" ) );
                }
                else {
                    if( lock != null ) {
                        lock.setVisibility( VISIBLE );
                    }
                    wrapper.setBackgroundColor( Color.parseColor( "#cfcfcf" ) );
                }

                // The stored value is read on every call, so a dialog reopened after a choice
                // marks the newly saved option; for example, with 240 stored under the interval
                // key, the row whose optionValue is 240 gets the check.
                if( options.get( position ).optionValue == preferences.getInt( configName, defaultValue ) ) {
                    if( check != null ) {
                        check.setVisibility( VISIBLE );
                    }
                    wrapper.setBackgroundColor( Color.parseColor( "#CEE7FB" ) );
                }
                else {
                    if( check != null ) {
                        check.setVisibility( INVISIBLE );
                    }
                    wrapper.setBackgroundColor( Color.parseColor( "#fafafa" ) );
                }
            }

            return view;
        }

        @Override
        public boolean isEnabled(int position) {
            // When LocationManager.sFlag is true every row defers to ArrayAdapter, otherwise the
            // option's own enabled flag decides; every Option built in this file passes true.
            return LocationManager.sFlag ? super.isEnabled( position ) : options.get( position ).enabled;
        }
    }

    /**
     * Base for a setting tied to one view and one preference; value holds the current value and is
     * null until loadValue runs, and defaultValue is used when nothing is stored.
     */
    public abstract class SettingItem<T, V extends View> {
        @NotNull
        public final String key;
        @NotNull
        public final String prefKey;
        @Nullable
        public V view;
        @NotNull
        public SharedPreferences preferences;
        @Nullable
        public T value;
        public T defaultValue;
        public final boolean proOnly;

        public abstract void bindListener();

        public abstract void loadValue();

        /**
         * Looks the view up in the enclosing Settings, so view is null when the id is absent from
         * the layout. It also derives prefKey: key alert_wind with proOnly false becomes
         * alert_wind_pro while LocationManager.sFlag is true, and proOnly true leaves the key as
         * given. Subclasses call loadValue and bindListener themselves after this returns.
         */
        public SettingItem( String key, int id, T defaultValue, boolean proOnly ) {
            this.key          = key;
            this.defaultValue = defaultValue;
            this.proOnly      = proOnly;

            view = findViewById( id );
            preferences = PreferenceManager.getDefaultSharedPreferences( getContext() );
            // The pro version keeps its own copy of settings that are not available to everyone
            prefKey = !proOnly
                ? LocationManager.sFlag
                    ? key + "_pro"
                    : key
                : key;
        }
    }

    /**
     * Opens the BillingManager product list, passing whether the light theme is active.
     */
    private final View.OnClickListener proFeaturesUpgradeClickListener = view -> {
        BillingManager.getInstance( getContext() ).showProductsList( LocationManager.Companion.isLightTheme( getContext() ) );
    };
    /**
     * This listener and the next three each show a single panel through showOnly.
     */
    private final View.OnClickListener showMainWrapperClickListener = view -> {
        showOnly( this.contentViews, this.mainContent );
    };
    private final View.OnClickListener showAlertsWrapperClickListener = view -> {
        showOnly( this.contentViews, this.alertContent );
    };
    private final View.OnClickListener showOptionsWrapperClickListener = view -> {
        showOnly( this.contentViews, this.measureUnitsContent );
    };
    private final View.OnClickListener showLandingPageClickListener = view -> {
        showOnly( this.contentViews, this.landingPage );
    };
    /**
     * Opens the location dialog on the activity found from this view's context, with 1 as its
     * second argument.
     */
    private final View.OnClickListener showLocationDialogClickListener = view -> {
        LocationUtils.INSTANCE.showLocationDialog( LocationUtils.INSTANCE.getActivity( getContext() ), 1 );
    };
    private final View.OnClickListener rateAppClickListener = view -> {
        BillingManager.getInstance( getContext() ).showRateAppDialog();
    };

    /**
     * Panels that showOnly toggles; filled in onAttachedToWindow, and it holds null for any panel
     * id the layout lacks.
     */
    public final List<View> contentViews = new ArrayList<>();
    public List<SwitchSetting> switchSettings = new ArrayList<>();
    public List<SeekBarSetting> seekBarSettings = new ArrayList<>();
    /**
     * Field initializers run after the ConstraintLayout constructor, so getResources already works
     * here; setupOption matches these values against the stored update interval, whose default is
     * 240.
     */
    public List<Option> intervalOptions = CollectionsKt.listOf(
            new Option( 15, getResources().getString( R.string.min_15 ), true ),
            new Option( 30, getResources().getString( R.string.min_30 ), true ),
            new Option( 60, getResources().getString( R.string.hour ), true ),
            new Option( 120, getResources().getString( R.string.two_hour ), true ),
            new Option( 240, getResources().getString( R.string.four_hour ), true ),
            new Option( 360, getResources().getString( R.string.six_hour ), true ),
            new Option( 480, getResources().getString( R.string.eight_hour ), true )
    );

    public final List<Option> temperatureOptions = CollectionsKt.listOf(
            new Option( 1, "°C", true ),
            new Option( 2, "°F", true )
    );

    public final List<Option> precipitationOptions = CollectionsKt.listOf(
            new Option( 1, getResources().getString( R.string.mm ), true ),
            new Option( 2, getResources().getString( R.string.inch ), true )
    );

    public final List<Option> pressureOptions = CollectionsKt.listOf(
            new Option( 1, getResources().getString( R.string.mb ), true ),
            new Option( 2, getResources().getString( R.string.in_hg ), true ),
            new Option( 3, getResources().getString( R.string.mm_hg ), true ),
            new Option( 4, getResources().getString( R.string.psi ), true ),
            new Option( 5, getResources().getString( R.string.hpa ), true )
    );

    /**
     * Stored values are not in list order (5 sits third), because setupOption and OptionAdapter
     * match options by optionValue rather than by position.
     */
    public final List<Option> windOptions = CollectionsKt.listOf(
            new Option( 1, getResources().getString( R.string.km_h ), true ),
            new Option( 2, getResources().getString( R.string.mi_h ), true ),
            new Option( 5, getResources().getString( R.string.m_s ), true ),
            new Option( 3, getResources().getString( R.string.beaufort ), true ),
            new Option( 4, getResources().getString( R.string.knots ), true )
    );

    public final List<Option> visibilityOptions = CollectionsKt.listOf(
            new Option( 1, getResources().getString( R.string.km ), true ),
            new Option( 2, getResources().getString( R.string.mi ), true )
    );

    public final List<Option> ceilingOptions = CollectionsKt.listOf(
            new Option( 1, getResources().getString( R.string.m ), true ),
            new Option( 2, getResources().getString( R.string.ft ), true )
    );

    /**
     * Builds one option per weather provider, with the provider's channelId() as the stored value
     * and its display name as the label.
     */
    private final class WeatherChannelsLoader extends Lambda<List<Option>> implements Function0<List<Option>> {
        /**
         * The cast requires each adapter to implement WeatherIconProvider, otherwise invoke throws
         * ClassCastException; collectionSizeOrDefault returns 4 here as the initial capacity and
         * uses 10 only for iterables that are not collections.
         */
        @Override
        public List<Option> invoke() {
            Iterable channels = CollectionsKt.listOf(
                    new AccuweatherAdapter( context ),
                    new OpenWeatherAdapter( context ),
                    new DarkSkyAdapter( context ),
                    new WeatherBitAdaptor( context )
            );

            List<Option> options = new ArrayList<>( CollectionsKt.collectionSizeOrDefault( channels, 10 ) );
            for ( Object o : channels ) {
                WeatherIconProvider channel = (WeatherIconProvider) o;
                options.add( new Option( channel.channelId(), channel.translate( channel.providerName() ), true ) );
            }
            return options;
        }

        final private Context context;

        WeatherChannelsLoader( Context context ) {
            // Arity 0, matching Function0.
            super( 0 );
            this.context = context;
        }
    }

    // Weather channel options are built on first use
    public final Lazy weatherChannels;

    /**
     * Runs after the field initializers; weatherChannels is set here because its loader needs the
     * context, and the first getValue, made from onAttachedToWindow, builds the provider list that
     * later attaches reuse.
     */
    public Settings( @NotNull Context context, @NotNull AttributeSet attrs ) {
        super( context, attrs );
        weatherChannels = LazyKt.lazy( new WeatherChannelsLoader( context ) );
    }

    @SuppressWarnings( "unchecked" )
    private List<Option> getWeatherChannels(){
        // Unchecked because the Lazy is held without a type argument.
        return (List<Option>) weatherChannels.getValue();
    }

    /**
     * Found in onAttachedToWindow, so these stay null until the first attach.
     */
    public View backButton;
    public View mainContent;
    public View alertContent;
    public View measureUnitsContent;
    public View landingPage;
    /**
     * Text and icon color chosen by the most recent applyTheme call.
     */
    public int textColor;

    /**
     * Picks background and text colors from the theme flag, paints the parent's background and
     * gives each menu wrapper a fresh menu-item drawable. It then recolors the text views and
     * image views that LocationManager.Companion finds in this layout. Called on attach and when
     * the light_theme switch changes.
     */
    public final void applyTheme() {
        Context context = getContext();
        int color;
        View parentView;

        if ( LocationManager.Companion.isLightTheme(context) ) {
            color = getResources().getColor( R.color.light_bg );
            textColor = getResources().getColor( R.color.textColorMain );
        } else {
            color = getResources().getColor( R.color.dark_bg );
            textColor = getResources().getColor( R.color.textColorDark );
        }

        TextView description = findViewById( R.id.location_autocomplete_description );

        // The parent may be null or a ViewParent that is not a View, and in that case no
        // background is painted.
        if ( getParent() instanceof View ) {
            parentView = (View) getParent();
        } else {
            parentView = null;
        }

        if ( parentView != null ) {
            parentView.setBackgroundColor( color );
        }

        int[] wrapperIds = new int[] {R.id.settings_main_wrapper, R.id.settings_alert_wrapper, R.id.settings_review_wrapper};
        Resources resources = getResources();
        // Each of the three wrappers gets its own instance of the drawable.
        Drawable background = resources.getDrawable( LocationManager.Companion.isLightTheme( context )
                        ? R.drawable.settings_menu_item_light
                        : R.drawable.settings_menu_item_dark );

        // The bound matches the three ids in wrapperIds; wrappers absent from the layout are
        // skipped.
        for ( int i = 0; i < 3; i++ ) {
            View wrapper = findViewById( wrapperIds[ i ] );
            if ( wrapper != null ) {
                wrapper.setBackground( background.getConstantState().newDrawable( resources ) );
            }
        }

        if ( description != null ) {
            description.setTextColor( textColor );
        }

        List<TextView> textViews = LocationManager.Companion.findTextViews( this );
        for ( TextView v : textViews ) {
            v.setTextColor( textColor );
        }

        List<ImageView> imageViews = LocationManager.Companion.findImageViews( this );
        for ( ImageView v : imageViews ) {
            v.setColorFilter( textColor );
        }
    }

    /**
     * Pushes each loaded seek-bar value into its bar and label, using 0 when value is null.
     */
    public final void restoreSeekBars() {

        for ( Iterator<SeekBarSetting> s = seekBarSettings.iterator(); s.hasNext(); ) {
            SeekBarSetting seekBarSetting = s.next();
            SeekBar seekBar = seekBarSetting.view;

            if ( seekBar != null ) {
                Integer value = seekBarSetting.value;
                // setProgress calls onProgressChanged, and so updateLabel, only when the progress
                // actually changes; the explicit updateLabel below covers an unchanged progress
                // and an absent bar.
                seekBar.setProgress( value != null ? value : 0 );
                seekBar.setMax( seekBarSetting.max );
            }

            Integer value1 = seekBarSetting.value;
            seekBarSetting.updateLabel( value1 != null ? value1 : 0 );
        }
    }

    /**
     * Wires one single-choice setting. It reads the int stored under configName, or defaultValue
     * if absent, builds an AlertDialog over an OptionAdapter, shows that dialog on clicks of view,
     * and writes the matching label into valueView. Choosing an option saves its optionValue, runs
     * action, then updates valueView; for example, picking the windOptions row with value 5 stores
     * 5 under measure_units_wind.
     */
    public final void setupOption(View view, TextView valueView, List<Option> configSet, String configName, int defaultValue, Function0<Unit> action) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences( getContext() );
        int value = prefs.getInt( configName, defaultValue );
        Context context = getContext();
        int optionLayout;

        // The row layout follows the theme at the time of this call; applyTheme does not rebuild
        // the dialog.
        if ( LocationManager.Companion.isLightTheme( context ) ) {
            optionLayout = R.layout.setting_interval_item_light;
        } else {
            optionLayout = R.layout.setting_interval_item_dark;
        }

        // Without a button no dialog is built, but valueView still gets the current label.
        if ( view != null ) {
            AlertDialog.Builder builder = new AlertDialog.Builder( getContext() );
            builder.setCancelable( true );
            ArrayAdapter<Option> adapter = new OptionAdapter( context, optionLayout, configSet, configName, defaultValue );

            // which is the clicked position, and it indexes configSet because the adapter wraps
            // that same list.
            DialogInterface.OnClickListener listener = ( dialogInterface, which ) -> {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt( configName, configSet.get( which ).optionValue );
                editor.apply();
                // apply updates the in-memory preferences at once, so action already sees the new
                // value.
                action.invoke();

                if ( valueView != null ) {
                    valueView.setText( configSet.get( which ).label );
                }
            };

            builder.setAdapter( adapter, listener );
            AlertDialog dialog = builder.create();
            view.setOnClickListener( new ShowDialogClickListener( dialog ) );
        }

        // Linear search for the stored value; if no option matches, option ends as null and the
        // label text is cleared.
        if ( valueView != null ) {
            Iterator<Option> iterator = configSet.iterator();
            Option option;

            do {
                if ( !iterator.hasNext() ) {
                    option = null;
                    break;
                }

                option = iterator.next();
            } while ( option.optionValue != value );

            valueView.setText( option != null ? option.label : null );
        }
    }

    /**
     * Makes target visible and every other non-null panel GONE, then hides the back button only
     * when target is the landing page.
     */
    public final void showOnly( @NotNull List<View> contentViews, View target ) {
        for ( View content : contentViews ) {
            System.out.println( String.format( "%s", content ) );
            if ( content == target ) {
                content.setVisibility( VISIBLE );
            } else if ( content != null ) {
                content.setVisibility( GONE );
            }
        }
        if ( backButton != null ) backButton.setVisibility( target == landingPage ? GONE : VISIBLE );
    }

    /**
     * Wires the screen on every attach: looks up the panels and sets click listeners. It rebuilds
     * the setting items so they reread preferences and LocationManager.sFlag, shows the version
     * name, and applies the theme. Finally it restores switch and seek-bar state and sets up the
     * option dialogs.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        backButton = findViewById( R.id.settings_back );
        landingPage = findViewById( R.id.settings_landing_page );
        mainContent = findViewById( R.id.settings_main_content );
        alertContent = findViewById( R.id.settings_alert_content );
        measureUnitsContent = findViewById( R.id.settings_measure_units_content );

        View mainWrapper = findViewById( R.id.settings_main_wrapper );
        View alertWrapper = findViewById( R.id.settings_alert_wrapper );
        View reviewWrapper = findViewById( R.id.settings_review_wrapper );
        View locationPermissionWrapper = findViewById( R.id.settings_location_permission_wrapper );
        View measureUnitsWrapper = findViewById( R.id.settings_measure_units_wrapper );

        // A view attached again rebuilds its lists, so items of an earlier attach are dropped.
        contentViews.clear();
        contentViews.add( mainContent );
        contentViews.add( alertContent );
        contentViews.add( measureUnitsContent );
        contentViews.add( landingPage );

        if ( mainWrapper != null ) mainWrapper.setOnClickListener( showMainWrapperClickListener );
        if ( alertWrapper != null ) alertWrapper.setOnClickListener( showAlertsWrapperClickListener );
        if ( measureUnitsWrapper != null ) measureUnitsWrapper.setOnClickListener( showOptionsWrapperClickListener );
        if ( backButton != null ) backButton.setOnClickListener( showLandingPageClickListener );

        // The upgrade entry is made visible whenever it exists in the layout.
        View upgradeWrapper = findViewById( R.id.settings_upgrade_wrapper );
        if ( upgradeWrapper != null ) {
            upgradeWrapper.setOnClickListener( proFeaturesUpgradeClickListener );
            upgradeWrapper.setVisibility( VISIBLE );
        }

        if ( locationPermissionWrapper != null ) locationPermissionWrapper.setOnClickListener( showLocationDialogClickListener );
        if ( reviewWrapper != null ) reviewWrapper.setOnClickListener( rateAppClickListener );

        // Each attach builds new items whose constructors set new listeners on the same views,
        // replacing those of the previous attach.
        switchSettings.clear();
        // Arguments are key, switch id, default value and proOnly.
        switchSettings.add( new SwitchSetting( "autolocation", R.id.setting_carrent_location, true, true ) );
        switchSettings.add( new SwitchSetting( "light_theme", R.id.setting_light_theme, true, true ) );
        switchSettings.add( new SwitchSetting( "notification", R.id.setting_notifications, false, true ) );
        switchSettings.add( new SwitchSetting( "alert", R.id.setting_alerts, false, true ) );
        switchSettings.add( new SwitchSetting( "alert_precipitation", R.id.setting_precipitation, true, false ) );
        switchSettings.add( new SwitchSetting( "wifi_content", R.id.setting_wifi_content, true, true ) );
        switchSettings.add( new SwitchSetting( "sound_effect", R.id.setting_sound_effect, false, true ) );

        seekBarSettings.clear();
        // Arguments are key, bar id, label id, default, max and type; for example alert_wind
        // starts at 30 on a 0 to 60 bar labelled with the wind speed unit.
        seekBarSettings.add( new SeekBarSetting( "alert_temperature", R.id.setting_alert_temperature, R.id.setting_alert_temperature_view, 5, 20, 1, false ) );
        seekBarSettings.add( new SeekBarSetting( "alert_wind", R.id.setting_alert_wind, R.id.setting_alert_wind_view, 30, 60, 2, false ) );
        seekBarSettings.add( new SeekBarSetting( "alert_visibility", R.id.setting_alert_visibility, R.id.setting_alert_visibility_view, 0, 20, 3, false ) );
        seekBarSettings.add( new SeekBarSetting( "alert_uvindex", R.id.setting_alert_uvindex, R.id.setting_alert_uvindex_view, 6, 11, 4, false ) );

        // Shows this package's versionName; a NameNotFoundException is only logged and leaves the
        // text unchanged.
        try {
            PackageManager packageManager = getContext().getPackageManager();
            PackageInfo packageInfo;
            if ( packageManager != null ) {
                packageInfo = packageManager.getPackageInfo( getContext().getPackageName(), 0 );
            } else {
                packageInfo = null;
            }
            TextView version = findViewById( R.id.settings_version );
            if ( version != null ) {
                version.setText( packageInfo != null ? packageInfo.versionName : null );
            }
        } catch ( PackageManager.NameNotFoundException e ) {
            e.printStackTrace();
        }

        applyTheme();

        // setChecked fires the listener only when the state changes. If the same value is already
        // stored, the listener returns early. With nothing stored, restoring a true value saves it
        // and runs its action.
        for ( SwitchSetting s : switchSettings ) {
            Switch sw = s.view;
            if ( sw != null ) {
                Boolean checked = s.value;
                sw.setChecked( checked != null ? checked : false );
            }
        }

        // The interval key is chosen from LocationManager.sFlag here rather than through a
        // SettingItem prefKey; the default 240 matches an entry in intervalOptions.
        setupOption(
                findViewById( R.id.setting_update_interval_button ),
                findViewById( R.id.setting_update_interval_value),
                intervalOptions,
                LocationManager.sFlag ? "update_interval_pro" : "update_interval",
                240,
                new DataRefreshAction( this ));

        // Runs after the seek-bar list is rebuilt above, so the bars show the values loaded on
        // this attach.
        restoreSeekBars();

        // Each unit dialog defaults to 1, the first option of its list.
        setupOption(
                findViewById( R.id.setting_temperature_units_button ),
                findViewById( R.id.setting_measure_units_temperature_value),
                temperatureOptions,
                "measure_units_temperature",
                1,
                new NotificationRefresher( this ));

        setupOption(
                findViewById(R.id.setting_precipitation_units_button),
                findViewById(R.id.setting_measure_units_precipitation_value),
                precipitationOptions, "measure_units_precipitation",
                1,
                new NotificationReloader( this ));

        setupOption(
                findViewById(R.id.setting_pressure_units_button),
                findViewById(R.id.setting_measure_units_pressure_value),
                pressureOptions, "measure_units_pressure",
                1,
                new NotificationRescheduler( this ));

        setupOption(
                findViewById(R.id.setting_wind_units_button),
                findViewById(R.id.setting_measure_units_wind_value),
                windOptions, "measure_units_wind",
                1,
                new NotificationResetter( this ));

        setupOption(
                findViewById(R.id.setting_visibility_units_button),
                findViewById(R.id.setting_measure_units_visibility_value),
                visibilityOptions, "measure_units_visibility",
                1,
                new NotificationRestarter( this ));

        setupOption(
                findViewById(R.id.setting_ceiling_units_button),
                findViewById(R.id.setting_measure_units_ceiling_value),
                ceilingOptions, "measure_units_ceiling",
                1,
                new NotificationUpdater( this ));

        // The first getWeatherChannels call builds the provider options; the default 1 selects
        // whichever provider reports channelId 1.
        setupOption(
                findViewById(R.id.setting_channels_button),
                findViewById(R.id.setting_channels_value),
                getWeatherChannels(),
                "weather_channel",
                1,
                new FlushForecastAction( this ));
    }
}
