/*
 * Static helpers that keep app state in the shared preferences obtained from CoroutineLauncher.
 * Models such as the configuration, web content headers and benefit highlight are stored as JSON
 * strings, while simple flags and dates are stored as plain values. Every write goes through the
 * editor with apply, so it takes effect in memory at once and reaches disk asynchronously. The
 * configuration and header getters turn a missing key or any decoding failure into null. The
 * review-date helpers record today's date and later expire it after 45 days.
 */
package garteto;

import com.ixrilix.modules.dashboard.bean.ConfigurationResponse;
import com.ixrilix.modules.dashboard.network.response.BenefitHighlight;
import com.ixrilix.modules.home.models.WebContentV2HeaderResponseModel;

import kotlinx.serialization.json.Json;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class SavingsDataHolder {
    public static final kotlin.Lazy lazyScope$delegate = LazyFactory.lazy(new SwitchSupplier(9));
    public static final kotlin.Lazy lazyDispatcher$delegate = LazyFactory.lazy(new SwitchSupplier(10));
    public static final kotlin.Lazy lazyStore$delegate = LazyFactory.lazy(new SwitchSupplier(11));

    public static BenefitHighlight getBenefitHighlight() {
        Json json = Json.Default;
        // The stored string goes through decodeStoredValue before parsing. Unlike the other model
        // getters there is no try block, so a decoding failure reaches the caller.
        String encryptData = CoroutineLauncher.decodeStoredValue(CoroutineLauncher.getPreferences().getString("benefit_highlight", ""));
        json.getClass();
        return json.decodeFromString(BenefitHighlight.Companion.serializer(), encryptData);
    }

    public static ConfigurationResponse getConfigurationResponse() {
        try {
            String withDefault = CoroutineLauncher.getPreferences().getString("configuration_response", null);
            // A null string means the key was never written or was cleared by the setter.
            if (withDefault != null) {
                return ViewModelScope.createJson(new ConfigLambda(6)).decodeFromString(ConfigurationResponse.Companion.serializer(), withDefault);
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }

    public static String getEncryptedPassword() {
        return CoroutineLauncher.getPreferences().getString("encrypted_password", "");
    }

    public static String getEncryptionIv() {
        return CoroutineLauncher.getPreferences().getString("encryption_iv", "");
    }

    public static WebContentV2HeaderResponseModel getWebContentHeaders() {
        try {
            String withDefault = CoroutineLauncher.getPreferences().getString("web_content_headers_response", null);
            if (withDefault != null) {
                return (WebContentV2HeaderResponseModel) ViewModelScope.createJson(new ConfigLambda(7)).decodeFromString(WebContentV2HeaderResponseModel.Companion.serializer(), withDefault);
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }

    public static void setBenefitHighlight(BenefitHighlight benefitHighlight) {
        // A null highlight stores null, which SharedPreferences treats as removing the key.
        CoroutineLauncher.getEditor().putString("benefit_highlight", benefitHighlight != null ? ViewModelScope.createJson(new ConfigLambda(4)).encodeToString(BenefitHighlight.Companion.serializer(), benefitHighlight) : null).apply();
    }

    public static void saveBoolean(String key, boolean value) {
        CoroutineLauncher.getEditor().putBoolean(key, value).apply();
    }

    public static void setConfigurationResponse(ConfigurationResponse configurationResponse) {
        if (configurationResponse != null) {
            Json json = Json.Default;
            json.getClass();
            String encoded = json.encodeToString(ConfigurationResponse.Companion.serializer(), configurationResponse);
            CoroutineLauncher.getEditor().putString("configuration_response", encoded).apply();
            return;
        }
        CoroutineLauncher.getEditor().putString("configuration_response", null).apply();
    }

    public static void setInactiveStatus(boolean z) {
        saveBoolean("inactive_status", z);
    }

    public static void saveLastReviewDate() {
        // Locale.US keeps the stored text independent of the device locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        CoroutineLauncher.getEditor().putString("LAST_REVIEW_DATE", simpleDateFormat.format(new Date())).apply();
    }

    public static void saveString(String key, String value) {
        CoroutineLauncher.getEditor().putString(key, value).apply();
    }

    public static void setWebContentHeaders(WebContentV2HeaderResponseModel webContentHeaders) {
        if (webContentHeaders != null) {
            CoroutineLauncher.getEditor().putString("web_content_headers_response", ViewModelScope.createJson(new ConfigLambda(8)).encodeToString(WebContentV2HeaderResponseModel.Companion.serializer(), webContentHeaders)).apply();
        } else {
            CoroutineLauncher.getEditor().putString("web_content_headers_response", null).apply();
        }
    }

    /**
     * Returns true when no review date is stored. When one is stored and more than 45 whole days
     * have passed, the date is removed. Mode 1 then returns true, mode 3 also removes the visit
     * count and returns false, and any other mode returns false. A stored date that fails to
     * parse, or one that is not yet stale, also gives false.
     */
    public static boolean clearStaleReview(int i) {
        String string = CoroutineLauncher.getPreferences().getString("LAST_REVIEW_DATE", "");
        if (string.length() != 0) {
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date();
                Date parse = simpleDateFormat.parse(string);
                // The parsed date falls at midnight, so the difference includes the hours elapsed
                // today.
                long time = date.getTime() - parse.getTime();
                TimeUnit timeUnit = TimeUnit.DAYS;
                // convert truncates: 46 days and 3 hours counts as 46 and is stale, while 45 days
                // and 20 hours counts as 45 and is not.
                if (timeUnit.convert(time, TimeUnit.MILLISECONDS) > 45) {
                    CoroutineLauncher.getEditor().remove("LAST_REVIEW_DATE").apply();
                    if (i == 1) {
                        return true;
                    }
                    if (i != 2 && i == 3) {
                        CoroutineLauncher.getEditor().remove("PRESCRIPTION_VISIT_COUNT").apply();
                        return false;
                    }
                }
            } catch (Exception unused) {
            }
            return false;
        }
        return true;
    }
}
