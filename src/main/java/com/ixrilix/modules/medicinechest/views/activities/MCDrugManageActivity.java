/*
 * Shows and edits a single medicine-chest drug received as an MCDrugInfoData in the "mc_drug_info"
 * extra. initViews binds the drug through bindDrugInfo and wires the field items and buttons to
 * MedicineChestClickListener instances. It also picks the archive or unarchive action from the
 * drug's active flag. initData observes the result and loading LiveData of a lazily created
 * AddDrugViewModel and launches DrugManageCoroutine. When a child screen returns an updated drug,
 * onActivityResult replaces drugInfo, flips refreshTrigger and rebinds. If the child reports a
 * change, it also sets this screen's OK result.
 */
package com.ixrilix.modules.medicinechest.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.DrugRequestModel;
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData;
import com.ixrilix.modules.medicinechest.views.component.MCActiveDrugInfo;

import java.io.Serializable;

import garteto.AddDrugViewModel;
import garteto.BaseActivity;
import garteto.CallbackDispatcher3;
import garteto.ColorState;
import garteto.CommonUtils;
import garteto.DrugInfoBinding3;
import garteto.DrugManageCoroutine;
import garteto.LiveDataObserver;
import garteto.IndexedRunnable;
import garteto.MCDrugReminderBinding;
import garteto.MCDrugViewModelFactory;
import garteto.MedicineChestClickListener;
import garteto.ResultHandler;
import garteto.CoroutineLauncher;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import garteto.AppContext;
import garteto.MutableLiveData;
import garteto.LazyKt;
import garteto.LiveData;
import kotlin.Lazy;

public final class MCDrugManageActivity extends BaseActivity {
    public static final int defaultCode = 0;
    /**
     * Null only when the extra is missing; every reader still null-checks it, and each null-safe
     * read falls back to an empty string or a null value.
     */
    public MCDrugInfoData drugInfo;
    /**
     * Set to FALSE on start and to TRUE each time a child screen returns an updated drug.
     */
    public final MutableLiveData refreshTrigger = new MutableLiveData();
    /**
     * Holds a Lazy typed as Object, created with LazyThreadSafetyMode.NONE. It has no locking, so
     * first access must happen on one thread; here that is initData on the UI thread.
     */
    public final Object viewModel$delegate;
    public final Object reminderViewModel$delegate;
    public final MedicineChestClickListener refillItemClickListener;
    public final MedicineChestClickListener reminderItemClickListener;
    public final MedicineChestClickListener iconItemClickListener;

    /** The AddDrugViewModel lazy, as the Kotlin listeners read it. */
    public final kotlin.Lazy getViewModel() {
        return (Lazy) this.viewModel$delegate;
    }

    /** The DrugPriceViewModel lazy, as the Kotlin listeners read it. */
    public final kotlin.Lazy getReminderViewModel() {
        return (Lazy) this.reminderViewModel$delegate;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_mc_drug_manage;
    }

    @Override
    public final String getToolbarTitle() {
        String title = this.getString(R.string.toolbar_mangedrug);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        return title;
    }

    @Override
    public final void initViews() {
        this.setAppLabel("MEDICINE CHEST SCREEN");
        this.drugInfo = (MCDrugInfoData) this.getIntent().getParcelableExtra("mc_drug_info");
        // A missing drug shows a generic error toast and finishes, and no listeners are attached.
        if (this.drugInfo == null) {
            CommonUtils.showToast(0, this.getString(R.string.went_wrong));
            this.finish();
        } else {
            this.refreshTrigger.setValue(Boolean.FALSE);
            this.bindDrugInfo();
            ((DrugInfoBinding3) this.getRootBinding()).button.setOnClickListener(new MedicineChestClickListener(this, 3));
            MCDrugInfoData info = this.drugInfo;
            String label;
            // An active flag of 1 offers the archive icon with the inactive label. Any other
            // value, for example 0, switches to the theme colour and offers unarchive with the
            // active label.
            if (info != null && info.isActive() == 1) {
                ((DrugInfoBinding3) this.getRootBinding()).fieldItem3.setIconColorState(ColorState.defaultColor);
                label = this.getString(R.string.drug_inactive_label);
                Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                this.setArchiveButton(R.drawable.ic_archive, label);
            } else {
                ((DrugInfoBinding3) this.getRootBinding()).fieldItem3.setIconColorState(ColorState.themeColor);
                label = this.getString(R.string.drug_active_label);
                Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                this.setArchiveButton(R.drawable.ic_unarchive, label);
            }

            ((DrugInfoBinding3) this.getRootBinding()).fieldItem3.setOnItemClickListener(this.iconItemClickListener);
            ((DrugInfoBinding3) this.getRootBinding()).fieldItem3.useItemClickForIcon();
            ((DrugInfoBinding3) this.getRootBinding()).fieldItem1.setOnItemClickListener(this.refillItemClickListener);
            ((DrugInfoBinding3) this.getRootBinding()).fieldItem2.setOnItemClickListener(this.reminderItemClickListener);
            ((DrugInfoBinding3) this.getRootBinding()).scrollView.postDelayed(new IndexedRunnable(19, this), 5L);
            ((DrugInfoBinding3) this.getRootBinding()).optionField.setOnFieldClickListener(new MedicineChestClickListener(this, 4));
            // The manage button in the drug summary gets the localised "edit" label.
            MCActiveDrugInfo activeDrugInfo = ((DrugInfoBinding3) this.getRootBinding()).activeDrugInfo;
            String editLabel = this.getResources().getString(R.string.edit);
            Intrinsics.checkNotNullExpressionValue(editLabel, "getString(...)");
            activeDrugInfo.setButtonName(editLabel);
            ((DrugInfoBinding3) this.getRootBinding()).activeDrugInfo.setManageClickListener(new MedicineChestClickListener(this, 5));
        }
    }

    @Override
    public final void initData() {
        LiveData liveData;
        Object viewModelDelegate = this.viewModel$delegate;
        // Reading getValue() here creates the view model on first use. Each LiveData is
        // null-checked before it is observed.
        liveData = ((AddDrugViewModel) ((Lazy) viewModelDelegate).getValue()).resultState;
        if (liveData != null) {
            CallbackDispatcher3 callback = new CallbackDispatcher3(10, this);
            liveData.observe(this, new LiveDataObserver(callback, 17));
        }

        liveData = ((AddDrugViewModel) ((Lazy) viewModelDelegate).getValue()).loadingState;
        if (liveData != null) {
            liveData.observe(this, new ResultHandler(this, 0));
        }

        // Starts DrugManageCoroutine in the lifecycle scope that AppContext returns for this
        // activity.
        CoroutineLauncher.launch(AppContext.getLifecycleScope(this), null, null, new DrugManageCoroutine(this, null, 1), 3);
    }

    /**
     * Builds the request from the current drug, with an empty-string fallback for every field
     * except gcn, which may stay null.
     */
    public final DrugRequestModel buildDrugRequest() {
        DrugRequestModel request = new DrugRequestModel();
        MCDrugInfoData info = this.drugInfo;
        String strength = "";
        String name;
        // Prefers the user's own drug name, then the catalogue name, then "". For example,
        // userDrugName null and drugName "X" gives "X".
        if (info == null || (name = info.getUserDrugName()) == null) {
            MCDrugInfoData fallbackInfo = this.drugInfo;
            if (fallbackInfo != null) {
                name = fallbackInfo.getDrugName();
                if (name == null) {
                    name = "";
                }
            } else {
                name = "";
            }
        }
        request.setName(name);

        MCDrugInfoData indicatorInfo = this.drugInfo;
        String drugIndicator;
        if (indicatorInfo == null || (drugIndicator = indicatorInfo.getDrugIndicator()) == null) {
            drugIndicator = "";
        }
        request.setBrandGenericFlag(drugIndicator);

        MCDrugInfoData gcnInfo = this.drugInfo;
        // This is the only request field passed through as null when missing.
        request.setGcn(gcnInfo != null ? gcnInfo.getGcn() : null);

        MCDrugInfoData formInfo = this.drugInfo;
        String form;
        if (formInfo == null || (form = formInfo.getForm()) == null) {
            form = "";
        }
        request.setForm(form);

        MCDrugInfoData strengthInfo = this.drugInfo;
        if (strengthInfo != null) {
            String drugStrength = strengthInfo.getStrength();
            if (drugStrength != null) {
                strength = drugStrength;
            }
        }
        request.setStrength(strength);
        return request;
    }

    /**
     * Pushes drugInfo into the data binding, then sets the summary card, the reminder section and
     * the name and frequency texts directly.
     */
    public final void bindDrugInfo() {
        DrugInfoBinding3 rootBinding = (DrugInfoBinding3) this.getRootBinding();
        MCDrugInfoData boundInfo = this.drugInfo;
        MCDrugReminderBinding binding = (MCDrugReminderBinding) rootBinding;
        binding.drugInfo = boundInfo;
        // The dirty bit is set inside synchronized(binding), before the property change is
        // notified and m() is called.
        synchronized (binding) {
            binding.mDirtyFlags |= 2L;
        }

        binding.notifyPropertyChanged(17);
        binding.m();
        MCDrugInfoData info = this.drugInfo;
        // Starts as 8 (View.GONE). Only the branch for frequencies other than "as needed" sets it
        // to 0 (View.VISIBLE), so the reminder card stays hidden for as-needed drugs.
        int visibility = 8;
        if (info != null) {
            ((DrugInfoBinding3) this.getRootBinding()).activeDrugInfo.setDrugInfoDetails(info);
            ((DrugInfoBinding3) this.getRootBinding()).activeDrugInfo.setPillLeftVisibility(8);
            ((DrugInfoBinding3) this.getRootBinding()).activeDrugInfo.setDrugNameVisibility(8);
        }

        View reminderSection = ((DrugInfoBinding3) this.getRootBinding()).infoCard;
        MCDrugInfoData frequencyInfo = this.drugInfo;
        String frequency = frequencyInfo != null ? frequencyInfo.getFrequency() : null;
        // Compares with the localised "as needed" string. A null frequency does not match, so the
        // reminder section is shown for it.
        if (!Intrinsics.areEqual(frequency, this.getString(R.string.as_needed_item))) {
            DrugInfoBinding3 reminderBinding = (DrugInfoBinding3) this.getRootBinding();
            MCDrugInfoData pillInfo = this.drugInfo;
            String pillReminderTime;
            // A pill-reminder flag of 0 shows the "not set" label with empty time text. Any other
            // value shows the formatted reminder time.
            if (pillInfo != null && pillInfo.getPillReminderActive() == 0) {
                ((DrugInfoBinding3) this.getRootBinding()).valueText.setText(this.getString(R.string.pill_reminder_not_set_label));
                pillReminderTime = "";
            } else {
                ((DrugInfoBinding3) this.getRootBinding()).valueText.setText(this.getString(R.string.pill_reminder_label));
                MCDrugInfoData timeInfo = this.drugInfo;
                pillReminderTime = CommonUtils.toStandardTime(timeInfo != null ? timeInfo.getPillReminderTime() : null);
            }

            reminderBinding.setText(pillReminderTime);
            TextView refillLabelView = ((DrugInfoBinding3) this.getRootBinding()).noteText;
            MCDrugInfoData refillInfo = this.drugInfo;
            String refillLabel;
            // When refill reminders are off, the warning and label texts are hidden, not just
            // emptied.
            if (refillInfo != null && refillInfo.getRefillReminderActive() == 0) {
                ((DrugInfoBinding3) this.getRootBinding()).warningText.setVisibility(View.GONE);
                ((DrugInfoBinding3) this.getRootBinding()).labelText.setVisibility(View.GONE);
                refillLabel = this.getString(R.string.refill_reminder_not_set_label);
            } else {
                ((DrugInfoBinding3) this.getRootBinding()).warningText.setVisibility(View.VISIBLE);
                ((DrugInfoBinding3) this.getRootBinding()).labelText.setVisibility(View.VISIBLE);
                refillLabel = this.getString(R.string.refill_reminders_label);
            }

            refillLabelView.setText(refillLabel);
            visibility = 0;
        }

        reminderSection.setVisibility(visibility);
        TextView drugNameView = ((DrugInfoBinding3) this.getRootBinding()).container.drugName;
        MCDrugInfoData nameInfo = this.drugInfo;
        drugNameView.setText(nameInfo != null ? nameInfo.getDrugName() : null);
        TextView frequencyView = ((DrugInfoBinding3) this.getRootBinding()).container.drugFrequency;
        String frequencyLabel = this.getString(R.string.frequency_only);
        MCDrugInfoData labelInfo = this.drugInfo;
        String labelFrequency = labelInfo != null ? labelInfo.getFrequency() : null;
        // A null frequency shows as an empty value after the label.
        frequencyView.setText(frequencyLabel + " : " + (labelFrequency != null ? labelFrequency : ""));
    }

    /**
     * Relabels the third field item, which acts as the archive or unarchive toggle.
     */
    public final void setArchiveButton(int iconRes, String label) {
        ((DrugInfoBinding3) this.getRootBinding()).fieldItem3.setLabelText(label);
        ((DrugInfoBinding3) this.getRootBinding()).fieldItem3.setIconRes(iconRes);
    }

    /**
     * Sets this screen's result to OK with the drug id and a changed flag, and shows a success
     * toast, but does not finish. A missing id is sent as "".
     */
    public final void returnSavedResult() {
        Intent result = new Intent();
        MCDrugInfoData info = this.drugInfo;
        Serializable userDrugId;
        // The id is held as Serializable, so putExtra picks the Serializable overload, whether it
        // is the real id or the "" fallback.
        if (info == null || (userDrugId = info.getUserDrugId()) == null) {
            userDrugId = "";
        }

        result.putExtra("mc_drug_id", userDrugId);
        result.putExtra("mc_drug_changed", true);
        this.setResult(Activity.RESULT_OK, result);
        CommonUtils.showToast(0, this.getString(R.string.drug_save_successfully));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 209 forwards the child's extras and closes this screen. Requests 1010 and 1011
        // need RESULT_OK, data and a drug extra. Every other request is ignored.
        if (requestCode != 209) {
            if ((requestCode == 1010 || requestCode == 1011) && resultCode == Activity.RESULT_OK && data != null) {
                MCDrugInfoData updatedInfo = (MCDrugInfoData) data.getParcelableExtra("mc_drug_info");
                if (updatedInfo != null) {
                    // refreshTrigger is set before drugInfo is replaced and the views are rebound.
                    this.refreshTrigger.setValue(Boolean.TRUE);
                    this.drugInfo = updatedInfo;
                    this.bindDrugInfo();
                    // This screen's result is set only when the child says the drug changed;
                    // otherwise the rebind stays local.
                    if (data.getBooleanExtra("mc_drug_changed", false)) {
                        this.returnSavedResult();
                    }
                }
            }
        } else {
            Intent result = new Intent();
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    result.putExtras(extras);
                }
            }

            // Reports OK even when data is null, in which case the result intent carries no
            // extras.
            this.setResult(Activity.RESULT_OK, result);
            this.finish();
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without calling super or inflating, so the base activity's menu setup is
        // skipped.
        return true;
    }

    public MCDrugManageActivity() {
        super();
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        this.viewModel$delegate = LazyKt.lazy(mode, new MCDrugViewModelFactory(this, 0));
        LazyKt.lazy(mode, new MCDrugViewModelFactory(this, 1));
        this.reminderViewModel$delegate = LazyKt.lazy(mode, new MCDrugViewModelFactory(this, 2));
        // Each listener is built once and attached to its field item in initViews.
        this.refillItemClickListener = new MedicineChestClickListener(this, 0);
        this.reminderItemClickListener = new MedicineChestClickListener(this, 1);
        this.iconItemClickListener = new MedicineChestClickListener(this, 2);
    }
}
