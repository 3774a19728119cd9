/*
 * Stand-in for the outside HTTP services the app calls: AccuWeather, DarkSky, OpenWeather,
 * WeatherBit, WAQI (the feed and the station page its city.url names), the ArcGIS World geocoder
 * and the app's sound files. The system property torritor.server (for example
 * http://127.0.0.1:8080) points the app at it; it serves the paths of the real services.
 * Every answer is computed from the request (coordinates, current hour and day, query text, file
 * name), in the JSON keys and types the app's models read. Any API key or token is accepted.
 * Start alone: java -cp target/classes standin.StandInServer [port] (0 = a free port).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class StandInServer {

    private static final String GEOCODER = "/arcgis/rest/services/World/GeocodeServer/";

    // One row per condition: text, AccuWeather day and night icon, DarkSky icon, OpenWeather id
    // and icon, WeatherBit code and icon (the last two get "d" or "n").
    private static final String[] TEXT = {"Sunny", "Partly cloudy", "Cloudy", "Rain", "Showers",
            "Thunderstorms", "Snow", "Fog"};
    private static final int[] ACCU_DAY = {1, 3, 7, 18, 14, 15, 22, 11};
    private static final int[] ACCU_NIGHT = {33, 35, 7, 18, 39, 41, 22, 11};
    private static final String[] DARKSKY = {"clear-", "partly-cloudy-", "cloudy", "rain", "rain",
            "thunderstorm", "snow", "fog"};
    private static final int[] OW_ID = {800, 802, 804, 501, 521, 211, 601, 741};
    private static final String[] OW_ICON = {"01", "03", "04", "10", "09", "11", "13", "50"};
    private static final int[] WB_CODE = {800, 802, 804, 501, 521, 201, 601, 741};
    private static final String[] WB_ICON = {"c01", "c02", "c04", "r02", "r05", "t02", "s02", "a05"};
    private static final double[] CLOUD = {5, 40, 90, 95, 70, 80, 90, 100};
    private static final double[] RAIN = {0, 0, 0, 1.2, 2.5, 4, 1, 0};
    private static final double[] POP = {0.02, 0.1, 0.2, 0.8, 0.6, 0.7, 0.8, 0.1};

    private static final String[] LEVEL = {"Low", "Moderate", "High", "Very High", "Extreme"};
    private static final String[] POLLEN = {"AirQuality", "Grass", "Mold", "Ragweed", "Tree", "UVIndex"};
    private static final String[] POLLUTANT = {"pm10", "pm25", "o3", "no2", "so2", "co"};
    private static final String[] COMPASS = {"north", "north-northeast", "northeast", "east-northeast",
            "east", "east-southeast", "southeast", "south-southeast", "south", "south-southwest",
            "southwest", "west-southwest", "west", "west-northwest", "northwest", "north-northwest"};
    private static final String[] POINT = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE", "S", "SSW",
            "SW", "WSW", "W", "WNW", "NW", "NNW"};
    private static final String[] SYLLABLE = {"ka", "lo", "mi", "ra", "ten", "vor", "sel", "dan",
            "bri", "mo", "zan", "ul", "gor", "pe", "nis", "ta"};

    private final HttpServer server;
    private final ExecutorService executor;
    /** Names that suggest gave out, by "x,y", so that reverseGeocode tells the same name. */
    private final Map<String, String> names = new ConcurrentHashMap<>();

    private StandInServer(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
    }

    /** Starts the server on 127.0.0.1 at the port (0 = a free one). */
    public static StandInServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in server");
            t.setDaemon(true);
            return t;
        });
        StandInServer stand = new StandInServer(http, executor);
        http.createContext("/", stand::handle);
        http.setExecutor(executor);
        http.start();
        return stand;
    }

    /** The value for torritor.server, without a trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        String rawPath = ex.getRequestURI().getRawPath();
        String path = decode(rawPath);
        String last = decode(rawPath.substring(rawPath.lastIndexOf('/') + 1));
        Map<String, String> q = new HashMap<>();
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String p : rawQuery.split("&")) {
                int i = p.indexOf('=');
                q.put(decode(i < 0 ? p : p.substring(0, i)), i < 0 ? "" : decode(p.substring(i + 1)));
            }
        }
        long now = System.currentTimeMillis() / 1000;
        String host = ex.getRequestHeaders().containsKey("Host") ? "http://" + ex.getRequestHeaders().getFirst("Host") : baseUrl();
        Object body;
        try {
            if (path.startsWith("/locations/v1/cities/geoposition/search")) {
                double[] ll = pair(q.get("q"), ",");
                // AccuWeather's location keys are opaque ids from its own database, but this key
                // packs the coordinates (see accuKey), so any coordinate pair gets a key and the
                // later calls need no lookup table.
                body = obj("Key", accuKey(ll[0], ll[1]));
            } else if (path.startsWith("/currentconditions/v1/")) {
                body = accuCurrent(accuPlace(last), now);
            } else if (path.startsWith("/forecasts/v1/hourly/")) {
                // The span in the path (1hour, 12hour, 24hour and so on) is not read, and neither
                // is the metric parameter: the answer is always 24 metric hours. AccuWeather
                // returns as many hours as the path names and answers in imperial units unless
                // metric=true.
                body = accuHourly(accuPlace(last), now);
            } else if (path.startsWith("/forecasts/v1/daily/")) {
                // The span in the path is not read either: always ten days (see accuDaily).
                // AccuWeather's daily path sets how many days come back.
                body = accuDaily(accuPlace(last), now);
            } else if (path.startsWith("/forecast/")) {
                body = darkSky(pair(last, ","), now);
            } else if (path.startsWith("/data/2.5/")) {
                // The units query is not read: temperatures are always Celsius and wind is in
                // metres per second, as OpenWeather's metric units give. The real API answers in
                // kelvin when units is left out.
                body = openWeather(path.substring(10), place(q, "lon"), count(q, "cnt", 16), now);
            } else if (path.startsWith("/v2.0/")) {
                body = weatherBit(path.substring(6), place(q, "lon"), q, now);
            } else if (path.startsWith("/feed/geo:")) {
                body = waqi(pair(path.substring(10).replace("/", ""), ";"), host, now);
            } else if (path.startsWith("/station/")) {
                String at = path.substring(9).replaceFirst("/m$", "");
                send(ex, 200, "text/html; charset=utf-8", stationPage(pair(at, ","), now));
                return;
            } else if (path.startsWith(GEOCODER)) {
                body = geocoder(path.substring(GEOCODER.length()), q);
            } else if (path.startsWith("/torritor/sound/")) {
                send(ex, 200, "audio/mpeg", mp3(last));
                return;
            } else {
                send(ex, 404, "text/plain", ("Not served here: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
        } catch (RuntimeException e) {
            // A missing or malformed parameter ends here, such as a null q, a non-number or a
            // coordinate pair without its separator. It comes back as a plain-text 400 carrying
            // the exception's text, where each real service answers with its own JSON error.
            send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "application/json; charset=utf-8", json(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, head || bytes.length == 0 ? -1 : bytes.length);
        if (!head) {
            ex.getResponseBody().write(bytes);
        }
        ex.close();
    }

    // ---- the weather, the same for every provider ----

    /** The weather at one place and time. Conditions hold for three-hour spans. */
    static final class Sky {
        final int cond;
        final boolean day;
        final String text;
        final int uv;
        final double temp, feels, dew, humidity, wind, gust, windDeg, pressure, cloud, vis, ceiling,
                precip, pop, ozone;

        Sky(double lat, double lng, long t) {
            int h = hash(lat, lng, t / 10800);
            double solarHour = ((t % 86400) / 3600.0 + lng / 15 + 48) % 24;
            double season = Math.cos(2 * Math.PI * (dayOfYear(t) - 15) / 365.25);
            temp = r1(27 - 0.45 * Math.abs(lat) - 0.3 * lat * season
                    + 5 * Math.cos(2 * Math.PI * (solarHour - 15) / 24) + (h % 61 - 30) / 10.0);
            int c = (h >>> 8) % 8;
            cond = c >= 3 && c <= 5 && temp <= 0 ? 6 : c == 6 && temp > 2 ? 3 : c;
            double elevation = sinElevation(lat, solarHour, t);
            day = elevation > 0;
            text = cond == 0 && !day ? "Clear" : TEXT[cond];
            cloud = CLOUD[cond];
            uv = day ? (int) Math.round(11 * elevation * (1 - cloud / 150)) : 0;
            humidity = Math.min(100, 35 + (h >>> 4) % 40 + Math.round(cloud / 4));
            dew = r1(temp - (100 - humidity) / 5);
            wind = r1(3 + (h >>> 12) % 30 * 0.9);
            gust = r1(wind * 1.5);
            windDeg = (h >>> 16) % 360;
            pressure = 995 + (h >>> 20) % 30;
            vis = cond == 7 ? 0.5 : 8 + (h >>> 5) % 15;
            ceiling = cloud >= 90 ? 600 + (h >>> 6) % 900 : 3000 + (h >>> 6) % 9000;
            precip = r1(RAIN[cond] * (1 + (h >>> 7) % 5 / 4.0));
            pop = POP[cond];
            ozone = 280 + (h >>> 9) % 60;
            feels = r1(temp - wind / 10 + (humidity - 50) / 25);
        }

        double rain() {
            return cond == 6 ? 0.0 : precip;
        }

        double snow() {
            return cond == 6 ? precip : 0.0;
        }

        int compassIndex() {
            return (int) Math.round(windDeg / 22.5) % 16;
        }

        String compass() {
            return POINT[compassIndex()];
        }
    }

    /** One day from local midnight: sunrise, sunset, a day and a night sample, high and low. */
    static final class Day {
        final long start, rise, set;
        final Sky noon, night;
        final double high, low;

        Day(double lat, double lng, long start) {
            this.start = start;
            long date = Math.floorDiv(start + 43200, 86400) * 86400;
            double cosH = -Math.tan(Math.toRadians(lat)) * Math.tan(declination(date));
            long half = Math.round(Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cosH)))) / 15 * 3600);
            long solarNoon = date + Math.round((12 - lng / 15) * 3600);
            rise = solarNoon - half;
            set = solarNoon + half;
            noon = new Sky(lat, lng, start + 13 * 3600);
            night = new Sky(lat, lng, start + 23 * 3600);
            double afternoon = new Sky(lat, lng, start + 15 * 3600).temp;
            double morning = new Sky(lat, lng, start + 5 * 3600).temp;
            high = Math.max(afternoon, morning);
            low = Math.min(afternoon, morning);
        }
    }

    private static double declination(long t) {
        return Math.toRadians(23.44) * Math.sin(2 * Math.PI * (284 + dayOfYear(t)) / 365);
    }

    private static double sinElevation(double lat, double solarHour, long t) {
        double phi = Math.toRadians(lat), decl = declination(t);
        return Math.sin(phi) * Math.sin(decl)
                + Math.cos(phi) * Math.cos(decl) * Math.cos(Math.toRadians(15 * (solarHour - 12)));
    }

    private static int dayOfYear(long t) {
        return LocalDate.ofEpochDay(Math.floorDiv(t, 86400)).getDayOfYear();
    }

    private static long hourStart(long now) {
        return ZonedDateTime.ofInstant(Instant.ofEpochSecond(now), ZoneId.systemDefault())
                .truncatedTo(ChronoUnit.HOURS).toEpochSecond();
    }

    private static List<Day> days(double[] ll, long now, int count) {
        LocalDate today = ZonedDateTime.ofInstant(Instant.ofEpochSecond(now), ZoneId.systemDefault()).toLocalDate();
        List<Day> days = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            days.add(new Day(ll[0], ll[1], today.plusDays(i).atStartOfDay(ZoneId.systemDefault()).toEpochSecond()));
        }
        return days;
    }

    // ---- AccuWeather ----

    /** The location key holds the place to 0.1 degree, so later calls by key find it again. */
    private static int accuKey(double lat, double lng) {
        // Unlike AccuWeather's keys, this one is computed from the place. Latitude and longitude
        // are shifted to be non-negative and counted in tenths of a degree, with 3601 longitude
        // steps per latitude step. For example, 48.14, 11.58 gives 1 + 1381 * 3601 + 1916 =
        // 4974898, which accuPlace reads back as 48.1, 11.6.
        return 1 + (int) Math.round((lat + 90) * 10) * 3601 + (int) Math.round((lng + 180) * 10);
    }

    private static double[] accuPlace(String key) {
        int k = Integer.parseInt(key) - 1;
        return new double[]{k / 3601 / 10.0 - 90, k % 3601 / 10.0 - 180};
    }

    private static Object accuCurrent(double[] ll, long now) {
        long t = now / 600 * 600;
        Sky s = new Sky(ll[0], ll[1], t);
        // Each measure carries only a Metric value here; AccuWeather's current conditions give
        // Metric and Imperial side by side.
        return list(obj("EpochTime", t, "WeatherText", s.text,
                "WeatherIcon", s.day ? ACCU_DAY[s.cond] : ACCU_NIGHT[s.cond],
                "Temperature", metric(s.temp), "RealFeelTemperature", metric(s.feels),
                "RelativeHumidity", s.humidity, "DewPoint", metric(s.dew),
                "Wind", obj("Direction", accuDirection(s), "Speed", metric(s.wind)),
                "WindGust", obj("Speed", metric(s.gust)), "UVIndex", s.uv, "UVIndexText", uvText(s.uv),
                "Visibility", metric(s.vis), "CloudCover", s.cloud, "Ceiling", metric(s.ceiling),
                "Pressure", metric(s.pressure), "PrecipitationSummary", obj("Precipitation", metric(s.precip))));
    }

    private static Object accuHourly(double[] ll, long now) {
        List<Object> hours = new ArrayList<>();
        // AccuWeather's hourly forecast starts with the next hour.
        for (long t = hourStart(now) + 3600, end = t + 24 * 3600; t < end; t += 3600) {
            Sky s = new Sky(ll[0], ll[1], t);
            hours.add(obj("EpochDateTime", t, "IconPhrase", s.text,
                    "WeatherIcon", s.day ? ACCU_DAY[s.cond] : ACCU_NIGHT[s.cond],
                    "Temperature", value(s.temp), "RealFeelTemperature", value(s.feels),
                    "RelativeHumidity", s.humidity, "DewPoint", value(s.dew),
                    "Wind", obj("Direction", accuDirection(s), "Speed", value(s.wind)),
                    "WindGust", obj("Speed", value(s.gust)), "UVIndex", s.uv, "UVIndexText", uvText(s.uv),
                    "Visibility", value(s.vis), "CloudCover", s.cloud, "Ceiling", value(s.ceiling),
                    "TotalLiquid", value(s.precip), "Rain", value(s.rain()), "Ice", value(0.0),
                    "Snow", value(s.snow())));
        }
        return hours;
    }

    private static Object accuDaily(double[] ll, long now) {
        List<Object> out = new ArrayList<>();
        for (Day d : days(ll, now, 10)) {
            List<Object> pollen = new ArrayList<>();
            for (int i = 0; i < POLLEN.length; i++) {
                int v = i == 5 ? d.noon.uv : hash(ll[0], ll[1], d.start / 86400 * 8 + i) % (i == 0 ? 150 : 400);
                int level = Math.min(5, 1 + (i == 5 ? v / 3 : v / (i == 0 ? 50 : 100)));
                pollen.add(obj("Name", POLLEN[i], "Value", v, "Category", LEVEL[level - 1], "CategoryValue", level));
            }
            out.add(obj("EpochDate", d.start, "Sun", obj("EpochRise", d.rise, "EpochSet", d.set),
                    "Temperature", obj("Minimum", value(d.low), "Maximum", value(d.high)),
                    "Day", accuHalf(d.noon, ACCU_DAY), "Night", accuHalf(d.night, ACCU_NIGHT),
                    "AirAndPollen", pollen));
        }
        return obj("DailyForecasts", out);
    }

    private static Object accuHalf(Sky s, int[] icons) {
        return obj("IconPhrase", s.text, "Icon", icons[s.cond],
                "Wind", obj("Direction", accuDirection(s), "Speed", value(s.wind)),
                "WindGust", obj("Speed", value(s.gust)), "TotalLiquid", value(r1(s.precip * 6)),
                "Rain", value(r1(s.rain() * 6)), "Ice", value(0.0), "Snow", value(r1(s.snow() * 6)));
    }

    private static Object accuDirection(Sky s) {
        return obj("Degrees", s.windDeg, "Localized", s.compass());
    }

    private static Object value(double v) {
        return obj("Value", v);
    }

    private static Object metric(double v) {
        return obj("Metric", value(v));
    }

    private static String uvText(int uv) {
        return LEVEL[Math.min(4, uv / 3)];
    }

    // ---- DarkSky ----

    private static Object darkSky(double[] ll, long now) {
        // Query parameters such as units, exclude and lang are not read. Temperatures are Celsius
        // and wind is in km/h, as DarkSky's ca units give, while DarkSky's default us units are
        // Fahrenheit and mph.
        List<Object> hours = new ArrayList<>();
        for (long t = hourStart(now), end = t + 48 * 3600; t < end; t += 3600) {
            hours.add(darkSkyItem(new Sky(ll[0], ll[1], t), t));
        }
        List<Object> days = new ArrayList<>();
        for (Day d : days(ll, now, 8)) {
            Sky s = d.noon;
            Map<String, Object> day = obj("time", d.start, "summary", s.text, "icon", darkSkyIcon(s, true),
                    "sunriseTime", d.rise, "sunsetTime", d.set, "precipIntensity", s.precip,
                    "precipProbability", s.pop, "temperatureHigh", d.high, "temperatureLow", d.low,
                    "dewPoint", s.dew, "humidity", s.humidity / 100, "pressure", s.pressure,
                    "windSpeed", s.wind, "windGust", s.gust, "windBearing", s.windDeg,
                    "cloudCover", s.cloud / 100, "uvIndex", s.uv, "visibility", s.vis, "ozone", s.ozone);
            if (s.precip > 0) {
                day.put("precipType", s.cond == 6 ? "snow" : "rain");
            }
            days.add(day);
        }
        long t = now / 60 * 60;
        return obj("currently", darkSkyItem(new Sky(ll[0], ll[1], t), t), "hourly", obj("data", hours),
                "daily", obj("data", days));
    }

    private static Object darkSkyItem(Sky s, long t) {
        Map<String, Object> item = obj("time", t, "summary", s.text, "icon", darkSkyIcon(s, s.day),
                "precipIntensity", s.precip, "precipProbability", s.pop, "temperature", s.temp,
                "apparentTemperature", s.feels, "dewPoint", s.dew, "humidity", s.humidity / 100,
                "pressure", s.pressure, "windSpeed", s.wind, "windGust", s.gust, "windBearing", s.windDeg,
                "cloudCover", s.cloud / 100, "uvIndex", s.uv, "visibility", s.vis, "ozone", s.ozone);
        if (s.precip > 0) {
            item.put("precipType", s.cond == 6 ? "snow" : "rain");
        }
        return item;
    }

    private static String darkSkyIcon(Sky s, boolean day) {
        String icon = DARKSKY[s.cond];
        return icon.endsWith("-") ? icon + (day ? "day" : "night") : icon;
    }

    // ---- OpenWeather (metres per second) ----

    private static Object openWeather(String call, double[] ll, int cnt, long now) {
        if (call.equals("weather")) {
            long t = now / 600 * 600;
            Sky s = new Sky(ll[0], ll[1], t);
            Day d = days(ll, now, 1).get(0);
            Map<String, Object> current = obj("dt", t, "clouds", obj("all", s.cloud), "main", openWeatherMain(s),
                    "sys", obj("sunrise", d.rise, "sunset", d.set), "weather", list(openWeatherWeather(s, s.day)),
                    "wind", obj("deg", s.windDeg, "speed", r1(s.wind / 3.6)));
            if (s.precip > 0) {
                current.put("precipitation", obj("value", s.precip, "mode", s.cond == 6 ? "snow" : "rain"));
            }
            return current;
        }
        List<Object> items = new ArrayList<>();
        if (call.equals("forecast/hourly")) {
            for (long t = hourStart(now), end = t + 48 * 3600; t < end; t += 3600) {
                Sky s = new Sky(ll[0], ll[1], t);
                Map<String, Object> hour = obj("clouds", obj("all", s.cloud), "dt", t, "main", openWeatherMain(s),
                        "weather", list(openWeatherWeather(s, s.day)),
                        "wind", obj("deg", s.windDeg, "speed", r1(s.wind / 3.6)));
                if (s.precip > 0) {
                    hour.put(s.cond == 6 ? "snow" : "rain", obj("1h", s.precip));
                }
                items.add(hour);
            }
        } else if (call.equals("forecast/daily")) {
            for (Day d : days(ll, now, cnt)) {
                Sky s = d.noon;
                Map<String, Object> day = obj("dt", d.start, "temp", obj("day", d.high, "night", d.low),
                        "pressure", s.pressure, "humidity", s.humidity, "weather", list(openWeatherWeather(s, true)),
                        "speed", r1(s.wind / 3.6), "deg", s.windDeg, "clouds", s.cloud, "sunset", d.set,
                        "sunrise", d.rise);
                if (s.precip > 0) {
                    day.put(s.cond == 6 ? "snow" : "rain", r1(s.precip * 6));
                }
                items.add(day);
            }
        } else {
            throw new IllegalArgumentException("No such call: " + call);
        }
        return obj("list", items);
    }

    private static Object openWeatherMain(Sky s) {
        return obj("feels_like", s.feels, "humidity", s.humidity, "pressure", s.pressure, "temp", s.temp);
    }

    private static Object openWeatherWeather(Sky s, boolean day) {
        return obj("description", s.text.toLowerCase(), "icon", OW_ICON[s.cond] + (day ? "d" : "n"),
                "id", OW_ID[s.cond]);
    }

    // ---- WeatherBit (metres per second, probabilities in percent) ----

    private static Object weatherBit(String call, double[] ll, Map<String, String> q, long now) {
        List<Object> data = new ArrayList<>();
        if (call.equals("current")) {
            long t = now / 600 * 600;
            Sky s = new Sky(ll[0], ll[1], t);
            data.add(obj("wind_cdir", s.compass(), "rh", s.humidity, "pres", s.pressure, "clouds", s.cloud,
                    "vis", s.vis, "wind_spd", r1(s.wind / 3.6), "app_temp", s.feels, "ts", t, "dewpt", s.dew,
                    "weather", weatherBitWeather(s, s.day), "uv", (double) s.uv, "wind_dir", s.windDeg,
                    "precip", s.precip, "temp", s.temp));
        } else if (call.equals("forecast/daily")) {
            for (Day d : days(ll, now, count(q, "days", 16))) {
                Sky s = d.noon;
                data.add(obj("ts", d.start, "wind_gust_spd", r1(s.gust / 3.6), "wind_spd", r1(s.wind / 3.6),
                        "wind_dir", s.windDeg, "wind_cdir", s.compass(), "wind_cdir_full", COMPASS[s.compassIndex()],
                        "high_temp", d.high, "low_temp", d.low, "app_max_temp", s.feels, "app_min_temp", d.night.feels,
                        "pop", r1(s.pop * 100), "precip", r1(s.precip * 6), "snow", r1(s.snow() * 6), "snow_depth", 0.0,
                        "pres", s.pressure, "dewpt", s.dew, "rh", s.humidity, "weather", weatherBitWeather(s, true),
                        "clouds", s.cloud, "vis", s.vis, "uv", (double) s.uv, "sunrise_ts", d.rise,
                        "sunset_ts", d.set));
            }
        } else if (call.equals("forecast/hourly")) {
            for (long t = hourStart(now), end = t + count(q, "hours", 48) * 3600L; t < end; t += 3600) {
                Sky s = new Sky(ll[0], ll[1], t);
                data.add(obj("ts", t, "wind_gust_spd", r1(s.gust / 3.6), "wind_spd", r1(s.wind / 3.6),
                        "wind_dir", s.windDeg, "wind_cdir", s.compass(), "wind_cdir_full", COMPASS[s.compassIndex()],
                        "temp", s.temp, "app_temp", s.feels, "pop", r1(s.pop * 100), "precip", s.precip,
                        "snow", s.snow(), "snow_depth", 0.0, "pres", s.pressure, "dewpt", s.dew, "rh", s.humidity,
                        "weather", weatherBitWeather(s, s.day), "clouds", s.cloud, "vis", s.vis,
                        "uv", (double) s.uv, "ozone", s.ozone));
            }
        } else {
            throw new IllegalArgumentException("No such call: " + call);
        }
        return obj("data", data);
    }

    private static Object weatherBitWeather(Sky s, boolean day) {
        return obj("icon", WB_ICON[s.cond] + (day ? "d" : "n"), "code", WB_CODE[s.cond], "description", s.text);
    }

    // ---- WAQI: the feed, and the station page with the pollutant images ----

    /** The station sits about a kilometre from the asked place; its values come from its own place. */
    private static Object waqi(double[] ll, String host, long now) {
        double lat = r4(ll[0] + 0.01), lng = r4(ll[1] - 0.01);
        long hour = hourStart(now);
        double[] p = pollutants(lat, lng, hour);
        Map<String, Object> iaqi = new LinkedHashMap<>();
        int worst = 0;
        for (int i = 0; i < p.length; i++) {
            iaqi.put(POLLUTANT[i], obj("v", i < 2 ? (Object) (int) p[i] : (Object) p[i]));
            worst = p[i] > p[worst] ? i : worst;
        }
        ZonedDateTime time = ZonedDateTime.ofInstant(Instant.ofEpochSecond(hour), ZoneId.systemDefault());
        String tz = time.getOffset().getId();
        return obj("status", "ok", "data", obj("idx", hash(lat, lng, 0) % 20000,
                "aqi", (int) p[worst], "time", obj("v", hour,
                        "s", time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                        "tz", tz.equals("Z") ? "+00:00" : tz),
                "iaqi", iaqi, "city", obj("name", word(hash(lat, lng, 7)) + ", " + word(hash(lat, lng, 8)),
                        "url", host + "/station/" + lat + "," + lng,
                        "geo", list(String.valueOf(lat), String.valueOf(lng))),
                "dominentpol", POLLUTANT[worst]));
    }

    /** pm10, pm25, o3, no2, so2, co at a station for one hour. */
    private static double[] pollutants(double lat, double lng, long hour) {
        int h = hash(lat, lng, hour / 3600);
        return new double[]{10 + h % 90, 5 + (h >>> 7) % 140, r1(5 + (h >>> 3) % 60 * 0.7),
                r1(2 + (h >>> 9) % 40 * 0.5), r1(1 + (h >>> 11) % 20 * 0.3), r1(1 + (h >>> 13) % 10 * 0.4)};
    }

    /** The station page: one img per pollutant, id img_<name>, the PNG inline as a data URI. */
    private static byte[] stationPage(double[] ll, long now) {
        double[] p = pollutants(ll[0], ll[1], hourStart(now));
        StringBuilder page = new StringBuilder("<!DOCTYPE html>\n<html><head><title>Air quality</title></head><body>\n");
        for (int i = 0; i < p.length; i++) {
            int rgb = p[i] <= 50 ? 0x009966 : p[i] <= 100 ? 0xffde33 : 0xff9933;
            page.append("<img id=\"img_").append(POLLUTANT[i]).append("\" alt=\"").append(POLLUTANT[i])
                    .append(' ').append(p[i]).append("\" src=\"data:image/png;base64,")
                    .append(Base64.getEncoder().encodeToString(png(120, 24, (int) Math.min(120, p[i]), rgb)))
                    .append("\">\n");
        }
        return page.append("</body></html>\n").toString().getBytes(StandardCharsets.UTF_8);
    }

    /** A bar: the first filled columns in rgb, the rest light grey. */
    static byte[] png(int width, int height, int filled, int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < height; y++) {
                    z.write(0);
                    for (int x = 0; x < width; x++) {
                        int c = x < filled ? rgb : 0xe0e0e0;
                        z.write(new byte[]{(byte) (c >> 16), (byte) (c >> 8), (byte) c});
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(width);
            h.writeInt(height);
            h.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        d.writeInt(data.length);
        d.write(name);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    // ---- ArcGIS World geocoder (x = longitude, y = latitude) ----

    private Object geocoder(String call, Map<String, String> q) {
        if (call.equals("suggest")) {
            String text = q.get("text").trim();
            List<Object> suggestions = new ArrayList<>();
            // Always three suggestions, whatever maxSuggestions asks, and they are made up from
            // the text rather than found. The first is the typed text with a capital first letter,
            // and the others add one made-up word. Blank text gives none, and a missing text
            // parameter fails with a 400.
            for (int i = 0; i < (text.isEmpty() ? 0 : 3); i++) {
                String name = Character.toUpperCase(text.charAt(0)) + text.substring(1)
                        + (i == 0 ? "" : " " + word(hash(text, i)));
                // The spot comes from a hash of the name, not from a gazetteer. x runs from -180
                // to just under 180 and y from -60 to just under 70, in thousandths of a degree,
                // so the same name always lands on the same spot.
                double x = r4(hash(name, 1) % 360000 / 1000.0 - 180), y = r4(hash(name, 2) % 130000 / 1000.0 - 60);
                // Keyed by the exact x,y text sent as the magicKey, so reverseGeocode finds the
                // suggested name only when it receives that same string back. ArcGIS reverse
                // geocodes by nearness instead.
                names.put(x + "," + y, name);
                suggestions.add(obj("text", name + ", " + word(hash(y, x, 8)) + ", " + countryCode(y, x),
                        "magicKey", x + "," + y, "isCollection", false));
            }
            return obj("suggestions", suggestions);
        }
        if (call.equals("findAddressCandidates")) {
            // The magicKey is read back here as the suggestion's own x,y. ArcGIS magic keys are
            // opaque tokens, and its candidates also carry an address, a score and attributes,
            // which this answer leaves out.
            double[] xy = pair(q.get("magicKey"), ",");
            return obj("candidates", list(obj("location", obj("x", xy[0], "y", xy[1]))));
        }
        if (call.equals("reverseGeocode")) {
            String at = q.get("location");
            double[] xy = pair(at, ",");
            // A location that suggest never handed out gets a made-up place name from the hash of
            // its coordinates, so the same point always gets the same name.
            String name = names.get(at);
            return obj("address", obj("PlaceName", name != null ? name : word(hash(xy[1], xy[0], 7)),
                    "Region", word(hash(xy[1], xy[0], 8)), "CountryCode", countryCode(xy[1], xy[0]),
                    "Territory", word(hash(xy[1], xy[0], 9))), "location", obj("x", xy[0], "y", xy[1]));
        }
        return obj("error", obj("message", "No such operation: " + call));
    }

    private static String countryCode(double lat, double lng) {
        // The first three letters of a made-up word, in upper case; the word always has at least
        // two syllables of two or more letters, so it never runs short. ArcGIS gives the ISO
        // three-letter code of the real country.
        return word(hash(lat, lng, 9)).substring(0, 3).toUpperCase();
    }

    /** A made-up place word of two or three syllables. */
    private static String word(int h) {
        StringBuilder w = new StringBuilder();
        for (int i = 0; i < 2 + h % 2; i++, h >>>= 4) {
            w.append(SYLLABLE[(h >>> 1) & 15]);
        }
        return Character.toUpperCase(w.charAt(0)) + w.substring(1);
    }

    // ---- sound files ----

    /**
     * MPEG-1 Layer III frames of silence (128 kbit/s, 44.1 kHz, mono, 417 bytes each: header, zero
     * side information, zero main data); the name sets how many, half a second to a second and a half.
     */
    static byte[] mp3(String name) {
        int frames = 20 + Math.floorMod(name.hashCode(), 40);
        byte[] out = new byte[frames * 417];
        for (int f = 0; f < out.length; f += 417) {
            out[f] = (byte) 0xff;
            out[f + 1] = (byte) 0xfb;
            out[f + 2] = (byte) 0x90;
            out[f + 3] = (byte) 0xc4;
        }
        return out;
    }

    // ---- helpers ----

    private static double[] place(Map<String, String> q, String lng) {
        return new double[]{Double.parseDouble(q.get("lat")), Double.parseDouble(q.get(lng))};
    }

    private static double[] pair(String s, String separator) {
        String[] p = s.split(separator);
        return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
    }

    private static int count(Map<String, String> q, String name, int otherwise) {
        return q.containsKey(name) ? Math.max(1, Math.min(120, Integer.parseInt(q.get(name)))) : otherwise;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int hash(double lat, double lng, long slot) {
        return mix(Math.round(lat * 100) * 73856093L ^ Math.round(lng * 100) * 19349663L ^ slot * 83492791L);
    }

    private static int hash(String text, int salt) {
        return mix(text.toLowerCase().hashCode() * 31L + salt);
    }

    private static int mix(long h) {
        h ^= h >>> 29;
        h *= 0x9E3779B97F4A7C15L;
        h ^= h >>> 32;
        return (int) (h & 0x7fffffff);
    }

    private static double r1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    private static double r4(double v) {
        return Math.round(v * 10000) / 10000.0;
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static List<Object> list(Object... items) {
        List<Object> l = new ArrayList<>();
        for (Object o : items) {
            l.add(o);
        }
        return l;
    }

    /** Maps, lists, strings, numbers and booleans as JSON; a Double always keeps its point. */
    static String json(Object o) {
        StringBuilder b = new StringBuilder();
        write(b, o);
        return b.toString();
    }

    private static void write(StringBuilder b, Object o) {
        if (o instanceof Map) {
            String sep = "{";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                b.append(sep);
                write(b, e.getKey());
                b.append(':');
                write(b, e.getValue());
                sep = ",";
            }
            b.append(sep.equals("{") ? "{}" : "}");
        } else if (o instanceof List) {
            String sep = "[";
            for (Object item : (List<?>) o) {
                b.append(sep);
                write(b, item);
                sep = ",";
            }
            b.append(sep.equals("[") ? "[]" : "]");
        } else if (o instanceof String) {
            b.append('"');
            for (char c : ((String) o).toCharArray()) {
                if (c == '"' || c == '\\') {
                    b.append('\\').append(c);
                } else if (c < 0x20) {
                    b.append(String.format("\\u%04x", (int) c));
                } else {
                    b.append(c);
                }
            }
            b.append('"');
        } else {
            b.append(o);
        }
    }
}
