/*
 * Activity for replacing a temporary password. Setup marks the user as not logged in, hides the
 * keyboard, and copies the launching intent's state token, redirect href and user name into the
 * view model. Each field edit goes through onPasswordFieldChanged, which posts the text to the
 * matching view model LiveData and enables the submit button only while all three fields have
 * text. The new password does not come from its own listener; it arrives through the validator
 * layout callback. The submit click calls updateTempPwd, and initData collects the view model's
 * event channel to receive the result.
 */
package com.ixrilix.modules.login.views.activities

import android.net.Uri
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.ixrilix.common.component.IxriLixTextInputEditText
import com.ixrilix.cpp.R
import kotlinx.coroutines.launch
import garteto.BaseActivityBinding as ActivityChangePasswordBinding
import garteto.BaseActivity
import garteto.WebPageHandler
import garteto.LoginStatus
import garteto.PwdValidatorListener
import garteto.ResetPasswordRepository
import garteto.OtpCodeListener
import garteto.UserAccountStore
import garteto.UserAccountStoreImpl
import garteto.UserRepositoryImpl
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class TempPwdChangeActivity : BaseActivity(), PwdValidatorListener {

    private val viewModel by viewModel<ResetPasswordRepository>()
    private val tracker by inject<UserAccountStore>()
    // The change's success stores the user name through it (WebPageHandler case 2).
    val userRepository by inject<UserRepositoryImpl>()

    private var stateToken: String = ""
    private var href: String = ""
    var userName: String = ""

    override fun getLayoutResId(): Int = R.layout.activity_change_password

    override fun getToolbarTitle(): String = getString(R.string.change_password)

    override fun initViews() {
        (tracker as UserAccountStoreImpl).state.loginStatus.value = LoginStatus.NOT_LOGGED_IN
        // Gives the view model a reference back to this activity.
        viewModel.view = this
        val imm = getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
        //Find the currently focused view, so that we can grab the correct window token from it.
        var view: android.view.View? = currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = android.view.View(this)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        if (intent != null) {
            // A missing extra becomes an empty string, so the fields below are never null.
            stateToken = intent.getStringExtra("STATE_TOKEN") ?: ""
            href = intent.getStringExtra("HREF") ?: ""
            userName = intent.getStringExtra("USER_NAME") ?: ""
            // postValue delivers the value on the main thread later, not immediately.
            viewModel.stateToken.postValue(stateToken)
            // Split the redirection url into "scheme://host" and path
            val hrefPath = viewModel.hrefPath
            val hrefHost = viewModel.hrefHost
            if (href.isBlank()) {
                hrefHost.postValue("")
                hrefPath.postValue("")
            } else {
                val uri = Uri.parse(href)
                val scheme = uri.scheme
                val host = uri.host
                val path = uri.path
                hrefHost.postValue("$scheme://$host")
                hrefPath.postValue(path)
            }
        }
        (rootBinding as ActivityChangePasswordBinding).run {
            currentPassword.setOnIconTouchListener(object : android.view.View.OnTouchListener {
                override fun onTouch(view: android.view.View, event: android.view.MotionEvent): Boolean {
                    // Returning true consumes the whole touch sequence, so the icon shows the text
                    // only while it is held.
                    togglePasswordVisibility(currentPassword,event)
                    return true
                }
            })

            newPassword.setOnIconTouchListener(object : android.view.View.OnTouchListener {
                override fun onTouch(view: android.view.View, event: android.view.MotionEvent): Boolean {
                    togglePasswordVisibility(newPassword, event)
                    return true
                }
            })

            newPassword.editText!!.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // Returning false leaves the editor action to the default handling.
                    return false
                }
            })

            confirmNewPassword.setOnIconTouchListener(object : android.view.View.OnTouchListener {
                override fun onTouch(view: android.view.View, event: android.view.MotionEvent): Boolean {
                    togglePasswordVisibility(confirmNewPassword,event)
                    return true
                }
            })


            // The current and confirm fields report through textChangeListener. The new password
            // reports through pwdValidatorLayout below.
            currentPassword.textChangeListener = object : OtpCodeListener {
                override fun onTextChanged(s: String) {
                    onPasswordFieldChanged(currentPassword,s.toString())
                }
            }

            pwdValidatorLayout.validatorListener = this@TempPwdChangeActivity

            confirmNewPassword.textChangeListener = object : OtpCodeListener {
                override fun onTextChanged(s: String) {
                    onPasswordFieldChanged(confirmNewPassword,s.toString())
                }
            }

            btnResetPassword.setOnClickListener(object : android.view.View.OnClickListener {
                override fun onClick(v: android.view.View?) {
                    // The result is not returned here; it arrives through the event channel
                    // collected in initData.
                    viewModel.updateTempPwd()
                }
            })

            setAppLabel("MEMBER CHANGE SECRET PAGE")
        }
    }

    /**
     * Pressing shows the plain text, and releasing or cancelling masks it again. Other actions, or
     * a null event, leave the field unchanged.
     */
    private fun togglePasswordVisibility(text: IxriLixTextInputEditText, event: MotionEvent?) {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                text.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                text.setTransformationMethod(PasswordTransformationMethod.getInstance())
            }
        }
    }

    override fun initData() {
        // The change's progress, error and success states (WebPageHandler case 2).
        lifecycleScope.launch {
            // Collection runs in lifecycleScope, so it stops when the activity is destroyed.
            viewModel.eventChannel.collect(WebPageHandler(2, this@TempPwdChangeActivity))
        }
    }

    override fun onBackPressed() {
        // finish is called directly, without calling the superclass method.
        finish()
    }
    override fun onPasswordChanged(password: String) {
        // Passes the validator layout so its id selects the pwdValidator branch in
        // onPasswordFieldChanged.
        this.onPasswordFieldChanged((rootBinding as ActivityChangePasswordBinding).pwdValidatorLayout, password)
    }

    override fun onValidChanged(isValid: Boolean) {
        // Stores the validator's verdict in the view model for use when submitting.
        viewModel.valid = isValid
    }

    /**
     * Routes text by view id. An unknown id posts nothing but still recalculates the button state.
     * The button check reads the three fields' text directly, not the posted values.
     */
    fun onPasswordFieldChanged(inputLayout: android.view.ViewGroup, charSequence: String) {
        when (inputLayout.id) {
            R.id.current_password -> viewModel.currentPassword?.postValue(charSequence)
            R.id.pwd_validator_layout -> viewModel.pwdValidator?.postValue(charSequence)
            R.id.confirm_new_password -> viewModel.confirmPassword?.postValue(charSequence)
        }
        if(!TextUtils.isEmpty((rootBinding as ActivityChangePasswordBinding).currentPassword.text)
                && !TextUtils.isEmpty((rootBinding as ActivityChangePasswordBinding).newPassword.text)
                && !TextUtils.isEmpty((rootBinding as ActivityChangePasswordBinding).confirmNewPassword.text))
            (rootBinding as ActivityChangePasswordBinding).btnResetPassword.isEnabled = true
        else
            (rootBinding as ActivityChangePasswordBinding).btnResetPassword.isEnabled = false
    }

    override fun onCreateOptionsMenu(menu: android.view.Menu?): kotlin.Boolean {
        super.onCreateOptionsMenu(menu)
        // Hides these items from the menu created by the superclass.
        menu?.findItem(R.id.action_share)?.isVisible = false
        menu?.findItem(R.id.action_cart)?.isVisible = false
        menu?.findItem(R.id.action_notification)?.isVisible = false
        return true
    }

    override fun onSupportNavigateUp(): kotlin.Boolean {
        // Finishes before delegating, so up navigation always closes this screen.
        finish()
        return super.onSupportNavigateUp()
    }
}
