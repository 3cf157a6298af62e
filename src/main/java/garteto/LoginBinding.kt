/*
 * Binds the login layout: the view tree is split into a 12-slot array, the typed views go to
 * BaseFormFragmentBinding, and two clicks reach onClick through CallbackListener. A dirty bit set
 * by invalidateAll makes executePendingBindings attach both listeners and sync the checkbox with
 * the stored remember-me preference. onClick then opens registration or the terms page and logs a
 * tracking event.
 */
package garteto

import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixrilix.IxriLix
import com.ixrilix.common.activities.WebViewActivity
import com.ixrilix.common.component.IxriLixButton
import com.ixrilix.common.component.IxriLixTextInputEditText
import com.ixrilix.common.component.IxriLixTextView
import com.ixrilix.cpp.R
import com.ixrilix.modules.login.views.activities.LoginActivity
import com.ixrilix.modules.registration.views.activities.RegisterActivity

class LoginBinding private constructor(
    private val rootView: View,
    bindings: Array<Any?>
) : BaseFormFragmentBinding(
    null,
    rootView,
    bindings[10] as IxriLixTextView,
    bindings[11] as IxriLixButton,
    bindings[2] as IxriLixTextView,
    bindings[3] as IxriLixTextView,
    bindings[1] as CheckBox,
    bindings[4] as ConstraintLayout,
    bindings[5] as ImageView,
    bindings[8] as IxriLixTextInputEditText,
    bindings[9] as IxriLixTextInputEditText
), ClickCallbackHolder {

    /**
     * Starts with every bit set, but init replaces it with 2 through invalidateAll; 2 is the only
     * bit executePendingBindings reads.
     */
    var mDirtyFlags: Long = -1L
    /**
     * Ids 1 and 2 are the sourceId values onClick receives, selecting registration and terms
     * respectively.
     */
    val mCallback1 = CallbackListener(this, 1)
    val mCallback2 = CallbackListener(this, 2)

    init {
        this.descriptionText.tag = null
        this.cancelText.tag = null
        this.checkBox.tag = null
        (bindings[0] as RelativeLayout).tag = null
        setRootTag(rootView)
        invalidateAll()
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
            return false
        }
    }

    public override fun requestRebind() = super.requestRebind()

    public override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, since 2 is the only flag this binding uses.
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * Returning false means a field change never marks this binding dirty; only invalidateAll
     * does.
     */
    public override fun onFieldChange(localFieldId: Int, fieldId: Int, obj: Any?): Boolean {
        return false
    }

    override fun executePendingBindings() {
        var dirtyFlags: Long
        // Flags are read and cleared under the lock, so an invalidateAll arriving during the pass
        // sets them again for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }

        var booleanGetIsRememberMeEnabled: Boolean = false
        if (((dirtyFlags and 2L) != 0L)) {
            booleanGetIsRememberMeEnabled =
                CoroutineLauncher.preferences().getBoolean("is_remember_me_enabled", false)
        }

        if (((dirtyFlags and 2L) != 0L)) {
            this.descriptionText.setOnClickListener(this.mCallback1)
            this.cancelText.setOnClickListener(this.mCallback2)
            // The checkbox is written only when it differs from the preference, so an unchanged
            // value causes no redundant state change.
            if (this.checkBox.isChecked != booleanGetIsRememberMeEnabled) {
                this.checkBox.isChecked = booleanGetIsRememberMeEnabled
            }
        }
    }

    /**
     * Both branches do nothing when viewModel is null, and both cast the view's context to
     * LoginActivity, so the view must be hosted by that activity.
     */
    override fun onClick(view: View, sourceId: Int) {
        if (sourceId == 1) {
            val loginViewModel = this.viewModel
            if (loginViewModel != null) {
                val context = view.getContext()
                val activity = context as LoginActivity
                activity.startActivity(Intent(activity, RegisterActivity::class.java))
                IxriLix.logTracking(
                    AppContainer.appContext(),
                    "registration_cta",
                    null,
                    loginViewModel,
                    2
                )
            }
        } else if (sourceId == 2) {
            val loginViewModel = this.viewModel
            if (loginViewModel != null) {
                val context = view.getContext()
                val activity = context as LoginActivity
                // The localized terms_of_use string becomes PAGE_TITLE, while WEB_CONTENT_TITLE is
                // a fixed literal.
                val string = view.getContext().getResources().getString(R.string.terms_of_use)
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("WEB_CONTENT_TITLE", "Terms and Conditions")
                intent.putExtra("PAGE_TITLE", string)
                // Without headers the page is opened from a coroutine that obtains them first
                if (SavingsDataHolder.getWebContentHeaders() == null) {
                    CoroutineLauncher.launch(
                        AppContainer.appScope(activity),
                        null,
                        null,
                        OpenWebViewCoroutine(activity, intent, null, 0),
                        3
                    )
                } else {
                    activity.startActivity(intent)
                }
                IxriLix.logTracking(
                    AppContainer.appContext(),
                    "terms_and_conditions_cta",
                    null,
                    loginViewModel,
                    2
                )
            }
        }
    }

    companion object {
        /**
         * Maps layout ids to slots 4 to 11 of the binding array; slots 6 and 7 are filled but
         * never passed to the base class.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.cl_root, 4)
            put(R.id.ic_logo, 5)
            put(R.id.tv_login, 6)
            put(R.id.login_divider, 7)
            put(R.id.member_id, 8)
            put(R.id.password, 9)
            put(R.id.btn_forgot_password, 10)
            put(R.id.btn_login, 11)
        }
    }

    /**
     * sViewsWithIds splits the view into the 12-slot array, which is then passed to the primary
     * constructor.
     */
    constructor(view: View) : this(view, ViewDataBinding3.mapBindings(view, 12, null, sViewsWithIds))
}
