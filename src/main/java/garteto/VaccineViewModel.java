/*
 * View model for the vaccine screens. It rebuilds its data from two JSON lists kept in shared
 * preferences, vaccine configs and adapter models, decoding them again on every load call, and
 * derives adapter models, media entries, claim-verification requests and matched media from them;
 * saveVaccineConfigs stores the config list. Configs pair with media either by list position or by
 * a normalized vaccine name (first letter title-cased, each whitespace run turned into one
 * underscore), and a name matching more than one candidate yields no pairing. markConfigsByNdc
 * sets flags to -1, which keeps those configs out of buildVisibleMedia and buildClaimRequests.
 */
package garteto;

import android.app.Application;

import com.ixrilix.IxriLix;
import com.ixrilix.modules.claimhistory.models.ClaimMemberDetails;
import com.ixrilix.modules.vaccine.models.network.VaccineAdapterModel;
import com.ixrilix.modules.vaccine.models.network.VaccineConfig;
import com.ixrilix.modules.vaccine.models.network.VaccineMedia;
import com.ixrilix.modules.vaccine.models.network.VerifyRxClaims;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.json.Json;

public final class VaccineViewModel extends ViewModelBase {
    public final PrescriptionRepository prefs;
    public final Sentinel userData;
    public int pendingCount;
    public final ValueHolder5 queuedVaccines;
    public final StateHolder2 config;
    public final kotlin.Lazy<ValueHolder5> configList$delegate;
    public final androidx.lifecycle.LiveData configLiveData$delegate;
    public final PriorAuthState repository;
    public final kotlin.Lazy<ValueHolder5> adapterList$delegate;
    public int updatedCount;
    public final kotlin.Lazy<ValueHolder5> claimList$delegate;
    /**
     * Shared by every getFilterCards call, which clears and refills it.
     */
    public final ArrayList cardList;
    public final kotlin.Lazy<ValueHolder5> historyList$delegate;
    public final kotlin.Lazy<ValueHolder5> mediaList$delegate;
    public final androidx.lifecycle.LiveData adapterLiveData$delegate;
    public ConcurrentLinkedQueue pendingVaccines;
    public ConcurrentLinkedQueue pendingClaims;
    public ConcurrentLinkedQueue pendingMedia;
    public final ArrayList results;
    /** The detail screen's preferred-pharmacies box, as the member last set it. */
    public final androidx.databinding.ObservableBoolean isPreferredSelected = new androidx.databinding.ObservableBoolean();

    public VaccineViewModel(Application application, PriorAuthState repository, PrescriptionRepository prefs, StateHolder2 config, Sentinel userData) {
        super(application);
        this.repository = repository;
        this.prefs = prefs;
        this.config = config;
        this.userData = userData;
        ValueHolder5 adapterList = new ValueHolder5();
        ValueHolder5 configList = new ValueHolder5();
        // The same holder feeds configLiveData through switchMap, so a new value set on
        // queuedVaccines reaches configLiveData's observers.
        this.queuedVaccines = configList;
        this.cardList = new ArrayList();
        this.pendingVaccines = new ConcurrentLinkedQueue();
        this.pendingClaims = new ConcurrentLinkedQueue();
        this.pendingMedia = new ConcurrentLinkedQueue();
        this.results = new ArrayList<>();
        this.adapterList$delegate = (kotlin.Lazy) LazyKt.lazy(new FlagInitializer(24));
        this.configList$delegate = (kotlin.Lazy) LazyKt.lazy(new FlagInitializer(25));
        this.mediaList$delegate = (kotlin.Lazy) LazyKt.lazy(new FlagInitializer(26));
        this.claimList$delegate = (kotlin.Lazy) LazyKt.lazy(new FlagInitializer(27));
        this.historyList$delegate = (kotlin.Lazy) LazyKt.lazy(new FlagInitializer(28));
        // switchMap calls VaccineListMapper on each new holder value and forwards the LiveData it
        // returns, watching the holder only while the result has active observers.
        this.adapterLiveData$delegate = androidx.lifecycle.Transformations.switchMap(adapterList, new VaccineListMapper(this, 0));
        this.configLiveData$delegate = androidx.lifecycle.Transformations.switchMap(configList, new VaccineListMapper(this, 1));
    }

    /** The Kotlin property getters of the delegated holders, as BaseVaccineFragment reads them. */
    public final androidx.lifecycle.LiveData getAdapterLiveData() {
        return this.adapterLiveData$delegate;
    }

    public final androidx.lifecycle.LiveData getConfigLiveData() {
        return this.configLiveData$delegate;
    }

    /**
     * Returns the Lazy, not the holder; callers reach the holder through getValue.
     */
    public final kotlin.Lazy<ValueHolder5> getConfigList() {
        return this.configList$delegate;
    }

    public final kotlin.Lazy<ValueHolder5> getAdapterList() {
        return this.adapterList$delegate;
    }

    public final kotlin.Lazy<ValueHolder5> getMediaList() {
        return this.mediaList$delegate;
    }

    public final kotlin.Lazy<ValueHolder5> getClaimList() {
        return this.claimList$delegate;
    }

    public final kotlin.Lazy<ValueHolder5> getHistoryList() {
        return this.historyList$delegate;
    }

    /**
     * Static, so it runs without a view model instance; it replaces the application-wide
     * vaccineConfigList before writing the JSON, and the list or any element may be null, as the
     * nullable serializers allow.
     */
    public static void saveVaccineConfigs(List vaccines) {
        IxriLix app = IxriLix.instance;
        AppContext.current().vaccineConfigList = vaccines;
        String json = Json.Default.encodeToString(BuiltinSerializersKt.getNullable(kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.getNullable(VaccineConfig.CREATOR.serializer()))), vaccines);
        String key = "vaccineConfigList";
        // The key matches the one loadConfigList reads.
        SavingsDataHolder.saveString(key, json);
    }

    /**
     * Sets an empty list, not null, so code reading the holder gets a list with no items.
     */
    public final void clearConfigs() {
        ValueHolder5 holder = configList$delegate.getValue();
        ArrayList empty = new ArrayList();
        holder.setValue(empty);
    }

    /**
     * Pairs each VaccineMedia in claimsList with a stored config and returns the pairs as
     * VaccineAdapterModels in input order; media with no usable config is dropped, so the result
     * can be shorter, and a null claimsList gives an empty list. loadConfigList is called once per
     * element, so the stored JSON is decoded n times for n items.
     */
    public final List buildAdapterModels(List claimsList) {
        ArrayList result = new ArrayList();

        if (claimsList != null) {
            int index = 0;
            for (Object element : claimsList) {
                // index counts every element, named or not, so for [named, unnamed] the unnamed
                // item pairs with configs[1], not configs[0].
                int i = index++;
                VaccineMedia vaccine = (VaccineMedia) element;
                if (vaccine.getVaccineName() == null) {
                    List configList = loadConfigList();
                    VaccineConfig config = null;
                    if (configList != null && i < configList.size()) {
                        // Unnamed items pair by position; one past the stored configs has no match.
                        config = (VaccineConfig) configList.get(i);
                    }
                    // A null stored list or a null entry at that position leaves config null, and
                    // the item is skipped.
                    if (config != null) {
                        VaccineAdapterModel model = new VaccineAdapterModel(vaccine, config);
                        result.add(model);
                    }
                } else {
                    // The media name is compared as-is, so it must already be in normalized form
                    // to match.
                    String claim = vaccine.getVaccineName();
                    Iterable configs = loadConfigList();
                    VaccineConfig existingModel = null;
                    if (configs != null) {
                        // Only a single config whose normalized name matches is accepted
                        boolean found = false;
                        for (Object configElement : configs) {
                            VaccineConfig config = (VaccineConfig) configElement;
                            String vaccineName = config != null ? config.getVaccineName() : null;
                            // Normalization example: "flu   shot" becomes "Flu   shot", then "Flu
                            // shot", then "Flu_shot"; only a lowercase first letter is
                            // title-cased. A null config name never matches, since claim is
                            // non-null here.
                            if (vaccineName != null && vaccineName.length() > 0) {
                                StringBuilder sb = new StringBuilder();
                                char c = vaccineName.charAt(0);
                                if (Character.isLowerCase(c)) {
                                    Locale locale = Locale.getDefault();
                                    sb.append(kotlin.text.CharsKt.titlecase(c, locale));
                                } else {
                                    sb.append(c);
                                }
                                String substring = vaccineName.substring(1);
                                sb.append(substring);
                                vaccineName = sb.toString();
                            }

                            String normalizedName = null;
                            if (vaccineName != null) {
                                Pattern cardList = Pattern.compile("\\s+");
                                String formattedVaccineName = cardList.matcher(vaccineName).replaceAll(" ");
                                normalizedName = StringUtils2.replace(formattedVaccineName, " ", "_");
                            }

                            if (!Intrinsics.areEqual(claim, normalizedName)) {
                                continue;
                            }
                            // A second match clears existingModel and stops, so a duplicated name
                            // yields no model rather than the first match.
                            if (found) {
                                existingModel = null;
                                break;
                            }
                            found = true;
                            existingModel = config;
                        }
                    }
                    if (existingModel != null) {
                        VaccineAdapterModel adapterModel = new VaccineAdapterModel(vaccine, existingModel);
                        result.add(adapterModel);
                    }
                }
            }
        }

        List mutableList = ListUtils.toList(result);
        return mutableList;
    }

    /**
     * Builds one VaccineMedia for each config with isVaccineVisible() == 1 and isTaken() == 0, so
     * null entries and configs marked -1 by markConfigsByNdc are skipped. Every key starts from
     * the normalized name; for "flu shot" the base is Flu_shot, joined with _content, _image,
     * _link and _video.
     */
    public final ConcurrentLinkedQueue buildVisibleMedia(List configs) {
        ConcurrentLinkedQueue mediaList = new ConcurrentLinkedQueue();
        if (configs != null) {
            for (Object element : configs) {
                VaccineConfig config = (VaccineConfig) element;
                if (config != null && config.isVaccineVisible() == 1 && config.isTaken() == 0) {
                    String vaccineName = config.getVaccineName();
                    if (vaccineName != null && vaccineName.length() > 0) {
                        StringBuilder sb = new StringBuilder();
                        char temp = vaccineName.charAt(0);
                        if (Character.isLowerCase(temp)) {
                            Locale locale = Locale.getDefault();
                            sb.append(kotlin.text.CharsKt.titlecase(temp, locale));
                        } else {
                            sb.append(temp);
                        }

                        String substring = vaccineName.substring(1);
                        sb.append(substring);
                        vaccineName = sb.toString();
                    }

                    String mediaKey = null;
                    if (vaccineName != null) {
                        Pattern pattern = Pattern.compile("\\s+");
                        String formatted = pattern.matcher(vaccineName).replaceAll(" ");
                        mediaKey = StringUtils2.replace(formatted, " ", "_");
                    }

                    String contentKey = StringFormatter.concat(mediaKey, "_content");
                    String imageKey = StringFormatter.concat(mediaKey, "_image");
                    String linkKey = StringFormatter.concat(mediaKey, "_link");

                    // With a null name, String.valueOf passes the four-letter text "null" as the
                    // fifth argument, whereas the concat calls receive null itself.
                    VaccineMedia vaccineMedia = new VaccineMedia(contentKey, imageKey, linkKey, "vaccine", String.valueOf(mediaKey), StringFormatter.concat(mediaKey, "_video"));
                    mediaList.add(vaccineMedia);
                }
            }
        }
        return mediaList;
    }

    /**
     * Builds one VerifyRxClaims per config with isClaimVerified() == 0, skipping null entries and
     * configs marked -1 by markConfigsByNdc. Each request carries the member number, client
     * account code and person code read from the profile store, with a missing value sent as an
     * empty string.
     */
    public final ConcurrentLinkedQueue buildClaimRequests(List configs) {
        ConcurrentLinkedQueue result = new ConcurrentLinkedQueue();
        if (configs != null) {
            for (Object element : configs) {
                VaccineConfig config = (VaccineConfig) element;
                if (config != null && config.isClaimVerified() == 0) {
                    // The cast requires userData to be a UserAccountStore and throws
                    // ClassCastException otherwise; the profile values are read again for every
                    // config.
                    UserAccountStore userData = (UserAccountStore) this.userData;
                    String memberNo = (String) userData.dataStore.dataStore.get(ProfileFields.memberNo);
                    if (memberNo == null) {
                        memberNo = "";
                    }
                    String clientAccountCode = (String) userData.dataStore.dataStore.get(ProfileFields.clientAccountCode);
                    if (clientAccountCode == null) {
                        clientAccountCode = "";
                    }
                    String personCode = (String) userData.dataStore.dataStore.get(ProfileFields.personCode);
                    if (personCode == null) {
                        personCode = "";
                    }
                    ClaimMemberDetails memberDetails = new ClaimMemberDetails(clientAccountCode, memberNo, personCode);
                    // The to-period goes first and the from-period fourth in this constructor
                    // call.
                    VerifyRxClaims request = new VerifyRxClaims(config.getClaimsToPeriod(), config.getNdcCodes(), 1, config.getClaimsFromPeriod(), memberDetails);
                    result.add(request);
                }
            }
        }
        return result;
    }

    public final List loadAdapterList() {
        // A missing or empty value (no sync has stored the list yet) returns null. Every call
        // decodes the stored value again.
        String json = CoroutineLauncher.decodeStored(CoroutineLauncher.sharedPreferences().getString("vaccineAdapterList", ""));
        if (json.length() == 0) return null;
        // A stored value that fails to decode throws from decodeFromString instead of yielding
        // null.
        List unpackedResult = (List) JsonFactory.create(new LambdaDispatcher3(4)).decodeFromString(new ArrayListSerializer(VaccineAdapterModel.Companion.serializer()), json);
        return unpackedResult;
    }

    /**
     * Works like loadAdapterList on the vaccineConfigList key; the element serializer is nullable,
     * so entries may be null and callers test each one.
     */
    public final List loadConfigList() {
        String json = CoroutineLauncher.decodeStored(CoroutineLauncher.sharedPreferences().getString("vaccineConfigList", ""));
        if (json.length() == 0) return null;
        List unpackedList = (List) JsonFactory.create(new LambdaDispatcher3(3)).decodeFromString(new ArrayListSerializer(BuiltinSerializersKt.nullable(VaccineConfig.CREATOR.serializer())), json);
        return unpackedList;
    }

    /**
     * Collects, in stored-config order, the media of the single adapter model whose config carries
     * the same vaccine name; configs with no match or with several are skipped. Names are compared
     * raw here, not normalized as in buildAdapterModels, and a null config name matches models
     * whose config or name is null.
     */
    public final ArrayList getMatchedMedia() {
        ArrayList configList = new ArrayList();
        Iterable adapterModels = loadAdapterList();
        Iterable iterable = loadConfigList();

        if (iterable != null) {
            for (Object configElement : iterable) {
                VaccineConfig config = (VaccineConfig) configElement;
                VaccineAdapterModel match = null;
                if (adapterModels != null) {
                    // Only a single adapter model with the same vaccine name is accepted
                    boolean found = false;
                    for (Object modelElement : adapterModels) {
                        VaccineAdapterModel adapterModel = (VaccineAdapterModel) modelElement;
                        String matchName = config != null ? config.getVaccineName() : null;
                        VaccineConfig modelConfig = adapterModel.getVaccineConfig();

                        if (!Intrinsics.areEqual(matchName, modelConfig != null ? modelConfig.getVaccineName() : null)) {
                            continue;
                        }
                        if (found) {
                            match = null;
                            break;
                        }
                        found = true;
                        match = adapterModel;
                    }
                }

                if (match != null) {
                    VaccineMedia vaccineMedia = match.getVaccineMedia();
                    // A matched model without media makes checkNotNull throw NullPointerException.
                    Intrinsics.checkNotNull(vaccineMedia);
                    configList.add(vaccineMedia);
                }
            }
        }
        return configList;
    }

    /**
     * For each claim and config whose codes are equal, sets visible, claimVerified and taken to -1
     * on the config object itself and adds it to the result, so the caller's configs change in
     * place. A config matching several claims is added once per claim. Equality is null-safe: a
     * claim with no code matches a config with no NDC codes.
     */
    public final ConcurrentLinkedQueue markConfigsByNdc(List claims, List configs) {
        ConcurrentLinkedQueue result = new ConcurrentLinkedQueue();

        if (claims != null) {
            for (Object claim : claims) {
                ClaimResult claimResult = (ClaimResult) claim;
                if (configs != null) {
                    for (Object config : configs) {
                        VaccineConfig vaccineConfig = (VaccineConfig) config;

                        String claimNdc = null;
                        if (claimResult != null) {
                            claimNdc = claimResult.code;
                        }

                        String configNdc = null;
                        if (vaccineConfig != null) {
                            configNdc = vaccineConfig.getNdcCodes();
                        }

                        if (Intrinsics.areEqual(claimNdc, configNdc)) {
                            if (vaccineConfig != null) {
                                vaccineConfig.setVaccineVisible(-1);
                            }

                            if (vaccineConfig != null) {
                                vaccineConfig.setClaimVerified(-1);
                            }

                            if (vaccineConfig != null) {
                                vaccineConfig.setTaken(-1);
                            }

                            result.add(vaccineConfig);
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Clears and refills the shared cardList, so every call returns the same list object and any
     * earlier result a caller still holds changes with it. Each known filterType adds one
     * ClaimResult built from prefix; any other value, or null, returns the list empty.
     */
    public final ArrayList getFilterCards(String filterType, String prefix) {
        this.cardList.clear();
        ClaimResult card = null;

        // The null check is needed because a switch on a null String throws NullPointerException.
        if (filterType != null) {
            switch (filterType) {
                case "recommended":
                    card = new ClaimResult(prefix, 28, 0);
                    break;

                case "pastRecommended":
                    card = new ClaimResult(prefix, 26, 0);
                    break;

                case "taken":
                    card = new ClaimResult(prefix, 7, 0);
                    break;

                case "dismissible":
                    card = new ClaimResult(prefix, 30, 0);
                    break;
            }
        }

        if (card != null) {
            this.cardList.add(card);
        }

        return this.cardList;
    }
}
