package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for Firebase Remote Config, which is not served here. Nothing is fetched: fetch and
 * activate succeed with nothing new, and every value is its default (the app's own defaults when
 * set, else the library's static defaults).
 */
public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0D;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, Object> defaults = new HashMap<>();
    private final List<Function1<Object, Object>> updateListeners = new ArrayList<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(final FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(final Map<String, Object> defaults) {
        synchronized (this.defaults) {
            this.defaults.putAll(defaults);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> fetch() {
        return Tasks.forResult(null);
    }

    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public String getString(final String key) {
        final Object value = defaultOf(key);
        return value == null ? DEFAULT_VALUE_FOR_STRING : String.valueOf(value);
    }

    public boolean getBoolean(final String key) {
        final Object value = defaultOf(key);
        return value == null ? DEFAULT_VALUE_FOR_BOOLEAN : Boolean.parseBoolean(String.valueOf(value));
    }

    public long getLong(final String key) {
        final Object value = defaultOf(key);
        return value instanceof Number ? ((Number) value).longValue() : DEFAULT_VALUE_FOR_LONG;
    }

    public double getDouble(final String key) {
        final Object value = defaultOf(key);
        return value instanceof Number ? ((Number) value).doubleValue() : DEFAULT_VALUE_FOR_DOUBLE;
    }

    /**
     * Whether the config content is still waiting on a fetch. Here a fetch completes at once with
     * nothing new, so no content ever waits on one.
     */
    public boolean isContentUnavailable() {
        return false;
    }

    /**
     * Keeps a listener to tell of config updates. Nothing is fetched here, so no update arrives
     * and the listeners are only kept.
     */
    public void addOnUpdateListener(final Function1<Object, Object> listener) {
        synchronized (this.updateListeners) {
            this.updateListeners.add(listener);
        }
    }

    private Object defaultOf(final String key) {
        synchronized (this.defaults) {
            return this.defaults.get(key);
        }
    }
}
