package com.google.firebase.remoteconfig.internal;

/** Stand-in: only the library's default minimum fetch interval (12 hours). */
public class ConfigFetchHandler {
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 12 * 60 * 60;
}
