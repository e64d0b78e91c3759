/*
 * Stand-in for the weather provider app that the weather widgets read: a ContentProvider on the
 * authority cn.elmetra.weather.query with one row whose "forecasts" column is the GeneralWeather
 * JSON built from weather.json beside it, the days counted from today. update() takes new weather
 * (the same JSON shape, under the key "weather") and notifies content://cn.elmetra.weather.observer/query.
 */
package stubweather;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class WeatherProvider extends ContentProvider {
    public static final String AUTHORITY = "cn.elmetra.weather.query";
    public static final Uri OBSERVER_URI = Uri.parse("content://cn.elmetra.weather.observer/query");

    private JsonObject data;

    @Override
    public boolean onCreate() {
        data = JsonParser.parseReader(new InputStreamReader(
                WeatherProvider.class.getResourceAsStream("weather.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"forecasts"});
        cursor.addRow(new Object[]{weather().toString()});
        return cursor;
    }

    /** The GeneralWeather JSON: today's weather first, then one forecast a day from today on. */
    private JsonObject weather() {
        SimpleDateFormat dayName = new SimpleDateFormat("EEE", Locale.getDefault());
        // today as "day-name day month", e.g. "Thu 17 Dec"
        SimpleDateFormat date = new SimpleDateFormat("EEE d MMM", Locale.getDefault());
        Calendar day = Calendar.getInstance();
        JsonObject current = data.getAsJsonObject("current");
        JsonArray source = data.getAsJsonArray("forecasts");
        JsonObject weather = new JsonObject();
        weather.add("localizedName", data.get("localizedName"));
        weather.addProperty("updateTime", new SimpleDateFormat("HH:mm", Locale.US).format(day.getTime()));
        weather.addProperty("day", date.format(day.getTime()));
        weather.add("weatherIcon", current.get("weatherIcon"));
        weather.add("weatherUrl", data.get("weatherUrl"));
        weather.add("currentTemperature", current.get("temperature"));
        weather.add("weatherText", current.get("text"));
        weather.add("max", source.get(0).getAsJsonObject().get("max"));
        weather.add("min", source.get(0).getAsJsonObject().get("min"));
        JsonArray forecasts = new JsonArray();
        for (JsonElement e : source) {
            JsonObject forecast = e.getAsJsonObject().deepCopy();
            forecast.addProperty("day", dayName.format(day.getTime()));
            forecast.add("weatherUrl", data.get("weatherUrl"));
            forecasts.add(forecast);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        weather.add("forecasts", forecasts);
        return weather;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        data = JsonParser.parseString(values.getAsString("weather")).getAsJsonObject();
        getContext().getContentResolver().notifyChange(OBSERVER_URI, null);
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.item/weather";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("the weather is read and updated, not inserted");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the weather is read and updated, not deleted");
    }
}
