/*
 * Shows air quality for the active location as a custom ConstraintLayout that is also its own
 * coroutine scope, built on the main dispatcher and its own Job. setLocation stores a new
 * location, stops earlier child jobs, fills the header from any cached reading, and launches
 * CurrentConditionsCoroutine on the IO dispatcher. The static helpers loadImages and populateData
 * work as a pair: loadImages fills the shared bitmaps map from the station web page, and
 * populateData turns that map into rows and then recycles and empties it. Both the header and the
 * rows are drawn only when the station lies within 10 km of the stored location.
 */
package ua.com.zenrilor.torritor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.weather.ui.AirConditionClickListener;
import app.weather.ui.CurrentConditionsCoroutine;
import app.weather.ui.LocationManager;
import app.weather.ui.OpenUrlClickListener;
import app.weather.ui.WaqiQueryProvider;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public final class AirCondition extends ConstraintLayout implements CoroutineScope {

    /**
     * Only img elements whose id is in this list are decoded in loadImages; this list does not set
     * row order.
     */
    public final List<String> imageIds = Arrays.asList("img_pm10", "img_pm25", "img_co",
            "img_no2", "img_o3", "img_so2");
    /**
     * Insertion order follows the order of the img elements on the page, so rows appear in page
     * order. It is emptied by recycleBitmaps at the start of loadImages and at the end of
     * populateData.
     */
    public LinkedHashMap <String, Bitmap> bitmaps = new LinkedHashMap <String, Bitmap>();
    public String lastUrl;
    /**
     * Stays null until setLocation gets a non-null value; isWithinRange then measures from
     * latitude 0, longitude 0.
     */
    @Nullable
    private LocationResult location;

    /**
     * The Job lets setLocation cancel only the children and keep the scope usable, while
     * onDetachedFromWindow cancels the Job itself.
     */
    @NotNull
    public final CoroutineContext scopeContext = Dispatchers.getMain().plus(JobKt.Job(null));

    public AirCondition(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the dialog text: one "abbreviation - localized name" line for each pollutant, a blank
     * line after CO, then the warning string. Arrays.copyOf only hands a copy of each array to the
     * varargs of format.
     */
    private final String getLegend() {
        String pm2 = String.format("%s - %s\n", Arrays.copyOf(new Object[]{"PM 2,5", this.getContext().getString(R.string.pm25)}, 2));
        String pm10 = String.format("%s - %s\n", Arrays.copyOf(new Object[]{"PM 10", this.getContext().getString(R.string.pm10)}, 2));
        String o3 = String.format("%s - %s\n", Arrays.copyOf(new Object[]{"O3", this.getContext().getString(R.string.ozone)}, 2));
        String no2 = String.format("%s - %s\n", Arrays.copyOf(new Object[]{"NO2", this.getContext().getString(R.string.nitrogen_dioxide)}, 2));
        String so2 = String.format("%s - %s\n", Arrays.copyOf(new Object[]{"SO2", this.getContext().getString(R.string.sulphur_dioxide)}, 2));
        String co = String.format("%s - %s\n\n", Arrays.copyOf(new Object[]{"CO", this.getContext().getString(R.string.carbon_monoxyde)}, 2));
        String warning = String.format("%s", Arrays.copyOf(new Object[]{this.getContext().getString(R.string.air_quality_warning)}, 1));

        return pm2 + pm10 + o3 + no2 + so2 + co + warning;
    }

    /**
     * Does blocking network I/O through Jsoup, so callers must run it off the main thread. It
     * recycles and clears the old bitmaps first, so a failed load leaves the map empty or only
     * partly filled.
     */
    public static final void loadImages(AirCondition ac, WaqiConnector.Data data) {

        Log.e("AirConditions", "get images");
        // Group 1 captures the image subtype and group 2 the base64 payload; find also matches a
        // data URI that does not start the attribute.
        Pattern pattern = Pattern.compile("data:image/([^;]+);base64,(.+)");

        ac.recycleBitmaps(ac.bitmaps);
        Document doc;
        Connection conn;
        try {
            conn = Jsoup.connect(data.city.url);
        } catch(Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            doc = conn.get();

            // Selects every img whose id starts with "img_"; ids not in imageIds are dropped
            // below.
            Elements src = doc.select("img[id^='img_']");

            for (Element docElement : src) {
                String imgAttr = docElement.attr("src");

                Matcher matcher = pattern.matcher(imgAttr);
                // A src that is not a base64 data URI is skipped without error.
                if (matcher.find(0)) {
                    String base64 = matcher.group(2);

                    String id = docElement.id();

                    if (ac.imageIds.contains(id)) {
                        // Malformed base64 throws IllegalArgumentException, which the outer catch
                        // logs; that ends the loop and keeps the bitmaps already stored.
                        byte[] image = Base64.decode(base64, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
                        if (bitmap == null) {
                            // An undecodable image stops the loading of the rest
                            throw new IllegalStateException("Cannot decode image " + id);
                        }

                        // A repeated id keeps its first position in the LinkedHashMap but takes
                        // the later bitmap.
                        ac.bitmaps.put(id, bitmap);
                    }
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must follow loadImages, because it reads the bitmaps map that loadImages fills. updateHeader
     * does its own range check. When the station is out of range, the existing rows and bitmaps
     * are left as they are.
     */
    public static final void populateData(AirCondition ac, WaqiConnector.Data data) {

        ac.updateHeader(data);
        if (ac.isWithinRange(data)) {
            LayoutInflater inflater = null;

            // The instanceof check turns an unexpected service type into a null inflater instead
            // of a ClassCastException; with no inflater, no row view is built.
            Object service = ac.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (!(service instanceof LayoutInflater)) {
                service = null;
            }

            inflater = (LayoutInflater) service;
            ViewGroup dataWrapper = ac.findViewById(R.id.air_conditions_data_wrapper);
            // Remove existing data
            if (dataWrapper != null) {
                // Clearing first stops repeated calls from adding a second set of rows.
                dataWrapper.removeAllViews();
            }

            Iterator<Map.Entry<String, Bitmap>> iterator = ac.bitmaps.entrySet().iterator();
            while (iterator.hasNext()) {
                View view = null;
                Map.Entry<String, Bitmap> entry = iterator.next();
                String id = entry.getKey();
                Bitmap image = entry.getValue();

                // Uses the size from the last measure pass, so it is 0 when the wrapper is missing
                // or not yet measured.
                float viewWidth = dataWrapper != null ? (float)dataWrapper.getMeasuredWidth() : 0.0f;

                Resources res = ac.getResources();
                float defaultWidth = (float)image.getWidth();
                float diff = viewWidth - 120f * res.getDisplayMetrics().density;
                // Fit the wrapper width less 120dp; the height is stretched by half
                float scale = diff / defaultWidth;
                // Example: wrapper 1080 px at density 3 gives diff 1080 - 360 = 720; a 240x40
                // image gives scale 3, target width 720 and height 40 * 3 * 1.5 = 180.
                // createScaledBitmap needs positive sizes, so the wrapper must be measured and
                // wider than 120dp.
                int targetWidth = (int)(defaultWidth * scale);
                double scaledHeight = image.getHeight() * scale;
                int targetHeight = (int) (scaledHeight * 1.5);
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(image, targetWidth, targetHeight, true);

                if (inflater != null) {
                    // Inflating with a null root means the layout_ attributes on the item's root
                    // are not applied.
                    view = inflater.inflate(R.layout.air_conditions_data_item, null);
                }

                TextView valueView;
                if (view != null) {
                    String name;

                    // Uses the same mapping as getLabel; since loadImages keeps only imageIds, the
                    // empty default does not arise from its output.
                    switch (id) {
                        case "img_co":
                            name = "CO";
                            break;
                        case "img_no2":
                            name = "NO2";
                            break;
                        case "img_o3":
                            name = "O3";
                            break;
                        case "img_pm10":
                            name = "PM 10";
                            break;
                        case "img_pm25":
                            name = "PM 2.5";
                            break;
                        case "img_so2":
                            name = "SO2";
                            break;
                        default:
                            name = "";
                            break;
                    }


                    TextView nameView = view.findViewById(R.id.air_condition_item_name);
                    if (nameView != null) {
                        nameView.setText(name);
                    }

                    if (nameView != null) {
                        // Each name label gets its own listener bound to this view.
                        nameView.setOnClickListener(new AirConditionClickListener(ac));
                    }

                    valueView = view.findViewById(R.id.air_condition_item_value);
                    if (valueView != null ) {
                        Object value;

                        // Ids must match imageIds. A pollutant missing from data.iaqi yields null
                        // here, shown as an empty value.
                        switch(id) {
                            case "img_co":
                                value = (data.iaqi.co != null )? data.iaqi.co.v : null;
                                break;
                            case "img_no2":
                                value = (data.iaqi.no2 != null )? data.iaqi.no2.v : null;
                                break;
                            case "img_o3":
                                value = (data.iaqi.o3 != null )? data.iaqi.o3.v : null;
                                break;
                            case "img_pm10":
                                value = (data.iaqi.pm10 != null )? data.iaqi.pm10.v : null;
                                break;
                            case "img_pm25":
                                value = (data.iaqi.pm25 != null )? data.iaqi.pm25.v : null;
                                break;
                            case "img_so2":
                                value = (data.iaqi.so2 != null )? data.iaqi.so2.v : null;
                                break;
                            default:
                                // Any other id shows an empty value.
                                value = "";
                        }

                        valueView.setText(value != null ? String.valueOf(value) : "");
                    }

                    ImageView imageView = view.findViewById(R.id.air_condition_item_image);
                    if (imageView != null) {
                        imageView.setImageBitmap(scaledBitmap);
                    }
                }

                if (dataWrapper != null) {
                    dataWrapper.addView(view);
                }
            }

            // The info button and theme are applied only when at least one row was built;
            // applyTheme must run after the rows are added so their text views get recolored.
            if (!ac.bitmaps.isEmpty()) {
                View button = ac.findViewById(R.id.air_conditions_info_button);
                if (button != null) {
                    button.setVisibility(View.VISIBLE);
                }

                ac.applyTheme();
            }
            // Empties the map after drawing, so loadImages has to run again before another
            // populateData can show rows.
            ac.recycleBitmaps(ac.bitmaps);
        }
    }

    /**
     * Opens a dialog with the getLegend text and no buttons; setCancelable lets the back key close
     * it.
     */
    public static final void showLegend(AirCondition ac) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ac.getContext());
        builder.setMessage(ac.getLegend());
        builder.setCancelable(true);
        builder.create().show();
    }

    @NotNull
    public static final String getLabel(@NotNull String id) {
        String label;
        switch (id) {
            case "img_co":
            label = "CO";
            break;
            case "img_no2":
            label = "NO2";
            break;
            case "img_o3":
            label = "O3";
            break;
            case "img_pm10":
            label = "PM 10";
            break;
            case "img_pm25":
            label = "PM 2.5";
            break;
            case "img_so2":
            label = "SO2";
            break;
            default:
            label = "";
        }

        return label;
    }

    /**
     * The condition reduces to aqi <= 50 or aqi > 150. For example, 40 and 160 give white, and 120
     * gives black. updateHeader uses the same rule for the value box.
     */
    public static final int getTextColor(int aqi) {
        String  color;

        if(( aqi <= 50) || (( aqi > 100) && ( aqi > 150))) {
            color = "#ffffff";
        } else {
            color = "#000000";
        }

        return Color.parseColor(color);
    }

    /**
     * Uses the same bands and colors as the header background in updateHeader; for example, 175
     * falls in the 151 to 200 band and gives "#cc0033".
     */
    public static final int getIndexColor(int aqi) {
        String color;
        if (aqi <= 50) {
            color = "#009966";
        } else if (aqi <= 100) {
            color = "#ffde33";
        } else if (aqi <= 150) {
            color = "#ff9933";
        } else if (aqi <= 200) {
            color = "#cc0033";
        } else if (aqi <= 300) {
            color = "#660099";
        } else {
            color = "#7e0023";
        }

        return Color.parseColor(color);
    }

    @Override
    @NotNull
    public CoroutineContext getCoroutineContext() {
        return this.scopeContext;
    }

    @Nullable
    public final LocationResult getLocation() {
        return this.location;
    }

    /**
     * Picks the secondary text color from LocationManager's light or dark check, then applies it
     * to the header text and to every TextView that findTextViews returns for the data wrapper.
     */
    public final void applyTheme() {
        boolean darkTheme = !LocationManager.Companion.isLightTheme(getContext());
        int color = darkTheme ? ContextCompat.getColor(this.getContext(), R.color.dark_bg) : ContextCompat.getColor(this.getContext(), R.color.light_bg);
        int colorSecondary = darkTheme ? ContextCompat.getColor(this.getContext(), R.color.textColorDark) : ContextCompat.getColor(this.getContext(), R.color.textColorMain);
        TextView header = this.findViewById(R.id.air_quality_text_header);
        if (header != null) {
            header.setTextColor(colorSecondary);
        }

        ViewGroup wrapper = this.findViewById(R.id.air_conditions_data_wrapper);
        if (wrapper != null) {
            Iterator iterator = LocationManager.Companion.findTextViews(wrapper).iterator();

            while(iterator.hasNext()) {
                TextView view = (TextView) iterator.next();
                view.setTextColor(colorSecondary);
            }

        }
    }

    /**
     * Every recycled bitmap must not be drawn again. Clearing the map afterwards keeps the next
     * loop from recycling the same bitmap twice.
     */
    public final void recycleBitmaps(@NotNull LinkedHashMap<String, Bitmap> bitmaps) {
        Iterator<Map.Entry<String, Bitmap>> iterator = bitmaps.entrySet().iterator();

        while(iterator.hasNext()) {
            iterator.next().getValue().recycle();
        }
        bitmaps.clear();
    }

    /**
     * Returns early for a station more than 10 km away, leaving the header views hidden or showing
     * older values. For example, aqi 120 gives an "#ff9933" background with black text, the third
     * band string and "#ff9933" description text.
     */
    public final void updateHeader(WaqiConnector.Data data) {
        if (!this.isWithinRange(data)) {
            return;
        }

        TextView valueView = this.findViewById(R.id.air_conditions_header_value);
        TextView descriptionView = this.findViewById(R.id.air_conditions_header_description);
        TextView timeView = this.findViewById(R.id.air_conditions_header_time);
        String backgroundColor;
        String text;
        String textColor;

        if (valueView != null) {
            valueView.setText(String.valueOf(data.aqi));

            if (data.aqi <= 50) {
                backgroundColor = "#009966";
            } else if (data.aqi <= 100) {
                backgroundColor = "#ffde33";
            } else if (data.aqi <= 150) {
                backgroundColor = "#ff9933";
            } else if (data.aqi <= 200) {
                backgroundColor = "#cc0033";
            } else if (data.aqi <= 300) {
                backgroundColor = "#660099";
            } else {
                backgroundColor = "#7e0023";
            }

            valueView.setBackgroundColor(Color.parseColor(backgroundColor));

            // Same rule as getTextColor: white at or below 50 and above 150, black between them.
            if ((data.aqi <= 50) || ((data.aqi > 100) && (data.aqi > 150))) {
                textColor = "#ffffff";
            } else {
                textColor = "#000000";
            }

            valueView.setTextColor(Color.parseColor(textColor));
        }

        if (descriptionView != null) {

            if (data.aqi <= 50) {
                text = this.getContext().getString(R.string.good);
            } else if (data.aqi <= 100) {
                text = this.getContext().getString(R.string.moderate);
            } else if (data.aqi <= 150) {
                text = this.getContext().getString(R.string.air_quality_unhealthy);
            } else if (data.aqi <= 200) {
                text = this.getContext().getString(R.string.unhealthy);
            } else if (data.aqi <= 300) {
                text = this.getContext().getString(R.string.very_unhealthy);
            } else {
                text = this.getContext().getString(R.string.hazardous);
            }

            descriptionView.setText(text);

            // Follows the header bands except that 51 to 100 uses black. Above 300 is tested
            // before the 201 to 300 case, so 250 reaches the else branch and gets "#660099".
            if (data.aqi <= 50) {
                textColor = "#009966";
            } else if (data.aqi <= 100) {
                textColor = "#000000";
            } else if (data.aqi <= 150) {
                textColor = "#ff9933";
            } else if (data.aqi <= 200) {
                textColor = "#cc0033";
            } else if (data.aqi > 300){
                textColor = "#7e0023";
            } else {
                textColor = "#660099";
            }

            descriptionView.setTextColor(Color.parseColor(textColor));
        }

        if (timeView != null) {
            text = "%s: %s";
            // Produces "<localized updated label>: <data.time.s>".
            Object[] args = new Object[]{this.getContext().getString(R.string.updated), data.time.s};

            String updated = String.format(text, Arrays.copyOf(args, 2));
            timeView.setText(updated);
        }

        View header = this.findViewById(R.id.air_quality_text_header);
        if (header != null) {
            header.setVisibility(View.VISIBLE);
        }

        header = this.findViewById(R.id.air_conditions_header_wrapper);
        if (header != null) {
            header.setVisibility(View.VISIBLE);
        }

        // Called last; it colors only the air_quality_text_header and the wrapper's text views, so
        // the value and description colors set above stay in place.
        this.applyTheme();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Context context = this.getContext();
        LocationResult result;
        MainActivity ma = (MainActivity) (context instanceof MainActivity? context : null);
        if (ma != null) {
            result = ma.getActiveLocation();
            if (result != null) {
                this.setLocation(result);
            }
        }

        Button infoButton = this.findViewById(R.id.air_conditions_info_button);
        if (infoButton != null) {
            infoButton.setOnClickListener(new OpenUrlClickListener(this));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels any running load. A later launch in this scope starts already cancelled, because
        // its parent Job is cancelled.
        JobKt.cancel(this.getCoroutineContext(), null);
    }

    /**
     * Compares distance in metres from the stored location to the station coordinates. A
     * non-numeric city lat or lng makes parseDouble throw NumberFormatException to the caller. The
     * limit is inclusive: exactly 10000.0 m is still in range.
     */
    public final boolean isWithinRange(WaqiConnector.Data data) {
        float[] distance = new float[]{0.0F};
        LocationResult current = this.location;
        double lat = current != null ? current.lat : 0.0D;
        current = this.location;
        // With a one-element array, distanceBetween writes only the distance into it and no
        // bearings.
        android.location.Location.distanceBetween(lat, current != null ? current.lng : 0.0D, Double.parseDouble(data.city.lat), Double.parseDouble(data.city.lng), distance);
        StringBuilder message = new StringBuilder("Sensor lat: ");
        LocationResult sensor = this.location;
        message = message.append(sensor != null ? sensor.lat : 0.0D).append(", sensor lng: ");
        sensor = this.location;
        message = message.append(sensor != null ? sensor.lng : 0.0D).append(',').append(" city lat:").append(Double.parseDouble(data.city.lat)).append(", city lng: ").append(Double.parseDouble(data.city.lng));
        Log.d("AirConditions", message.toString());
        String distanceMessage = "Distance to sensor: " + distance[0] + ", distance setting: 10000";

        Log.d("AirConditions", distanceMessage);
        return distance[0] <= 10000.0F;
    }

    /**
     * Ignores null and a location equal to the current one. The new location is stored before
     * updateHeader runs, so the range check there already measures from it.
     */
    public final void setLocation(@Nullable LocationResult location) {
        if (location != null) {
            LocationResult res = this.location;
            if (res == null || !res.equals(location)) {
                this.location = location;
                // Stops the load for the previous location and keeps the scope usable for the
                // launch below.
                JobKt.cancelChildren(this.getCoroutineContext(), null);
                Context context = this.getContext();
                WaqiQueryProvider provider = new WaqiQueryProvider(context);
                WaqiConnector.Data airQuality = location.airQuality;
                if (airQuality != null) {
                    this.updateHeader(airQuality);
                }

                // The coroutine runs on the IO dispatcher as a child of scopeContext's Job, so
                // cancelChildren here and cancel on detach both stop it.
                BuildersKt.launch(this, Dispatchers.getIO(), CoroutineStart.DEFAULT, new CurrentConditionsCoroutine(this, provider, location));
            }
        }

    }
}
