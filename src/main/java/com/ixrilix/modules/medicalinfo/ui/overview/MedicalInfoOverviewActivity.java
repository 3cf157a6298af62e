/*
 * Shows allergies and health conditions in two overview widgets, taking them from two
 * MedicalInfoResponse parcelables in the launching intent. initViews reads both responses and
 * wires the header click listeners. It then picks one of two layouts: the container alone when a
 * particular allergy and condition pairing is present, or else the two widgets and a divider
 * filled with their lists. initData then starts a coroutine in the activity's lifecycle scope. The
 * activity also registers itself as the session on AppContainer's shared session holder.
 */
package com.ixrilix.modules.medicalinfo.ui.overview;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import android.view.View;
import com.ixrilix.IxriLix;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.medicalinfo.api.MedicalInfoItem;
import com.ixrilix.modules.medicalinfo.api.MedicalInfoResponse;
import com.ixrilix.modules.medicalinfo.widget.MedicalInfoOverviewWidget;

import java.util.Iterator;
import java.util.List;

import garteto.AppContainer;
import garteto.BaseActivity;
import garteto.ConfigManager;
import kotlin.jvm.internal.Intrinsics;
import garteto.LazyProvider;
import kotlin.LazyThreadSafetyMode;
import garteto.MedicalInfoBinding;
import garteto.MedicalInfoClickListener;
import garteto.MedicalInfoOverviewCoroutine;
import garteto.CoroutineLauncher;
import kotlin.text.StringsKt;
import garteto.LazyKt;

public final class MedicalInfoOverviewActivity extends BaseActivity {
    public static final int $stable;
    public final Object bindingDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LazyProvider(3, this));
    /**
     * Both responses may be null when the intent or its extras are missing, and each use below
     * checks for that.
     */
    public MedicalInfoResponse allergyResponse;
    public MedicalInfoResponse healthConditionResponse;

    @Override
    public final void initViews() {
        // Requests portrait orientation (1) on every API level except 26.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(1);
        }
        IxriLix instance = IxriLix.instance;
        // Stores this activity as the current session in the shared holder.
        AppContainer.getSessionHolder().session = this;
        Intent intent = getIntent();
        Bundle extras = intent != null ? intent.getExtras() : null;
        // The extra keys are the text of the allergy and health_condition string resources, so the
        // sender must use those same resource strings.
        this.allergyResponse = extras == null ? null : (MedicalInfoResponse) extras.getParcelable(getString(R.string.allergy));
        Intent intent1 = getIntent();
        Bundle extras1 = intent1 != null ? intent1.getExtras() : null;
        this.healthConditionResponse = extras1 == null ? null : (MedicalInfoResponse) extras1.getParcelable(getString(R.string.health_condition));
        ((MedicalInfoBinding) getRootBinding()).title.setOnClickListener(new MedicalInfoClickListener(this, 2));
        ((MedicalInfoBinding) getRootBinding()).subtitle.setOnClickListener(new MedicalInfoClickListener(this, 0));
        ((MedicalInfoBinding) getRootBinding()).icon.setOnClickListener(new MedicalInfoClickListener(this, 1));
        // An allergy with reference "00153" together with a condition with reference "0" shows only the container
        MedicalInfoResponse allergyResponse2 = this.allergyResponse;
        // allergyMatched starts true and is set false only when the loop runs out without a hit.
        // The comparison is case-sensitive, and a null item counts as no match. Empty or missing
        // allergy data skips the special case entirely. For example, refs ["00010", "00153"] stop
        // the loop on the second item, and the condition list is searched next.
        boolean checkAllergy = false;
        if (allergyResponse2 != null) {
            List<MedicalInfoItem> allergyData = allergyResponse2.getData();
            boolean allergyMatched = true;
            if (!(allergyData == null || allergyData.isEmpty())) {
                Iterator<MedicalInfoItem> it = allergyData.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        allergyMatched = false;
                        break;
                    }
                    MedicalInfoItem next = it.next();
                    ConfigManager instance2 = ConfigManager.INSTANCE;
                    String allergyRefNum = next != null ? next.getAllergyRefNum() : null;
                    if (StringsKt.equals(allergyRefNum, "00153", false)) {
                        break;
                    }
                }
                if (allergyMatched) {
                    MedicalInfoResponse medicalInfoResponse = this.healthConditionResponse;
                    if (medicalInfoResponse != null) {
                        List<MedicalInfoItem> conditionData = medicalInfoResponse.getData();
                        if (!(conditionData == null || conditionData.isEmpty())) {
                            Iterator<MedicalInfoItem> it2 = conditionData.iterator();
                            while (true) {
                                if (it2.hasNext()) {
                                    MedicalInfoItem next2 = it2.next();
                                    ConfigManager instance3 = ConfigManager.INSTANCE;
                                    String diseaseRefNum = next2 != null ? next2.getDiseaseRefNum() : null;
                                    // Stops at the first condition whose reference is exactly "0";
                                    // a condition list without one, or an empty or missing one,
                                    // falls through to the normal layout.
                                    if (Intrinsics.areEqual(diseaseRefNum, "0")) {
                                        checkAllergy = true;
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                            if (checkAllergy) {
                                ((MedicalInfoBinding) getRootBinding()).overviewPrimary.setVisibility(View.GONE);
                                ((MedicalInfoBinding) getRootBinding()).overviewSecondary.setVisibility(View.GONE);
                                ((MedicalInfoBinding) getRootBinding()).divider.setVisibility(View.GONE);
                                ((MedicalInfoBinding) getRootBinding()).container.setVisibility(View.VISIBLE);
                                // Returning here leaves both widgets without lists, since only the
                                // path below fills them.
                                return;
                            }
                        }
                    }
                }
            }
        }

        ((MedicalInfoBinding) getRootBinding()).container.setVisibility(View.GONE);
        ((MedicalInfoBinding) getRootBinding()).divider.setVisibility(View.VISIBLE);
        MedicalInfoResponse response = this.allergyResponse;
        List<MedicalInfoItem> data = response != null ? response.getData() : null;
        // Only a present but empty list hides its widget and the divider. A null response or null
        // data keeps the widget visible and hands it a null list.
        if (data != null && data.isEmpty()) {
            ((MedicalInfoBinding) getRootBinding()).overviewPrimary.setVisibility(View.GONE);
            ((MedicalInfoBinding) getRootBinding()).divider.setVisibility(View.GONE);
        } else {
            ((MedicalInfoBinding) getRootBinding()).overviewPrimary.setVisibility(View.VISIBLE);
        }
        MedicalInfoResponse response2 = this.healthConditionResponse;
        List<MedicalInfoItem> data2 = response2 != null ? response2.getData() : null;
        // The divider is also hidden when the condition list is empty, so it shows only when
        // neither list is empty.
        if (data2 != null && data2.isEmpty()) {
            ((MedicalInfoBinding) getRootBinding()).overviewSecondary.setVisibility(View.GONE);
            ((MedicalInfoBinding) getRootBinding()).divider.setVisibility(View.GONE);
        } else {
            ((MedicalInfoBinding) getRootBinding()).overviewSecondary.setVisibility(View.VISIBLE);
        }
        MedicalInfoOverviewWidget medicalInfoOverviewWidget = ((MedicalInfoBinding) getRootBinding()).overviewPrimary;
        MedicalInfoResponse medicalInfoResponse2 = this.allergyResponse;
        medicalInfoOverviewWidget.setNewMedicalList(medicalInfoResponse2 != null ? medicalInfoResponse2.getData() : null);
        // Only the primary widget is flagged as the allergy list; the secondary widget keeps its
        // default.
        medicalInfoOverviewWidget.setMedicalAllergy(true);
        medicalInfoOverviewWidget.refresh();
        MedicalInfoOverviewWidget medicalInfoOverviewWidget2 = ((MedicalInfoBinding) getRootBinding()).overviewSecondary;
        MedicalInfoResponse medicalInfoResponse3 = this.healthConditionResponse;
        medicalInfoOverviewWidget2.setNewMedicalList(medicalInfoResponse3 != null ? medicalInfoResponse3.getData() : null);
        medicalInfoOverviewWidget2.refresh();
    }

    @Override
    public final void initData() {
        // The coroutine runs in the activity's lifecycle scope, so it is tied to this screen
        // rather than to a view model.
        CoroutineLauncher.launch(AppContainer.getLifecycleScope(this), null, null, new MedicalInfoOverviewCoroutine(this, null, 1), 3);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.medical_info_overview_activity;
    }

    @Override
    public final String getToolbarTitle() {
        return null;
    }

    @Override
    public final void onPause() {
        // Passing 0 for both animations turns off the transition as the activity leaves the
        // foreground.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    static {
        $stable = 0;
    }
}
