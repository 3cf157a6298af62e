/*
 * Shows a "taken late" choice for one drug passed as MCDrugInfoData in the "medicine_chest" extra.
 * Three option items and two buttons each get a TakenLateClickListener, told apart by the index
 * given to it. initData observes the drug-status LiveData of a lazily created
 * MedicineChestViewModel. The options menu is trimmed of its share, cart and notification items.
 */
package com.ixrilix.modules.medicinechest.views.activities;

import android.view.Menu;
import android.view.MenuItem;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData;

import garteto.BaseActivity;
import garteto.CallbackDispatcher3;
import garteto.CommonUtils;
import garteto.LiveDataObserver;
import garteto.LazyProvider2;
import garteto.MedicineChestViewModel;
import garteto.TakenLateBinding;
import garteto.TakenLateClickListener;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import garteto.LazyKt;
import garteto.LiveData;
import kotlin.Lazy;

public final class MCTakenLateActivity extends BaseActivity {
    public static final int defaultCode = 0;
    public MCDrugInfoData drugInfo;
    /**
     * Starts at -1 before any option is chosen.
     */
    public int selectedIndex = -1;
    public final Object viewModel$delegate;
    public final TakenLateClickListener firstOptionListener;
    public final TakenLateClickListener secondOptionListener;
    public final TakenLateClickListener thirdOptionListener;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_mc_taken_late;
    }

    @Override
    public final String getToolbarTitle() {
        String title = this.getString(R.string.toolbar_takelate);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        return title;
    }

    @Override
    public final void initViews() {
        ((TakenLateBinding) this.getRootBinding()).setIsLoading(Boolean.FALSE);
        this.setAppLabel("MEDICINE CHEST SCREEN");
        this.drugInfo = (MCDrugInfoData) this.getIntent().getParcelableExtra("medicine_chest");
        // finish() does not return from the method, so the listeners below are attached even when
        // the drug is missing.
        if (this.drugInfo == null) {
            CommonUtils.showToast(0, this.getString(R.string.went_wrong));
            this.finish();
        }

        ((TakenLateBinding) this.getRootBinding()).optionOne.setOnItemClickListener(this.firstOptionListener);
        ((TakenLateBinding) this.getRootBinding()).optionTwo.setOnItemClickListener(this.secondOptionListener);
        ((TakenLateBinding) this.getRootBinding()).optionThree.setOnItemClickListener(this.thirdOptionListener);
        ((TakenLateBinding) this.getRootBinding()).primaryButton.setOnClickListener(new TakenLateClickListener(this, 3));
        ((TakenLateBinding) this.getRootBinding()).secondaryButton.setOnClickListener(new TakenLateClickListener(this, 4));
    }

    @Override
    public final void initData() {
        // The first getValue() creates the view model, so the observer is registered on the first
        // use of the lazy.
        LiveData updateStatus = ((MedicineChestViewModel) ((Lazy) this.viewModel$delegate).getValue()).getDrugStatusLiveData();
        CallbackDispatcher3 callback = new CallbackDispatcher3(12, this);
        updateStatus.observe(this, new LiveDataObserver(callback, 19));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // super runs first, so the base items exist before they are looked up. Each id is
        // null-checked, so a menu without it is left as is.
        super.onCreateOptionsMenu(menu);
        if (menu != null) {
            MenuItem shareItem = menu.findItem(R.id.action_share);
            if (shareItem != null) {
                shareItem.setVisible(false);
            }
        }

        if (menu != null) {
            MenuItem cartItem = menu.findItem(R.id.action_cart);
            if (cartItem != null) {
                cartItem.setVisible(false);
            }
        }

        if (menu != null) {
            MenuItem notificationItem = menu.findItem(R.id.action_notification);
            if (notificationItem != null) {
                notificationItem.setVisible(false);
            }
        }

        return true;
    }

    public MCTakenLateActivity() {
        super();
        // Uses LazyThreadSafetyMode.NONE, so there is no locking; the lazy is only read from
        // initData.
        this.viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LazyProvider2(28, this));
        this.firstOptionListener = new TakenLateClickListener(this, 0);
        this.secondOptionListener = new TakenLateClickListener(this, 1);
        this.thirdOptionListener = new TakenLateClickListener(this, 2);
    }
}
