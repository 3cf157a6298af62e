/*
 * Runs one of six screen steps picked by kind when run() is called: five search kinds and one
 * savings tips set-up. The search kinds read the argument's current text, show a loading state and
 * hide old results. They then either launch a search coroutine in the view model's scope or push
 * the text into a search request, and the view model delivers results later. Kind 8 builds at most
 * two tips from client configuration switches, binds them to the widget's list and reveals the
 * tips section. Any other kind throws IllegalStateException.
 */
package garteto

import android.graphics.drawable.Drawable
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import com.ixrilix.cpp.R
import com.ixrilix.modules.dashboard.bean.KeyPairModel
import com.ixrilix.modules.dashboard.views.component.DashboardSavingsWidget
import com.ixrilix.modules.medicalinfo.widget.MedicalInfoSearchWidget
import com.ixrilix.modules.prescriptions.presentation.ui.activities.TransferPrescriptionActivity
import com.ixrilix.modules.taxreports.models.TaxReportResponse
import com.ixrilix.modules.taxreports.views.TaxReportDetailActivity
import kotlinx.coroutines.launch

/*
 * Kinds 7, 8, 11, 17, 18, 23 of TaskRunnable, moved out of it unchanged (with the helpers only they use). No code in
 * the tree creates these kinds, so this file stays out of the build (README's list). Kind 7's
 * only call, in DrawListener (which nothing creates), passes four arguments and no SearchFragment.
 * Kind 23 is created only by FieldTextWatcherUncreated.
 */

/**
 * A small task whose work is selected by [kind] and applied to [target] and [argument]. Kinds that
 * were renamed library internals live in TaskRunnableLibraryCopies, out of the build.
 */
class TaskRunnableUncreated(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {

    override fun run() {
        when (kind) {
            23 -> {
                val target = target as TransferPrescriptionActivity
                val argument = argument as Editable?
                (target.binding as ActivityTransferPrescriptionBinding).resultsList.visibility = View.GONE
                (target.binding as ActivityTransferPrescriptionBinding).progressBar.visibility = View.VISIBLE
                // The loading state is set before the search starts, so the progress bar shows
                // while PrescriptionSearchTask runs; the argument must be non-null because its
                // text is read with !!.
                val vm = target.viewModel
                val query = argument!!.toString()
                vm.viewModelScope.launch(block = PrescriptionSearchTask(vm, query, null, 28))

            }
            7 -> {
                val target = target as SearchFragment
                val argument = argument as Editable?

                (target.binding as SearchFragmentBinding).progressBar.visibility = View.VISIBLE
                (target.binding as SearchFragmentBinding).resultsContainer.visibility = View.GONE

                val manager = target.voiceSearchManager
                val abc: String?

                if (manager != null && manager.isVoiceInput) {
                    abc = VoiceSearchManager.normalize(argument!!.toString()).toString()
                } else {
                    abc = argument!!.toString()
                }

                val viewModel = target.viewModel
                viewModel.viewModelScope.launch(block = ViewModelTask(viewModel, abc, null, 15))
            }
            8 -> {
                val widget = target as DashboardSavingsWidget
                val listener = argument as SavingsTipListener?

                val config = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ClientConfigProvider(widget, 0))
                val tips = ArrayList<KeyPairModel>()

                // At most two tips are shown, in this order of priority.
                if (!SavingsTipRules.hidesBrandOrGeneric(config.value)) {
                    // The first two checks skip the size test because at most one tip can exist
                    // before the second add.
                    tips.add(KeyPairModel(widget.context.getString(R.string.brand_or_generic_key), widget.context.getString(R.string.brand_generic_value)))
                }

                if (!SavingsTipRules.hidesDaysSupply(config.value)) {
                    tips.add(KeyPairModel(widget.context.getString(R.string.days_supply_key), widget.context.getString(R.string.days_supply_value)))
                }

                // For example, with brand or generic shown and days supply hidden there is one
                // tip. Similar drugs, if not hidden, makes it two, and every later check then
                // fails on tips.size < 2.
                if (!SavingsTipRules.hidesSimilarDrugs(config.value) && tips.size < 2)
                    tips.add(KeyPairModel(widget.context.getString(R.string.similar_drugs_key), widget.context.getString(R.string.similar_drugs_value)))

                if (!SavingsTipRules.hidesAlternateDosage(config.value) && (tips.size < 2))
                    tips.add(KeyPairModel(widget.context.getString(R.string.alternate_dosage_key), widget.context.getString(R.string.alternate_dosage_value)))


                // tips.size < 2 is tested first, so with two tips the config is never cast to
                // ClientConfigImpl; the preferred pharmacy tip also needs hasPreferredPharmacy()
                // to be true.
                if (tips.size < 2 && !SavingsTipRules.hidesPreferredPharmacy(config.value) && (config.value as ClientConfigImpl).hasPreferredPharmacy())
                    tips.add(KeyPairModel(widget.context.getString(R.string.preferred_pharmacy_key), widget.context.getString(R.string.preferred_pharmacy_value)))

                // Change pharmacy is the last fallback: if every earlier tip is hidden or skipped
                // it can be the only tip, and if it is hidden too the list stays empty.
                if (!SavingsTipRules.hidesChangePharmacy(config.value) && tips.size < 2)
                    tips.add(KeyPairModel(widget.context.getString(R.string.change_your_pharmacy_key), widget.context.getString(R.string.change_your_pharmacy_value)))


                widget.mBinding.savingsTipsList.addItemDecoration(DividerDecoration(widget.context).apply {
                    // The divider drawable replaces the decoration's default only when getDrawable
                    // returns non-null.
                    val drawable: Drawable? = widget.context.getDrawable(R.drawable.divider)
                    if (drawable != null) {
                        divider = drawable
                    }
                })

                // Item clicks reach the listener through DrawableClickLambda; the adapter is
                // attached before the tips are submitted.
                val adapter: BaseListAdapter = AdapterWrapper(DrawableClickLambda(3, widget, listener))
                widget.mBinding.savingsTipsList.setAdapter(adapter)


                adapter.submitItems(tips)
                widget.setSelectedTab(8)
                // Once the list is filled, the loading view is swapped for the header, the list
                // and the view-more button, whose click ClickListener routes to the listener.
                widget.mBinding.tipsHeader.visibility = View.VISIBLE
                widget.mBinding.savingsTipsList.visibility = View.VISIBLE
                widget.mBinding.loadingView.visibility = View.GONE
                widget.mBinding.viewMoreButton.visibility = View.VISIBLE
                widget.mBinding.viewMoreButton.setOnClickListener(ClickListener(listener, 1))
            }
            11 -> {
                val target = target as DrugSearchFragment
                val argument = argument as Editable?
                (target.binding as DrugSearchFragmentBinding).searchBar.searchInput.dismissDropDown()
                (target.binding as DrugSearchFragmentBinding).setIsLoading(true)
                (target.binding as DrugSearchFragmentBinding).setHasResults(false)
                // The loading state is set and old results hidden before the text goes to
                // searchRequest; voiceSearchManager is read without a null check here, so this
                // kind needs one to be present.
                val abc: String?

                if (target.voiceSearchManager.isVoiceInput) {
                    abc = VoiceSearchManager.normalize(argument!!.toString())
                } else {
                    abc = argument!!.toString()
                }
                target.searchViewModel.searchRequest.update(abc)
            }
            17 -> {
                val target = target as MedicalInfoSearchWidget
                val argument = argument as Editable?
                target.binding.progressBar.visibility = View.VISIBLE
                target.binding.resultsList.visibility = View.GONE
                // clearOnSearch resets the results to EmptyResult before searching so old results
                // are not kept; the task gets 0 here and 1 in the else branch.
                if (target.clearOnSearch) {
                    target.viewModel?.let {
                        val vm = it
                        val query = argument!!.toString()
                        // An empty query, or a null viewModel, leaves the progress bar visible and
                        // the list hidden, as set above, and launches no search.
                        if (query.isNotEmpty()) {
                            vm.results.updateState(null, EmptyResult())
                            vm.viewModelScope.launch(block = MedicalInfoSearchTask(vm, query, null, 0))
                        }
                    }
                } else {
                    target.viewModel?.let {
                        val vm = it
                        val query = argument!!.toString()
                        if (query.isNotEmpty()) {
                            vm.viewModelScope.launch(block = MedicalInfoSearchTask(vm, query, null, 1))
                        }
                    }
                }
            }

            18 -> {
                // Same steps as kind 11, for a DrugSearchHost and its DrugSearchHostBinding.
                val target = target as DrugSearchHost
                val argument = argument as Editable?
                (target.binding as DrugSearchHostBinding).searchBar.searchInput.dismissDropDown()
                (target.binding as DrugSearchHostBinding).setIsLoading(true)
                (target.binding as DrugSearchHostBinding).setHasResults(false)
                val abc: String?
                if (target.voiceSearchManager.isVoiceInput) {
                    abc = VoiceSearchManager.normalize(argument!!.toString())
                } else {
                    abc = argument!!.toString()
                }
                target.searchViewModel.searchRequest.update(abc)

            }

            else -> throw IllegalStateException("no body for kind $kind")
        }
    }
}
