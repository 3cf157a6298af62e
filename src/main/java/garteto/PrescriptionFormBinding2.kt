/*
 * Binds a prescription form layout to its view model and wires its click handlers. The secondary
 * constructor maps the inflated views into a 43-slot array, and the private constructor hands
 * selected slots to the superclass. LiveData changes and invalidateAll set bits in mDirtyFlags,
 * and executeBindings later reads those bits to decide which container visibilities and listeners
 * to refresh. Clicks arrive through the three CallbackListener instances as onClick with an index.
 * The toolbar sub-binding is invalidated, flushed and polled together with this binding.
 */
package garteto

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixrilix.IxriLix
import com.ixrilix.common.component.IxriLixAutoCompleteTextView
import com.ixrilix.common.component.IxriLixTextInputEditText
import com.ixrilix.common.component.IxriLixTextView
import com.ixrilix.common.component.theme.ThemeButton
import com.ixrilix.common.component.theme.ThemeCircleProgressBar
import com.ixrilix.modules.document.api.Document
import com.ixrilix.modules.document.api.DocumentItem

/**
 * Each superclass argument is a slot from the array built by mapBindings; the slot numbers match
 * those assigned in sViewsWithIds, for example 13 is drug_name and 28 is zip.
 */
class PrescriptionFormBinding2 private constructor(
    view: View,
    bindings: Array<Any?>
) : PrescriptionFormBinding(
            null,
            view,
            bindings[24] as IxriLixTextInputEditText?,
            bindings[25] as IxriLixTextInputEditText?,
            bindings[6] as ConstraintLayout?,
            bindings[3] as ConstraintLayout?,
            bindings[26] as IxriLixTextInputEditText?,
            bindings[14] as ImageView?,
            bindings[4] as ThemeButton?,
            bindings[13] as IxriLixAutoCompleteTextView?,
            bindings[38] as ImageView?,
            bindings[32] as ImageView?,
            bindings[22] as IxriLixTextInputEditText?,
            bindings[23] as IxriLixTextInputEditText?,
            bindings[29] as IxriLixTextInputEditText?,
            bindings[15] as ThemeCircleProgressBar?,
            bindings[27] as IxriLixTextInputEditText?,
            bindings[5] as IxriLixTextView?,
            bindings[2] as IxriLixTextView?,
            bindings[28] as IxriLixTextInputEditText?
        ), ClickCallbackHolder {

    // Dirty flags: 0x1 expandMailUs changed, 0x2 expandHavProvider changed, 0x8 full rebind
    private var mDirtyFlags: Long = -1L
    /**
     * Binding of the included toolbar layout, taken from slot 7, as registered in sIncludes.
     * invalidateAll, executeBindings and hasPendingBindings all dereference it with !!, so slot 7
     * must hold a binding.
     */
    private val mboundView0: ToolbarBinding?
    private val mCallback2: CallbackListener
    /**
     * The number given to each listener is the callbackIndex that onClick switches on: 1 for the
     * mail-us title, 2 for the prescription list button and 3 for the provider title.
     */
    private val mCallback3: CallbackListener
    private val mCallback1: CallbackListener

    init {
        this.havProviderContainer.setTag(null)
        this.mailUsContainer.setTag(null)
        this.prescriptionListButton.setTag(null)
        (bindings[0] as RelativeLayout).setTag(null)
        (bindings[1] as ConstraintLayout).setTag(null)
        // This must be assigned before invalidateAll runs at the end of init, because
        // invalidateAll forwards to it.
        this.mboundView0 = bindings[7] as ToolbarBinding?
        this.mboundView0?.containingBinding = this
        this.havProviderTitle.setTag(null)
        this.mailUsTitle.setTag(null)
        // The callbacks are created before invalidateAll, so the first executeBindings, which sees
        // bit 0x8, can attach them.
        setRootTag(view)
        mCallback2 = CallbackListener(this, 2)
        mCallback3 = CallbackListener(this, 3)
        mCallback1 = CallbackListener(this, 1)
        invalidateAll()
    }

    /**
     * Slot 0 is the root RelativeLayout and slot 1 the ConstraintLayout that hosts the toolbar
     * include.
     */
    constructor(root: View) : this(root, BaseBinding.mapBindings(root, 43, sIncludes, sViewsWithIds))

    override fun executeBindings() {
        var dirtyFlags: Long
        // Copy the flags and clear them while holding the lock. Changes that arrive during the
        // rest of the pass set fresh bits and schedule their own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = mViewModel
        var viewModelExpandHavProviderVisibility = 0
        var viewModelExpandMailUsVisibility = 0
        // Mask 0xd covers bits 0x1, 0x4 and 0x8, and mask 0xe covers 0x2, 0x4 and 0x8. For
        // example, flags of 0x1 give 0x1 & 0xd = 1, so only expandMailUs is read, while 0x8
        // refreshes both sections.
        if ((dirtyFlags and 0xfL) != 0L) {
            val mailUsFlags = dirtyFlags and 0xdL
            if (mailUsFlags != 0L) {
                // read viewModel.expandMailUs
                val viewModelExpandMailUs = viewModel?.expandMailUs
                // Registering under local id 0 makes later changes to this LiveData reach
                // onFieldChange with localFieldId 0. Passing null drops any earlier registration.
                updateLiveDataRegistration(0, viewModelExpandMailUs)
                // safeUnbox turns a null value into false, so a missing view model or an unset
                // LiveData leaves the section collapsed.
                val expanded = BaseBinding.safeUnbox(viewModelExpandMailUs?.value as Boolean?)
                if (mailUsFlags != 0L) {
                    dirtyFlags = dirtyFlags or if (expanded) 32L else 16L
                }
                // 8 is View.GONE and 0 is View.VISIBLE, so a collapsed section takes up no layout
                // space.
                viewModelExpandMailUsVisibility = if (!expanded) 8 else 0
            }
            val havProviderFlags = dirtyFlags and 0xeL
            if (havProviderFlags != 0L) {
                // read viewModel.expandHavProvider
                val viewModelExpandHavProvider = viewModel?.expandHavProvider
                updateLiveDataRegistration(1, viewModelExpandHavProvider)
                val expanded = BaseBinding.safeUnbox(viewModelExpandHavProvider?.value as Boolean?)
                if (havProviderFlags != 0L) {
                    dirtyFlags = dirtyFlags or if (expanded) 128L else 64L
                }
                // If the provider section is expanded, the visibility keeps its default of 0
                // (visible).
                if (!expanded) {
                    viewModelExpandHavProviderVisibility = 8
                }
            }
        }
        if ((dirtyFlags and 0xeL) != 0L) {
            this.havProviderContainer.setVisibility(viewModelExpandHavProviderVisibility)
        }
        if ((dirtyFlags and 0xdL) != 0L) {
            this.mailUsContainer.setVisibility(viewModelExpandMailUsVisibility)
        }
        // Listeners are attached only on a full rebind. They do not depend on view model values,
        // so partial updates leave them as they are.
        if ((dirtyFlags and 0x8L) != 0L) {
            this.prescriptionListButton.setOnClickListener(mCallback2)
            this.havProviderTitle.setOnClickListener(mCallback3)
            this.mailUsTitle.setOnClickListener(mCallback1)
        }
        // The toolbar is flushed on every pass, even when none of this binding's own bits were
        // set.
        this.mboundView0!!.executePendingBindings()
    }

    /**
     * This replaces any pending bits with the full-rebind bit 0x8. Because both masks include 0x8,
     * both sections are then re-read.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        this.mboundView0!!.invalidateAll()
        requestRebind()
    }

    /**
     * Pending work in the included toolbar also counts as pending for this binding.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (this.mboundView0!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * localFieldId matches the id given to updateLiveDataRegistration: 0 for expandMailUs and 1
     * for expandHavProvider. Only fieldId 0 marks the binding dirty, and any other id returns
     * false.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelExpandMailUs(fieldId)
            }
            1 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x2L
                    }
                    return true
                }
            }
        }
        return false
    }

    fun onChangeViewModelExpandMailUs(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Nothing happens when mViewModel is null, so clicks before a view model is set are ignored.
     */
    override fun onClick(sourceView: View, callbackIndex: Int) {
        when (callbackIndex) {
            1 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    // The LiveData gets the inverse of the current selected state, and then the
                    // selection is flipped so it mirrors the expansion. Example: an unselected
                    // title sets expandMailUs to true and becomes selected, onFieldChange sets bit
                    // 0x1, and the next pass shows mailUsContainer.
                    viewModel.expandMailUs.setValue(!sourceView.isSelected)
                    sourceView.isSelected = !sourceView.isSelected
                }
            }
            2 -> {
                if (mViewModel != null) {
                    val app = IxriLix.instance
                    // The form link comes from the document held in SessionStore. When there is no
                    // document, no matching item or an empty url, the click does nothing.
                    val document: Document? = SessionStore.getInstance().document
                    if (document != null) {
                        val publicDocs: ArrayList<DocumentItem>? = document.publicDocs
                        // first public document that is one of the medication order forms
                        val item = publicDocs?.firstOrNull {
                            it.title.equals("Ixrilix Direct Medication Order Form", ignoreCase = true) ||
                                it.title.equals("Birdi Medication Order Form", ignoreCase = true)
                        }
                        if (item?.url != null && !TextUtils.isEmpty(item.url)) {
                            val url = item.url!!
                            // The shared DialogUtils instance is created on first use. The dialog
                            // style is set before show each time.
                            if (DialogUtils.instance == null) {
                                DialogUtils.instance = DialogUtils()
                            }
                            DialogUtils.dialogStyle = com.ixrilix.cpp.R.style.IxriLixAlertDialogStyle
                            val dialogUtils = DialogUtils.instance as DialogUtils
                            dialogUtils.show(DocumentUrlAction(url, 4), "PRESCRIPTION LIST", sourceView.context)
                        }
                    }
                }
            }
            3 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.expandHavProvider.setValue(!sourceView.isSelected)
                    sourceView.isSelected = !sourceView.isSelected
                }
            }
        }
    }

    companion object {
        @JvmField
        val sIncludes: LayoutIncludes = LayoutIncludes(43)
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            sIncludes.setIncludes(1, arrayOf("toolbar"), intArrayOf(7), intArrayOf(com.ixrilix.cpp.R.layout.toolbar))

            // Maps each view id to its slot in the bindings array, from 8 to 42. Slots 0 to 7 come
            // from the root views and the include, not from this table.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(com.ixrilix.cpp.R.id.header, 8)
            sViewsWithIds.put(com.ixrilix.cpp.R.id.divider1, 9)
            sViewsWithIds.put(com.ixrilix.cpp.R.id.txt_drug_information, 10)
            sViewsWithIds.put(com.ixrilix.cpp.R.id.divider2, 11)
            sViewsWithIds.put(com.ixrilix.cpp.R.id.drug_input_layout, 12)
            sViewsWithIds.put(com.ixrilix.cpp.R.id.drug_name, 13)
            sViewsWithIds.put(com.ixrilix.cpp.R.id.clear, 14)
            sViewsWithIds.put(com.ixrilix.cpp.R.id.progress, 15)
            sViewsWithIds.put(com.ixrilix.cpp.R.id.invisible_bg1, 16)
            sViewsWithIds.put(com.ixrilix.cpp.R.id.divider3, 17)
            sViewsWithIds.put(com.ixrilix.cpp.R.id.txt_provider_information, 18)
            sViewsWithIds.put(com.ixrilix.cpp.R.id.divider4, 19)
            sViewsWithIds.put(com.ixrilix.cpp.R.id.provider_header, 20)
            sViewsWithIds.put(com.ixrilix.cpp.R.id.divider5, 21)
            sViewsWithIds.put(com.ixrilix.cpp.R.id.first_name, 22)
            sViewsWithIds.put(com.ixrilix.cpp.R.id.last_name, 23)
            sViewsWithIds.put(com.ixrilix.cpp.R.id.address, 24)
            sViewsWithIds.put(com.ixrilix.cpp.R.id.address2, 25)
            sViewsWithIds.put(com.ixrilix.cpp.R.id.city, 26)
            sViewsWithIds.put(com.ixrilix.cpp.R.id.state, 27)
            sViewsWithIds.put(com.ixrilix.cpp.R.id.zip, 28)
            sViewsWithIds.put(com.ixrilix.cpp.R.id.phone, 29)
            sViewsWithIds.put(com.ixrilix.cpp.R.id.divider6, 30)
            sViewsWithIds.put(com.ixrilix.cpp.R.id.invisible_bg2, 31)
            sViewsWithIds.put(com.ixrilix.cpp.R.id.expand_mail_us_pres, 32)
            sViewsWithIds.put(com.ixrilix.cpp.R.id.mail_us_hint, 33)
            sViewsWithIds.put(com.ixrilix.cpp.R.id.txt_mid, 34)
            sViewsWithIds.put(com.ixrilix.cpp.R.id.txt_addr1, 35)
            sViewsWithIds.put(com.ixrilix.cpp.R.id.txt_addr2, 36)
            sViewsWithIds.put(com.ixrilix.cpp.R.id.divider7, 37)
            sViewsWithIds.put(com.ixrilix.cpp.R.id.expand_hav_provider, 38)
            sViewsWithIds.put(com.ixrilix.cpp.R.id.hav_provider_hint, 39)
            sViewsWithIds.put(com.ixrilix.cpp.R.id.hav_provider_hint2, 40)
            sViewsWithIds.put(com.ixrilix.cpp.R.id.divider8, 41)
            sViewsWithIds.put(com.ixrilix.cpp.R.id.submit, 42)
        }
    }
}
