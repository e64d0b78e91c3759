/*
 * Robolectric tests of the weather widget views, built on a plain activity. Each test installs a
 * stub weather content provider or leaves it out, builds views and reads back texts plus the
 * resource ids behind icons and backgrounds. Together they cover the first binding across every
 * widget shape and a rebind after a provider change. They also check a timer refresh only while
 * attached to a window, with cursors closed and the observer dropped on detach. The last cases are
 * short forecasts, the fallback of starting the weather service when no provider answers, and the
 * weather-code image tables.
 */
package cn.elmetra.weatherwidgetlib.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elmetra.weatherwidgetlib.R;
import cn.elmetra.weatherwidgetlib.util.WeatherImgUtil;
import cn.elmetra.weatherwidgetlib.util.WeatherImgUtil.WidgetShape;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubweather.WeatherProvider;

@RunWith(RobolectricTestRunner.class)
public class WeatherWidgetsTest {
    private Activity activity;
    /**
     * Set by providerInstalled. The timer test keeps its own provider subclass in a local, and the
     * service test installs none.
     */
    private WeatherProvider provider;

    @Before
    public void setUp() {
        // A started activity gives the views a themed context and a window to attach to through
        // setContentView.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void providerInstalled() {
        // Registers the stub under the authority the widgets query. Only views built after this
        // call read its canned Lisbon weather.
        provider = Robolectric.setupContentProvider(WeatherProvider.class, WeatherProvider.AUTHORITY);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int image(View view) {
        // Compares resource ids rather than drawables, since the shadow records which resource
        // each drawable was loaded from.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void fullSizeViewsShowTheDayAndTheForecast() {
        providerInstalled();
        WeatherHorizontalView horizontal = new WeatherHorizontalView(activity);
        assertEquals("Lisbon", text(horizontal, R.id.tv_top_location));
        assertEquals("21\u00b0", text(horizontal, R.id.tv_current));
        assertEquals("Sunny", text(horizontal, R.id.tv_current_description));
        // Today's range and a forecast row's range differ in spacing: one space here, three below,
        // and five in the strip rows.
        assertEquals("22 14", text(horizontal, R.id.tv_current_range));
        assertEquals("20   15", text(horizontal, R.id.tv_date_range_1));
        // The stub's days carry different weather codes, so each icon assertion pins the mapping
        // for one particular day slot.
        assertEquals(R.mipmap.icon_showers, image(horizontal.findViewById(R.id.iv_date_2)));
        // The background follows today's weather and the widget shape: sunny today gives the
        // horizontal variant here and the vertical one below.
        assertEquals(R.mipmap.bg_sunny_horizontal, background(horizontal.findViewById(R.id.ll_bg_horizontal)));

        WeatherVerticalView vertical = new WeatherVerticalView(activity);
        assertEquals(R.mipmap.bg_sunny_vertical, background(vertical.findViewById(R.id.ll_bg_vertical)));
        assertEquals(R.mipmap.icon_cloudy, image(vertical.findViewById(R.id.iv_date_1)));
        // Only the word count of day plus date is checked, so the assertion holds whatever the
        // current date is.
        assertEquals(3, (text(vertical, R.id.tv_current_day) + " " + text(vertical, R.id.tv_current_date)).split(" +").length);
        WeatherSquareView square = new WeatherSquareView(activity);
        assertEquals(R.mipmap.icon_snow, image(square.findViewById(R.id.iv_date_5)));
        WeatherRectangle rectangle = new WeatherRectangle(activity);
        assertEquals("Lisbon", text(rectangle, R.id.tv_top_location));
        // The rectangle widget shows the square-shaped sunny background, not an image of its own.
        assertEquals(R.mipmap.bg_sunny_square, background(rectangle.findViewById(R.id.rl_bg_rectangle)));
        WeatherRectangleHQ hq = new WeatherRectangleHQ(activity);
        assertEquals(R.mipmap.icon_rain, image(hq.findViewById(R.id.iv_date_3)));
    }

    @Test
    public void stripAndTinyViewsTurnThroughThreeDays() {
        providerInstalled();
        WeatherStripView strip = new WeatherStripView(activity);
        UPMarqueeView days = strip.findViewById(R.id.uv_weather);
        // The strip's marquee holds one child per day, three for the stub forecast.
        assertEquals(3, days.getChildCount());
        assertEquals("20     15", text(days.getChildAt(1), R.id.tv_current_range));
        assertEquals(R.mipmap.icon_cloudy, image(days.getChildAt(1).findViewById(R.id.iv_weather)));
        assertEquals(3, ((UPMarqueeView) new WeatherStripTinyView(activity).findViewById(R.id.uv_weather)).getChildCount());

        WeatherTinyView tiny = new WeatherTinyView(activity);
        UPMarqueeView tinyDays = tiny.findViewById(R.id.uv_weather);
        // The first marquee child is labelled as today.
        assertEquals("Today", text(tinyDays.getChildAt(0), R.id.tv_current_day));
        assertEquals(R.mipmap.bg_sunny_square, background(tiny.findViewById(R.id.ll_bg_tiny)));
        // The icon widget shows only today's icon, sunny for the stub.
        assertEquals(R.mipmap.icon_sunny, image(new WeatherIconView(activity).findViewById(R.id.iv_current)));
    }

    @Test
    public void aProviderChangeRefreshesTheView() {
        providerInstalled();
        WeatherHorizontalView horizontal = new WeatherHorizontalView(activity);
        ContentValues values = new ContentValues();
        // Six forecast days, all with code 7, which the horizontal shape maps to the rainy
        // background asserted below.
        values.put("weather", "{\"localizedName\":\"Porto\",\"weatherUrl\":\"\",\"current\":{\"temperature\":\"9\",\"weatherIcon\":7,\"text\":\"Rain\"},"
                + "\"forecasts\":[{\"min\":\"5\",\"max\":\"10\",\"weatherIcon\":7},{\"min\":\"5\",\"max\":\"10\",\"weatherIcon\":7},"
                + "{\"min\":\"5\",\"max\":\"10\",\"weatherIcon\":7},{\"min\":\"5\",\"max\":\"10\",\"weatherIcon\":7},"
                + "{\"min\":\"5\",\"max\":\"10\",\"weatherIcon\":7},{\"min\":\"5\",\"max\":\"10\",\"weatherIcon\":7}]}");
        // Writes the new JSON through the resolver. Idling the main looper next lets the resulting
        // change reach the view before the asserts.
        activity.getContentResolver().update(android.net.Uri.parse("content://" + WeatherProvider.AUTHORITY + "/query"), values, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Porto", text(horizontal, R.id.tv_top_location));
        assertEquals(R.mipmap.bg_rainy_horizontal, background(horizontal.findViewById(R.id.ll_bg_horizontal)));
    }

    /** The provider with the city changed in secret: the widgets hear of it only when they ask. */
    public static class QuietProvider extends WeatherProvider {
        /**
         * Substituted for Lisbon in every answer, so a test can change the weather without any
         * change notification.
         */
        String city = "Lisbon";
        final java.util.List<Cursor> queried = new java.util.ArrayList<>();

        @Override
        public Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // The parent's cursor carries the weather JSON in column 0. It is read and answered
            // with a one-column copy holding the swapped city.
            Cursor weather = super.query(uri, projection, selection, args, order);
            weather.moveToFirst();
            MatrixCursor answer = new MatrixCursor(new String[]{"forecasts"});
            answer.addRow(new Object[]{weather.getString(0).replace("Lisbon", city)});
            // Each cursor handed out is recorded so the test can check that the view closed every
            // one.
            queried.add(answer);
            return answer;
        }
    }

    @Test
    public void inAWindowAViewRefreshesOnItsTimerAndOutOfOneItRests() {
        QuietProvider provider = Robolectric.setupContentProvider(QuietProvider.class, WeatherProvider.AUTHORITY);
        WeatherHorizontalView view = new WeatherHorizontalView(activity, Robolectric.buildAttributeSet().build());
        // Attaching the view to the window is what starts its timer and its content observer; the
        // asserts after detach rely on both.
        activity.setContentView(view);
        provider.city = "Porto";
        // Five minutes of looper time must bring at least one timed query, which now sees Porto
        // although nothing was notified.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals("Porto", text(view, R.id.tv_top_location));
        // The view must close every cursor it was given, not only the last one.
        for (Cursor cursor : provider.queried) {
            assertTrue(cursor.isClosed());
        }

        ((ViewGroup) view.getParent()).removeView(view);
        // Detaching must unregister the view's observer on the provider's notification URI.
        assertTrue(shadowOf(activity.getContentResolver()).getContentObservers(WeatherProvider.OBSERVER_URI).isEmpty());
        provider.city = "Faro";
        // Ten idle minutes while detached must bring no query, so the text stays Porto although
        // the provider now says Faro.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals("Porto", text(view, R.id.tv_top_location));
        // Reattaching refreshes at once, before any timer fires, and registers exactly one
        // observer again.
        activity.setContentView(view);
        assertEquals("Faro", text(view, R.id.tv_top_location));
        assertEquals(1, shadowOf(activity.getContentResolver()).getContentObservers(WeatherProvider.OBSERVER_URI).size());
    }

    @Test
    public void aShortForecastFillsWhatItCan() {
        providerInstalled();
        ComponentName service = new ComponentName("cn.elmetra.general", "cn.elmetra.general.WeatherService");
        // A registered service that answers the query action makes any fallback request visible to
        // the final assert.
        shadowOf(activity.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(activity.getPackageManager()).addIntentFilterForService(service, new IntentFilter(BaseWeatherView.ACTION_QUERY_WEATHER));
        ContentValues values = new ContentValues();
        // Only two forecast days, fewer than the views have slots, so every shape must bind a
        // short list without failing.
        values.put("weather", "{\"localizedName\":\"Porto\",\"weatherUrl\":\"\",\"current\":{\"temperature\":\"9\",\"weatherIcon\":7,\"text\":\"Rain\"},"
                + "\"forecasts\":[{\"min\":\"5\",\"max\":\"10\",\"weatherIcon\":7},{\"min\":\"6\",\"max\":\"11\",\"weatherIcon\":7}]}");
        activity.getContentResolver().update(android.net.Uri.parse("content://" + WeatherProvider.AUTHORITY + "/query"), values, null, null);
        new WeatherSquareView(activity);
        new WeatherRectangle(activity);
        new WeatherRectangleHQ(activity);
        new WeatherVerticalView(activity);
        // The tiny marquee gets one child per available day, two here instead of three.
        assertEquals(2, ((UPMarqueeView) new WeatherTinyView(activity).findViewById(R.id.uv_weather)).getChildCount());
        new WeatherStripView(activity);
        // the views bound the weather, with no failure that asks the weather service for it
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void withoutTheProviderTheWeatherServiceIsAskedFor() {
        // the weather app's service is installed, its provider is not running
        ComponentName service = new ComponentName("cn.elmetra.general", "cn.elmetra.general.WeatherService");
        shadowOf(activity.getPackageManager()).addServiceIfNotPresent(service);
        // The service answers the query action, so the view's request can resolve to this
        // component.
        shadowOf(activity.getPackageManager()).addIntentFilterForService(service, new IntentFilter(BaseWeatherView.ACTION_QUERY_WEATHER));
        new WeatherStripView(activity);
        // With no provider, building the strip starts the weather service by its query action,
        // resolved to the registered component.
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BaseWeatherView.ACTION_QUERY_WEATHER, asked.getAction());
        assertEquals(service, asked.getComponent());
        WeatherHorizontalView horizontal = new WeatherHorizontalView(activity);
        // A second view finds the same missing data, leaves the location empty and starts no
        // further service.
        assertEquals("", text(horizontal, R.id.tv_top_location));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void weatherCodesPickTheirImages() {
        int[] icons = {R.mipmap.icon_sunny, R.mipmap.icon_cloudy, R.mipmap.icon_dreary, R.mipmap.icon_fog, R.mipmap.icon_showers,
                R.mipmap.icon_t_storms, R.mipmap.icon_rain, R.mipmap.icon_rain_snow, R.mipmap.icon_snow, R.mipmap.icon_hurricane,
                R.mipmap.icon_dust, R.mipmap.icon_tornado};
        // Codes 1 to 12 map in order onto the icon table.
        for (int code = 1; code <= 12; code++) {
            assertEquals("code " + code, icons[code - 1], WeatherImgUtil.getIconByType(code));
        }
        // Code 0 lies outside the table and falls back to the sunny icon.
        assertEquals(R.mipmap.icon_sunny, WeatherImgUtil.getIconByType(0));
        // Backgrounds depend on both shape and code: 5 gives rainy and 6 lightning, TINY shares
        // the square images, and code 12 falls back to sunny.
        assertEquals(R.mipmap.bg_rainy_horizontal, WeatherImgUtil.getWeatherBgByCode(WidgetShape.HORIZONTAL, 5));
        assertEquals(R.mipmap.bg_lightning_vertical, WeatherImgUtil.getWeatherBgByCode(WidgetShape.VERTICAL, 6));
        assertEquals(R.mipmap.bg_snowy_square, WeatherImgUtil.getWeatherBgByCode(WidgetShape.TINY, 9));
        assertEquals(R.mipmap.bg_fog_svt, WeatherImgUtil.getWeatherBgByCode(WidgetShape.SVT, 4));
        assertEquals(R.mipmap.bg_sunny_square, WeatherImgUtil.getWeatherBgByCode(WidgetShape.SQUARE, 12));
    }
}
