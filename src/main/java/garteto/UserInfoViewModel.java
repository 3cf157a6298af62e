/*
 * View model for the signed-in user's profile and vaccine data. It fills text templates with
 * profile values, reads the cached vaccine list, and builds vaccine update requests. Every profile
 * value comes from userDataSource, which the code casts to UserAccountStore and reads either
 * through its preference store or through the stored user record. Construction creates a state
 * flow that starts at null and an event channel, wraps each in a holder, and launches
 * VaccineNotificationSync in the view model's scope.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableSharedFlow;

import android.app.Application;

import androidx.compose.ui.text.AnnotatedString;

import com.ixrilix.modules.useraccount.models.response.Consumer;
import com.ixrilix.modules.useraccount.models.response.Datum;
import com.ixrilix.modules.vaccine.models.network.UpdateUserVaccineRequest;
import com.ixrilix.modules.vaccine.models.network.VaccineAdapterModel;
import com.ixrilix.modules.vaccine.models.network.VaccineConfig;

import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.serialization.internal.ArrayListSerializer;

public final class UserInfoViewModel extends ViewModelBase {
    public final Application application;
    public final Marker13 sessionManager;
    public final Sentinel userDataSource;
    public final StateHolder2 preferences;
    public final PriorAuthState dataStore;
    public final PrescriptionRepository vaccineSource;
    public final MutableStateFlow stateFlow;
    public final FlowValueWrapper stateFlowHolder;
    public final MutableSharedFlow eventFlow;
    public final DelegatingFlow eventFlowHolder;

    public UserInfoViewModel(Application application, Marker13 sessionManager,
                             Sentinel userDataSource, StateHolder2 preferences,
                             PriorAuthState dataStore, PrescriptionRepository vaccineSource) {
        super(application);
        this.application = application;
        this.sessionManager = sessionManager;
        this.userDataSource = userDataSource;
        this.preferences = preferences;
        this.dataStore = dataStore;
        this.vaccineSource = vaccineSource;
        this.stateFlow = StateFlowFactory.create(null);
        this.stateFlowHolder = new FlowValueWrapper(stateFlow);
        // The sync is launched from the constructor, so it starts once for each view model
        // instance.
        CoroutineLauncher.launch(ViewModelScope.scopeOf(this), null, null, new VaccineNotificationSync(this, null), 3);
        this.eventFlow = AppContext.createChannel(0, 1, null, 4);
        this.eventFlowHolder = new DelegatingFlow(eventFlow);
    }

    /**
     * Placeholders are checked and replaced in a fixed order, and each step searches the text left
     * by the one before. A value inserted earlier that contains a later placeholder is therefore
     * replaced too, and a template without any placeholder comes back unchanged.
     */
    public static final String replacePlaceholders(UserInfoViewModel viewModel, String input) {
        Sentinel userDataSource = viewModel.userDataSource;
        String result = input;

        if (StringUtils.contains(result, "${zoneinfo}", false)) {
            // A missing zoneinfo preference becomes an empty string, so the placeholder is removed
            // rather than left in the text; preferred_username, locale and dob are handled the
            // same way.
            String zoneinfo = (String) ((UserAccountStore) userDataSource).dataStore.prefs.getValue(ProfileFields.zoneInfo);
            if (zoneinfo == null) {
                zoneinfo = "";
            }
            result = StringUtils2.replace(result, "${zoneinfo}", zoneinfo);
        }

        if (StringUtils.contains(result, "${masterPersonId}", false)) {
            // The stored user is read again for each placeholder that needs it, not once for the
            // whole template.
            Datum storedUser = ((UserAccountStore) userDataSource).getStoredUser();
            // Unlike the preference-backed values, the master person id, given name, primary
            // email, person code, member id and HQ code go into the text just as DrugPriceUtils
            // returns them.
            String masterPersonId = DrugPriceUtils.getMasterPersonId(storedUser);
            result = StringUtils2.replace(result, "${masterPersonId}", masterPersonId);
        }

        if (StringUtils.contains(result, "${preferred_username}", false)) {
            String prefName = (String) ((UserAccountStore) userDataSource).dataStore.prefs.getValue(ProfileFields.preferredUserName);
            if (prefName == null) {
                prefName = "";
            }
            result = StringUtils2.replace(result, "${preferred_username}", prefName);
        }

        if (StringUtils.contains(result, "${locale}", false)) {
            String locale = (String) ((UserAccountStore) userDataSource).dataStore.prefs.getValue(ProfileFields.locale);
            if (locale == null) {
                locale = "";
            }
            result = StringUtils2.replace(result, "${locale}", locale);
        }

        if (StringUtils.contains(result, "${given_name}", false)) {
            Datum storedUser = ((UserAccountStore) userDataSource).getStoredUser();
            String givenName = DrugPriceUtils.getGivenName(storedUser);
            result = StringUtils2.replace(result, "${given_name}", givenName);
        }

        if (StringUtils.contains(result, "${dob}", false)) {
            Datum storedUser = ((UserAccountStore) userDataSource).getStoredUser();
            String dob = null;
            if (storedUser != null) {
                List<Consumer> consumers = storedUser.getConsumers();
                if (consumers != null) {
                    // A missing user, consumer list or first consumer leaves dob null, and so
                    // empty below.
                    Consumer consumer = (Consumer) ListUtils.getOrNull(0, consumers);
                    if (consumer != null) {
                        dob = consumer.getBirthDate();
                    }
                }
            }
            if (dob == null) {
                dob = "";
            }
            result = StringUtils2.replace(result, "${dob}", dob);
        }

        // ${name} becomes the given name and the last name, blanks left out
        if (StringUtils.contains(result, "${name}", false)) {
            Datum storedUser = ((UserAccountStore) userDataSource).getStoredUser();
            String givenName = null;
            if (storedUser != null) {
                String gn = DrugPriceUtils.getGivenName(storedUser);
                if (!StringUtils.isBlank(gn)) {
                    givenName = gn;
                }
            }
            // lastName starts empty, so a user without a first consumer ends up with no family
            // name; a null last name is also turned into an empty string below.
            String lastName = "";
            String familyName = null;
            if (storedUser != null) {
                List<Consumer> consumers = storedUser.getConsumers();
                if (consumers != null) {
                    Consumer consumer = (Consumer) ListUtils.getOrNull(0, consumers);
                    if (consumer != null) {
                        lastName = consumer.getLastName();
                    }
                }
                if (lastName == null) {
                    lastName = "";
                }
                boolean blank = StringUtils.isBlank(lastName);
                if (!blank) {
                    familyName = lastName;
                }
            }
            // The name is built as Compose's annotated string (no styles), and its text is used.
            AnnotatedString.Builder sb = new AnnotatedString.Builder(16);
            if (givenName != null) {
                // Example: given name G and last name L give "G L"; a blank given name gives "L";
                // a blank last name gives "G" followed by one space; both blank give an empty
                // string.
                sb.append(givenName);
                sb.append(" ");
            }
            if (familyName != null) {
                sb.append(familyName);
            }
            String nameStr = sb.toAnnotatedString().getText();
            result = StringUtils2.replace(result, "${name}", nameStr);
        }

        if (StringUtils.contains(result, "${primaryEmail}", false)) {
            Datum storedUser = ((UserAccountStore) userDataSource).getStoredUser();
            String email = DrugPriceUtils.getPrimaryEmail(storedUser);
            result = StringUtils2.replace(result, "${primaryEmail}", email);
        }

        if (StringUtils.contains(result, "${PersonCode}", false)) {
            Datum storedUser = ((UserAccountStore) userDataSource).getStoredUser();
            String personCode = DrugPriceUtils.getPersonCode(storedUser);
            result = StringUtils2.replace(result, "${PersonCode}", personCode);
        }

        if (StringUtils.contains(result, "${memberId}", false)) {
            Datum storedUser = ((UserAccountStore) userDataSource).getStoredUser();
            String memberId = DrugPriceUtils.getMemberId(storedUser);
            result = StringUtils2.replace(result, "${memberId}", memberId);
        }

        if (StringUtils.contains(result, "${HQCode}", false)) {
            Datum storedUser = ((UserAccountStore) userDataSource).getStoredUser();
            String hqCode = DrugPriceUtils.getHqCode(storedUser);
            // The last placeholder returns directly, which gives the same result as falling
            // through to the final return.
            return StringUtils2.replace(result, "${HQCode}", hqCode);
        }
        return result;
    }

    public final List getVaccineAdapterList() {
        // An absent preference reads as the empty default, which returns null just as a stored
        // empty string does.
        String listJson = CoroutineLauncher.getPreferences().getString("vaccineAdapterList", "");
        if (listJson != null) {
            if (listJson.length() == 0) {
                return null;
            }
            // The stored text must be a JSON array of VaccineAdapterModel; malformed text makes
            // decodeFromString throw instead of returning null.
            return (List) ViewModelScope.createJson(new ConfigLambda(25))
                    .decodeFromString(new ArrayListSerializer(VaccineAdapterModel.Companion.serializer()), listJson);
        }
        return null;
    }

    /**
     * The user-vaccine update of one config, built from the signed-in account as the vaccine
     * screens build it. A null entity level throws.
     */
    public final UpdateUserVaccineRequest buildUpdateRequest(VaccineConfig config) {
        UserAccountStore store = (UserAccountStore) this.userDataSource;
        String accountName = store.getAccountName();
        Integer entityLevel = config.getEntityLevel();
        Intrinsics.checkNotNull(entityLevel);
        // The stored user is reduced to its master person id, which the request carries after the
        // entity level.
        String storedUser = DrugPriceUtils.toMasterPersonId(store.getStoredUser());
        // The arguments follow the request constructor's order, so swapping two of the boolean
        // flags here would still compile but would send the wrong values.
        return new UpdateUserVaccineRequest(accountName, config.isClaimVerified(), config.isDismissible(), config.isPastRecommended(),
                config.isRecommended(), config.isTaken(), entityLevel.intValue(), storedUser, config.getVaccineDetailId(), config.isVaccineVisible());
    }
}
