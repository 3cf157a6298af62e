/*
 * Shows the member's profile contact screen. setupViews sets the notice and id card rows from
 * stored preferences, toggles and the feature suppression value. onClick and openPhoneScreen open
 * the address, phone and email editors, and onActivityResult reloads the profile when one of them
 * returns. Every editor is started through hostFragment with request code 201, so setupViews must
 * set hostFragment before any click. bindEmailCard adds the email row, whose tag 3 routes back
 * into onClick, and stores currentEmail for the email editor.
 */
package garteto

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.ixrilix.cpp.R
import com.ixrilix.modules.login.network.response.UserInfoConsumerPhoneModel
import com.ixrilix.modules.login.network.response.UserInfoConsumersModel
import com.ixrilix.modules.useraccount.views.activities.AddressActivity
import com.ixrilix.modules.useraccount.views.activities.EmailActivity
import com.ixrilix.modules.useraccount.views.activities.PhoneActivity

class ProfileContactsFragment : BaseFragment<FragmentProfileBinding>(), View.OnClickListener {

    val profileViewModel = lazy(LazyThreadSafetyMode.NONE, ViewModelLazyInitializer<ProfileViewModel>(this, KoinProvider(this, 2), 12))
    /**
     * Set to this only in setupViews; onClick and openPhoneScreen dereference it with !!, so a
     * click before setupViews throws.
     */
    var hostFragment: ProfileContactsFragment? = null

    /**
     * Sent as the ADDRESS_COUNT and PHONE_NUMBER_COUNT extras; this class never assigns either
     * one, so they stay 0 unless other code sets them.
     */
    var addressCount = 0
    var phoneCount = 0
    /**
     * Filled by bindEmailCard; until an email row is bound it stays null, and null is what the
     * email editor receives.
     */
    var currentEmail: String? = null

    private val accountState = lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinProvider(this, 0))

    private val emailViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinProvider(this, 1))

    override fun setupViews() {
        logScreenView()
        hostFragment = this

        updateVisibility()

        // The primary member notice shows when the stored and logged-in users give the same
        // display name; if both users are absent, null equals null and the notice shows as well.
        if ((accountState.value as UserAccountStore).getStoredUser()?.let { DrugRequestMapper.getDisplayName(it) } == (accountState.value as UserAccountStore).getLoggedInUser()?.let { DrugRequestMapper.getDisplayName(it) }) {
            requireBinding().primaryMemberNotice.visibility = View.VISIBLE
        } else {
            requireBinding().primaryMemberNotice.visibility = View.GONE
        }
    }

    override fun observeViewModel() {
        CoroutineLauncher.launch(AppContext.getLifecycleScope(this), null, null, ProfileCollectTask(this, null, 1), 3)
    }

    override fun setupListeners() {
        requireBinding().addressButton.setOnClickListener(ProfileClickHandler(this, 0))
        requireBinding().phoneButton.setOnClickListener(ProfileClickHandler(this, 1))
        requireBinding().idCardButton.setOnClickListener(ProfileClickHandler(this, 2))
    }

    fun updateVisibility() {
        requireBinding().loadingView.visibility = View.GONE
        if (context != null) {
            (profileViewModel.value).loadProfile()
        }

        // A missing EMAIL_VERIFIED preference counts as false, so while the toggle is on the
        // notice stays visible until the flag is stored as true.
        if (FeatureToggles.isEmailEditEnabled() && !((((profileViewModel.value).repository as SettingsRepository).dataSource.preferences.get(PreferenceKeys.EMAIL_VERIFIED) as Boolean?) ?: false)) {
            requireBinding().emailNotice.visibility = View.VISIBLE
        } else {
            requireBinding().emailNotice.visibility = View.GONE
        }

        // Only the value 1 hides the id card button; any other value, 0 for example, shows it.
        if (((profileViewModel.value).repository as SettingsRepository).featureSuppression.iDcard == 1) {
            requireBinding().idCardButton.visibility = View.GONE
        } else {
            requireBinding().idCardButton.visibility = View.VISIBLE
        }
    }

    fun logScreenView() = synchronized(this) {
        val appBar = activity?.findViewById<View>(R.id.user_account_app_bar)
        // appBar is null when the activity has no such view or the fragment has no activity; the
        // map still carries key 41 with that value.
        WalkthroughManager.showWalkthrough(activity as AppActivity?, "MANAGE_PROFILE", linkedMapOf(41 to appBar), null, null, null, 0x38)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_profile
    }

    override fun onClick(v: View) {
        // The tag must be an Int or the cast throws. 1 opens the address editor, 2 the phone
        // editor and 3 the email editor. A tag of 3 while the email toggle is off, or any other
        // number, opens nothing and tracks an empty event name.
        val addressModel = v.tag as Int
        var event = ""
        when {
            addressModel == 1 -> {
                event = "add_address_cta"
                val intent = Intent(activity, AddressActivity::class.java).apply {
                    putExtra("CHANGE_TYPE", "new")
                putExtra("ADDRESS_COUNT", addressCount)
                }
                hostFragment!!.startActivityForResult(intent, 201)
            }
            addressModel == 2 -> {
                event = "add_phone_cta"
                openPhoneScreen(null)
            }
            addressModel == 3 && FeatureToggles.isEmailEditEnabled() -> {
                event = "edit_email_cta"
                val intent = Intent(activity, EmailActivity::class.java).apply {
                    putExtra("current_email", currentEmail)
                }
                hostFragment!!.startActivityForResult(intent, 201)
            }
        }
        trackEvent(event)
    }

    fun openPhoneScreen(model: UserInfoConsumerPhoneModel?) {
        val intent = Intent(activity, PhoneActivity::class.java)
        val bundle = Bundle()
        // With a null model, PHONES is stored as null; both extras travel inside the CONSUMERS
        // bundle, not as top-level extras.
        bundle.putParcelable("PHONES", model)
        bundle.putInt("PHONE_NUMBER_COUNT", phoneCount)
        intent.putExtra("CONSUMERS", bundle)
        hostFragment!!.startActivityForResult(intent, 201)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The profile reloads only when the editor returns result code 201; the request code is
        // not checked, and every launch here uses 201.
        if (resultCode == 201 && context != null) {
            profileViewModel.value?.loadProfile()
        }
    }

    companion object {
        fun bindEmailCard(fragment: ProfileContactsFragment, layout: LinearLayout, model: UserInfoConsumersModel) {
            val header: ProfileAddressCardBinding = BindingInflater.inflate(
                LayoutInflater.from(layout.context), R.layout.profile_address_card, layout, false
            )
            header.titleText.text = fragment.getString(R.string.email_address)
            header.addButton.visibility = View.GONE

            val item: ProfileAddressItemBinding = BindingInflater.inflate(
                LayoutInflater.from(layout.context), R.layout.profile_address_item, layout, false
            )
            // Tag 3 selects the email branch of onClick.
            item.root.tag = 3
            item.root.setOnClickListener(fragment)
            item.labelText.text = fragment.getString(R.string.email)
            item.valueText.text = model.email
            header.itemsContainer.addView(item.root)

            // Add the header to the layout
            layout.addView(header.root)
            fragment.currentEmail = model.email
        }

        fun dependentTypeLabel(fragment: ProfileContactsFragment, value: String?): String {
            // Null and any unknown code fall back to Dependent.
            return when (value) {
                "A" -> "Adult Dependent (Parent/Grandparent)"
                "D" -> "Dependent"
                "F" -> " Full Time Student"
                "O" -> "Other (Covered) Dependent"
                "S" -> "Spouse"
                "H" -> "Handicapped Dependent"
                "I" -> "Insured"
                else -> "Dependent"
            }
        }
    }
}

/** The profile tab under the name the address rows' click handler (ActionClickListener2 kind 2) gives it. */
typealias AddressSelectionFragment = ProfileContactsFragment
