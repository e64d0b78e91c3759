package com.elmetra.smart.tv.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.elmetra.smart.tv.CustomApplication;
import com.elmetra.smart.tv.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher's saved settings. Lists keep the class of each item, so a row's cached items come
 * back as what they were: {@code [{"type": class name, "value": item}, ...]}, the format of the
 * bundled default row data as well.
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "launcher_data";
    /** Row titles by group id. */
    private static final String TITLE_FILE_NAME = "launcher_titles";

    private static SharedPreferences prefs(String name) {
        return CustomApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void setParam(String key, Object value) {
        SharedPreferences.Editor editor = prefs(FILE_NAME).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /** The saved value, of the type of defaultValue. */
    public static Object getParam(String key, Object defaultValue) {
        SharedPreferences sp = prefs(FILE_NAME);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }

    public static void putInt(String key, int value) {
        setParam(key, value);
    }

    public static int getInt(String key) {
        return (Integer) getParam(key, 0);
    }

    public static void setParamSet(String groupId, String title) {
        prefs(TITLE_FILE_NAME).edit().putString(groupId, title).apply();
    }

    /** A row's title: the launcher's own rows follow the language, the suppliers' are saved. */
    public static String getParamSet(String groupId) {
        Context context = CustomApplication.getContext();
        if (HobbiesManager.Recommed.equals(groupId)) {
            return context.getString(R.string.home_title_recommend);
        } else if (HobbiesManager.Apps.equals(groupId)) {
            return context.getString(R.string.home_title_app);
        } else if (HobbiesManager.SOURCE.equals(groupId)) {
            return context.getString(R.string.home_title_source);
        } else if (HobbiesManager.SETTING.equals(groupId)) {
            return context.getString(R.string.settings);
        }
        return prefs(TITLE_FILE_NAME).getString(groupId, "");
    }

    public static void putList(String key, List list) {
        JsonArray array = new JsonArray();
        Gson gson = new Gson();
        for (Object item : list) {
            JsonObject entry = new JsonObject();
            entry.addProperty("type", item == null ? null : item.getClass().getName());
            entry.add("value", gson.toJsonTree(item));
            array.add(entry);
        }
        prefs(FILE_NAME).edit().putString(key, array.toString()).apply();
    }

    /** The saved list, or null when none is saved under key. */
    public static List<Object> getList(String key) {
        return getOtherList(prefs(FILE_NAME).getString(key, null));
    }

    /** A list in the saved format, or null for empty or unreadable text. */
    public static List<Object> getOtherList(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            List<Object> list = new ArrayList<>();
            Gson gson = new Gson();
            for (JsonElement e : new JsonParser().parse(text).getAsJsonArray()) {
                JsonObject entry = e.getAsJsonObject();
                if (!entry.has("type") || entry.get("type").isJsonNull()) {
                    list.add(null);
                } else {
                    list.add(gson.fromJson(entry.get("value"), Class.forName(entry.get("type").getAsString())));
                }
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }
}
