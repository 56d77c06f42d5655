/*
 * A process-wide accessor over the private "common_prefs" SharedPreferences file, rebuilt whenever
 * CommonApplication holds a different Application. Reads return the stored value or the given
 * default. Writes use apply, so they show in reads at once while the disk write happens in the
 * background. Objects pass through JsonUtils, so getObject gives null for missing or unparseable
 * entries instead of throwing.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

/**
 * The app's key/value store over one SharedPreferences file. Objects are kept as Gson JSON, so a
 * value stored with putObject can be read back with getObject or as a string.
 */
public class PrefsUtil {
    public static final String PREFS_NAME = "common_prefs";

    /**
     * volatile lets a thread reading outside the lock see a fully built instance published by
     * another thread.
     */
    private static volatile PrefsUtil sInstance;

    /**
     * Kept only so getInstance can detect a change of Application.
     */
    private final Context mContext;
    private final SharedPreferences mPrefs;

    private PrefsUtil(Context context) {
        mContext = context;
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Bound to the context CommonApplication holds; a new Application (as in each test) gets its
     * own store.
     */
    public static PrefsUtil getInstance() {
        Context context = CommonApplication.getAppContext();
        PrefsUtil instance = sInstance;
        // Double-checked locking. The unlocked check keeps the common path free of the lock, and
        // the second check under the lock stops two threads from both building an instance.
        // Contexts are compared by identity. Before CommonApplication.init the context is null and
        // the constructor throws.
        if (instance == null || instance.mContext != context) {
            synchronized (PrefsUtil.class) {
                instance = sInstance;
                if (instance == null || instance.mContext != context) {
                    instance = new PrefsUtil(context);
                    sInstance = instance;
                }
            }
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPrefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, without reporting a
        // failure.
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        // A key stored with a different type makes SharedPreferences throw ClassCastException
        // instead of returning the default.
        return mPrefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        return mPrefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        mPrefs.edit().putLong(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    /**
     * Stores the object as JSON; null removes the key.
     */
    public void putObject(String key, Object value) {
        if (value == null) {
            // The key is removed rather than written as text. getObject then returns null and
            // getString its default.
            mPrefs.edit().remove(key).apply();
        } else {
            // The JSON text can also be read back as a plain string through getString.
            putString(key, JsonUtils.toJson(value));
        }
    }

    /**
     * The stored JSON as an object of the given class, or null when nothing (or no valid JSON) is
     * stored.
     */
    public <T> T getObject(String key, Class<T> clazz) {
        // The null default reaches JsonUtils.fromJson's null check, so a missing key yields null.
        return JsonUtils.fromJson(mPrefs.getString(key, null), clazz);
    }
}
