/*
 * Settings screen of switches, each reflecting a per-feature flag, mostly whether a "has_fired_"
 * preference for that feature is unset. A session store, the settings object and a
 * SharedPreferences editor are created lazily under synchronization, each by
 * WalkThroughLazyInitializer with its own index, and built on first use only. initViews binds the
 * settings to the layout, hides switches whose feature-suppression value is 1, and sets each shown
 * switch's initial state. After that it attaches a WalkThroughCheckListener with a distinct index
 * per switch. restoreSelectAllState and unselectAll adjust the select-all switch after setup.
 */
package com.ixrilix.modules.walkthrough.ui.activities;

import android.content.SharedPreferences;
import android.view.Menu;
import android.view.View;

import com.ixrilix.cpp.R;

import garteto.BaseActivity;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import garteto.WalkThroughActivityBinding;
import garteto.WalkThroughActivityBindingImpl;
import garteto.SettingsRepository;
import garteto.StateHolder2;
import garteto.WalkThroughCheckListener;
import garteto.WalkThroughLazyInitializer;
import garteto.FeatureFlagsProvider;
import garteto.UserAccountStore;
import garteto.LazyKt;
import kotlin.Lazy;

public final class WalkThroughActivity extends BaseActivity {

    public static final int STABILITY_FLAGS = 0;

    /**
     * Index 0 produces the value later used as a UserAccountStore. It is cast to Lazy when read,
     * and with SYNCHRONIZED the initializer runs at most once even if several threads ask at the
     * same time.
     */
    public final Object sessionLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            new WalkThroughLazyInitializer(this, 0));

    /**
     * Index 1 produces one object used both as the binding's StateHolder2 and as the
     * SettingsRepository that supplies feature-suppression values.
     */
    public final Object settingsLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            new WalkThroughLazyInitializer(this, 1));
    /**
     * Index 2 produces the SharedPreferences.Editor returned by getEditor.
     */
    public final Object editorLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            new WalkThroughLazyInitializer(this, 2));

    @Override
    public final void onEarlySetup() {
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_walkthrough;
    }

    @Override
    public final String getToolbarTitle() {
        String string = getString(R.string.toolbar_walkthrough_settings);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    /**
     * Initial checked states are all set before any listener is attached. A CompoundButton only
     * notifies a listener that is present, so none of these setup calls reach a
     * WalkThroughCheckListener.
     */
    @Override
    public final void initViews() {

        // Bind the settings state to the layout and schedule a rebind
        WalkThroughActivityBindingImpl bindingImpl = (WalkThroughActivityBindingImpl) getRootBinding();
        // The same settings value serves as the binding's StateHolder and, below, as the
        // SettingsRepository.
        // The setter sets the dirty bit under the binding's lock before notifying property 11 and
        // requesting a rebind, so the layout picks up the new holder.
        bindingImpl.setStateHolder((StateHolder2) ((Lazy) settingsLazy).getValue());

        // A null profile value counts as not suppressed, so the switch is shown.
        Integer profile = ((SettingsRepository) ((Lazy) settingsLazy).getValue()).getFeatureSuppression().getProfile();
        // The switch is hidden only when profile is 1 and the session reports isMi. With profile 1
        // and isMi false it is still shown. Because of short-circuiting, the session store is
        // created only when profile equals 1.
        if (profile == null || profile.intValue() != 1 || !((UserAccountStore) ((Lazy) sessionLazy).getValue()).isMi()) {
            ((WalkThroughActivityBinding) getRootBinding()).manageProfileSwitch.setVisibility(View.VISIBLE);
            ((WalkThroughActivityBinding) getRootBinding()).manageProfileSwitch.
                    setChecked(!FeatureFlagsProvider.getHolder().getPreferences().
                            getBoolean("has_fired_".concat("MANAGE_PROFILE"), false));
        } else
            ((WalkThroughActivityBinding) getRootBinding()).manageProfileSwitch.setVisibility(View.GONE);


        Integer pharmacyLocator = ((SettingsRepository) ((Lazy) settingsLazy).getValue()).getFeatureSuppression().getPharmacyLocator();
        // Same rule as above without the session check: a null value or anything but 1 shows the
        // switch, checked while "has_fired_PHARMACY LOCATOR LIST" is false or absent.
        if (pharmacyLocator == null || pharmacyLocator.intValue() != 1) {
            ((WalkThroughActivityBinding) getRootBinding()).pharmacyLocatorSwitch.setVisibility(View.VISIBLE);
            ((WalkThroughActivityBinding) getRootBinding()).pharmacyLocatorSwitch.
                    setChecked(!FeatureFlagsProvider.getHolder().getPreferences().
                            getBoolean("has_fired_".concat("PHARMACY LOCATOR LIST"), false));
        } else
            ((WalkThroughActivityBinding) getRootBinding()).pharmacyLocatorSwitch.setVisibility(View.GONE);


        Integer drugPriceCheck = ((SettingsRepository) ((Lazy) settingsLazy).getValue()).getFeatureSuppression().getDrugPriceCheck();
        // Shown unless the value is exactly 1; checked while "has_fired_DRUG PRICE CHECK REVAMP"
        // is false or absent.
        if (drugPriceCheck == null || drugPriceCheck.intValue() != 1) {
            ((WalkThroughActivityBinding) getRootBinding()).drugPriceCheckSwitch.setVisibility(View.VISIBLE);
            ((WalkThroughActivityBinding) getRootBinding()).drugPriceCheckSwitch.setChecked
                    (!FeatureFlagsProvider.getHolder().getPreferences().
                            getBoolean("has_fired_".concat("DRUG PRICE CHECK REVAMP"), false));
        } else
            ((WalkThroughActivityBinding) getRootBinding()).drugPriceCheckSwitch.setVisibility(View.GONE);


        ((WalkThroughActivityBinding) getRootBinding()).prescriptionSwitch.setChecked
                (!FeatureFlagsProvider.getHolder().getPreferences().
                        getBoolean("has_fired_".concat("PRESCRIPTION"), false));


        // Unlike the switches above, this one's checked state comes from isMedicineChestEnabled
        // rather than from a "has_fired_" preference.
        Integer medicineChest = ((SettingsRepository) ((Lazy) settingsLazy).getValue()).getFeatureSuppression().getMedicineChest();
        if (medicineChest == null || medicineChest.intValue() != 1) {
            ((WalkThroughActivityBinding) getRootBinding()).medicineChestSwitch.setVisibility(View.VISIBLE);
            ((WalkThroughActivityBinding) getRootBinding()).medicineChestSwitch.setChecked(FeatureFlagsProvider.getHolder().isMedicineChestEnabled());
        } else
            ((WalkThroughActivityBinding) getRootBinding()).medicineChestSwitch.setVisibility(View.GONE);



        ((WalkThroughActivityBinding) getRootBinding()).selectAllSwitch.setChecked(FeatureFlagsProvider.getHolder().isSelectAll());
        ((WalkThroughActivityBinding) getRootBinding()).dashboardSwitch.setChecked(!FeatureFlagsProvider.getHolder().getPreferences().
                getBoolean("has_fired_".concat("DASHBOARD"), false));
        ((WalkThroughActivityBinding) getRootBinding()).otherSwitch.setChecked(FeatureFlagsProvider.getHolder().isOtherFlag());
        ((WalkThroughActivityBinding) getRootBinding()).vaccineSwitch.setChecked(!FeatureFlagsProvider.getHolder().getPreferences().
                getBoolean("has_fired_".concat("VACCINE"), false));

        ((WalkThroughActivityBinding) getRootBinding()).selectAllSwitch.setOnCheckedChangeListener(new WalkThroughCheckListener(this, 0));
        ((WalkThroughActivityBinding) getRootBinding()).dashboardSwitch.setOnCheckedChangeListener(new WalkThroughCheckListener(this, 1));
        ((WalkThroughActivityBinding) getRootBinding()).otherSwitch.setOnCheckedChangeListener(new WalkThroughCheckListener(this, 2));
        ((WalkThroughActivityBinding) getRootBinding()).pharmacyLocatorSwitch.setOnCheckedChangeListener(new WalkThroughCheckListener(this, 3));
        ((WalkThroughActivityBinding) getRootBinding()).drugPriceCheckSwitch.setOnCheckedChangeListener(new WalkThroughCheckListener(this, 4));
        ((WalkThroughActivityBinding) getRootBinding()).prescriptionSwitch.setOnCheckedChangeListener(new WalkThroughCheckListener(this, 5));
        ((WalkThroughActivityBinding) getRootBinding()).manageProfileSwitch.setOnCheckedChangeListener(new WalkThroughCheckListener(this, 6));
        ((WalkThroughActivityBinding) getRootBinding()).medicineChestSwitch.setOnCheckedChangeListener(new WalkThroughCheckListener(this, 7));
        ((WalkThroughActivityBinding) getRootBinding()).vaccineSwitch.setOnCheckedChangeListener(new WalkThroughCheckListener(this, 8));
    }

    @Override
    public final void initData() {
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Can only turn the switch on. When isSelectAll is false the switch is left as it is, and if
     * it was off, setChecked(true) fires the attached index-0 listener.
     */
    public final void restoreSelectAllState() {
        if (FeatureFlagsProvider.getHolder().isSelectAll()) {
            ((WalkThroughActivityBinding) getRootBinding()).selectAllSwitch.setChecked(true);
        }
    }

    /**
     * The first call builds the editor through the index-2 initializer, and later calls return the
     * same editor.
     */
    public final SharedPreferences.Editor getEditor() {
        return (SharedPreferences.Editor) ((Lazy) editorLazy).getValue();
    }

    public final void unselectAll() {
        // Does nothing when select-all is already off. Otherwise the tag is set first, so it is
        // already on the switch when setChecked(false) synchronously calls the attached listener.
        // The tag is not cleared here.
        if (((WalkThroughActivityBinding) getRootBinding()).selectAllSwitch.isChecked()) {
            ((WalkThroughActivityBinding) getRootBinding()).selectAllSwitch.setTag("onlyselectall");
            ((WalkThroughActivityBinding) getRootBinding()).selectAllSwitch.setChecked(false);
        }
    }
}
