/*
 * Binds the benefit highlights layout, mapped into 15 view slots plus an included toolbar, to
 * three boolean inputs and two click actions. Each setter stores its value, sets one dirty bit and
 * requests a rebind. executeBindings later takes and clears the bits under the lock and updates
 * only the views whose bits are set. Bit 16, set by invalidateAll from init, makes every section
 * run, and it is the only bit that attaches the click listeners. Clicks come back through the two
 * CallbackListener fields as onClick ids 1 and 2.
 */
package garteto

import android.content.Intent
import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.adapters.TextViewBindingAdapter as TextBindingAdapters
import com.ixrilix.IxriLix
import com.ixrilix.common.activities.WebViewActivity
import com.ixrilix.common.component.IxriLixTextView
import com.ixrilix.common.component.theme.ThemeButton
import com.ixrilix.common.component.theme.ThemeCircleProgressBar
import com.ixrilix.common.component.theme.ThemeTextView
import com.ixrilix.cpp.R
import com.ixrilix.modules.dashboard.views.activities.BenefitHighlightsActivity
import com.ixrilix.modules.futurebenefits.FutureBenefitsView

/**
 * The bindings slots come from mapBindings: 0 is the root RelativeLayout, 1 a LinearLayout, 7 the
 * glossary text view, 8 the toolbar include, and 9 to 14 the views listed by id in sViewsWithIds.
 */
class FragmentBenefitHighlightsBinding private constructor(view: View, bindings: Array<Any?>) :
    BenefitHighlightsBinding(
        null,
        view,
        bindings[13] as ThemeCircleProgressBar?,
        bindings[6] as ThemeButton?,
        bindings[5] as LinearLayout?,
        bindings[10] as IxriLixTextView?,
        bindings[3] as LinearLayout?,
        bindings[9] as FutureBenefitsView?,
        bindings[2] as LinearLayout?,
        bindings[4] as LinearLayout?,
        bindings[11] as NestedScrollView?
    ),
    ClickCallbackHolder {

    // dirty bits: 1 loading, 2 showBenefits, 8 glossary enabled, 16 initial binding
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * Filled from slot 8. executeBindings, hasPendingBindings and invalidateAll all forward to it
     * through !!, so they expect the include to be present.
     */
    @JvmField
    val toolbarBinding: ToolbarBinding?

    @JvmField
    val mboundView0: ThemeTextView

    /**
     * Passes id 2 to onClick; it is attached to mboundView0, so tapping the glossary text opens
     * the glossary page.
     */
    @JvmField
    val mCallback4: CallbackListener

    /**
     * Passes id 1 to onClick; it is attached to btnViewPdf.
     */
    @JvmField
    val mCallback3: CallbackListener

    /**
     * Maps the inflated view tree into 15 slots, using INCLUDES for the toolbar and sViewsWithIds
     * for views found by id.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(view, 15, INCLUDES, sViewsWithIds))

    init {
        val txtBenefitsOverview = bindings[12] as IxriLixTextView?
        val view2 = bindings[14] as View?
        this.btnViewPdf.setTag(null)
        this.copaymentContainer.setTag(null)
        this.familyTable.setTag(null)
        this.individualTable.setTag(null)
        (bindings[0] as RelativeLayout).setTag(null)
        (bindings[1] as LinearLayout).setTag(null)
        this.toolbarBinding = bindings[8] as ToolbarBinding?
        if (this.toolbarBinding != null) {
            this.toolbarBinding.containingBinding = this
        }
        this.mboundView0 = bindings[7] as ThemeTextView
        this.mboundView0.setTag(null)
        this.partdBenefitTable.setTag(null)
        this.setRootTag(view)
        // These ids must match the branches in onClick: 1 is the PDF action and 2 the glossary
        // action.
        this.mCallback4 = CallbackListener(this, 2)
        this.mCallback3 = CallbackListener(this, 1)
        // Replaces the all-ones starting value of mDirtyFlags with bit 16 and schedules the first
        // pass, in which every section of executeBindings runs.
        this.invalidateAll()
    }

    /**
     * Both branches do nothing when handler is null. Both cast the clicked view's context to
     * BenefitHighlightsActivity, so any other host throws ClassCastException.
     */
    override fun onClick(view: View, i: Int) {
        if (i == 1) {
            val activity = this.handler
            if (activity != null) {
                val app = IxriLix.instance
                IxriLix.logEvent(app, "benefit_highlights_view_pdf", null, activity, 2)
                val activity1 = view.context as BenefitHighlightsActivity
                // DialogUtils is created on first use and then shared; its dialog style is set
                // again on each click before the dialog is shown.
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                dialogUtils.showLeaveSiteDialog(
                    DialogClickListener(3, activity1),
                    "BENEFIT HIGHLIGHTS PAGE", activity1
                )
            }
        } else if (i == 2) {
            val activity2 = this.handler
            if (activity2 != null) {
                val app2 = IxriLix.instance
                IxriLix.logEvent(app2, "glossary_of_terms_cta", null, activity2, 2)
                val activity3 = view.context as BenefitHighlightsActivity
                // Which page the web view shows depends only on the two string extras in the
                // bundle.
                val intent = Intent(activity3, WebViewActivity::class.java)
                val bundle = Bundle()
                bundle.putString("WEB_CONTENT_TITLE", "Help - Glossary Of Terms")
                bundle.putString("PAGE_TITLE", "Glossary")
                intent.putExtras(bundle)
                activity3.startActivity(intent)
            }
        }
    }

    /**
     * Swaps the dirty bits out under the lock, so a setter called during the pass marks a new pass
     * instead of being lost. The masks 17, 18 and 24 each pair one input bit with the initial bit
     * 16.
     */
    override fun executeBindings() {
        var flags: Long
        synchronized(this) {
            flags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val isLoading = this.filled
        val showBenefits = this.showBenefits
        val isEnabledGlossary = this.enabled
        var visGlossary = 8
        var visEmpty = 0
        val visFlagLoading: Int
        // Visibility 0 is VISIBLE and 8 is GONE. For example, setLoading(true) sets bit 1, so
        // flags and 17 gives 1, visFlagLoading becomes 0 and btnViewPdf is shown; with false it
        // becomes 8 and the button is hidden.
        if (flags and 17L != 0L) {
            flags = flags or (if (isLoading) 256L else 128L)
            visFlagLoading = if (isLoading) 0 else 8
        } else {
            visFlagLoading = 0
        }
        val visContent: Int
        // For example, showBenefits true gives visContent 8, which hides mboundView0; false gives
        // 0 and shows it.
        if (flags and 18L != 0L) {
            flags = flags or (if (showBenefits) 1024L else 512L)
            visContent = if (showBenefits) 8 else 0
        } else {
            visContent = 0
        }
        val glossaryTermsText: String?
        if (flags and 24L != 0L) {
            flags = flags or (if (isEnabledGlossary) 20544L else 10272L)
            glossaryTermsText = if (isEnabledGlossary) {
                mboundView0.resources.getString(R.string.glossary_terms)
            } else {
                mboundView0.resources.getString(R.string.quick_definitions)
            }
            // With the glossary enabled, the three layouts are hidden and partdBenefitTable is
            // shown. With it disabled, the reverse.
            visEmpty = if (isEnabledGlossary) 8 else 0
            if (isEnabledGlossary) {
                visGlossary = 0
            }
        } else {
            glossaryTermsText = null
            visGlossary = 0
        }
        // Only bit 16 attaches the listeners, so they are set once after each invalidateAll, not
        // on every property change.
        if (flags and 16L != 0L) {
            this.btnViewPdf.setOnClickListener(mCallback3)
            this.mboundView0.setOnClickListener(mCallback4)
        }
        if (flags and 17L != 0L) {
            this.btnViewPdf.setVisibility(visFlagLoading)
        }
        if (flags and 24L != 0L) {
            this.copaymentContainer.setVisibility(visEmpty)
            this.familyTable.setVisibility(visEmpty)
            this.individualTable.setVisibility(visEmpty)
            TextBindingAdapters.setText(this.mboundView0, glossaryTermsText)
            this.partdBenefitTable.setVisibility(visGlossary)
        }
        if (flags and 18L != 0L) {
            this.mboundView0.setVisibility(visContent)
        }
        // Runs the toolbar's own pending bindings in the same pass.
        this.toolbarBinding!!.executePendingBindings()
    }

    /**
     * Returns true while this binding or the included toolbar still has anything left to bind.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) return true
        }
        return if (this.toolbarBinding!!.hasPendingBindings()) true else false
    }

    /**
     * Sets bit 16 outright instead of OR-ing it in, because bit 16 alone already selects every
     * section.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 16L
        }
        this.toolbarBinding!!.invalidateAll()
        this.requestRebind()
    }

    /**
     * Always returns false: no observable fields are tracked, so only the setters cause rebinds.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, obj: Any?): Boolean {
        return false
    }

    /**
     * Each setter keeps the same order: store the value, set its bit under the lock, notify the
     * property id, then request a rebind. For example, bit 1 from here makes the next pass change
     * only btnViewPdf's visibility.
     */
    override fun setLoading(filled: Boolean) {
        this.filled = filled
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 1L
        }
        this.notifyPropertyChanged(49)
        this.requestRebind()
    }

    /**
     * Bit 2 controls only mboundView0's visibility.
     */
    override fun setShowBenefits(showBenefits: Boolean) {
        this.showBenefits = showBenefits
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 2L
        }
        this.notifyPropertyChanged(51)
        this.requestRebind()
    }

    /**
     * Bit 8 controls the glossary text and the visibility of the three layouts and
     * partdBenefitTable.
     */
    override fun setEnabled(isGlossaryEnabled: Boolean) {
        this.enabled = isGlossaryEnabled
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 8L
        }
        this.notifyPropertyChanged(56)
        this.requestRebind()
    }

    companion object {

        @JvmField
        val INCLUDES = IncludedLayouts(15)

        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            // The include inside slot 1 uses the toolbar layout, and its binding is stored in slot
            // 8.
            INCLUDES.setIncludes(1, arrayOf("toolbar"), intArrayOf(8), intArrayOf(R.layout.toolbar))
            // Maps view ids to slots 9 to 14; the constructor passes slots 9, 10, 11 and 13 to the
            // base binding.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.fbvBenefitHighlights, 9)
            sViewsWithIds.put(R.id.empty_msg, 10)
            sViewsWithIds.put(R.id.scroll_view, 11)
            sViewsWithIds.put(R.id.txt_benefits_overview, 12)
            sViewsWithIds.put(R.id.benefits_pg_bar, 13)
            sViewsWithIds.put(R.id.view2, 14)
        }
    }
}
