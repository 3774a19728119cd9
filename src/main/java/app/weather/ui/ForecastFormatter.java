/*
 * Turns forecast samples into one sentence about the next stretch in which a value crosses a
 * threshold, with a label taken from a precipitation, wind or UV scale, or a fixed low-visibility
 * label. Callers add samples and then call buildText. It walks them in insertion order and records
 * the first unbroken matching run in the start, end, kind and extreme fields. It then formats that
 * run with clock times. The nested scales are inner classes that read string resources through the
 * enclosing formatter's context, so they can only be built from a formatter instance.
 */
package app.weather.ui;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ua.com.zenrilor.torritor.R;

public final class ForecastFormatter {
    /**
     * Picks both the match test and the label source. Modes 1 and 2 use the precipitation scale, 3
     * wind, 4 UV, and 5 matches values at or below threshold with a fixed label. Any other mode
     * never matches.
     */
    public final int mode;
    /**
     * Kind of the first matching sample. A later match of another kind ends the run, and the kind
     * also chooses the precipitation label set.
     */
    public int kind;
    public final ArrayList<Sample> samples;
    /**
     * Running peak of the run: a maximum in most modes, a minimum in mode 5. The constructor seeds
     * it.
     */
    public double extreme;
    /**
     * Time of the first matching sample. 0 means no run has started, and both the scan cutoff and
     * the null result depend on that.
     */
    public long startTime;
    /**
     * Time of the last matching sample. It equals startTime when the run has a single sample.
     */
    public long endTime;
    /**
     * Boundary each value is compared against. It stays 0.0 unless assigned before buildText.
     */
    public double threshold;
    public Context mContext;

    /**
     * One reading: a millisecond timestamp compared with System.currentTimeMillis and formatted as
     * a Date, a kind code and a value.
     */
    public final class Sample {
        public final long time;
        public final int kind;
        public final double value;

        public Sample(long time, int kind, double value) {
            this.time = time;
            this.kind = kind;
            this.value = value;
        }
    }

    /**
     * Maps a value to the label of the first threshold at or above it. Every subclass adds
     * thresholds in ascending order ending with Double.MAX_VALUE, so the first bound found is the
     * tightest.
     */
    public class Scale {
        @NotNull
        public final List<Double> thresholds = new ArrayList<>();
        @NotNull
        public List<String> labels = new ArrayList<>();

        @NotNull
        public final String labelFor(double value) {
            String s;
            // Pair each threshold with its label
            Iterator<Double> thresholdIterator = thresholds.iterator();
            Iterator<String> labelIterator = labels.iterator();
            // Pairing stops at the shorter list, so extra thresholds or labels are ignored.
            List<kotlin.Pair> result = new ArrayList<>(Math.min(thresholds.size(), labels.size()));
            while (thresholdIterator.hasNext() && labelIterator.hasNext()) {
                result.add(new kotlin.Pair(thresholdIterator.next(), labelIterator.next()));
            }
            List<kotlin.Pair> bounding = new ArrayList<>();
            for (kotlin.Pair pair : result) {
                if (((Number) pair.getFirst()).doubleValue() >= value) {
                    bounding.add(pair);
                }
            }
            // For example WindScale with 20 passes 3, 11 and 19 and stops at 28, giving the
            // moderate breeze label. No bound, as with empty lists or NaN, gives an empty string.
            kotlin.Pair tightest = kotlin.collections.CollectionsKt.getOrNull(bounding, 0);
            return tightest != null && (s = (String) tightest.getSecond()) != null ? s : "";
        }

        public final void setLabels(@NotNull List<String> labels) {
            Intrinsics.checkNotNullParameter(labels, "<set-?>");

            this.labels = labels;
        }
    }

    public final class WindScale extends Scale {
        public WindScale() {
            super();
            thresholds.add(3.0);    // Light air
            thresholds.add(11.0);   // Light breeze
            thresholds.add(19.0);   // Gentle breeze
            thresholds.add(28.0);   // Moderate breeze
            thresholds.add(38.0);   // Fresh breeze
            thresholds.add(48.0);   // Strong breeze
            thresholds.add(61.0);   // High wind
            thresholds.add(74.0);   // Fresh gale
            thresholds.add(88.0);   // Strong gale
            thresholds.add(102.0);  // Storm
            thresholds.add(117.0);  // Moderate storm
            // Double.MAX_VALUE bounds every finite value, so anything above 117 gets the last
            // label.
            thresholds.add(Double.MAX_VALUE);   // Hurricane
            labels = kotlin.collections.CollectionsKt.listOf(new String[]{
                    mContext.getString(R.string.light_air),
                    mContext.getString(R.string.light_breeze),
                    mContext.getString(R.string.gentle_breeze),
                    mContext.getString(R.string.moderate_breeze),
                    mContext.getString(R.string.fresh_breeze),
                    mContext.getString(R.string.strong_breeze),
                    mContext.getString(R.string.high_wind),
                    mContext.getString(R.string.fresh_gale),
                    mContext.getString(R.string.strong_gale),
                    mContext.getString(R.string.storm),
                    mContext.getString(R.string.moderate_storm),
                    mContext.getString(R.string.hurricane)
            });
        }
    }

    public final class PrecipScale extends Scale {
        /**
         * These lists are field initializers, so they are built from the outer context after
         * super() and before the constructor body picks one of them.
         */
        public List<String> rainLabels = kotlin.collections.CollectionsKt.listOf(new String[]{
                mContext.getString(R.string.light_rain),
                mContext.getString(R.string.moderate_rain),
                mContext.getString(R.string.heavy_rain)
        });

        public List<String> snowLabels = kotlin.collections.CollectionsKt.listOf(new String[]{
                mContext.getString(R.string.light_snow),
                mContext.getString(R.string.moderate_snow),
                mContext.getString(R.string.heavy_snow)
        });

        public List<String> iceLabels = kotlin.collections.CollectionsKt.listOf(new String[]{
                mContext.getString(R.string.light_ice),
                mContext.getString(R.string.moderate_ice),
                mContext.getString(R.string.heavy_ice)
        });

        public PrecipScale(int kind) {
            super();
            // A value equal to a bound takes that bound's label: 2.5 is light, 2.6 moderate, and
            // anything above 7.5 heavy.
            thresholds.add(2.5);
            thresholds.add(7.5);
            thresholds.add(Double.MAX_VALUE);

            List<String> kindLabels;
            // Kind 6 picks rain, 7 snow and 8 ice, and any other kind falls back to rain.
            switch (kind) {
                case 6: kindLabels = rainLabels; break;
                case 7: kindLabels = snowLabels; break;
                case 8: kindLabels = iceLabels; break;
                default: kindLabels = rainLabels;
            }
            setLabels(kindLabels);
        }
    }

    public final class UvScale extends Scale {
        public UvScale() {
            super();
            // For example 6 passes 2 and 5 and stops at 7, giving the high label. Each label is a
            // level word joined to the UV index word by a space.
            thresholds.add(2.0);
            thresholds.add(5.0);
            thresholds.add(7.0);
            thresholds.add(10.0);
            thresholds.add(Double.MAX_VALUE);
            labels = kotlin.collections.CollectionsKt.listOf(new String[]{
                    mContext.getString(R.string.low) + " " + mContext.getString(R.string.uvindex),
                    mContext.getString(R.string.moderate) + " " + mContext.getString(R.string.uvindex),
                    mContext.getString(R.string.high) + " " + mContext.getString(R.string.uvindex),
                    mContext.getString(R.string.very_high) + " " + mContext.getString(R.string.uvindex),
                    mContext.getString(R.string.extreme) + " " + mContext.getString(R.string.uvindex)
            });
        }
    }

    public ForecastFormatter(int mode, @NotNull Context context) {
        samples = new ArrayList<>();
        this.mode = mode;
        mContext = context;
        // Mode 5 tracks a minimum, so it starts at the largest double. The other modes track a
        // maximum starting from 0.0.
        extreme = mode == 5 ? Double.MAX_VALUE : 0.0;
    }

    public final void addSample(long time, int kind, double value) {
        // No sorting or deduplication happens here. buildText walks samples in exactly this order.
        samples.add(new Sample(time, kind, value));
    }

    /**
     * Build textual forecast representation based on available data
     */
    @Nullable
    public final String buildText() {
        // The cutoff is twelve hours after the call. At 09:00, a sample at 22:00 lies past it and
        // ends the scan if no run has begun, but a run already under way may extend beyond it.
        long now = System.currentTimeMillis();
        long today = now + 3600 * 12 * 1000;   // 12 hours

        // The run state lives in fields and is not reset, so a second call carries on from the
        // first call's start, kind and extreme.
        for (Sample sample : samples) {
            boolean within = false;

            double v = sample.value;
            long t = sample.time;

            // Stop at samples more than 12 hours ahead unless a matching period has already started
            if (t >  today && startTime == 0L) {
                break;
            }

            // A value of Double.MAX_VALUE never matches in any mode.
            switch (mode) {
                case 1: {
                    if (v != Double.MAX_VALUE && v >= threshold) {
                        within = true;
                    }
                    break;
                }

                case 2: {
                    if (v != Double.MAX_VALUE && v >= threshold) {
                        within = true;
                    }
                    break;
                }

                case 4:
                case 3: {
                    if (v != Double.MAX_VALUE && v >= threshold) {
                        within = true;
                    }
                    break;
                }

                case 5: {
                    if (v != Double.MAX_VALUE && v <= threshold) {
                        within = true;
                    }
                    break;
                }
            }

            // A run is one unbroken stretch of matching samples of one kind. After it starts, the
            // first miss or a match of another kind ends the loop.
            if (within) {
                if (startTime == 0L) {
                    startTime = t;
                    kind = sample.kind;
                } else if (sample.kind != kind) {
                    break;
                }

                endTime = t;
                // Example for mode 3 with threshold 20 and values 10, 25, 40, 15: the run covers
                // the 25 and 40 samples, the 15 ends it, and extreme becomes 40.
                extreme = mode == 5 ? Math.min(extreme, v) : Math.max(extreme, v);
            } else if (startTime != 0L) {
                break;
            }
        }

        // Both patterns use the device's default locale, so weekday names follow it.
        SimpleDateFormat shortFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
        SimpleDateFormat longFormatter = new SimpleDateFormat("HH:mm EEE", Locale.getDefault());

        String expectedAt = mContext.getString(R.string.expected_at);
        String expectedFrom = mContext.getString(R.string.expected_from);
        String expectedFromTomorrow = mContext.getString(R.string.expected_from_tomorrow);
        String expectedAtTomorrow = mContext.getString(R.string.expected_at_tomorrow);
        String to = mContext.getString(R.string.to);
        String label;

        // The label comes from the run's extreme and kind, except in mode 5, which ignores both.
        switch (mode) {
            case 1: {
                label = new PrecipScale(kind).labelFor(extreme);
                break;
            }

            case 2: {
                label = new PrecipScale(kind).labelFor(extreme);
                break;
            }

            case 3: {
                label = new WindScale().labelFor(extreme);
                break;
            }

            case 4: {
                label = new UvScale().labelFor(extreme);
                break;
            }

            case 5: {
                label = mContext.getString(R.string.low_visibility);
                break;
            }

            default: label = new PrecipScale(kind).labelFor(extreme);
        }

        // No run gives null. A one-sample run uses the "at" strings. A longer run uses "from ...
        // to", and the end gains a weekday only when the start is today and the end is not. A
        // start on any day other than today uses the tomorrow strings with plain times.
        return startTime == 0L ?
                null :
                (startTime == endTime ?
                        (DateUtils.isToday(startTime) ?
                                String.format("%s %s %s", label, expectedAt, shortFormatter.format(new Date(startTime))) :
                                String.format("%s %s %s", label, expectedAtTomorrow, shortFormatter.format(new Date(startTime)))
                        ) :
                        (DateUtils.isToday(startTime) ?
                                (DateUtils.isToday(endTime) ?
                                        String.format("%s %s %s %s %s", label, expectedFrom, shortFormatter.format(new Date(startTime)), to, shortFormatter.format(new Date(endTime))) :
                                        String.format("%s %s %s %s %s", label, expectedFrom, shortFormatter.format(new Date(startTime)), to, longFormatter.format(new Date(endTime)))
                                ) :
                                String.format("%s %s %s %s %s", label, expectedFromTomorrow, shortFormatter.format(new Date(startTime)), to, shortFormatter.format(new Date(endTime)))
                        )
                );
    }
}
