/*
 * Shows a member's benefit highlights, meaning amounts accumulated against limits, either as Part
 * D limit rows or as individual and family tables. initViews takes a BenefitHighlight from the
 * intent, draws it with bindBenefits and then asks for fresh data through loadBenefitHighlights.
 * initData observes the view model's resultHolder and either redraws on a BenefitHighlightsMessage
 * or shows an alert on an ErrorMessage. bindBenefits stores its input in the view model's
 * messagePresenter and reads it back from there. It also empties every container before inflating,
 * so a repeated call replaces rows instead of stacking them.
 */
package com.ixrilix.modules.dashboard.views.activities

import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.ixrilix.cpp.R
import com.ixrilix.modules.dashboard.bean.BenefitHighlightsReqBody
import com.ixrilix.modules.dashboard.network.response.BenefitHighlight
import com.ixrilix.modules.dashboard.network.response.IndividualAndFamily
import kotlinx.coroutines.launch
import garteto.BaseActivity
import garteto.BenefitHighlightsMessage
import garteto.BenefitHighlightsViewModel
import garteto.BenefitsOverviewTableBinding
import garteto.DashboardPartdBenefitSectionBinding
import garteto.ErrorMessage
import garteto.FragmentBenefitHighlightsBinding
import garteto.MessagePresenter
import garteto.PartdBenefitsTableBinding
import garteto.ProfileFields
import garteto.SettingsRepository
import garteto.StringUtils
import garteto.UserAccountStore
import garteto.ValueHolder2
import garteto.launchActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlin.jvm.internal.Ref

/**
 * Activity for the benefit highlights page; it is open so it can be subclassed, and all of its
 * data and state sit in the shared BenefitHighlightsViewModel.
 */
open class BenefitHighlightsActivity : BaseActivity() {

    companion object {
        const val defaultCode = 0
    }

    /** Benefit highlights passed in with the intent extras **/
    var benefitHighlight: BenefitHighlight? = null

    /**
     * Resolved through Koin on first access. LazyThreadSafetyMode.NONE skips locking, so that
     * first access has to happen on one thread; the accesses shown all run on the UI callbacks.
     */
    val viewModel: BenefitHighlightsViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<BenefitHighlightsViewModel>() }

    override fun getLayoutResId(): Int = R.layout.activity_benefit_highlights

    override fun getToolbarTitle(): String? = getString(R.string.title_activity_benefit_highlights)

    override fun initViews() {
        // Sets the binding variables from SettingsRepository flags before any benefit data is
        // bound.
        val rootBinding = (rootBinding as FragmentBenefitHighlightsBinding).apply {
            viewModel = this@BenefitHighlightsActivity.viewModel
            setEnabled((this@BenefitHighlightsActivity.viewModel.settingsRepository as SettingsRepository).isPartDUser)
            // Loading is true only when optionalText has real content, meaning it is neither blank
            // nor "N/A". This is the exact opposite of the condition under which bindBenefits adds
            // the copayment row.
            setLoading(!(this@BenefitHighlightsActivity.viewModel.settingsRepository as SettingsRepository).optionalText.isNullOrBlank() && (this@BenefitHighlightsActivity.viewModel.settingsRepository as SettingsRepository).optionalText != "N/A")
            // A null helpCenterSuppression, or any glossaryOfTerms value other than 1, hides the
            // benefits section.
            setShowBenefits((this@BenefitHighlightsActivity.viewModel.settingsRepository as SettingsRepository).helpCenterSuppression?.glossaryOfTerms == 1 )
        }

        // The data arrives under the "benefits" key; without it the page shows only the empty
        // message.
        benefitHighlight = intent.extras?.getParcelable("benefits")
        if (benefitHighlight != null) {
            rootBinding.scrollView.visibility = View.VISIBLE
            rootBinding.emptyMsg.visibility = View.GONE
            // The intent data is drawn right away. If a BenefitHighlightsMessage later comes
            // through resultHolder, the observer in initData calls bindBenefits again, replacing
            // these rows.
            bindBenefits(benefitHighlight!!)
            // Both the current and the future detail links open OnDemandPlanDetails.
            rootBinding.fbvBenefitHighlights.setOnClickCurrentDetailShowing(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    launchActivity<OnDemandPlanDetails>()
                }
            })
            rootBinding.fbvBenefitHighlights.setOnClickFutureDetailShowing(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    launchActivity<OnDemandPlanDetails>()
                }
            })
            // Runs only when intent data was present, so the empty-message branch never asks the
            // server.
            loadBenefitHighlights()
        } else {
            rootBinding.fbvBenefitHighlights.visibility = View.GONE
            rootBinding.emptyMsg.visibility = View.VISIBLE
            rootBinding.scrollView.visibility = View.GONE
        }

        setAppLabel("BENEFIT HIGHLIGHTS PAGE")
    }

    override fun initData() {
        // Creates the LiveData only if the view model does not already hold one, so an existing
        // holder and its value are reused.
        if (viewModel.resultHolder == null) {
            viewModel.resultHolder = MutableLiveData()
        }
        viewModel.resultHolder?.observe(this, Observer {
            // Any emission, whether success or error, hides the global progress bar before it is
            // handled.
            hideGlobalProgressBar()
            when (it) {
                is BenefitHighlightsMessage -> {
                    bindBenefits(it.benefitHighlights!!)
                }
                is ErrorMessage -> {
                    showAlertDialog(it.error.message(), null)
                }
            }
        })
    }

    fun bindBenefits(benefitHighlights: BenefitHighlight) {
        val highlightsViewModel = viewModel
        if (highlightsViewModel.messagePresenter == null) {
            highlightsViewModel.messagePresenter = MessagePresenter()
        }
        // From here on the method reads the data back through messagePresenter.value rather than
        // through the parameter.
        highlightsViewModel.messagePresenter!!.setValue(benefitHighlights)

        val binding = rootBinding as FragmentBenefitHighlightsBinding
        // Part D users get the limit rows plus the M3P section. Everyone else gets the copayment
        // row and the individual and family tables.
        if ((highlightsViewModel.settingsRepository as SettingsRepository).isPartDUser) { // for flag U
            binding.partdBenefitTable.removeAllViews()
            val layout = binding.partdBenefitTable
            // With no partDLimits nothing is added, not even the M3P section. An empty list still
            // adds the M3P section alone.
            if (highlightsViewModel.messagePresenter?.value?.partDLimits != null) {
                val partDLimits = highlightsViewModel.messagePresenter!!.value!!.partDLimits?.toMutableList()
                if (highlightsViewModel.messagePresenter?.value?.partDAdditionalLimits != null) {
                    val additionalLimits = highlightsViewModel.messagePresenter!!.value!!.partDAdditionalLimits
                    if (additionalLimits != null && partDLimits != null) {
                        // This appends into a copy of the model's partDLimits list. The rows below show
                        // the plain limits first, then the additional ones.
                        partDLimits.addAll(additionalLimits)
                    }
                }
                if (partDLimits != null) {
                    for (limit in partDLimits) {
                        // One row per limit. A null amount or limit is shown as "NA".
                        val tableBinding = DataBindingUtil.inflate<PartdBenefitsTableBinding>(
                            LayoutInflater.from(layout.context), R.layout.partd_benefits_table, layout, false
                        )
                        tableBinding.setPartDLimit(limit)
                        StringUtils.setValueOrDefault(tableBinding.amountSpent, limit.amounts, "NA")
                        StringUtils.setValueOrDefault(tableBinding.limit, limit.limits, "NA")
                        layout.addView(tableBinding.root)
                    }
                    // The enrollment section is added once, below all the limit rows.
                    val enrollBinding = DataBindingUtil.inflate<DashboardPartdBenefitSectionBinding>(
                        LayoutInflater.from(layout.context), R.layout.dashboard_partd_benefit_overview_m3p_enroll_type, layout, false
                    )
                    // Text for the member's M3P enrollment status
                    val enrollmentStatus = when ((highlightsViewModel.memberRepository as UserAccountStore).mp3EnrolledStatus) {
                        "enrolled" -> layout.context?.getString(R.string.enrolled_for_m3p)
                        "vol_out" -> layout.context?.getString(R.string.vol_out_for_m3p)
                        "invol_out" -> layout.context?.getString(R.string.invol_out_for_m3p)
                        else -> layout.context?.getString(R.string.not_enrolled_for_m3p)
                    }
                    // Any status other than "enrolled", "vol_out" or "invol_out", including null,
                    // shows the not-enrolled text.
                    enrollBinding.setEnrollmentStatus(enrollmentStatus)
                    enrollBinding.infoButton.setOnClickListener { highlightsViewModel.showM3pInfo(layout) }
                    layout.addView(enrollBinding.root)
                }
            }

        } else { // for flag T or M
            // The check is != true, so a missing isCopaySuppress preference counts as not
            // suppressed.
            if ((highlightsViewModel.settingsRepository as SettingsRepository).preferenceStore.preferences.get(ProfileFields.isCopaySuppress) != true) {
                if ((highlightsViewModel.settingsRepository as SettingsRepository).optionalText.isNullOrBlank() || (highlightsViewModel.settingsRepository as SettingsRepository).optionalText == "N/A") {
                    binding.copaymentContainer.removeAllViews()
                    highlightsViewModel.addCopaymentRow(binding.copaymentContainer)
                }
            }

            // Both tables are emptied up front, even though each is refilled only when
            // messagePresenter holds a value.
            binding.individualTable.removeAllViews()
            binding.familyTable.removeAllViews()

            val individualLayout = binding.individualTable
            if (highlightsViewModel.messagePresenter?.value != null) {
                val consideration = highlightsViewModel.messagePresenter!!.value!!.otherPharmacyBenefitConsideration
                val tableBinding = DataBindingUtil.inflate<BenefitsOverviewTableBinding>(
                    LayoutInflater.from(individualLayout.context), R.layout.benefits_overview_table, individualLayout, false
                )
                var individual: IndividualAndFamily? = null
                if (consideration != null) {
                    // With a count of exactly 1, selfOnly wins over individual. With a count above
                    // 1, individual is used whenever either of the two exists, even if that makes
                    // it null. A count of 0, or a consideration that is null, leaves individual
                    // null.
                    if (consideration.familyMemberCount == 1) {
                        if (consideration.selfOnly != null) {
                            var selfOnly = consideration.selfOnly!!.copy()
                            // Missing self-only amounts fall back to the individual ones
                            if (selfOnly.deductible?.amounts == null) {
                                // The fallback only fills in amounts when a deductible object
                                // exists; a null deductible stays null and shows "NA". Example:
                                // selfOnly has deductible amounts null and limits "$500", and
                                // individual has amounts "$50". The row then shows "$50" of
                                // "$500".
                                selfOnly = selfOnly.copy(deductible = selfOnly.deductible?.copy(amounts = consideration.individual?.deductible?.amounts))
                            }
                            if (selfOnly.oopMax?.amounts == null) {
                                selfOnly = selfOnly.copy(oopMax = selfOnly.oopMax?.copy(amounts = consideration.individual?.oopMax?.amounts))
                            }
                            individual = selfOnly
                        } else if (consideration.individual != null) {
                            individual = consideration.individual!!.copy()
                        }
                    } else if (consideration.familyMemberCount!! > 1 && (consideration.selfOnly != null || consideration.individual != null)) {
                        individual = consideration.individual?.copy()
                    }
                }
                // If individual is null, all six cells below fall back to "NA".
                tableBinding.setBenefitDetails(individual)
                StringUtils.setValueOrDefault(tableBinding.accumulatedDeductible, individual?.deductible?.amounts, "NA")
                StringUtils.setValueOrDefault(tableBinding.limitsDeductible, individual?.deductible?.limits, "NA")
                StringUtils.setValueOrDefault(tableBinding.maxAccumulated, individual?.oopMax?.amounts, "NA")
                StringUtils.setValueOrDefault(tableBinding.maxLimits, individual?.oopMax?.limits, "NA")
                StringUtils.setValueOrDefault(tableBinding.dawMaxAccumulated, individual?.drugMaxOopDawPenalty?.amounts, "NA")
                StringUtils.setValueOrDefault(tableBinding.dawMaxLimits, individual?.drugMaxOopDawPenalty?.limits, "NA")
                tableBinding.setTitle(highlightsViewModel.context.resources.getString(R.string.individual))
                if (consideration?.individualAdditionalLimits != null) {
                    // The additional limits go as extra rows into this table's
                    // otherBenefitContainer, below the fixed rows.
                    BenefitHighlightsViewModel.addOtherBenefitRows(tableBinding.otherBenefitContainer, consideration.individualAdditionalLimits!!)
                }
                tableBinding.infoButton.setOnClickListener { }
                individualLayout.addView(tableBinding.root)
            }

            val familyLayout = binding.familyTable
            // The family table is built whenever data exists, taken straight from
            // consideration.family with no fallback. A null family shows "NA" throughout.
            if (highlightsViewModel.messagePresenter?.value != null) {
                val consideration = highlightsViewModel.messagePresenter!!.value!!.otherPharmacyBenefitConsideration
                val tableBinding = DataBindingUtil.inflate<BenefitsOverviewTableBinding>(
                    LayoutInflater.from(familyLayout.context), R.layout.benefits_overview_table, familyLayout, false
                )
                val family = consideration?.family
                tableBinding.setBenefitDetails(family)
                StringUtils.setValueOrDefault(tableBinding.accumulatedDeductible, family?.deductible?.amounts, "NA")
                StringUtils.setValueOrDefault(tableBinding.limitsDeductible, family?.deductible?.limits, "NA")
                StringUtils.setValueOrDefault(tableBinding.maxAccumulated, family?.oopMax?.amounts, "NA")
                StringUtils.setValueOrDefault(tableBinding.maxLimits, family?.oopMax?.limits, "NA")
                StringUtils.setValueOrDefault(tableBinding.dawMaxAccumulated, family?.drugMaxOopDawPenalty?.amounts, "NA")
                StringUtils.setValueOrDefault(tableBinding.dawMaxLimits, family?.drugMaxOopDawPenalty?.limits, "NA")
                tableBinding.setTitle(highlightsViewModel.context.resources.getString(R.string.family))
                if (consideration?.familyAdditionalLimits != null) {
                    BenefitHighlightsViewModel.addOtherBenefitRows(tableBinding.otherBenefitContainer, consideration.familyAdditionalLimits!!)
                }
                tableBinding.infoButton.setOnClickListener { }
                familyLayout.addView(tableBinding.root)
            }

        }

    }

    /**
     * Request Benefit Highlights UI from server
     */
    fun loadBenefitHighlights() {
        val highlightsViewModel = viewModel
        val progressBar = (rootBinding as FragmentBenefitHighlightsBinding).benefitsPgBar
        // getBenefitHighlightsList takes the request inside a Ref.ObjectRef, a Kotlin runtime
        // single-element holder, and its element is set before the coroutine starts.
        val holder = Ref.ObjectRef<BenefitHighlightsReqBody>()
        holder.element =
            BenefitHighlightsReqBody(effectiveDate = (highlightsViewModel.settingsRepository as SettingsRepository).normalizedText)
        // The section progress bar is shown here and handed to the view model call together with
        // the request.
        progressBar.visibility = View.VISIBLE
        // viewModelScope cancels the request when the view model is cleared, not when this
        // activity instance is destroyed.
        highlightsViewModel.viewModelScope.launch {
            highlightsViewModel.getBenefitHighlightsList(holder, progressBar)
        }
    }


    override fun onSupportNavigateUp(): Boolean {
        // Handles the toolbar Up arrow the same way as the Back button, then still returns the
        // superclass result.
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
