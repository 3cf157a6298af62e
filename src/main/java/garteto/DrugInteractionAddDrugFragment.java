/*
 * Hosts the add-drug component on the drug interaction info layout, where the member searches a
 * drug or picks one from the prescription list. setupViews reads the "from" and "to_screen"
 * arguments, labels the component and expands it. onResume prepares the view model's drug request
 * and stores it back, but only when the screen was reached from the medicine chest on the way to
 * drug interaction info. A successful pick under code 1004 or 1005 stacks DrugAttributesFragment
 * over this fragment and collapses the component, and 1001 results are passed on to that screen.
 * isFirstLaunch is the state that onActivityResult and updateComponentState share.
 */
package garteto;



import android.app.Activity;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import android.content.Intent;
import android.os.BaseBundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.DrugRequestModel;
import com.ixrilix.modules.drugsearch.ui.prescription.PrescriptionActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DrugInteractionAddDrugFragment extends BaseFragment2<DrugInteractionInfoBinding> {
    /**
     * Stays true until a prescription pick succeeds, and only onActivityResult clears it. From
     * then on, updateComponentState collapses the component instead of expanding it.
     */
    public boolean isFirstLaunch = true;
    public final Object viewModel;
    public String fromScreen;
    public String toScreen;

    public DrugInteractionAddDrugFragment() {
        LazyProvider2 paramsSupplier = new LazyProvider2(20, this);

        // The drug price view model of this fragment's store, resolved on first use with no
        // locking, so it must only be read from one thread.
        viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelLazyFactory(this, paramsSupplier, 27));
    }

    /**
     * While isFirstLaunch holds, the component expands, and the push-up icon is set only when
     * zIsInitialLaunch is also true. setupViews passes true and gets the icon plus the expand.
     * onActivityResult clears the flag, passes false and gets a collapse.
     */
    public final void updateComponentState(boolean zIsInitialLaunch) {
        if (isFirstLaunch) {
            if (zIsInitialLaunch) {
                DrugInteractionInfoBinding drugInteractionInfoBinding = getBinding();
                drugInteractionInfoBinding.addDrugComponent.setPushUpIcon();
            }
            DrugInteractionInfoBinding drugInteractionInfoBinding2 = getBinding();
            drugInteractionInfoBinding2.addDrugComponent.expand();

            return;
        }
        DrugInteractionInfoBinding drugInteractionInfoBinding3 = getBinding();
        drugInteractionInfoBinding3.addDrugComponent.collapse();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.drug_interaction_info_fragment;
    }

    @Override
    public final void setupViews() {
        BaseBundle bundle = getArguments();
        fromScreen = bundle != null ? bundle.getString("from") : null;

        BaseBundle bundle2 = getArguments();
        toScreen = bundle2 != null ? bundle2.getString("to_screen") : null;

        configureToolbar(false, false);

        DrugInteractionInfoBinding drugInteractionInfoBinding = getBinding();
        drugInteractionInfoBinding.addDrugComponent.bindClickListeners(new CallableHolder(12, this));

        DrugInteractionInfoBinding drugInteractionInfoBinding2 = getBinding();
        String strQ = getString(R.string.search_a_new_drug);
        Intrinsics.checkNotNullExpressionValue(strQ, "getString(...)");
        drugInteractionInfoBinding2.addDrugComponent.setSearchDrugText(strQ);

        DrugInteractionInfoBinding drugInteractionInfoBinding3 = getBinding();
        String strQ2 = getString(R.string.choose_from_prescriptions);
        Intrinsics.checkNotNullExpressionValue(strQ2, "getString(...)");
        drugInteractionInfoBinding3.addDrugComponent.setChoosePrescriptionText(strQ2);

        updateComponentState(true);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Launched on every onStart in the scope taken from the view's lifecycle owner, so
        // StateObserverSuspend kind 1 starts again on each return to the started state.
        CoroutineLauncher.launch(AppContext.getLifecycleScope(getViewLifecycleOwner()), null, null, new StateObserverSuspend(this, null, 1), 3);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (StringUtils2.equals(fromScreen, "medicine_chest", false) && StringUtils2.equals(toScreen, "drug_interaction_info", false)) {
            Lazy lazy = (Lazy) viewModel;
            DrugRequestModel drugRequestModel = ((DrugPriceViewModel) lazy.getValue()).getDrugRequest();
            // With no request in the view model, nothing is prepared or written back. Otherwise
            // the same object is prepared and then passed to updateDrugRequest.
            if (drugRequestModel != null) {
                DrugPriceUtils.prepareDrugRequest(drugRequestModel);
            }
            DrugPriceViewModel drugPriceViewModel = (DrugPriceViewModel) lazy.getValue();
            if (drugRequestModel != null) {
                drugPriceViewModel.updateDrugRequest(drugRequestModel);
            }
        }
    }

    /**
     * Opens the member's prescription list to choose a drug from ("choose from prescriptions"), as
     * DrugInteractionInfoFragment.openPrescriptions does: fromInteraction goes to the list as its
     * FROM_INTERACTION flag; forResult asks for the pick under request code 1004, which
     * onActivityResult reads.
     */
    public final void choosePrescription(final boolean fromInteraction, final boolean forResult) {
        final Intent intent = new Intent(requireContext(), PrescriptionActivity.class);
        intent.putExtra("FROM_INTERACTION", fromInteraction);
        if (forResult) {
            startActivityForResult(intent, 1004);
        } else {
            startActivity(intent);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both 1004, the code choosePrescription uses, and 1005 open the attributes screen. Any
        // other result code under them returns with nothing changed.
        if (requestCode == 1004 || requestCode == 1005) {
            if (resultCode == Activity.RESULT_OK) {
                FragmentManager fragmentManagerL = getParentFragmentManager();
                FragmentTransaction fragmentTransactionD = fragmentManagerL.beginTransaction();
                DrugAttributesFragment drugAttributesFragment = new DrugAttributesFragment();
                // The picked drug's extras become the new fragment's arguments, and a null result
                // intent leaves it without any.
                drugAttributesFragment.setArguments(intent != null ? intent.getExtras() : null);
                fragmentTransactionD.add(R.id.home_frag_container, drugAttributesFragment, DrugAttributesFragment.class.getName());
                // add keeps this fragment under the new one, and the back stack entry lets Back
                // remove the attributes screen and return here.
                fragmentTransactionD.addToBackStack(DrugAttributesFragment.class.getName());
                fragmentTransactionD.commit();
                // The flag is cleared before the call so that updateComponentState takes its
                // collapse branch.
                isFirstLaunch = false;
                updateComponentState(false);

                return;
            }
            return;
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 1001 && intent != null) {
            // The 1001 result goes to whichever fragment sits in home_frag_container, and the cast
            // holds only while that fragment is a DrugAttributesFragment.
            Fragment fragmentE = getParentFragmentManager().findFragmentById(R.id.home_frag_container);
            if (fragmentE != null) {
                ((DrugAttributesFragment) fragmentE).onActivityResult(requestCode, resultCode, intent);
            }
        }
    }
}
