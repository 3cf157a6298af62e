/*
 * Renders a dashboard card that shows a user's benefit progress. setupViews binds the view model,
 * sets a title from the enrollment status and gives four progress bars a rounded two-layer
 * drawable. loadData collects the view model's highlight flow and hands each emission to
 * bindHighlight. bindHighlight branches on whether the session is a Part D user: that branch fills
 * secondaryListener from the Part D limits, and the other branch fills primaryListener from the
 * family and individual considerations. Both branches store the highlight, or null for the empty
 * state, in SavingsDataHolder and save a group-division string.
 */
package garteto

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ScaleDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.ixrilix.cpp.R
import com.ixrilix.modules.dashboard.network.response.BenefitHighlight
import com.ixrilix.modules.dashboard.views.activities.BenefitHighlightsActivity

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class BenefitHighlightFragment : BaseFragment<BenefitHighlightBindingBase>() {
    private val viewModel: BenefitProgressViewModel by viewModel()

    /**
     * Supplies darkColor for the track layer and primaryColor for the fill layer of every progress
     * bar.
     */
    val theme: StateHolder2 by inject()

    override fun setupViews() {

        binding.highlightBinding = viewModel

        // Follows the same isPartDUser check that bindHighlight branches on.
        binding.setExpandedState(viewModel.userSession.isPartDUser())

        binding.clearBenefitHighlight()

        // settings must be a UserAccountStore or the cast throws. Any status other than the three
        // listed, including null, gets the not-enrolled text. bindHighlight repeats this mapping.
        binding.setTitleText(
            when ((viewModel.settings as UserAccountStore).mp3EnrolledStatus) {
                "invol_out" -> requireContext().getString(R.string.invol_out_for_m3p)
                "vol_out" -> requireContext().getString(R.string.vol_out_for_m3p)
                "enrolled" -> requireContext().getString(R.string.enrolled_for_m3p)
                else -> requireContext().getString(R.string.not_enrolled_for_m3p)
            }
        )

        // Both layers use one radius so the fill's corners line up with the track's.
        val cornerRadius = resources.getDimension(R.dimen._16dp)
        val shape1 = GradientDrawable()
        shape1.shape = GradientDrawable.RECTANGLE
        shape1.cornerRadius = cornerRadius
        shape1.setColor(theme.darkColor)
        // The stroke width is in pixels, so this border is one pixel at any density.
        shape1.setStroke(1, Color.parseColor("#626466"))

        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.cornerRadius = cornerRadius
        // Both gradient stops are the same colour, so the fill draws as a flat primaryColor.
        shape.setColors(
            IntArray(2) {
                theme.primaryColor
            }
        )

        // The progress level shrinks the width from the end by 0.98 times the unfilled fraction.
        // Half progress (level 5000) draws 1 - 0.5 × 0.98 = 51% of the width. A level of 0 draws
        // nothing. The -1 leaves the height unscaled.
        val shapeProgress = ScaleDrawable(shape, Gravity.START, 0.98f, -1f)
        val progressDrawable = LayerDrawable(arrayOf<Drawable>(shape1, shapeProgress))
            .apply {
                // ProgressBar finds its layers by these ids and sets the fill level on the
                // android.R.id.progress layer.
                setId(0, android.R.id.background)
                setId(1, android.R.id.progress)

            }

        // Each bar gets its own drawable instance built from this one. The summary and family bars
        // call mutate() before their max and progress are set.
        binding.secondaryListener.deductibleProgress.progressBar.progressDrawable = progressDrawable
        // newDrawable gives a separate instance that shares the constant state. If there is no
        // constant state, the bar reuses the same object.
        binding.secondaryListener.troopProgress.progressBar.progressDrawable = progressDrawable.constantState?.newDrawable() ?: progressDrawable
        binding.primaryListener.summaryProgress.progressBar.progressDrawable = progressDrawable.constantState?.newDrawable() ?: progressDrawable
        binding.primaryListener.familyProgress.progressBar.progressDrawable = progressDrawable.constantState?.newDrawable() ?: progressDrawable
    }

    override fun getLayoutId(): Int {
        return R.layout.dashboard_benefit_highlight
    }

    override fun loadData() {
        // Scoped to the view lifecycle, so collection stops when the view is destroyed. Each
        // emission rebinds the whole card.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.fetchUserBenefitHighlight()
                .collect {
                    bindHighlight(it)
                }
        }
    }

    fun openBenefitHighlights(highlight: BenefitHighlight?) {
        val intent = Intent(context, BenefitHighlightsActivity::class.java)
        val bundle = Bundle()
        // highlight may be null, and then null is stored under "benefits".
        bundle.putParcelable("benefits", highlight)
        intent.putExtras(bundle)
        // request code of the highlights screen
        startActivityForResult(intent, 3301)
    }

    /**
     * Suspends only for the withContext skeleton step. In the Part D branch it returns early when
     * partDLimits is missing.
     */
    suspend fun bindHighlight(t: BenefitHighlight?) {

        if (viewModel.userSession.isPartDUser()) {
            // The skeleton step is a Java suspend lambda (isFlagSecondary, primaryLayout,
            // secondaryLayout, context, continuation); it never suspends, so it runs to its end
            // inside this block.
            withContext(Dispatchers.Main) {
                // Part D puts secondaryListener in the primary slot. The other branch swaps the
                // two.
                PharmacyLocateCoroutine(
                    false,
                    binding.secondaryListener,
                    binding.primaryListener,
                    requireContext(),
                    null
                ).invoke(this, null)
            }

            // A null highlight or missing partDLimits clears the stored highlight and shows the
            // empty layout instead of the content.
            if (t?.partDLimits == null) {
                SavingsDataHolder.setBenefitHighlight(null)
                binding.secondaryListener.contentLayout.isVisible = false
                binding.secondaryListener.emptyLayout.isVisible = true
                return
            }

            binding.bindBenefitHighlight(t)
            val context = context
            SavingsDataHolder.setBenefitHighlight(t)
            binding.bindBenefitHighlight(t)

            // Uses the nullable context, so a detached fragment gets a null title here rather than
            // an exception.
            val title = when ((viewModel.settings as UserAccountStore).mp3EnrolledStatus) {
                "invol_out" -> context?.getString(R.string.invol_out_for_m3p)
                "vol_out" -> context?.getString(R.string.vol_out_for_m3p)
                "enrolled" -> context?.getString(R.string.enrolled_for_m3p)
                else -> context?.getString(R.string.not_enrolled_for_m3p)
            }
            binding.setTitleText(title)

            if (context != null) {
                binding.secondaryListener?.header?.titleText?.setTextAppearance(
                    context,
                    R.style.TextViewStyle_Bold
                )
            }

            // The click handler uses the context captured at bind time.
            binding.secondaryListener?.header?.detailsLink?.setOnClickListener {
                viewModel.openHighlightsScreen(context!!)
            }

            // The TROOP bar is drawn only when TROOP limits exist. Its limit is the deductible
            // limit, or 0 when absent.
            if (t.partDTROOP?.limits != null) {
                val partDDeductible = t.partDDeductible?.limits ?: 0

                val layout = binding.secondaryListener?.troopProgress?.progressLayout
                val progressTextView = binding.secondaryListener?.troopProgress?.progressText
                val progressBar = binding.secondaryListener?.troopProgress?.progressBar

                BenefitProgressViewModel.updateProgressLayout(
                    context = context,
                    constraintLayout = layout,
                    textTitle = progressTextView,
                    progress = progressBar,
                    limit = partDDeductible,
                    percent = t.partDTROOP!!.limits!!
                )
            } else {
                binding.secondaryListener?.troopProgress?.progressLayout?.isGone = true
            }

            // With groupCode "G1" and divisionCode "D2", this saves "G1-D2". With a blank division
            // it saves "G1". With a blank group nothing is saved.
            if (!CommonUtils.isBlankOrNull(t.groupCode)) {
                var groupDiv = t.groupCode

                if (!CommonUtils.isBlankOrNull(t.divisionCode))
                    groupDiv = "$groupDiv-${t.divisionCode}"

                SavingsDataHolder.saveString("GROUP_DIV", groupDiv)

                /** Group Division */
            }

            // A missing phase shows "Deductible Met". Locale.ROOT keeps the uppercasing the same
            // in every device locale.
            binding.primaryListener.familyPhase.text = (
                    t.otherPharmacyBenefitConsideration?.family?.phase
                        ?: "Deductible Met"
                    )
                .uppercase(Locale.ROOT)

            binding.primaryListener.individualPhase.text =
                (t.otherPharmacyBenefitConsideration?.individual?.phase
                    ?: "Deductible Met")
                    .uppercase(Locale.ROOT)

            // Opens the highlights screen with this same highlight as its extra.
            binding.secondaryListener.viewDetails.setOnClickListener {
                openBenefitHighlights(t)
            }

        }
        else{
            withContext(Dispatchers.Main) {
                PharmacyLocateCoroutine(
                    false,
                    binding.primaryListener,
                    binding.secondaryListener,
                    requireContext(),
                    null
                ).invoke(this, null)
            }

            // Content is shown when at least one of the family or individual considerations is
            // present.
            if (t?.otherPharmacyBenefitConsideration?.family != null || t?.otherPharmacyBenefitConsideration?.individual != null) {
                binding.bindBenefitHighlight(t)
                val context = context
                SavingsDataHolder.setBenefitHighlight(t)
                binding.bindBenefitHighlight(t)

                // getMarkerOffset's result is used as a View visibility constant. The family bar
                // is filled only when that result is VISIBLE.
                binding.primaryListener?.familyProgress?.progressLayout?.visibility =
                    BenefitProgressViewModel.getMarkerOffset(t?.otherPharmacyBenefitConsideration)

                if (BenefitProgressViewModel.getMarkerOffset(t?.otherPharmacyBenefitConsideration) == View.VISIBLE) {
                    val layout = binding.primaryListener?.familyProgress?.progressLayout
                    val progressTextView = binding.primaryListener?.familyProgress?.progressText
                    val progressBar = binding.primaryListener?.familyProgress?.progressBar
                    val family = t?.otherPharmacyBenefitConsideration!!.family
                    BenefitProgressViewModel.updateProgressLayout(
                        context = context,
                        constraintLayout = layout,
                        textTitle = progressTextView,
                        progress = progressBar,
                        limit = family?.deductible?.limits ?: 0,
                        percent = BenefitProgressViewModel.resolveDisplayLimit(t?.otherPharmacyBenefitConsideration!!.family)!!
                    )

                }

                val layout = binding.primaryListener?.summaryProgress?.progressLayout
                val progressTextView = binding.primaryListener?.summaryProgress?.progressText
                val progressBar = binding.primaryListener?.summaryProgress?.progressBar
                // pickBenefitSummary is called again with the same input for the percent, the OOP
                // limit and the OOP progress below.
                val benefitSummary = BenefitProgressViewModel.pickBenefitSummary(
                    benefitsSummary = t?.otherPharmacyBenefitConsideration
                )
                BenefitProgressViewModel.updateProgressLayout(
                    context = context,
                    constraintLayout = layout,
                    textTitle = progressTextView,
                    progress = progressBar,
                    limit = benefitSummary?.deductible?.limits ?: 0,
                    percent = BenefitProgressViewModel.resolveDisplayLimit(
                        benefitSummary = BenefitProgressViewModel.pickBenefitSummary(
                            benefitsSummary = t?.otherPharmacyBenefitConsideration
                        )
                    )!!
                )

                if (!CommonUtils.isBlankOrNull(t?.groupCode)) {
                    var groupDiv = t?.groupCode

                    if (!CommonUtils.isBlankOrNull(t?.divisionCode))
                        groupDiv = "$groupDiv-${t?.divisionCode}"

                    SavingsDataHolder.saveString("GROUP_DIV", groupDiv)

                    /** Group Division */
                }

                // This becomes the family bar's max: the OOP max limit, or the deductible limit
                // when there is no OOP max.
                val oopEnable = t?.otherPharmacyBenefitConsideration?.family?.oopMax?.limits
                    ?: t?.otherPharmacyBenefitConsideration?.family?.deductible?.limits

                val oopMetProgress =
                    t?.otherPharmacyBenefitConsideration?.family?.progress

                // This becomes the summary bar's max, chosen the same way from the picked summary.
                val oopLimit = BenefitProgressViewModel.pickBenefitSummary(
                    benefitsSummary = t?.otherPharmacyBenefitConsideration
                )?.oopMax?.limits
                    ?: BenefitProgressViewModel.pickBenefitSummary(
                        benefitsSummary = t?.otherPharmacyBenefitConsideration
                    )?.deductible?.limits

                val oop =
                    BenefitProgressViewModel.pickBenefitSummary(benefitsSummary = t?.otherPharmacyBenefitConsideration)?.progress

                // orZero turns a missing value into 0. Max is set before progress because
                // setProgress clamps to the current max. With an old max of 100, a progress of
                // 3000 set first would stick at 100 even after the max rose to 5000.
                binding.primaryListener?.summaryProgress?.progressBar?.let {
                    val progress = oop.orZero()
                    val max = oopLimit.orZero()
                    // Detaches this bar's drawable from the state it shares with the other bars
                    // before its values change.
                    it.progressDrawable = it.progressDrawable.mutate()
                    it.max = max
                    it.progress = progress
                }

                // The family bar follows the same order of steps, using the family progress and
                // the family limit.
                binding.primaryListener?.familyProgress?.progressBar?.let {
                    val progress = oopMetProgress.orZero()
                    val max = oopEnable.orZero()
                    it.progressDrawable = it.progressDrawable.mutate()
                    it.max = max
                    it.progress = progress
                }

                // Opens the highlights screen with this same highlight as its extra.
                binding.primaryListener.viewDetails.setOnClickListener {
                    openBenefitHighlights(t)
                }

            } else {
                // The empty state clears the stored highlight, as the Part D branch does.
                binding.primaryListener.contentLayout.isGone = true
                binding.primaryListener.emptyLayout.isVisible = true
                SavingsDataHolder.setBenefitHighlight(null)
            }

        }

    }

}
