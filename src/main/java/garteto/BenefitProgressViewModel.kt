/*
 * Loads the member's pharmacy benefit consideration once, when the view model is created, and
 * exposes it as a read-only state flow. The highlight request and the jump to the highlights
 * screen are separate entry points and do not touch that state. The companion's helpers take
 * everything as arguments and share no state. pickBenefitSummary chooses one IndividualAndFamily
 * out of a loaded consideration, and resolveDisplayLimit and getMarkerOffset derive numbers from
 * it. updateProgressLayout resizes the progress text and re-anchors two labels by rebuilding the
 * ConstraintLayout's constraints, either through centerOnMarker or with an end-to-end pin.
 */
package garteto

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.viewModelScope
import com.ixrilix.common.component.IxriLixTextView
import com.ixrilix.cpp.R
import com.ixrilix.modules.dashboard.bean.BenefitHighlightsReqBody
import com.ixrilix.modules.dashboard.network.response.BenefitHighlight
import com.ixrilix.modules.dashboard.network.response.IndividualAndFamily
import com.ixrilix.modules.dashboard.network.response.OtherPharmacyBenefitConsideration
import com.ixrilix.modules.dashboard.views.activities.BenefitHighlightsActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * View model of the benefit progress, with helpers that pick the benefit summary
 * and lay out the deductible progress.
 */
class BenefitProgressViewModel(
    val repository: Dispatcher?,
    val userSession: StateHolder2,
    val settings: Sentinel?,
) : BaseViewModel() {

    /**
     * Holds null until the init coroutine returns, and stays null when repository is null, so
     * collectors must handle an empty first value.
     */
    val _uiState = MutableStateFlow<OtherPharmacyBenefitConsideration?>(null)
    val uiState: StateFlow<OtherPharmacyBenefitConsideration?> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Runs once per view model instance; the safe call assigns null instead of calling
            // anything when repository is absent.
            _uiState.value = repository?.getBenefitConsideration()
        }
    }

    /**
     * The member's benefit highlight from the server, asked for with the settings' effective
     * date (as the highlights screen asks); null when the call fails.
     */
    fun fetchUserBenefitHighlight(): Flow<BenefitHighlight?> = flow {
        // The flow is cold, so each collection runs this body again and sends a new request. The
        // cast throws ClassCastException unless userSession is a SettingsRepository.
        val body = BenefitHighlightsReqBody(effectiveDate = (userSession as SettingsRepository).normalizedText)
        emit(repository?.fetchUserBenefitHighlight(body))
    }

    /** Opens the highlights screen on the highlight last stored from the dashboard. */
    fun openHighlightsScreen(context: Context) {
        val intent = Intent(context, BenefitHighlightsActivity::class.java)
        val bundle = Bundle()
        // The highlight is read from SavingsDataHolder at call time, not from uiState, so it is
        // whatever was stored there last.
        bundle.putParcelable("benefits", SavingsDataHolder.getBenefitHighlight())
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    companion object {
        /**
         * Picks the self-only or individual summary for a single member and the
         * individual summary for more members.
         */
        @JvmStatic
        fun pickBenefitSummary(benefitsSummary: OtherPharmacyBenefitConsideration?): IndividualAndFamily? {
            var selectedBenefitSummary: IndividualAndFamily? = null
            if (benefitsSummary != null) {
                // Any count other than exactly 1, including null, takes this branch.
                if (benefitsSummary.familyMemberCount == null || benefitsSummary.familyMemberCount != 1) {
                    val familyMemberCount = benefitsSummary.familyMemberCount
                    // Only counts above 1 select anything here, and then always the individual
                    // summary. With count 3, selfOnly set and individual null, the result is still
                    // null, as it is for a null, zero or negative count.
                    if (familyMemberCount != null && familyMemberCount > 1 && (benefitsSummary.selfOnly != null || benefitsSummary.individual != null)) {
                        // copy() gives a new instance, so the caller can change the result without
                        // touching benefitsSummary.
                        selectedBenefitSummary = benefitsSummary.individual?.copy()
                    }
                } else {
                    if (benefitsSummary.selfOnly != null) {
                        selectedBenefitSummary = benefitsSummary.selfOnly!!.copy()
                        // A self-only summary without deductible amounts borrows the individual's
                        // amounts. If selfOnly has no deductible at all, the safe call keeps it
                        // null and nothing is borrowed.
                        if (selectedBenefitSummary.deductible?.amounts == null) {
                            selectedBenefitSummary = selectedBenefitSummary.copy(
                                deductible = selectedBenefitSummary.deductible?.copy(
                                    amounts = benefitsSummary.individual?.deductible?.amounts,
                                ),
                            )
                        }
                        // Same fill for the out-of-pocket maximum, done independently, so one
                        // field's amounts can come from selfOnly and the other's from individual.
                        if (selectedBenefitSummary.oopMax?.amounts == null) {
                            selectedBenefitSummary = selectedBenefitSummary.copy(
                                oopMax = selectedBenefitSummary.oopMax?.copy(
                                    amounts = benefitsSummary.individual?.oopMax?.amounts,
                                ),
                            )
                        }
                    } else if (benefitsSummary.individual != null) {
                        // A single-member plan with no self-only entry falls back to the
                        // individual summary; with neither entry, null is returned.
                        selectedBenefitSummary = benefitsSummary.individual!!.copy()
                    }
                }
            }
            return selectedBenefitSummary
        }

        /**
         * Limit of the out-of-pocket maximum, or of the deductible when there is no
         * out-of-pocket maximum.
         */
        fun resolveDisplayLimit(benefitSummary: IndividualAndFamily?): Int? {
            // The out-of-pocket maximum wins whenever it is present; the deductible's limit is
            // used only when oopMax is null.
            if (benefitSummary != null && benefitSummary.oopMax == null && benefitSummary.deductible != null) {
                return benefitSummary.deductible!!.limits
            }
            if (benefitSummary?.oopMax != null) {
                return benefitSummary.oopMax!!.limits
            }
            // A null summary, or one with neither oopMax nor deductible, gives 0 rather than null;
            // a present entry can still yield null through its limits.
            return 0
        }

        /**
         * 8 when there is no summary or it is for a single member, else 0.
         */
        @JvmStatic
        fun getMarkerOffset(benefitsSummary: OtherPharmacyBenefitConsideration?): Int {
            // A non-null summary whose count is not 1 (a null count included) gives 0; a null
            // summary or a count of exactly 1 gives 8.
            val markerOffset = if (benefitsSummary != null && (benefitsSummary.familyMemberCount == null || benefitsSummary.familyMemberCount != 1)) 0 else 1
            if (markerOffset != 0) {
                return 8
            }
            return 0
        }

        /**
         * Sizes the progress text to the share of the progress bar and moves the labels
         * to the end of the bar when they come close to it.
         */
        fun updateProgressLayout(context: Context?, constraintLayout: ConstraintLayout?, textTitle: IxriLixTextView?, progress: ProgressBar?, limit: Int, percent: Int) {
            // A zero or negative limit or percent, or a null context, leaves every view untouched,
            // which also keeps the division below from dividing by zero.
            if (context != null && limit > 0 && percent > 0) {
                // Share of the bar as a percentage: limit 200 with percent 400 gives 50, so the
                // text gets half the bar's width. Values above 100 make the text wider than the
                // bar.
                val amountSpent = (limit.toFloat() / percent * 100f).toFloat()
                // A null bar, or one not yet measured, has width 0, which sets the text width to
                // 0.
                val insetRight = (progress?.width?.toFloat() ?: 0f)
                textTitle?.width = (insetRight / 100f * amountSpent).toInt()
                // At exactly 15 or 85, or at 15 and below, txt_deductible keeps its current
                // constraints; strictly between the two it is centered on the marker.
                if (amountSpent > 15.0f && amountSpent < 85.0f) {
                    centerOnMarker(constraintLayout, R.id.txt_deductible)
                } else if (amountSpent > 85.0f && constraintLayout != null) {
                    // Above 85, the label's end (7 is ConstraintSet.END) is joined to the bar's
                    // end, aligning the two right edges.
                    ConstraintSet().also {
                        it.clone(constraintLayout)
                        // clear removes every constraint of the view, vertical ones included,
                        // before the single end connection is added.
                        it.clear(R.id.txt_deductible)
                        it.connect(R.id.txt_deductible, 7, R.id.progress, 7)
                        it.applyTo(constraintLayout)
                    }
                }
                // deductible_count uses wider bounds, 5 to 90, with the same open-interval edges:
                // exactly 5 or 90 leaves it as it is.
                if (amountSpent > 5.0f && amountSpent < 90.0f) {
                    centerOnMarker(constraintLayout, R.id.deductible_count)
                } else if (amountSpent > 90.0f && constraintLayout != null) {
                    ConstraintSet().also {
                        it.clone(constraintLayout)
                        it.clear(R.id.deductible_count)
                        it.connect(R.id.deductible_count, 7, R.id.progress, 7)
                        it.applyTo(constraintLayout)
                    }
                }
            }
        }

        /**
         * Centers the view with the given id on the deductible marker.
         */
        fun centerOnMarker(constraintLayout: ConstraintLayout?, viewId: Int) {
            // A null layout makes this a no-op.
            if (constraintLayout != null) {
                ConstraintSet().also {
                    // clone copies the current constraints of every child, so the other views keep
                    // their positions when applyTo writes the set back.
                    it.clone(constraintLayout)
                    it.clear(viewId)
                    // Joining both the start (6) and end (7) of the view to the marker's start and
                    // end centers it horizontally over the marker.
                    it.connect(viewId, 6, R.id.marker_deductible, 6)
                    it.connect(viewId, 7, R.id.marker_deductible, 7)
                    it.applyTo(constraintLayout)
                }
            }
        }
    }
}
