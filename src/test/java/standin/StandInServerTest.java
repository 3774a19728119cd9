package standin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonConfiguration;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.modules.EmptyModule;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Starts the stand-in server on a free port and reads one answer per provider family, for two places. */
public class StandInServerTest {

    private static final double[][] PLACES = {{50.45, 30.52}, {-33.87, 151.21}};
    private static final Json JSON = new Json(JsonConfiguration.Companion.getStable(), EmptyModule.INSTANCE);
    private static StandInServer server;

    @BeforeClass
    public static void start() throws IOException {
        server = StandInServer.start(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void accuWeatherFindsThePlaceByItsKey() throws IOException {
        List<JsonElement> keys = forBoth("/locations/v1/cities/geoposition/search?toplevel=true&q=%s%%2C%s&apikey=k&language=en");
        int key = keys.get(0).getJsonObject().getPrimitive("Key").getInt();
        int other = keys.get(1).getJsonObject().getPrimitive("Key").getInt();
        JsonObject now = get("/currentconditions/v1/" + key + "?apikey=k&language=en&details=true").getJsonArray().getObject(0);
        assertNotEquals(now, get("/currentconditions/v1/" + other + "?apikey=k&language=en&details=true").getJsonArray().getObject(0));
        assertEquals("double", kind(now.getObject("Temperature").getObject("Metric").getPrimitive("Value").getContent()));
        JsonArray hours = get("/forecasts/v1/hourly/24hour/" + key + "?apikey=k&language=en&details=true&metric=true").getJsonArray();
        assertEquals(24, hours.size());
        assertThisHour(hours.getObject(0).getPrimitive("EpochDateTime").getLong() - 3600);
        JsonObject today = get("/forecasts/v1/daily/10day/" + key + "?apikey=k&language=en&details=true&metric=true")
                .getJsonObject().getArray("DailyForecasts").getObject(0);
        assertEquals("AirQuality", today.getArray("AirAndPollen").getObject(0).getPrimitive("Name").getContent());
        assertEquals(6, today.getArray("AirAndPollen").size());
    }

    @Test
    public void darkSkyAnswersCurrentlyHourlyAndDaily() throws IOException {
        JsonObject forecast = forBoth("/forecast/key/%s,%s?lang=en&exclude=minutely,alerts,flags&units=ca").get(0).getJsonObject();
        assertThisHour(forecast.getObject("hourly").getArray("data").getObject(0).getPrimitive("time").getLong());
        assertTrue(forecast.getObject("currently").getPrimitive("humidity").getDouble() <= 1);
        assertEquals(8, forecast.getObject("daily").getArray("data").size());
    }

    @Test
    public void openWeatherAnswersWeatherAndForecasts() throws IOException {
        JsonObject weather = forBoth("/data/2.5/weather?units=metric&lat=%s&lon=%s&appid=k&lang=en").get(0).getJsonObject();
        assertEquals("int", kind(weather.getArray("weather").getObject(0).getPrimitive("id").getContent()));
        JsonArray hours = forBoth("/data/2.5/forecast/hourly?units=metric&lat=%s&lon=%s&appid=k&lang=en").get(0).getJsonObject().getArray("list");
        assertThisHour(hours.getObject(0).getPrimitive("dt").getLong());
        assertEquals(16, forBoth("/data/2.5/forecast/daily?units=metric&cnt=16&lat=%s&lon=%s&appid=k&lang=en").get(0)
                .getJsonObject().getArray("list").size());
    }

    @Test
    public void weatherBitAnswersCurrentAndForecasts() throws IOException {
        assertEquals(1, forBoth("/v2.0/current?lat=%s&lon=%s&key=k&lang=en&units=M").get(0).getJsonObject().getArray("data").size());
        assertEquals(16, forBoth("/v2.0/forecast/daily?lat=%s&lon=%s&key=k&lang=en&units=M&days=16").get(0)
                .getJsonObject().getArray("data").size());
        JsonArray hours = forBoth("/v2.0/forecast/hourly?lat=%s&lon=%s&key=k&lang=en&units=M&hours=120").get(0).getJsonObject().getArray("data");
        assertEquals(120, hours.size());
        assertThisHour(hours.getObject(0).getPrimitive("ts").getLong());
    }

    @Test
    public void waqiFeedNamesAStationPageOnTheServer() throws IOException {
        JsonObject feed = forBoth("/feed/geo:%s;%s/?token=t").get(0).getJsonObject();
        assertEquals("ok", feed.getPrimitive("status").getContent());
        String url = feed.getObject("data").getObject("city").getPrimitive("url").getContent();
        assertTrue(url.startsWith(server.baseUrl() + "/"));
        String page = new String(fetch(url, "GET"), StandardCharsets.UTF_8);
        for (String id : new String[]{"img_pm10", "img_pm25", "img_co", "img_no2", "img_o3", "img_so2"}) {
            assertTrue(page.contains("<img id=\"" + id + "\"") && page.contains("data:image/png;base64,iVBORw0KGgo"));
        }
        fetch(url + "/m", "HEAD");
        fetch(url, "HEAD");
    }

    @Test
    public void arcGisTellsTheSuggestedNameAgain() throws IOException {
        String base = "/arcgis/rest/services/World/GeocodeServer/";
        JsonObject suggestion = get(base + "suggest?f=json&text=kyiv").getJsonObject().getArray("suggestions").getObject(1);
        assertNotEquals(suggestion, get(base + "suggest?f=json&text=lima").getJsonObject().getArray("suggestions").getObject(1));
        JsonObject location = get(base + "findAddressCandidates?f=json&magicKey=" + suggestion.getPrimitive("magicKey").getContent())
                .getJsonObject().getArray("candidates").getObject(0).getObject("location");
        String at = location.getPrimitive("x").getContent() + "," + location.getPrimitive("y").getContent();
        JsonObject address = get(base + "reverseGeocode?f=json&featureTypes=locality&location=" + at + "&langCode=en")
                .getJsonObject().getObject("address");
        assertTrue(suggestion.getPrimitive("text").getContent().startsWith(address.getPrimitive("PlaceName").getContent() + ", "));
    }

    @Test
    public void soundFilesAreMpegFramesThatDependOnTheName() throws IOException {
        byte[] rain = fetch(server.baseUrl() + "/torritor/sound/rain.mp3", "GET");
        byte[] snow = fetch(server.baseUrl() + "/torritor/sound/snow.mp3", "GET");
        assertArrayEquals(new byte[]{(byte) 0xff, (byte) 0xfb}, Arrays.copyOf(rain, 2));
        assertEquals(0, rain.length % 417);
        assertFalse(Arrays.equals(rain, snow));
    }

    /** The answers for both places (%s: latitude, then longitude); they must differ. */
    private static List<JsonElement> forBoth(String path) throws IOException {
        List<JsonElement> answers = new ArrayList<>();
        for (double[] place : PLACES) {
            answers.add(get(String.format(path, place[0], place[1])));
        }
        assertNotEquals(answers.get(0), answers.get(1));
        return answers;
    }

    private static JsonElement get(String path) throws IOException {
        return JSON.parseJson(new String(fetch(server.baseUrl() + path, "GET"), StandardCharsets.UTF_8));
    }

    /** The body of a 200 answer. */
    private static byte[] fetch(String url, String method) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        assertEquals(url, 200, connection.getResponseCode());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }

    private static String kind(String number) {
        return number.contains(".") ? "double" : "int";
    }

    private static void assertThisHour(long epochSeconds) {
        long now = System.currentTimeMillis() / 1000;
        assertTrue(epochSeconds <= now && now - epochSeconds < 3600);
    }
}
