/*
 * Holds the process-wide application state: session caches, screen flags, running jobs, and lazily
 * built services that screens and view models read and write directly through the public fields.
 * onCreate builds five Koin modules, starts Koin with them, sets the static instance and the
 * refill list, then sets up Firebase and starts a Remote Config fetch. The four static accessors
 * resolve the application through AppContext.getApp(). All static logging helpers pass through
 * logEventWithDefaults to the instance logEvent, which stamps an ORIGIN string onto a Bundle and
 * sends it to FirebaseAnalytics. Display helpers build a shipping address line and a masked card
 * number from the cached address and payment lists, and pick a default entry when none matches.
 */
package com.ixrilix;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.ixrilix.modules.document.api.Document;
import com.ixrilix.modules.dpc.api.DrugPriceResponse;
import com.ixrilix.modules.dpc.api.DrugRequestModel;
import com.ixrilix.modules.drugsearch.api.QtyDaysResponse;
import com.ixrilix.modules.home.models.GlobalMenuModel;
import com.ixrilix.modules.login.network.response.UserInfoConsumerAddressModel;
import com.ixrilix.modules.myletter.model.PADenialLetterResponse;
import com.ixrilix.modules.pillidentifier.api.PillIdentifierResponse;
import com.ixrilix.modules.taxreports.models.TaxReportResponse;
import com.ixrilix.modules.useraccount.models.response.Datum;
import com.ixrilix.modules.useraccount.models.response.PaymentMethodsModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;

import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.Job;

import kotlinx.serialization.KSerializer;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import garteto.DashboardNotifier;
import garteto.AnalyticsManager;
import garteto.AppActivity;
import garteto.AppContext;
import garteto.AppModuleLambda;
import garteto.BaseApplication;
import garteto.ClassNames;
import garteto.CommonUtils2;
import garteto.CoroutineLauncher;
import garteto.DefinitionLambda;
import garteto.FilterPredicate;
import garteto.GeoLocationStore;
import kotlin.jvm.internal.Intrinsics;
import garteto.KoinDefinitions;
import garteto.KoinModuleLambda;
import garteto.KoinStartLambda;
import garteto.LambdaDispatcher;
import kotlin.Lazy;
import garteto.LazyKt;
import kotlin.LazyThreadSafetyMode;
import garteto.PrescriptionCacheReader;
import garteto.PrescriptionFetcher;
import garteto.Reflection;
import garteto.ServiceProvider2;
import garteto.StreamCompat;
import garteto.StringUtils;
import garteto.StringUtils2;
import garteto.ValueHolder5;
import garteto.WalkthroughManager;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;

/**
 * Runs as the process's Application object. Most fields are plain public caches whose meaning is
 * set by the code that reads and writes them, so changing a field's type or clearing it affects
 * every screen that shares it. instance and refillPrescriptions stay null until onCreate has run.
 */
public final class IxriLix extends BaseApplication {

    public ArrayList pendingItems;

    /** The on-hold message and notification the app keeps; the medicine chest clears both. */
    public Object onHoldMessage;

    public Object onHoldNotification;

    public boolean reloadNeeded;

    public String lastSearch;

    public ValueHolder5 helper;

    public List savedList;

    /** The member's whole prescription list (DashboardViewModel.storeItems), which the filters start from. */
    public List announcements;

    /**
     * A SYNCHRONIZED Kotlin Lazy created in the constructor, so its service is built on the first
     * getValue and not while the Application is being constructed.
     */
    public final Object preferencesLazy;
    /**
     * Assigned in onCreate only after Koin has started, so it is null during construction and
     * during Koin's start. The static accessors below do not read it; they use
     * AppContext.getApp().
     */
    public static IxriLix instance;
    public Lazy sortState;

    public boolean refreshNeeded;

    public List historyList;

    public List itemList;

    public List pendingList;

    public QtyDaysResponse qtyDays;

    public Document document;

    public Lazy listState;

    public TaxReportResponse taxReport;

    public List cachedList;

    public DrugPriceResponse comparedDrugPrice;
    public final HashMap<String, String> logoUrls;
    /**
     * Built like preferencesLazy, as a synchronized Lazy whose value is created on first access.
     */
    public final Object analyticsLazy;
    /**
     * Read and written through getDrugPriceResponse and setDrugPriceResponse, so the field and
     * those accessors always refer to the same object.
     */
    public DrugPriceResponse drugPrice;
    // The pharmacy search's response of the last drug price search, cached beside drugPrice.
    public DrugPriceResponse drugLocationResponse;

    /**
     * The list getMaskedCardNumber reads. A null or empty list gives an empty string, and the
     * first element is the fallback card.
     */
    public List paymentMethods;

    public Lazy filterState;

    public Lazy resultState;

    public Lazy pagingState;

    public AppActivity session;

    /** The session's timer, which a dependent switch drops. */
    public Object timer;

    public PillIdentifierResponse pillIdentifierResult;

    public final String preferenceName;

    public PADenialLetterResponse paDenialLetter;

    public Lazy searchState;

    /**
     * Maps an address string to its LatLng. isAddressGeocoded looks up the exact string, so a
     * differently spaced or cased address is not found, and a null map means no address counts as
     * geocoded.
     */
    public HashMap addressLatLngs;

    /**
     * The member's addresses as UserInfoConsumerAddressModel entries, read by
     * formatShippingAddress. A null or empty list gives "", and element 0 is the fallback address.
     */
    public List addresses;

    /**
     * Reset to false by every isAddressGeocoded call, whatever the lookup finds.
     */
    public boolean geocodeFailed;
    public Lazy detailState;

    /**
     * Null until onCreate assigns an empty list. getRefillPrescriptionList throws while it is
     * null, so it must not be read before onCreate.
     */
    public ArrayList<com.ixrilix.modules.cart.network.response.OrderCartDetail> refillPrescriptions;

    // Session caches that LogoutViewModel.clearSession empties on logout.
    public final ArrayList vaccineRefillList = new ArrayList();
    public List planList;
    public List unmatchedPreviousFillsPrescriptionList;
    public Object stepTherapy;
    public Object uploadedModifiedPrescription;
    public Object units;
    public Object refillData;
    // The order being placed and its details; cleared once the order is submitted (SubmitOrderHandler).
    public Object pendingOrder;
    public Object pendingOrderDetails;

    public boolean isReady;

    public Lazy selectionState;

    public DrugRequestModel drugRequest;

    /**
     * Its value is cast to GeoLocationStore in clearSessionState; the first access builds the
     * store.
     */
    public final Object sessionLazy;

    public Lazy requestState;
    public Lazy responseState;

    static {
        new ArrayList();
    }

    /** The activity in front: BaseActivity sets it when one is created or resumed. */
    public Activity currentActivity;

    /** True once getFCMToken has had this device's push token. */
    public boolean configLoaded;

    /** The job running getFCMToken (BaseActivity.ensureJob starts it). */
    public Job configJob;

    /** The drawer's jobs, kept here so a new drawer sees a load still running. */
    public Job drawerSetupJob;
    public Job drawerDataJob;

    /** The prescription sync; PrescriptionListFragment waits for it while isSyncing. */
    public Job syncJob;

    /** The savings load; SavingsFragment starts one at a time. */
    public Job savingsJob;

    /** The orders list's broadcast message job; OrderListFragment2 starts one at a time. */
    public Job ordersJob;

    /** The claims list's broadcast message job; ClaimHistoryFragment starts one at a time. */
    public Job claimHistoryBroadcastManager;

    /** The vaccine restore started from its confirmation dialog (DialogClickListener2 kind 21). */
    public Job pendingCall;

    public boolean isSyncing;

    /**
     * Whether the prior-auth list offers the letters link (PriorAuthAdapter); nothing in the tree
     * sets it, so it stays false and the plain section text shows.
     */
    public boolean paLettersEnabled;

    /**
     * Whether the more menu lists letters only for members whose feature suppression allows them
     * (MoreMenuViewModel); nothing in the tree sets it, so it stays false and letters are listed.
     */
    public boolean suppressionEnabled;

    /**
     * Whether the session is a guest's, and whether the member has a trusted doctor: the search
     * form's find-pharmacy link opens the pharmacy finder for either. Nothing in the tree sets them.
     */
    public boolean isGuestUser;
    public boolean trustedDoctor;

    public final boolean hasTrustedDoctor() {
        return trustedDoctor;
    }

    /**
     * Whether the savings dashboard takes its member from the self lookup (the signed-in member's
     * stored profile) rather than the user lookup (SavingsDashboardActivity): the app takes no test
     * users, so its savings load from the member's own profile.
     */
    public boolean disableTestUser = true;

    /** True once the dashboard's widgets have loaded; a new dashboard then shows them at once. */
    public boolean isDashboardLoaded;
    /** Tells a shown dashboard of changes; nothing in the tree sets it, so it stays null. */
    public DashboardNotifier dashboardNotifier;
    /** True while a bottom overlay covers the screen's end; the prescription list's last row then keeps room above it. */
    public boolean hasBottomOverlay;

    public List vaccineAdapterList;

    /** The vaccine configs of the last sync (kept beside their JSON under "vaccineConfigList"). */
    public List vaccineConfigList;

    /** The label of the screen in front (BaseActivity.setAppLabel). */
    public static String label;

    /** Session events BaseActivity observes for as long as each activity lives. */
    public final MutableLiveData<Object> sessionEvents = new MutableLiveData<>();

    /** Set true when a push arrives, so the notification badge shows. */
    public final MutableLiveData<Boolean> notificationCount = new MutableLiveData<>();

    /**
     * Runs before onCreate, so it only wraps services in lazies and sets up the few non-null
     * defaults. pendingList, logoUrls and preferenceName are set here, while the other lists start
     * as null.
     */
    public IxriLix() {
        new Datum();
        // SYNCHRONIZED makes concurrent first reads of each Lazy build its value once and share
        // it.
        final LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        analyticsLazy = LazyKt.lazy(lazyMode, new ServiceProvider2(this, 0));
        preferencesLazy = LazyKt.lazy(lazyMode, new ServiceProvider2(this, 1));
        pendingList = new ArrayList();
        logoUrls = new HashMap<>();
        preferenceName = "app-preference";
        sessionLazy = LazyKt.lazy(lazyMode, new ServiceProvider2(this, 2));
    }

    /**
     * Reads the "extra-value" preference, decodes it as JSON into a GlobalMenuModel, then applies
     * the "extra-menu" flag. A null or blank stored string gives a fresh default model, and so
     * does any decoding error. For example, a stored "   " is blank, so the method returns new
     * GlobalMenuModel() without touching JSON.
     */
    public static final GlobalMenuModel getGlobalMenuModel() {
        final String string = CoroutineLauncher.getPreferences().getString("extra-value", "");
        if (string != null) {
            // A blank value, such as one made only of spaces, is treated the same as an absent
            // one.
            if (!StringUtils.isBlank(string)) {
                GlobalMenuModel globalMenuModel;
                try {
                    final KoinModuleLambda lambda = new KoinModuleLambda(27);
                    // The Json instance is configured by KoinModuleLambda(27). A string that does
                    // not match GlobalMenuModel's serializer throws here and lands in the catch
                    // below.
                    globalMenuModel = (GlobalMenuModel) JsonKt.Json(Json.Default, (Function1) lambda).decodeFromString(
                            (KSerializer) GlobalMenuModel.Companion.serializer(), string);

                    // The flag is set after decoding, so the "extra-menu" preference (default
                    // false), not any showMenu value in the JSON, decides whether the menu shows.
                    final SharedPreferences sharedPreferences = CoroutineLauncher.getPreferences();
                    final boolean extraMenu = sharedPreferences.getBoolean("extra-menu", false);
                    globalMenuModel.setShowMenu(extraMenu);

                } catch (final Exception e) {
                    // Any exception gives a default model, and the "extra-menu" flag is then not
                    // applied to it.
                    globalMenuModel = new GlobalMenuModel();
                }
                return globalMenuModel;
            }
            return new GlobalMenuModel();
        }
        return new GlobalMenuModel();
    }

    /**
     * Returns the shared list itself, not a copy, so a caller's additions or removals change the
     * cache that logout empties.
     */
    public final ArrayList getVaccineRefillList() {
        return vaccineRefillList;
    }

    /** The drug price result the price screens share, under the name their Kotlin code reads. */
    public final DrugPriceResponse getDrugPriceResponse() {
        return this.drugPrice;
    }

    public final void setDrugPriceResponse(final DrugPriceResponse response) {
        this.drugPrice = response;
    }

    /**
     * Resolves through AppContext.getApp(), not the static instance field. current, appContext and
     * getAppContext below return exactly the same value, so any of the four can be used.
     */
    public static IxriLix getInstance() {
        return AppContext.getApp();
    }

    public static IxriLix current() {
        return AppContext.getApp();
    }

    public static IxriLix appContext() {
        return AppContext.getApp();
    }

    public static IxriLix getAppContext() {
        return AppContext.getApp();
    }

    /**
     * label is static, so the last screen that sets it wins for the whole process.
     */
    public static void setLabel(final String screenLabel) {
        IxriLix.label = screenLabel;
    }

    /**
     * Decodes the stored menu again on every call, because getGlobalMenuModel keeps no cached
     * result.
     */
    public static GlobalMenuModel getNavigationMenu() {
        return getGlobalMenuModel();
    }

    public final MutableLiveData<Object> getSessionEvents() {
        return this.sessionEvents;
    }

    /**
     * Returns the LiveData itself, so callers observe it or post to it rather than reading a
     * count.
     */
    public final MutableLiveData<Boolean> showNotificationCount() {
        return this.notificationCount;
    }

    /** The Remote Config the application fetches in onCreate. */
    public final FirebaseRemoteConfig getFirebaseRemoteConfig() {
        return AnalyticsManager.getInstance().getRemoteConfig();
    }

    /**
     * Fetches this device's Firebase Cloud Messaging token, blocking (BaseActivity runs it on
     * IO), and marks the config loaded once it is had.
     */
    public final String getFCMToken() throws Exception {
        // Tasks.await blocks until the token task finishes. It throws IllegalStateException on the
        // main thread, and ExecutionException if the token request fails.
        final String token = Tasks.await(FirebaseMessaging.getInstance().getToken());
        // Set only after await returns a token, so a failed or interrupted request leaves
        // configLoaded false.
        this.configLoaded = true;
        return token;
    }

    public static final void clearSession() {
        // Uses the application context, so it does not depend on which activity is in front. The
        // session is dropped only after finishAll returns, so an exception from finishAll leaves
        // it set.
        final Context context = AppContext.getApp().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");
        WalkthroughManager.finishAll(context, null, null, 62);
        AppContext.getApp().session = null;
    }

    // Applies the default arguments selected by the mask before logging the event.
    public static void logEventWithDefaults(final IxriLix ixriLix,
                                            final String eventName,
                                            final Bundle bundle,
                                            final Object o, final int mask) {
        // Bit 0x2 replaces the bundle with null and bit 0x4 replaces the origin with null;
        // eventName always passes through and other bits are ignored. For example, mask 2 calls
        // logEvent(null, o, eventName), and logEvent then creates a fresh Bundle, while mask 0
        // passes both unchanged. logEvent takes its arguments in the order (bundle, origin,
        // eventName).
        ixriLix.logEvent(
                (mask & 0x2) != 0x0 ? null : bundle, (mask & 0x4) != 0x0 ? null : o, eventName);
    }

    // The same logging under the names its callers use; bundle may be passed as any null.
    public static void logEvent(final IxriLix ixriLix, final String eventName, final Object bundle, final Object o, final int mask) {
        // This and the seven wrappers below do the same thing. Each casts bundle to Bundle before
        // the mask is applied, so a non-null object of another type throws ClassCastException even
        // when bit 0x2 would have dropped it.
        logEventWithDefaults(ixriLix, eventName, (Bundle) bundle, o, mask);
    }

    public static void logEventDefault(final IxriLix ixriLix, final String eventName, final Object bundle, final Object o, final int mask) {
        logEventWithDefaults(ixriLix, eventName, (Bundle) bundle, o, mask);
    }

    public static void logEventWithContext(final IxriLix ixriLix, final String eventName, final Object bundle, final Object o, final int mask) {
        logEventWithDefaults(ixriLix, eventName, (Bundle) bundle, o, mask);
    }

    public static void trackEvent(final IxriLix ixriLix, final String eventName, final Object bundle, final Object o, final int mask) {
        logEventWithDefaults(ixriLix, eventName, (Bundle) bundle, o, mask);
    }

    public static void logTracking(final IxriLix ixriLix, final String eventName, final Object bundle, final Object o, final int mask) {
        logEventWithDefaults(ixriLix, eventName, (Bundle) bundle, o, mask);
    }

    public static void logClick(final IxriLix ixriLix, final String eventName, final Object bundle, final Object o, final int mask) {
        logEventWithDefaults(ixriLix, eventName, (Bundle) bundle, o, mask);
    }

    public static void logAction(final IxriLix ixriLix, final String eventName, final Object bundle, final Object o, final int mask) {
        logEventWithDefaults(ixriLix, eventName, (Bundle) bundle, o, mask);
    }

    public static void event(final IxriLix ixriLix, final String eventName, final Object bundle, final Object o, final int mask) {
        logEventWithDefaults(ixriLix, eventName, (Bundle) bundle, o, mask);
    }

    /**
     * Sends two events. The first is always "viewed_page" with ORIGIN set to the page name. The
     * second is named after the page itself: the name is lower-cased with the device's default
     * locale, passed through StringUtils2.replace with " " and "_", then trimmed.
     */
    public static void logPageView(final Object o) {
        String name = null;
        if (o instanceof String) {
            name = (String) o;
        }
        if (name == null) {
            // Any origin that is not a String is named by ClassNames.nameOf, so screens can pass
            // themselves rather than a label.
            name = ClassNames.nameOf(o);
        }
        final Lazy lazy = AnalyticsManager.instanceLazy;
        final AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        // getClass() here only forces a NullPointerException if getInstance returned null, before
        // the Lazy is read.
        analyticsManager.getClass();
        final Lazy firebaseAnalytics = analyticsManager.firebaseAnalytics;
        final Bundle bundle = new Bundle();
        bundle.putString("ORIGIN", name);
        ((FirebaseAnalytics) firebaseAnalytics.getValue()).logEvent("viewed_page", bundle);
        // The "viewed_page" event has already gone out at this point. Only the second,
        // name-derived event needs a non-empty name, and the same bundle carrying ORIGIN is reused
        // for it.
        if (name == null || name.length() == 0x0) {
            return;
        }
        // Lower-casing uses the default locale, so the derived event name can differ between
        // device languages; for example, a Turkish locale lower-cases "I" to a dotless i.
        final Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
        final String lowerCase = name.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        final String eventKey = StringUtils2.replace(lowerCase, " ", "_");
        // Trims leading and trailing whitespace.
        int end = eventKey.length() - 0x1;
        int start = 0;
        boolean startFound = false;
        // Moves start forward past characters at or below U+0020 until it finds another character,
        // then moves end backward the same way. For example, "\tabc\n" gives start 1 and end 3, so
        // the result is "abc". An all-whitespace string such as "  " ends with start 2 past end 1
        // and yields "".
        while (start <= end) {
            int index = end;
            if (!startFound) {
                index = start;
            }
            int whitespace;
            if (Intrinsics.compare(eventKey.charAt(index), 0x20) <= 0) {
                whitespace = 0x1;
            }
            else {
                whitespace = 0;
            }
            if (!startFound) {
                if (whitespace == 0) {
                    startFound = true;
                }
                else {
                    start++;
                }
            }
            else {
                if (whitespace == 0) {
                    break;
                }
                --end;
            }
        }
        final String string = eventKey.subSequence(start, end + 0x1).toString();
        ((FirebaseAnalytics) firebaseAnalytics.getValue()).logEvent(string, bundle);
    }

    /**
     * Picks one address and joins its two lines. On API level 24 and up, the first address
     * matching the stream filter is used, or element 0 if none matches. Below that level, the
     * first address whose getPrimaryShipping is true is used, or element 0. Every branch trims the
     * result with the same whitespace loop.
     */
    public final String formatShippingAddress() {
        final List addresses = this.addresses;

        // A null or empty list skips every branch and returns "" from the end of the method.
        if (addresses != null && !addresses.isEmpty()) {
            final StringBuilder sb = new StringBuilder();
            // 0x18 is API level 24, where java.util.stream is available. Older devices take the
            // plain loop further down.
            if (Build.VERSION.SDK_INT >= 0x18) {

                final List addresses2 = this.addresses;
                Intrinsics.checkNotNull(addresses2);
                final Stream stream = StreamCompat.toStream(addresses2);
                final KoinModuleLambda
                        lambda = new KoinModuleLambda(25);
                // The match rule is KoinModuleLambda(25) wrapped in FilterPredicate.
                // orNull(findFirst) below yields the first match in list order, or null.
                final Stream filtered = StreamCompat.filter(stream, new FilterPredicate(2, lambda));

                final UserInfoConsumerAddressModel userInfoConsumerAddressModel = (UserInfoConsumerAddressModel) StreamCompat.orNull(StreamCompat.findFirst(filtered));
                if (userInfoConsumerAddressModel != null) {
                    final UserInfoConsumerAddressModel userInfoConsumerAddressModel2 = userInfoConsumerAddressModel;
                    // Address lines are joined with a space. "12 Main St" and "Apt 4" become
                    // "12 Main St Apt 4". Null or empty lines count as "".
                    final StringBuilder append = sb.append(TextUtils.isEmpty((CharSequence)userInfoConsumerAddressModel2.getAddress1()) ? "" : userInfoConsumerAddressModel2.getAddress1());
                    // address2 gets its leading space only when it is non-empty, so an address
                    // with only "12 Main St" stays "12 Main St" with no trailing space.
                    final String s = TextUtils.isEmpty((CharSequence)userInfoConsumerAddressModel2.getAddress2()) ? "" : " " + userInfoConsumerAddressModel2.getAddress2();
                    final String string = append.append(s).toString();
                    Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
                    // Trims leading and trailing whitespace.
                    int end = string.length() - 0x1;
                    int start = 0;
                    boolean startFound = false;
                    while (start <= end) {
                        int index = end;
                        if (!startFound) {
                            index = start;
                        }
                        int whitespace;
                        if (Intrinsics.compare(string.charAt(index), 0x20) <= 0) {
                            whitespace = 0x1;
                        }
                        else {
                            whitespace = 0;
                        }
                        if (!startFound) {
                            if (whitespace == 0) {
                                startFound = true;
                            }
                            else {
                                start++;
                            }
                        }
                        else {
                            if (whitespace == 0) {
                                break;
                            }
                            --end;
                        }
                    }
                    return string.subSequence(start, end + 0x1).toString();
                }
                // No address matched the filter, so element 0 is formatted the same way. A null
                // element 0 throws NullPointerException at the check below.
                final List addresses3 = this.addresses;
                Intrinsics.checkNotNull(addresses3);
                final UserInfoConsumerAddressModel userInfoConsumerAddressModel3 = (UserInfoConsumerAddressModel) addresses3.get(0);
                Intrinsics.checkNotNull(userInfoConsumerAddressModel3);

                final StringBuilder append2 = sb.append(TextUtils.isEmpty((CharSequence) userInfoConsumerAddressModel3.getAddress1()) ? "" : userInfoConsumerAddressModel3.getAddress1());

                final List addresses4 = this.addresses;
                Intrinsics.checkNotNull(addresses4);
                final UserInfoConsumerAddressModel userInfoConsumerAddressModel4 = (UserInfoConsumerAddressModel) addresses4.get(0);
                Intrinsics.checkNotNull(userInfoConsumerAddressModel4);
                final String s2 = TextUtils.isEmpty((CharSequence) userInfoConsumerAddressModel4.getAddress2()) ? "" : " " + userInfoConsumerAddressModel4.getAddress2();
                final String string2 = append2.append(s2).toString();
                Intrinsics.checkNotNullExpressionValue(string2, "toString(...)");
                // The same trim as above. The literal 32 here equals 0x20 in the other loops.
                int end2 = string2.length() - 0x1;
                int start2 = 0;
                boolean startFound2 = false;
                while (start2 <= end2) {
                    int index2 = end2;
                    if (!startFound2) {
                        index2 = start2;
                    }
                    int whitespace2;
                    if (Intrinsics.compare(string2.charAt(index2), 32) <= 0) {
                        whitespace2 = 1;
                    }
                    else {
                        whitespace2 = 0;
                    }
                    if (!startFound2) {
                        if (whitespace2 == 0) {
                            startFound2 = true;
                        }
                        else {
                            ++start2;
                        }
                    }
                    else {
                        if (whitespace2 == 0) {
                            break;
                        }
                        --end2;
                    }
                }
                return string2.subSequence(start2, end2 + 1).toString();
            }
            // For devices below API level 24.
            final List addresses5 = this.addresses;
            Intrinsics.checkNotNull(addresses5);

            for (final UserInfoConsumerAddressModel userInfoConsumerAddressModel5 : (List<UserInfoConsumerAddressModel>) addresses5) {
                // A null entry in front of the first primary shipping address throws
                // NullPointerException here.
                Intrinsics.checkNotNull(userInfoConsumerAddressModel5);
                // The first primary shipping address wins, and any later one is ignored.
                if (userInfoConsumerAddressModel5.getPrimaryShipping()) {
                    final UserInfoConsumerAddressModel userInfoConsumerAddressModel6 = userInfoConsumerAddressModel5;
                    String address1;
                    if (TextUtils.isEmpty((CharSequence)userInfoConsumerAddressModel6.getAddress1())) {
                        address1 = "";
                    }
                    else {
                        address1 = userInfoConsumerAddressModel6.getAddress1();
                    }
                    final StringBuilder append3 = sb.append(address1);
                    String address2;
                    if (TextUtils.isEmpty((CharSequence)userInfoConsumerAddressModel6.getAddress2())) {
                        address2 = "";
                    }
                    else {
                        address2 = userInfoConsumerAddressModel6.getAddress2();
                    }
                    final String string3 = append3.append(address2).toString();
                    Intrinsics.checkNotNullExpressionValue(string3, "toString(...)");
                    int end3 = string3.length() - 0x1;
                    int start3 = 0;
                    boolean startFound3 = false;
                    while (start3 <= end3) {
                        int index3 = end3;
                        if (!startFound3) {
                            index3 = start3;
                        }
                        int whitespace3;
                        if (Intrinsics.compare(string3.charAt(index3), 0x20) <= 0) {
                            whitespace3 = 0x1;
                        }
                        else {
                            whitespace3 = 0;
                        }
                        if (!startFound3) {
                            if (whitespace3 == 0) {
                                startFound3 = true;
                            }
                            else {
                                start3++;
                            }
                        }
                        else {
                            if (whitespace3 == 0) {
                                break;
                            }
                            --end3;
                        }
                    }
                    return string3.subSequence(start3, end3 + 0x1).toString();
                }
            }
            // No address is flagged as primary shipping, so element 0 is used.
            final List addresses6 = this.addresses;
            Intrinsics.checkNotNull(addresses6);

            final UserInfoConsumerAddressModel userInfoConsumerAddressModel7 = (UserInfoConsumerAddressModel) addresses6.get(0);
            Intrinsics.checkNotNull(userInfoConsumerAddressModel7);
            String address3;
            if (TextUtils.isEmpty((CharSequence)userInfoConsumerAddressModel7.getAddress1())) {
                address3 = "";
            }
            else {
                // The list is read again for the value. This gives the same element only if
                // this.addresses is not replaced while the method runs.
                final List addresses7 = this.addresses;
                Intrinsics.checkNotNull(addresses7);
                final UserInfoConsumerAddressModel userInfoConsumerAddressModel8 = (UserInfoConsumerAddressModel) addresses7.get(0);
                Intrinsics.checkNotNull(userInfoConsumerAddressModel8);
                address3 = userInfoConsumerAddressModel8.getAddress1();
            }
            final StringBuilder append4 = sb.append(address3);
            final List addresses8 = this.addresses;
            Intrinsics.checkNotNull(addresses8);
            final UserInfoConsumerAddressModel userInfoConsumerAddressModel9 = (UserInfoConsumerAddressModel) addresses8.get(0);
            Intrinsics.checkNotNull(userInfoConsumerAddressModel9);
            String s4;
            if (TextUtils.isEmpty((CharSequence)userInfoConsumerAddressModel9.getAddress2())) {
                s4 = "";
            }
            else {
                final List addresses9 = this.addresses;
                Intrinsics.checkNotNull(addresses9);
                final UserInfoConsumerAddressModel userInfoConsumerAddressModel10 = (UserInfoConsumerAddressModel) addresses9.get(0);
                Intrinsics.checkNotNull(userInfoConsumerAddressModel10);
                s4 = userInfoConsumerAddressModel10.getAddress2();
            }
            final String string4 = append4.append(s4).toString();
            Intrinsics.checkNotNullExpressionValue(string4, "toString(...)");
            int end4 = string4.length() - 0x1;
            int start4 = 0;
            boolean startFound4 = false;
            while (start4 <= end4) {
                int index4 = end4;
                if (!startFound4) {
                    index4 = start4;
                }
                int whitespace4;
                if (Intrinsics.compare(string4.charAt(index4), 0x20) <= 0) {
                    whitespace4 = 0x1;
                }
                else {
                    whitespace4 = 0;
                }
                if (!startFound4) {
                    if (whitespace4 == 0) {
                        startFound4 = true;
                    }
                    else {
                        ++start4;
                    }
                }
                else {
                    if (whitespace4 == 0) {
                        break;
                    }
                    --end4;
                }
            }
            return string4.subSequence(start4, end4 + 1).toString();
        }
        return "";
    }

    /**
     * Creates a ValueHolder5 on the first call and returns that same object afterward, unless code
     * assigns the public helper field directly.
     */
    public final ValueHolder5 getHelper() {
        if (this.helper == null) {
            this.helper = new ValueHolder5();
        }
        return this.helper;
    }

    /**
     * Returns "" for a null or empty list. Otherwise it passes twelve asterisks and the chosen
     * card number to CommonUtils2.concat. On API level 24 and up, the first card matching the
     * filter is chosen, or element 0; below that level, the first card whose getDefaultCard is
     * true, or element 0.
     */
    public final String getMaskedCardNumber() {
        if (this.paymentMethods == null) {
            return "";
        }
        if (this.paymentMethods.isEmpty()) {
            return "";
        }
        if (Build.VERSION.SDK_INT >= 0x18) {

            final List paymentMethods = this.paymentMethods;
            Intrinsics.checkNotNull(paymentMethods);
            final Stream stream = StreamCompat.toStream(paymentMethods);
            final KoinModuleLambda lambda = new KoinModuleLambda(26);
            // The match rule is KoinModuleLambda(26) wrapped in FilterPredicate.
            final Stream filtered = StreamCompat.filterBy(stream, new FilterPredicate(3, lambda));

            final PaymentMethodsModel paymentMethodsModel = (PaymentMethodsModel) StreamCompat.orNull(StreamCompat.findFirst(filtered));
            if (paymentMethodsModel != null) {
                return CommonUtils2.concat("************", paymentMethodsModel.getCardNumber());
            }
            // No card matched the filter, so the first card is used. A null element 0 throws
            // NullPointerException.
            final List paymentMethods2 = this.paymentMethods;
            Intrinsics.checkNotNull(paymentMethods2);
            final PaymentMethodsModel paymentMethodsModel2 = (PaymentMethodsModel) paymentMethods2.get(0);
            Intrinsics.checkNotNull(paymentMethodsModel2);
            return CommonUtils2.concat("************", paymentMethodsModel2.getCardNumber());
        }
        final List paymentMethods4 = this.paymentMethods;
        Intrinsics.checkNotNull(paymentMethods4);
        for (final PaymentMethodsModel paymentMethodsModel3 : (List<PaymentMethodsModel>) paymentMethods4) {
            Intrinsics.checkNotNull(paymentMethodsModel3);
            final Boolean defaultCard = paymentMethodsModel3.getDefaultCard();
            // A card whose getDefaultCard is null throws NullPointerException here before any
            // later card is looked at.
            Intrinsics.checkNotNull(defaultCard);
            if (defaultCard.booleanValue()) {
                return CommonUtils2.concat("************", paymentMethodsModel3.getCardNumber());
            }
        }
        final List paymentMethods3 = this.paymentMethods;
        Intrinsics.checkNotNull(paymentMethods3);
        final PaymentMethodsModel paymentMethodsModel4 = (PaymentMethodsModel) paymentMethods3.get(0);
        Intrinsics.checkNotNull(paymentMethodsModel4);
        return CommonUtils2.concat("************", paymentMethodsModel4.getCardNumber());
    }

    /**
     * Throws UninitializedPropertyAccessException, naming "refillPrescriptionList", while the
     * field is null, which is the case before onCreate.
     * Intrinsics.throwUninitializedPropertyAccessException always throws, so the throw null after
     * it is never reached.
     */
    public final ArrayList<com.ixrilix.modules.cart.network.response.OrderCartDetail> getRefillPrescriptionList() {
        final ArrayList<com.ixrilix.modules.cart.network.response.OrderCartDetail> refillPrescriptions = this.refillPrescriptions;
        if (refillPrescriptions != null) {
            return refillPrescriptions;
        }
        Intrinsics.throwUninitializedPropertyAccessException("refillPrescriptionList");
        throw null;
    }

    /**
     * Takes the screen height from the given context and the row height from this application's
     * resources, cast to whole pixels, then rounds the quotient up. For example, a height of 2400
     * and a row height of 180.5 become 2400 / 180 = 13.33, which rounds up to 14. A row height
     * below one pixel becomes 0, the double division gives Infinity, and the cast returns
     * Integer.MAX_VALUE.
     */
    public final int calculateRowsPerScreen(final Context context) {
        final Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Intrinsics.checkNotNullExpressionValue(displayMetrics, "getDisplayMetrics(...)");
        return (int)Math.ceil((double) displayMetrics.heightPixels / (int)this.getResources().getDimension(com.ixrilix.cpp.R.dimen.row_layout_height));
    }

    public final boolean isAddressGeocoded(final String s) {
        // A null address throws here, before geocodeFailed is touched.
        Intrinsics.checkNotNullParameter(s, "address");
        this.geocodeFailed = false;
        final HashMap addressLatLngs = this.addressLatLngs;
        // Returns true only when the map exists and holds a non-null value under this exact key.
        return (addressLatLngs != null ? (LatLng) addressLatLngs.get(s) : null) != null;
    }

    public final void clearSessionState() {
        ((GeoLocationStore) ((Lazy) this.sessionLazy).getValue()).saveLastSearchLocation(null);
        ((GeoLocationStore) ((Lazy) this.sessionLazy).getValue()).saveLastLocation(null);
    }

    /**
     * Logs eventName with ORIGIN set to the origin's name, which is taken from a String or from
     * ClassNames.nameOf. If either name is null, nothing is sent. A caller's bundle is changed in
     * place: ORIGIN is written into it and replaces any ORIGIN it already held.
     */
    public final void logEvent(final Bundle bundle, final Object o, final String eventName) {
        String name = null;
        if (o instanceof String) {
            name = (String) o;
        }
        if (name == null) {
            name = ClassNames.nameOf(o);
        }
        final Lazy lazy = AnalyticsManager.instanceLazy;
        final AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        analyticsManager.getClass();
        if (name == null || eventName == null) {
            return;
        }
        // Only a null bundle gets a new Bundle, so the caller's own Bundle object is the one that
        // gets logged.
        final Bundle bundle2 = bundle == null ? new Bundle() : bundle;
        final Lazy firebaseAnalytics = analyticsManager.firebaseAnalytics;
        bundle2.putString("ORIGIN", name);
        ((FirebaseAnalytics) firebaseAnalytics.getValue()).logEvent(eventName, bundle2);
    }

    @Override
    public final void onCreate() {
        try {
            super.onCreate();
            final StrictMode.VmPolicy.Builder vmPolicy = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(vmPolicy.build());
            vmPolicy.detectFileUriExposure();
            // Five modules are filled before Koin starts: defs and defs5 from AppModuleLambda,
            // defs3 from KoinModuleLambda(3), and defs2 and defs4 built here by hand.
            final AppModuleLambda module = new AppModuleLambda(this, 1);
            final Module defs = new Module();
            // invoke adds the lambda's definitions to defs. A module has to be filled before it is
            // handed to the start lambda below.
            module.invoke(defs);
            final Module defs2 = new Module();
            final LambdaDispatcher definition = new LambdaDispatcher(18);
            final Qualifier rootScope = ScopeRegistry.Companion.getRootScopeQualifier();
            final Kind singleton = Kind.Singleton;
            // Registers PrescriptionFetcher under the root scope with no named qualifier and no
            // extra bound types. SingleInstanceFactory keeps the one instance that
            // LambdaDispatcher(18) creates, so every injection shares it.
            defs2.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(PrescriptionFetcher.class), null, definition, singleton, Collections.emptyList())));
            final LambdaDispatcher definition2 = new LambdaDispatcher(19);
            // Registers PrescriptionCacheReader the same way, as a singleton built by
            // LambdaDispatcher(19).
            defs2.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(PrescriptionCacheReader.class), null, definition2, singleton, Collections.emptyList())));
            final KoinModuleLambda module2 = new KoinModuleLambda(3);
            final Module defs3 = new Module();
            module2.invoke(defs3);
            final Module defs4 = new Module();
            final KoinDefinitions sharedPrefsDefinition = new KoinDefinitions(this, 2);
            final Qualifier rootScope2 = ScopeRegistry.Companion.getRootScopeQualifier();
            final Kind singleton2 = Kind.Singleton;
            // SharedPreferences becomes a root-scope singleton built by KoinDefinitions bound to
            // this application.
            defs4.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(rootScope2, Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, sharedPrefsDefinition, singleton2, Collections.emptyList())));
            final DefinitionLambda editorDefinition = new DefinitionLambda(11);
            final BeanDefinition hg02 = new BeanDefinition(rootScope2, Reflection.getOrCreateKotlinClass(SharedPreferences.Editor.class), null, editorDefinition, singleton2, Collections.emptyList());
            // The Editor is a singleton as well, so every class that injects it shares one Editor
            // and its pending edits.
            defs4.indexPrimaryType(new SingleInstanceFactory(hg02));
            final AppModuleLambda module3 = new AppModuleLambda(this, 0);
            final Module defs5 = new Module();
            module3.invoke(defs5);
            // Receives this application and all five modules. The order of the module arguments is
            // the order the start lambda gets them in.
            final KoinStartLambda koinConfig = new KoinStartLambda(this, defs5, defs, defs3, defs2, defs4, 1);

            // Koin may start only once per process. A second start inside this lock throws before
            // the global reference is replaced.
            // GlobalContext.startKoin holds its lock, throws KoinAppAlreadyStartedException ("A Koin
            // Application has already been started") on a second start, registers the new
            // application, runs koinConfig on it and creates its eager instances.
            GlobalContext.INSTANCE.startKoin(koinConfig);
            // Assigned only after Koin has started. Anything created during startKoin that calls
            // getRefillPrescriptionList would therefore throw.
            this.refillPrescriptions = new ArrayList();
            IxriLix.instance = this;
            this.getApplicationContext();
            // Firebase is initialized only when no FirebaseApp exists yet for this process, so the
            // Remote Config lookup below has an app to bind to.
            if (FirebaseApp.getApps(this).isEmpty()) {
                FirebaseApp.initializeApp(this.getApplicationContext());
            }
            final Lazy lazy2 = AnalyticsManager.instanceLazy;
            final FirebaseRemoteConfig remoteConfig = AnalyticsManager.getInstance().getRemoteConfig();
            final FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
            // Keeps the library's default minimum fetch interval. A fetch within that window after
            // a successful one is answered from the cached config, not the network.
            settingsBuilder.setMinimumFetchIntervalInSeconds(ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS);
            final FirebaseRemoteConfigSettings settings = settingsBuilder.build();
            // The settings are applied asynchronously, and the fetch below is issued without
            // waiting for them to finish.
            remoteConfig.setConfigSettingsAsync(settings);

            // The library's fetch() (a base fetch, "X-Firebase-RC-Fetch-Type: BASE/1").
            final Task task = AnalyticsManager.getInstance().getRemoteConfig().fetch();
            // The two listeners the code added here (an OnCompleteListener and an
            // OnSuccessListener on SharedInstances.sharedHelper) are not in the tree.

        } catch (final Throwable undeclared) {
            // rethrow never returns. The throw keyword only lets the method end at this line.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable value) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown with its real
        // type, even when that type is a checked exception this method does not declare.
        throw (T) value;
    }
}
