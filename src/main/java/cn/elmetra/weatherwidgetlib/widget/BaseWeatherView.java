/*
 * Abstract LinearLayout that reads the current weather as JSON from a content provider, parses it
 * into a GeneralWeather with Gson and hands it to a subclass's bindData. Each constructor runs
 * initLayout, which registers a content observer, inflates getLayoutRes into this view, calls
 * initView and then runs a first doQuery. Subclass methods therefore run before the subclass
 * constructor bodies do. After that, doQuery is triggered by weatherRunnable on a fixed interval
 * and by any message reaching mMsgHandler, the handler given to the observer; attach and detach
 * start and stop both triggers.
 */
package cn.elmetra.weatherwidgetlib.widget;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.elmetra.weatherwidgetlib.GeneralWeather;
import cn.elmetra.weatherwidgetlib.R;
import cn.elmetra.weatherwidgetlib.WeatherObserver;

import com.google.gson.Gson;

import java.util.List;

public abstract class BaseWeatherView extends LinearLayout {

    private static final String CONTENT_URI = "cn.elmetra.weather.query";
    public static final String ACTION_QUERY_WEATHER = "cn.elmetra.general.services.QUERY_WREATHER";
    public static final String ACTION_JUMP_WEEKLY = "cn.elmetra.general.services.OPEN_WEEKLY";
    public static final String ACTION_JUMP_SEARCH = "cn.elmetra.general.services.OPEN_SEARCH";

    /**
     * One minute in milliseconds; frequencies are in minutes and are multiplied by this for
     * postDelayed. The largest, 720, gives 43,200,000 ms, well inside int range.
     */
    private static final int MIN = 60 * 1000;
    private static final int DEFAULT_UPDATE_FREQUENCY = 5;
    private static final int MIN_UPDATE_FREQUENCY = 5;
    private static final int MAX_UPDATE_FREQUENCY = 12 * 60;
    /**
     * Static, so every instance shares it: the last view built from XML sets the interval for all
     * views, including ones built earlier, because weatherRunnable rereads it on each repost.
     */
    private static  int UPDATE_FREQUENCY = DEFAULT_UPDATE_FREQUENCY;

    public BaseWeatherView(Context context) {
        super(context);
        initLayout(context);
        // Views built in code read no attribute, so they keep whatever interval the static field
        // already holds.
        mMsgHandler.postDelayed(
                weatherRunnable,MIN*UPDATE_FREQUENCY);
    }


    public BaseWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.weather);
        UPDATE_FREQUENCY = typedArray.getInt(R.styleable.weather_frequency,DEFAULT_UPDATE_FREQUENCY);
        // Values outside 5 to 720 minutes fall back to the default rather than being clamped, so 3
        // becomes 5, and 1000 also becomes 5 rather than 720.
        if(UPDATE_FREQUENCY < MIN_UPDATE_FREQUENCY || UPDATE_FREQUENCY >MAX_UPDATE_FREQUENCY)
        {
            UPDATE_FREQUENCY = DEFAULT_UPDATE_FREQUENCY;
        }
        // Returns the TypedArray to the framework; it must not be read after this.
        typedArray.recycle();
        Log.e("doQuery ","UPDATE_FREQUENCY "+UPDATE_FREQUENCY);
    }

    public BaseWeatherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.weather);
        UPDATE_FREQUENCY = typedArray.getInt(R.styleable.weather_frequency,DEFAULT_UPDATE_FREQUENCY);
        if(UPDATE_FREQUENCY < MIN_UPDATE_FREQUENCY || UPDATE_FREQUENCY >MAX_UPDATE_FREQUENCY)
        {
            UPDATE_FREQUENCY = DEFAULT_UPDATE_FREQUENCY;
        }
        typedArray.recycle();
        Log.e("doQuery ","UPDATE_FREQUENCY "+UPDATE_FREQUENCY);
    }

    /**
     * A field initializer runs after super() but before the constructor body, so the handler
     * exists when initLayout passes it to the observer. The no-argument Handler binds to the
     * constructing thread's looper, so doQuery and bindData run there; any message, whatever its
     * what, triggers a query.
     */
    private Handler mMsgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            doQuery();
        }
    };

    /**
     * Queries and then reposts itself, forming one repeating chain per view; because it reposts at
     * the end, each interval is measured from the end of the previous query.
     */
    Runnable weatherRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e("WeatherHorizontalView ", "weatherRunnable ");
            doQuery();
            mMsgHandler.postDelayed(this, MIN*UPDATE_FREQUENCY);
        }
    };
    /**
     * Reads only the first row of the forecasts column. If the cursor is null or empty, bindData
     * receives null, which WeatherHorizontalView and WeatherIconView ignore. Any exception in the
     * query, the parse or bindData itself drops into the catch, which asks the weather service to
     * refresh instead of binding.
     */
    protected void doQuery() {
        ContentResolver contentResolver = getContext().getContentResolver();
        Uri content_uri =
                Uri.parse("content://" + CONTENT_URI + "/query");
        final String[] PROJECTION = new String[]{
                "forecasts"
        };
        Cursor cursor = null;
        GeneralWeather weather = null;
        try {
            cursor = contentResolver.query(content_uri, PROJECTION, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                String forecasts = cursor.getString(cursor
                        .getColumnIndex("forecasts"));
                Gson gson = new Gson();
                weather = gson.fromJson(forecasts,
                        GeneralWeather.class);
                Log.e("doQuery ","weather "+weather.toString());
            }
            bindData(weather);
        } catch (Exception ex) {
            Log.e("doQuery ","cursor "+ex.toString());
            // Ask the weather service to fetch data when the provider is unavailable
            try {
                // createIntent returns null when no single service matches; the inner try keeps
                // any failure from startService from escaping doQuery.
                getContext().startService(BaseWeatherView.createIntent(getContext(), ACTION_QUERY_WEATHER));
            } catch (Exception e) {
                Log.e("doQuery ","getContext().startService "+e.toString());
            }
        } finally {
            // Closing in finally releases the cursor on both the success path and the exception
            // path.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * In a window the view refreshes every UPDATE_FREQUENCY minutes and on every provider change;
     * out of one it does neither, and it reads the weather again when it comes back.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The observer is null only after a detach, because the constructor already registered one
        // and queried. A first attach therefore does neither again, while a re-attach re-registers
        // at once.
        if (mWeatherObserver == null) {
            registerContentObservers(getContext());
            doQuery();
        }
        // Removing first keeps a single repeating chain: the one-argument constructor has already
        // posted the runnable, and a view may be attached several times.
        mMsgHandler.removeCallbacks(weatherRunnable);
        mMsgHandler.postDelayed(weatherRunnable, MIN*UPDATE_FREQUENCY);
    }

    @Override
    protected void onDetachedFromWindow() {
        mMsgHandler.removeCallbacks(weatherRunnable);
        // The field is cleared after unregistering so the next onAttachedToWindow sees null and
        // registers afresh.
        getContext().getContentResolver().unregisterContentObserver(mWeatherObserver);
        mWeatherObserver = null;
        super.onDetachedFromWindow();
    }

    /**
     * Listening while this view is in a window, or from its constructor until it first is; null
     * while it is out of one.
     */
    private WeatherObserver mWeatherObserver;

    private void registerContentObservers(Context context) {
        mWeatherObserver = new WeatherObserver(context,mMsgHandler);
        // Registered with notifyForDescendants true, so changes to this URI or any path below it
        // reach the observer.
        Uri uri = Uri.parse("content://cn.elmetra.weather.observer/query");
        context.getContentResolver().registerContentObserver(uri, true,
                mWeatherObserver);
    }


    /**
     * Runs from the base constructor, before any subclass field initializers or constructor body.
     * Subclass view fields assigned in initView must have no initializer, or it would reset them
     * afterwards.
     */
    private void initLayout(Context context) {
        registerContentObservers(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(getLayoutRes(), this);
        initView();
        doQuery();
    }

    protected abstract int getLayoutRes();

    protected abstract void bindData(GeneralWeather generalWeather);

    protected abstract void initView();

    /**
     * Resolves the action to an explicit service intent, or returns null unless exactly one service matches.
     */
    public static Intent createIntent(Context context, String action) {
        Intent intent = new Intent(action);
        PackageManager pm = context.getPackageManager();
        final List<ResolveInfo> services = pm.queryIntentServices(intent, 0);
        // Zero matches and more than one match both give null, so an ambiguous action is never
        // resolved by picking one.
        if (services == null || services.size() != 1)
            return null;
        ResolveInfo service = services.get(0);
        String packageName = service.serviceInfo.packageName;
        String className = service.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);
        // Copying the original keeps the action, while setComponent makes the intent explicit,
        // which startService requires on newer Android releases.
        Intent result = new Intent(intent);
        result.setComponent(component);
        return result;
    }
}
