/*
 * Shows a benefit card screen: the plan name from profile attributes, a call-number line, and
 * primary and secondary logos that Glide loads from the app's logo URL map. initViews binds this
 * activity as the layout's handler, fills the fields and calls resetCard, then sets logo
 * visibility. initData starts a startup job on the lifecycle scope and observes the view model's
 * settingsStore. A list of deleted prescriptions received from request 1001 is passed back as
 * RESULT_OK when the user leaves through back, home or navigate-up.
 */
package com.ixrilix.modules.benefitcard.views;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.bumptech.glide.Glide;
import com.ixrilix.IxriLix;
import com.ixrilix.cpp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import garteto.AppContext;
import garteto.BaseActivity;
import garteto.BenefitCardBinding;
import garteto.BenefitCardFragmentBinding;
import garteto.BenefitCardStartupJob;
import garteto.CommonUtils;
import garteto.CoroutineLauncher;
import garteto.Lazies;
import garteto.BenefitCardLazyInitializer;
import garteto.LazyMode;
import garteto.LazyValue;
import garteto.LogoResolver;
import garteto.LiveDataObserver;
import garteto.PhoneNumberViewModel;
import garteto.ProfileFields;
import garteto.ResumeTask;
import garteto.SettingsRepository;
import garteto.SuspendBlock;
import garteto.MutableLiveData;
import garteto.ViewModelScope;
import androidx.lifecycle.LiveData;

public final class BenefitCardActivity extends BaseActivity {
    public static final int RESULT_CODE_OK = 0;
    /**
     * Stays null until a RESULT_OK arrives for request 1001; onBackPressed sets a result only when
     * this is non-null.
     */
    public ArrayList<String> deletedRxs;

    /**
     * Index 1 of the initializer resolves the view model that getViewModel returns.
     */
    public final Object viewModelLazy = Lazies.lazy(LazyMode.NONE, new BenefitCardLazyInitializer(this, 1));


    public BenefitCardActivity() {
        Lazies.lazy(LazyMode.SYNCHRONIZED, new BenefitCardLazyInitializer(this, 0));
    }


    public final PhoneNumberViewModel getViewModel() {
        return (PhoneNumberViewModel) ((kotlin.Lazy) viewModelLazy).getValue();
    }

    /**
     * Clears both logos and makes them visible, drops the call label, formats R.string.call_number
     * with the view model's phone number, and launches a view-model job. initViews runs this
     * before its own visibility checks, so a logo with no URL still ends up hidden.
     */
    public final void resetCard() {
        ((BenefitCardBinding) getRootBinding()).primaryLogo.setImageDrawable(null);
        ((BenefitCardBinding) getRootBinding()).secondaryLogo.setImageDrawable(null);
        ((BenefitCardBinding) getRootBinding()).primaryLogo.setVisibility(View.VISIBLE);
        ((BenefitCardBinding) getRootBinding()).secondaryLogo.setVisibility(View.VISIBLE);
        ((BenefitCardBinding) getRootBinding()).setCallLabel(null);
        BenefitCardBinding binding = (BenefitCardBinding) getRootBinding();
        String string = getString(R.string.call_number);
        binding.setCallNumber(String.format(string, Arrays.copyOf(new Object[]{getViewModel().getPhoneNumber()}, 1)));
        PhoneNumberViewModel viewModel = getViewModel();
        viewModel.getClass();
        CoroutineLauncher.launch(ViewModelScope.get(viewModel), null, null, new SuspendBlock(viewModel, null, 5), 3);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.benifit_highlights_activity;
    }


    @Override
    public final String getToolbarTitle() {
        return "";
    }

    @Override
    public final void initViews() {
        BenefitCardFragmentBinding bindingImpl = (BenefitCardFragmentBinding) (BenefitCardBinding) getRootBinding();
        bindingImpl.handler = this;
        // Flag the handler variable as dirty and schedule a rebind
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 4L;
        }
        bindingImpl.notifyPropertyChanged(2);
        bindingImpl.requestRebind();
        BenefitCardBinding binding = (BenefitCardBinding) getRootBinding();
        // A missing plan-name attribute is shown as an empty string instead of null.
        String planName = ((SettingsRepository) getViewModel().pharmacyConfig).preferences.getAttributes().getOrNull(ProfileFields.benefitCardPlanName);
        binding.setPlanName(planName == null ? "" : planName);
        resetCard();
        IxriLix app = IxriLix.instance;
        HashMap hashMap = AppContext.current().logoUrls;
        String primaryIdCardLogo = LogoResolver.INSTANCE.getIdCardPrimaryLogo(hashMap);
        String secondaryIdCardLogo = LogoResolver.INSTANCE.getIdCardSecondaryLogo(hashMap);
        // Visibility is decided from the URL alone; Glide is called for both logos either way.
        if (primaryIdCardLogo != null) {
            ((BenefitCardBinding) getRootBinding()).primaryLogo.setVisibility(View.VISIBLE);
        } else {
            ((BenefitCardBinding) getRootBinding()).primaryLogo.setVisibility(View.GONE);
        }
        Glide.with(((BenefitCardBinding) getRootBinding()).primaryLogo.getContext()).load(primaryIdCardLogo).into(((BenefitCardBinding) getRootBinding()).primaryLogo);
        if (secondaryIdCardLogo != null) {
            ((BenefitCardBinding) getRootBinding()).secondaryLogo.setVisibility(View.VISIBLE);
        } else {
            ((BenefitCardBinding) getRootBinding()).secondaryLogo.setVisibility(View.GONE);
        }
        Glide.with(((BenefitCardBinding) getRootBinding()).secondaryLogo.getContext()).load(secondaryIdCardLogo).into(((BenefitCardBinding) getRootBinding()).secondaryLogo);
    }

    @Override
    public final void initData() {
        // The startup job runs on this activity's lifecycle scope, and initData then observes
        // settingsStore.
        CoroutineLauncher.launch(AppContext.getLifecycleScope(this), null, null, new BenefitCardStartupJob(this, null, 1), 3);
        PhoneNumberViewModel viewModel = getViewModel();
        // settingsStore is created on demand, so the observe call below always has a LiveData to
        // attach to.
        if (viewModel.settingsStore == null) {
            viewModel.settingsStore = new MutableLiveData();
        }
        LiveData settingsData = viewModel.settingsStore;
        if (settingsData != null) {
            ResumeTask resumeTask = new ResumeTask(0, this);
            settingsData.observe(this, new LiveDataObserver(resumeTask, 3));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from request 1001 is kept; if that result has no data intent,
        // deletedRxs is reset to null.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            deletedRxs = data != null ? data.getStringArrayListExtra("deleted_rxs") : null;
        }
    }

    @Override
    public final void onBackPressed() {
        // When nothing was deleted no result is set, so the caller gets the default cancelled
        // result.
        if (deletedRxs != null) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("deleted_rxs", deletedRxs);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    public final void onCallButtonClicked(View view) {
        // Dials the same number that resetCard formatted into the call-number text.
        CommonUtils.dialPhone(this, getViewModel().getPhoneNumber());
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        // The menu's home item goes through onBackPressed so "deleted_rxs" is returned, like back.
        onBackPressed();
        return true;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // onBackPressed has already set the result and finished the activity before the superclass
        // handles up navigation.
        onBackPressed();
        return super.onSupportNavigateUp();
    }


}
