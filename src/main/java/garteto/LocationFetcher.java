/*
 * Handles a location API connection by obtaining a device location for a listener. When fine
 * location permission is granted, it first asks the fused client for the last known location and
 * blocks for up to 30 seconds waiting for the answer. If a location arrives, it goes into the
 * listener's location data and a listener call is executed on the client. Otherwise it builds a
 * new request on the helper and subscribes to updates on the current thread's looper. Every
 * failure path ends in onLocationUnavailable.
 */
package garteto;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.os.WorkSource;

import com.google.android.gms.location.LocationRequest;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class LocationFetcher implements ApiConnectionListener {
    public final Context context;
    public final LocationHelper client;
    public final LocationResultListener callback;

    public LocationFetcher(Context context, LocationHelper client, LocationResultListener callback) {
        this.context = context;
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        // A result of 0 from checkSelfPermission means the permission is granted.
        if (CompatUtils.checkSelfPermission(this.context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            LocationHelper helper = this.client;
            ApiClient lastLocationClient = helper.apiClient;
            Location lastLocation = null;
            // Without an API client, the last-location lookup is skipped and a new request is
            // built below.
            if (lastLocationClient != null) {
                LocationApis.fusedLocationApi.getClass();
                ApiClientKey key = LocationClientKeys.clientKey;
                ConnectedClient connectedClient = (ConnectedClient) lastLocationClient.clientsByKey.get(key);
                // Throws if no client is registered under the location key.
                Assertions.requireNonNull("Appropriate Api was not requested.", connectedClient);
                FusedLocationClient locationClient = (FusedLocationClient) connectedClient;
                AtomicReference reference = new AtomicReference<>();
                CountDownLatch latch = new CountDownLatch(1);
                TaskSource taskSource = new TaskSource();
                boolean requested;
                try {
                    // Any exception while issuing the request counts as having no last location,
                    // so the code falls back to requesting updates.
                    locationClient.requestLastLocation(new LastLocationQuery(Long.MAX_VALUE, 0, false, null), taskSource);
                    requested = true;
                } catch (Exception e) {
                    requested = false;
                }
                if (requested) {
                    // The completion listener is given the same reference and latch that the wait
                    // below reads.
                    TaskListener taskListener = new TaskListener(11, reference, latch);
                    taskSource.task.addOnCompleteListener(taskListener);
                    // Waits up to 30 seconds for the last known location, carrying on through interrupts
                    boolean interrupted = false;
                    boolean completed;
                    try {
                        long remainingNanos = TimeUnit.SECONDS.toNanos(30L);
                        long deadline = System.nanoTime() + remainingNanos;
                        while (true) {
                            try {
                                completed = latch.await(remainingNanos, TimeUnit.NANOSECONDS);
                                break;
                            } catch (InterruptedException e) {
                                // The remaining time is recomputed from the fixed deadline, so
                                // repeated interrupts cannot stretch the total wait past 30
                                // seconds.
                                remainingNanos = deadline - System.nanoTime();
                                interrupted = true;
                            }
                        }
                    } finally {
                        // Restores the interrupt status that was swallowed during the wait.
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                    }
                    // A timeout leaves lastLocation null, so a timed-out lookup also falls through
                    // to requesting updates.
                    if (completed) {
                        lastLocation = (Location) reference.get();
                    }
                }
            }
            final LocationResultListener listener = this.callback;
            if (lastLocation == null) {
                // A fresh request replaces any request already stored on the helper, and its q is
                // then set to 100.
                LocationRequest request = helper.locationRequest = new LocationRequest(102, 3600000L, 600000L, 0L, Long.MAX_VALUE, Long.MAX_VALUE, Integer.MAX_VALUE, 0.0f, true, 3600000L, 0, 0, false, new WorkSource(), null);
                PriorityChecks.validatePriority(100);
                request.q = 100;
                LocationRequest locationRequest = helper.locationRequest;
                RuntimeChecks.checkNotNull(locationRequest);
                // While s still equals r / 6, it becomes 3333, which is 20000 / 6 in integer
                // arithmetic and keeps the same ratio to the new r.
                if (locationRequest.s == locationRequest.r / 6) {
                    locationRequest.s = 3333L;
                }
                // Likewise, y follows r when the two are equal, so both become 20000.
                if (locationRequest.y == locationRequest.r) {
                    locationRequest.y = 20000L;
                }
                // r is assigned only after both comparisons above have read its old value.
                locationRequest.r = 20000L;
                LocationRequest locationRequest2 = helper.locationRequest;
                RuntimeChecks.checkNotNull(locationRequest2);
                // s ends at 20000 whichever way the branch above went.
                locationRequest2.s = 20000L;
                ApiClient apiClient = helper.apiClient;
                if (apiClient == null) {
                    new Exception("Failed to fetch location");
                    listener.onLocationUnavailable();
                    return;
                }
                LocationRequest locationRequest3 = helper.locationRequest;
                if (locationRequest3 == null) {
                    new Exception("Failed to fetch location");
                    listener.onLocationUnavailable();
                    return;
                }
                Object result;
                if (CompatUtils.checkSelfPermission(this.context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                    FusedLocationApi fusedLocationApi = LocationApis.fusedLocationApi;
                    TabTitleCallback updateCallback = new TabTitleCallback(18, apiClient);
                    fusedLocationApi.getClass();
                    // Updates are delivered on the calling thread's looper, and a thread without
                    // one fails the assertion.
                    Looper looper = Looper.myLooper();
                    Assertions.requireNonNull("invalid null looper", looper);
                    LooperListenerHolder holder = new LooperListenerHolder(looper, updateCallback, LocationUpdateListener.class.getSimpleName());
                    result = apiClient.execute(new LocationUpdatesCall(apiClient, holder, locationRequest3));
                } else {
                    // Missing permission reports failure here and then sets a non-null result, so
                    // the check below does not report it a second time.
                    new Exception("Failed to fetch location");
                    listener.onLocationUnavailable();
                    result = CompletedResult.INSTANCE;
                }
                // Any non-null result from execute counts as success; only a null result reports
                // failure.
                if (result != null) {
                    return;
                }
                new Exception("Failed to fetch location");
                listener.onLocationUnavailable();
            } else {
                // A found location is published straight to the listener's location data.
                listener.locationData.setValue(lastLocation);
                ApiClient apiClient2 = helper.apiClient;
                if (apiClient2 != null) {
                    FusedLocationApi fusedLocationApi = LocationApis.fusedLocationApi;
                    SelectorCallback selectorCallback = new SelectorCallback(11);
                    fusedLocationApi.getClass();
                    apiClient2.execute(new ListenerApiCall(apiClient2, selectorCallback));
                }
            }
            return;
        }
        // Without fine location permission, nothing is requested and the listener is told at once.
        new Exception("Failed to fetch location");
        this.callback.onLocationUnavailable();
    }

    @Override
    public final void onConnectionSuspended(int i) {
    }
}
