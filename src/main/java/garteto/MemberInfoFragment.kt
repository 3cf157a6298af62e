/*
 * Drives the member-info page of the self-service form, with the host SelfServiceFormActivity's
 * memberInfo as the shared store. populateFields copies that store into the views, and
 * saveFormData replaces it with a new MemberInfoData read back from the views on pause, on each
 * emergency-text change and through submitForm. The relationship choice is kept as a StatesModel
 * in spinnerRelation.tag. While it is Self, refreshSubscriberFields, FormCallback and
 * MultiTypeDelegate copy subscriber values into the member fields. RadioListener maps the reason
 * buttons to selectedReasonIndex 0–5, which saveFormData writes as a string and populateFields
 * maps back to a button. setupViews fills relationshipOptions before populateFields, because the
 * tag is looked up in that list.
 */
package garteto

import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.RadioGroup
import com.ixrilix.cpp.R
import com.ixrilix.common.models.StatesModel
import com.ixrilix.modules.document.models.MemberInfoData
import com.ixrilix.modules.document.ui.activities.SelfServiceFormActivity

class MemberInfoFragment : BaseFragment<CoordinationOfBenefitsBinding>() {
    /**
     * Holds Self, Spouse and Dependent in that order. saveFormData writes the position as the
     * relationship code, so the order of the adds in setupViews fixes the saved values.
     */
    private val relationshipOptions = arrayListOf<StatesModel>()
    /**
     * Stays -1 until RadioListener maps a checked button to 0–5. saveFormData writes it only once
     * hasSelectedReason is true, and otherwise writes null.
     */
    @JvmField var selectedReasonIndex = -1
    /**
     * Becomes true on the first finger-up on the subscriber first name. MultiTypeDelegate copies
     * that name into the member first name only after this.
     */
    private var subscriberFirstNameTouched = false
    private var subscriberLastNameTouched = false
    /**
     * Set to true on every RadioListener.onCheckChange call and never reset in this class.
     */
    private var hasSelectedReason = false

    /** Whether a reason for the claims was picked, as the continue step (SuspendTaskLambda 13) reads it. */
    val isReasonForClaimsIndicated get() = hasSelectedReason

    /**
     * Pending until the first state-field change clears it (MultiTypeDelegate case 15).
     */
    @JvmField var autoFillPending = true
    /**
     * Layout inflated for this page's binding.
     */
    override fun getLayoutId() = R.layout.fragment_self_form_member_info

    override fun onPause() {
        super.onPause()
        // Saves after super.onPause, so the activity's memberInfo holds this page's edits when the
        // user leaves it.
        saveFormData()
    }

    override fun setupViews() {
        binding.apply {
            // Member number and group number are each limited to 15 alphanumeric characters.
            etInsuredMemberNo.setAlphaNumericMaxLength(15)
            etInsuredMemberNo.addFormattingWatcher()

            etGroupNumber.setAlphaNumericMaxLength(15)
            etGroupNumber.addFormattingWatcher()

            etMemberSignature.addFormattingWatcher()
            etSubscriberFirstName.addFormattingWatcher()
            etSubscriberLastName.addFormattingWatcher()
            etSubscriberDob.addFormattingWatcher()

            etMemberFirstName.addFormattingWatcher()
            etMemberLastName.addFormattingWatcher()
            etMemberDob.addFormattingWatcher()
            etMemberPhone.addFormattingWatcher()

            apiav.etZipCode.addFormattingWatcher()
            apsc.etZipCode.addFormattingWatcher()

            // Health plan and both subscriber name fields are limited to 50 alphanumeric
            // characters; the signature below is limited to 50 letters.
            etHealthPlan.setAlphaNumericMaxLength(50)
            etSubscriberFirstName.setAlphaNumericMaxLength(50)
            etSubscriberLastName.setAlphaNumericMaxLength(50)

            etMemberSignature.setAlphabetMaxLength(50)

            etDescribeEmergency.setMaxWidth(250)

            // Both zip code fields accept at most 5 digits.
            apiav.etZipCode.setNumericMaxLength(5)
            apsc.etZipCode.setNumericMaxLength(5)
        }

        // Clearing first keeps exactly three entries if setupViews runs again, so positions 0–2
        // stay stable for saveFormData.
        relationshipOptions.clear()
        relationshipOptions.add(StatesModel(abbreviation = getString(R.string.self)))
        relationshipOptions.add(StatesModel(abbreviation = getString(R.string.spouse)))
        relationshipOptions.add(StatesModel(abbreviation = getString(R.string.dependent)))

        // Scrolls the form back to its top whenever the views are set up.
        binding.scrollView.smoothScrollTo(binding.scrollView.top, binding.scrollView.top)
        // Runs after relationshipOptions is filled, so the stored relationship name can resolve to
        // a list entry.
        populateFields()
    }

    override fun loadData() {
        // Reloads every field from the activity's memberInfo.
        populateFields()
    }

    override fun observeViewModel() {
    }

    override fun setupListeners() {
        binding.apply {
            tvSelectAlternateAddressLabel.setOnClickListener {
                // The alternate-address label toggles llaa between VISIBLE and GONE on each tap.
                llaa.visibility = if (llaa.visibility == View.VISIBLE)
                    View.GONE
                else
                    View.VISIBLE
            }

            // The signature date and member DOB pickers pass no callback. The subscriber DOB
            // picker passes FormCallback, so a picked date refreshes the member fields while Self
            // is selected.
            etSignatureDate.setupPicker(activity, null)

            etSubscriberDob.setupPicker(activity, garteto.FormCallback(this@MemberInfoFragment))

            etMemberDob.setupPicker(activity, null)

            // Routes check changes to onCheckChange of a new RadioListener.
            rbGroup.setOnCheckedChangeListener(RadioListener()::onCheckChange)

            // Each info icon shows a tooltip whose text comes from the address validation
            // settings.
            apiav.etAddressLine1.setOnIconClickListener {
                showTooltip(CommonUtils.settingsLazy.global.validations.address.indicateAptStreet)
            }
            apiav.etAddressLine2.setOnIconClickListener {
                showTooltip(CommonUtils.settingsLazy.global.validations.address.indicateApartment)
            }
            apiav.etZipCode.setOnIconClickListener {
                showTooltip(CommonUtils.settingsLazy.global.validations.address.indicateZipCode)
            }

            apsc.etAddressLine1.setOnIconClickListener {
                showTooltip(CommonUtils.settingsLazy.global.validations.address.indicateAptStreet)
            }
            apsc.etAddressLine2.setOnIconClickListener {
                showTooltip(CommonUtils.settingsLazy.global.validations.address.indicateApartment)
            }
            apsc.etZipCode.setOnIconClickListener {
                showTooltip(CommonUtils.settingsLazy.global.validations.address.indicateZipCode)
            }

            // The picked state is stored twice: the StatesModel in the tag and its abbreviation as
            // the visible text.
            apsc.etState.setTextInputClickListener {
                val fragment = BottomStateSelectFragment { stateList, position ->
                    val state = stateList[position]
                    apsc.etState.tag = state
                    apsc.etState.text = state.abbreviation
                }
                fragment.show(parentFragmentManager, BottomStateSelectFragment::class.java.canonicalName)
            }
            apsc.etState.setOnIconClickListener {
                showTooltip(CommonUtils.settingsLazy.global.validations.address.abbreviateState)
            }
            apsc.etState.setOnClickListener {
                showTooltip(CommonUtils.settingsLazy.global.validations.address.abbreviateState)
            }
            apiav.etState.setTextInputClickListener {
                val fragment = BottomStateSelectFragment { stateList, position ->
                    val state = stateList[position]
                    apiav.etState.tag = state
                    apiav.etState.text = state.abbreviation
                }
                fragment.show(parentFragmentManager, BottomStateSelectFragment::class.java.canonicalName)
            }
            apiav.etState.setOnIconClickListener {
                showTooltip(CommonUtils.settingsLazy.global.validations.address.abbreviateState)
            }
            apiav.etState.setOnClickListener {
                showTooltip(CommonUtils.settingsLazy.global.validations.address.abbreviateState)
            }

            // While the emergency description has focus, the parent is asked not to intercept
            // touches, so drags inside the field are not taken over by the enclosing scroll.
            etDescribeEmergency.setOnFocusChangeListener { view, hasFocus ->
                view.parent?.requestDisallowInterceptTouchEvent(hasFocus)
            }
            etDescribeEmergency.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Saves the whole form after every change to the description text.
                    saveFormData()
                }
            })
            // A pick stores the StatesModel in the tag and its label as text.
            // refreshSubscriberFields then copies or clears the member fields.
            spinnerRelation.setTextInputClickListener {
                val fragment = BottomSelectFragment(
                    title = getString(R.string.c_bottom_title),
                    detail = "",
                    requireActivity(),
                    relationshipOptions
                ) { stateList, position ->
                    binding.spinnerRelation.tag = stateList[position]
                    binding.spinnerRelation.text = stateList[position].abbreviation
                    refreshSubscriberFields()
                }
                fragment.show(parentFragmentManager, BottomSelectFragment::class.java.canonicalName)
            }
            spinnerRelation.setOnIconClickListener {
                showTooltip(CommonUtils.settingsLazy.global.validations.personalInfo.indicateRelationShipToSubscriber)
            }
            // Switches the member phone field to phone-number mode.
            etMemberPhone.setPhoneNumberMode()

            etSubscriberFirstName.iconView?.setOnClickListener {
                showTooltip(CommonUtils.settingsLazy.global.validations.personalInfo.indicateSubscriberName)
            }
            etSubscriberLastName.iconView?.setOnClickListener {
                showTooltip(CommonUtils.settingsLazy.global.validations.personalInfo.indicateSubscriberName)
            }
            // Returning false leaves the touch unconsumed, so the field still gets focus and the
            // cursor.
            etSubscriberFirstName.setOnTouchListener { _, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    subscriberFirstNameTouched = true
                }
                false
            }

            etSubscriberLastName.setOnTouchListener { _, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    subscriberLastNameTouched = true
                }
                false
            }

            // The first name uses MultiTypeDelegate, which copies only the first name and needs a
            // prior touch. The last name uses FormCallback, which rewrites first name, last name
            // and DOB with no touch check.
            etSubscriberFirstName.textChangeListener = MultiTypeDelegate(this@MemberInfoFragment)
            etSubscriberLastName.textChangeListener = FormCallback(this@MemberInfoFragment)

            // Continue: the page is checked and saved (MemberInfoFormTask), then the prescription page shows.
            btnContinue.setOnClickListener {
                CoroutineLauncher.launch(AppContext.getLifecycleScope(viewLifecycleOwner), launchContext, null, SuspendTaskLambda(this@MemberInfoFragment, null, 13), 2)
            }
        }
    }

    /**
     * Builds the MemberInfoData positionally and replaces the activity's memberInfo. The cast
     * throws if another activity hosts this fragment. With Self selected, the seventh value is the
     * subscriber first name. Otherwise it is "first last", for example "Ana Lee" for member Ana
     * Lee with Spouse selected. The relationship code is indexOf(tag) as text: "0" Self, "1"
     * Spouse, "2" Dependent, "-1" for a tag outside the list, and "" with no tag.
     */
    fun saveFormData() {
        val formData = (activity as SelfServiceFormActivity)
        formData.memberInfo = MemberInfoData(
            binding.etInsuredMemberNo.text,
            binding.etGroupNumber.text,
            binding.etHealthPlan.text,
            binding.etSubscriberFirstName.text,
            binding.etSubscriberLastName.text,
            binding.etSubscriberDob.text,
            if (binding.spinnerRelation.tag != null)
                if (relationshipOptions.indexOf(binding.spinnerRelation.tag) == 0)
                    binding.etSubscriberFirstName.text
                else
                    "${binding.etMemberFirstName.text} ${binding.etMemberLastName.text}"
            else
                "${binding.etMemberFirstName.text} ${binding.etMemberLastName.text}",
            binding.etMemberDob.text,
            binding.etMemberFirstName.text,
            binding.etMemberLastName.text,
            if (binding.spinnerRelation.tag != null)
                relationshipOptions.indexOf(binding.spinnerRelation.tag).toString()
            else
                "",
            binding.apiav.etAddressLine1.text,
            binding.apiav.etAddressLine2.text,
            binding.apiav.etCity.text,
            binding.apiav.etState.text,
            binding.apiav.etZipCode.text,
            binding.apsc.etAddressLine1.text,
            binding.apsc.etAddressLine2.text,
            binding.apsc.etCity.text,
            binding.apsc.etState.text,
            binding.apsc.etZipCode.text,
            binding.etMemberSignature.text,
            binding.etMemberPhone.text,
            binding.etSignatureDate.text,
            if (hasSelectedReason) {
                // Saved as a string such as "5" for the emergency button; populateFields parses it
                // back with toIntOrNull.
                selectedReasonIndex.toString()
            } else null,
            binding.etDescribeEmergency.text?.toString(),
            binding.spinnerRelation.text
        )
    }

    /** The check's save step (MemberInfoFormTask kind 1): the page's values kept in the activity. */
    fun submitForm() = saveFormData()

    /** Fragment.getString, as the page's check calls it. */
    fun getStringRes(id: Int): String = getString(id)

    /**
     * Writes each stored value into its view. The primary-address fields go to apiav and the
     * alternate-address fields go to apsc.
     */
    fun populateFields() {
        val personalInfo =
            (activity as SelfServiceFormActivity).memberInfo
        binding.apply {
            etInsuredMemberNo.setText(personalInfo.insuredMemberNo)
            etGroupNumber.setText(personalInfo.groupNumber)
            etHealthPlan.setText(personalInfo.healthPlan)
            etMemberSignature.setText(personalInfo.memberSignature)
            etMemberDob.setText(personalInfo.memberDob)
            etMemberFirstName.setText(personalInfo.memberFirstName)
            etMemberLastName.setText(personalInfo.memberLastName)
            etMemberPhone.setText(personalInfo.telephoneNumber)
            etSubscriberLastName.setText(personalInfo.subscriberLName)
            etSubscriberFirstName.setText(personalInfo.subscriberFName)
            etSubscriberDob.setText(personalInfo.subscriberDob)
            apsc.etAddressLine1.setText(personalInfo.subscriberAlternateAddressLine1)
            apsc.etAddressLine2.setText(personalInfo.subscriberAlternateAddressLine2)
            apsc.etCity.setText(personalInfo.subscriberAlternateAddressCity)
            apsc.etZipCode.setText(personalInfo.subscriberAlternateAddressZip)
            // The tag gets the one loaded state whose abbreviation matches. singleOrNull leaves it
            // null when there is no match or more than one.
            apsc.etState.tag = CommonUtils.loadStates().singleOrNull { state ->
                state?.abbreviation == personalInfo.subscriberAlternateAddressState
            }
            apsc.etState.setText(personalInfo.subscriberAlternateAddressState)

            apiav.etAddressLine1.setText(personalInfo.subscriberPrimaryAddressLine1)
            apiav.etAddressLine2.setText(personalInfo.subscriberPrimaryAddressLine2)
            apiav.etCity.setText(personalInfo.subscriberPrimaryAddressCity)
            apiav.etState.tag = CommonUtils.loadStates().singleOrNull { state ->
                state?.abbreviation == personalInfo.subscriberPrimaryAddressState
            }
            apiav.etState.setText(personalInfo.subscriberPrimaryAddressState)
            apiav.etZipCode.setText(personalInfo.subscriberPrimaryAddressZip)

            // Matches the stored relationship name against the three labels. For example, the
            // Spouse label resolves to the second entry; an unknown name gives a null tag, which
            // saveFormData writes as an empty code.
            spinnerRelation.tag = relationshipOptions.singleOrNull { state ->
                state.abbreviation == personalInfo.relationshipName
            }
            spinnerRelation.setText(personalInfo.relationshipName)

            etSignatureDate.setText(personalInfo.signatureDate)

            val indicateReason = personalInfo.indicateReason
            // A null or non-integer reason takes the else branch. Integers outside 0–5 check no
            // button and leave the description hidden.
            if (indicateReason != null && indicateReason.toIntOrNull() != null) {
                // Hidden first; only case 5 shows the description again.
                etDescribeEmergency.visibility = View.GONE
                when (indicateReason.toInt()) {
                    0 -> {
                        binding.rbGroup.check(R.id.rb_coordination_of_benefits_radio_label)
                    }
                    1 -> {
                        binding.rbGroup.check(R.id.rb_discount_card_label)
                    }
                    2 -> {
                        binding.rbGroup.check(R.id.rb_health_plan_label)
                    }
                    3 -> {
                        binding.rbGroup.check(R.id.rb_not_participating_label)
                    }
                    4 -> {
                        binding.rbGroup.check(R.id.rb_unable_process_label)
                    }
                    5 -> {
                        binding.rbGroup.check(R.id.rb_emergency_label)
                        etDescribeEmergency.visibility = View.VISIBLE

                        // The description is restored only for the emergency reason.
                        binding.etDescribeEmergency.setText(
                            personalInfo.describeEmergency
                        )
                    }
                }
            } else {
                etDescribeEmergency.visibility = View.GONE
                // Clears any checked reason button when no valid reason is stored.
                binding.rbGroup.clearCheck()
            }
        }
    }

    fun showTooltip(message: String) {
        // Anchors the tooltip to this fragment's root view.
        CommonUtils.showTopTooltip(context, view, message)
    }

    /**
     * Maps the checked button id to its reason index and shows the description only for the
     * emergency button.
     */
    inner class RadioListener {
        fun onCheckChange(group: RadioGroup, checkId: Int) {
            // Set before the id check, so an id outside the six buttons still sets the flag but
            // leaves selectedReasonIndex unchanged.
            hasSelectedReason = true
            when (checkId) {
                R.id.rb_coordination_of_benefits_radio_label -> {
                    selectedReasonIndex = 0
                }
                R.id.rb_discount_card_label -> {
                    selectedReasonIndex = 1
                }
                R.id.rb_health_plan_label -> {
                    selectedReasonIndex = 2
                }
                R.id.rb_not_participating_label -> {
                    selectedReasonIndex = 3
                }
                R.id.rb_unable_process_label -> {
                    selectedReasonIndex = 4
                }
                R.id.rb_emergency_label -> {
                    selectedReasonIndex = 5
                }
                else -> {}
            }
            if (checkId == R.id.rb_emergency_label) {
                binding.etDescribeEmergency.visibility = View.VISIBLE
            } else {
                binding.etDescribeEmergency.visibility = View.GONE
                // Clearing the text fires the description's TextWatcher, so leaving the emergency
                // reason also saves the form.
                binding.etDescribeEmergency.setText("")
            }
        }
    }

    // Keeps the member fields in step with the subscriber fields while "Self" is selected.
    fun FormCallback(fragment: MemberInfoFragment) = OtpCodeListener { _ ->
        val relation = fragment.binding.spinnerRelation.tag as StatesModel?
        if (relation?.abbreviation == fragment.getString(R.string.self)) {
            // Called whatever the new text is. The lambda ignores its argument and only checks
            // whether the tag's label equals the Self string.
            fragment.refreshSubscriberFields()
        }
    }

    // Copies the subscriber first name into the member first name while "Self" is selected.
    fun MultiTypeDelegate(fragment: MemberInfoFragment) = OtpCodeListener { _ ->
        with(fragment.binding) {
            // Reads the relationship from the tag, so a typed label with no stored tag never
            // counts as Self.
            val relation = spinnerRelation.tag as StatesModel?
            if (fragment.subscriberFirstNameTouched &&
                relation?.abbreviation == fragment.getString(R.string.self)
            ) {
                // Runs on each text change once the field was touched, while Self is selected.
                etMemberFirstName.setText(etSubscriberFirstName.text.toString())
            }
        }
    }

    /**
     * Enables the three member fields, then either copies the subscriber values or empties them.
     * For example, with Self selected and subscriber Jo, Ray, 01/02/1990, the member fields become
     * Jo, Ray, 01/02/1990 with the clear icon. Choosing Spouse empties all three and shows the
     * calendar icon.
     */
    fun refreshSubscriberFields() {
        binding.etMemberFirstName.enable()
        binding.etMemberLastName.enable()
        binding.etMemberDob.enable()
        // Compares by label string, so a tag whose abbreviation matches the Self label counts as
        // Self.
        if ((binding.spinnerRelation.tag as StatesModel?)?.abbreviation == getString(R.string.self)) {
            binding.etMemberFirstName.setText(binding.etSubscriberFirstName.text.toString())
            binding.etMemberLastName.setText(binding.etSubscriberLastName.text.toString())
            binding.etMemberDob.setText(binding.etSubscriberDob.text.toString())
            binding.etMemberDob.setIconDrawable(requireContext().getDrawable(R.drawable.ic_clear_icon))
        } else {
            binding.etMemberFirstName.setText("")
            binding.etMemberLastName.setText("")
            binding.etMemberDob.setText("")
            binding.etMemberDob.setIconDrawable(requireContext().getDrawable(R.drawable.ic_calendar_new))
        }
    }
}
