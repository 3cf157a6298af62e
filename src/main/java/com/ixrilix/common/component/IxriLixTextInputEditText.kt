/*
 * A compound form field: a horizontal LinearLayout holding a Material TextInputLayout that wraps a
 * TextInputEditText, plus a trailing icon that starts as a clear button. Styled attributes are
 * read once at construction and set hint, colours, typeface, IME action, padding, border style and
 * icon. While the user types, afterTextChanged toggles the clear icon, notifies
 * textChangeListener, resets the error state and announces when the recorded maxLength is reached.
 * hasError and isSelected together decide whether applyFocusStroke recolours the border:
 * updateBackground and setError swap between normal and error drawables, and focus changes set
 * isSelected. The setters build filter and input-type presets, picker modes and phone or card
 * formatting on the inner editText.
 */
package com.ixrilix.common.component

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.TransformationMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ixrilix.cpp.R
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern
import garteto.CommonUtils
import garteto.DatePickerListener
import garteto.DialogUtils
import garteto.FocusChangeDispatcher
import garteto.FocusKeyboardListener
import garteto.FormCallback
import garteto.InputFormatWatcher
import garteto.OtpCodeListener
import garteto.PickerInteractionListener
import garteto.StateHolder2
import garteto.TextInputClickListener
import garteto.ValidatingInputFilter
import garteto.KoinComponent
import org.koin.core.component.get

/**
 * Implements TextWatcher, focus and click listeners itself, so the inner editText and the icon
 * report back to this view rather than to separate listener objects.
 */
class IxriLixTextInputEditText
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs),
    TextWatcher,
    View.OnFocusChangeListener,
    View.OnClickListener,
    KoinComponent {
        // Set by setError and reset by updateBackground; while true, applyFocusStroke leaves the
        // error border untouched.
        private var hasError = false

        // The setter dereferences iconView with !!, so it may be assigned only after construction
        // has created the icon.
        var iconTint: Int = 0
            set(value) {
                field = value
                iconView!!.setColorFilter(value)
            }

        // Resolved through Koin get() on first access only, which happens when a focus stroke or
        // date picker needs the primary colour rather than a fixed one.
        private val config: StateHolder2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            get()
        }
        @JvmField var textChangeListener: OtpCodeListener? = null

        // Every property initializer below reads from this array, and Kotlin runs them in
        // declaration order before the init block, so recycling it at the start of init comes
        // after the last read.
        private val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextInputEditText)

        // The hint is upper-cased with the device's default locale before being shown.
        private val hint = typedArray.getString(R.styleable.TextInputEditText_hint)?.uppercase(Locale.getDefault())
        private val initialText = typedArray.getString(R.styleable.TextInputEditText_text)
        private val error = typedArray.getString(R.styleable.TextInputEditText_error)
        private val hintColor = typedArray.getString(R.styleable.TextInputEditText_hintColor)
        private val textColor = typedArray.getString(R.styleable.TextInputEditText_textColor)
        private val textSize =
            typedArray.getFloat(
                R.styleable.TextInputEditText_textSize,
                0f,
            )
        // A value of -1 means the attribute was absent; init then leaves the editText's input type
        // at its default.
        var medTextInputType: Int = typedArray.getInteger(R.styleable.TextInputEditText_medTextInputType, -1)
        private val typefaceStyle =
            typedArray.getInteger(
                R.styleable.TextInputEditText_typeface,
                -1,
            )
        private val imeOptions =
            typedArray
                .getInteger(R.styleable.TextInputEditText_imeOptions, -1)
        private val maxLines = typedArray.getInteger(R.styleable.TextInputEditText_maxLines, -1)

        // Zero means no fixed icon, and afterTextChanged then shows the clear icon only while
        // there is text; setStableIcon changes this value later.
        private var iconResId =
            typedArray
                .getResourceId(R.styleable.TextInputEditText_icon, 0)

        // Besides accessibility, this is compared in onClick with the literal "Know your
        // password", and a match stops the icon from clearing the text.
        private var iconDescription: String? = typedArray
            .getString(R.styleable.TextInputEditText_iconDescription)

        // Assigned straight to the icon's View visibility, so 0, 4 and 8 give VISIBLE, INVISIBLE
        // and GONE; -1 leaves the icon as init set it.
        private val iconVisibility =
            typedArray
                .getInteger(R.styleable.TextInputEditText_iconVisibility, -1)

        // Selects one of eight bordered drawables, 0 to 7, in both updateBackground and setError;
        // any other value, including the -1 default, uses the plain background.
        private val borderStyle =
            typedArray
                .getInteger(R.styleable.TextInputEditText_borderStyle, -1)

        // When false, the icon is neither clickable nor focusable, so onClick never runs from it.
        private val iconClickable =
            typedArray
                .getBoolean(R.styleable.TextInputEditText_icon_clickable, true)

        private val editTextDescription =
            typedArray
                .getString(R.styleable.TextInputEditText_contentDescription)

        // False makes the editText non-focusable but still clickable, so taps reach click
        // listeners without opening the keyboard.
        var editable = typedArray
            .getBoolean(R.styleable.TextInputEditText_editable, true)

        // Stays -1 unless setDecimalMaxLength, setAlphaNumericMaxLength or
        // setAlphaNumericSpecialMaxLength records it; setMaxLength installs a length filter
        // without touching it, so only those three enable the announcement in afterTextChanged.
        private var maxLength: Int = -1

        // Read as plain integers and passed to setPadding, so these are raw pixels, not dp; each
        // side defaults to 10.
        private val paddingLeft =
            typedArray
                .getInteger(R.styleable.TextInputEditText_paddingStart, 10)

        private val paddingRight =
            typedArray
                .getInteger(R.styleable.TextInputEditText_paddingEnd, 10)

        private val paddingTop =
            typedArray
                .getInteger(R.styleable.TextInputEditText_paddingTop, 10)

        private val paddingBottom =
            typedArray
                .getInteger(R.styleable.TextInputEditText_paddingBottom, 10)

        // When true, the focus stroke and date picker use the hard-coded colour instead of
        // config's primary colour.
        private val useFixedStrokeColor =
            typedArray
                .getBoolean(R.styleable.TextInputEditText_useFixedStrokeColor, false)

        // Assigned in init; the editText is nested inside this layout, which takes the weighted
        // width beside the icon.
        private val inputLayout: TextInputLayout
        val editText: TextInputEditText
        // Nullable only in its declaration: init always assigns it, and many setters rely on that
        // with !!.
        var iconView: AppCompatImageView? = null

        init {
            // This is safe to call here because every attribute has already been copied into
            // properties above.
            typedArray.recycle()
            // Runs before the child views exist; isSelected is still false, so applyFocusStroke
            // does nothing and config is not touched yet.
            updateBackground()

            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            // A width of 0 with weight 1 lets the input layout take all horizontal space that the
            // wrap-content icon does not use.
            val editTextLayoutParams =
                LayoutParams(
                    0,
                    LayoutParams.WRAP_CONTENT,
                    1F,
                )

            inputLayout =
                TextInputLayout(context, null).apply {
                    layoutParams = editTextLayoutParams
                    setHintTextAppearance(R.style.TextInputStyle_Hint)
                }
            val textInputEditTextLayoutParams =
                LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT,
                )
            editText =
                TextInputEditText(context, null).apply {
                    layoutParams = textInputEditTextLayoutParams
                    background = null
                    // These defaults (16sp, regular font, grey hint and text) are set first, so
                    // the attribute checks below can override them.
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
                    gravity = Gravity.CENTER_VERTICAL
                    // Registers this view as the watcher and focus listener, which drives
                    // afterTextChanged and onFocusChange; setupPicker later swaps out the focus
                    // listener.
                    addTextChangedListener(this@IxriLixTextInputEditText)
                    onFocusChangeListener = this@IxriLixTextInputEditText
                    setHintTextColor(context.getColor(R.color.secondary_gray))
                    setTextColor(context.getColor(R.color.primary_gray))
                    if (!editTextDescription.isNullOrEmpty()) {
                        contentDescription = editTextDescription
                    }
                }

            // The icon margins of 10, 10, 15 and 10 are pixel values.
            val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(10, 10, 15, 10)
            // Created with the clear drawable and hidden; afterTextChanged shows it once text
            // appears, unless a fixed icon resource is configured.
            iconView =
                AppCompatImageView(context, null).apply {
                    this.layoutParams = layoutParams
                    setImageDrawable(context.getDrawable(R.drawable.ic_clear_icon))
                    if (!iconDescription.isNullOrEmpty()) {
                        contentDescription = iconDescription
                    }
                    visibility = GONE
                    if (iconClickable) {
                        isClickable = true
                        setOnClickListener(this@IxriLixTextInputEditText)
                    } else {
                        isClickable = false
                        isFocusable = false
                        isFocusableInTouchMode = false
                    }
                }

            if (hint != null) {
                editText.hint = hint
            }
            if (initialText != null) {
                // This runs after the watcher is attached and the icon exists, so initial text
                // already triggers afterTextChanged: the clear icon appears and clearError reloads
                // the background.
                editText.setText(initialText)
            }
            if (error != null) {
                inputLayout.error = error
            }
            // Color.parseColor throws IllegalArgumentException if the attribute string is not a
            // colour it can parse.
            if (hintColor != null) {
                editText.setHintTextColor(Color.parseColor(hintColor))
            }
            if (textColor != null) {
                editText.setTextColor(Color.parseColor(textColor))
            }
            // Zero is the default when the attribute is missing, so only positive sizes override
            // the 16sp default.
            if (textSize > 0) {
                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
            }
            // OR-ing 1 sets the InputType.TYPE_CLASS_TEXT bit, so an attribute of 128 becomes 129;
            // values that already carry that bit are unchanged.
            if (medTextInputType > -1) {
                setTextInputType(medTextInputType or 1)
            }
            if (maxLines > -1) {
                editText.setMaxLines(maxLines)
            }
            // Indexes 0 to 5 map to Roboto variants; any other value keeps the regular font set
            // earlier.
            if (typefaceStyle > -1) {
                when (typefaceStyle) {
                    0 -> editText.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
                    1 -> editText.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
                    2 -> editText.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold_italic)
                    3 -> editText.typeface = ResourcesCompat.getFont(context, R.font.roboto_italic)
                    4 -> editText.typeface = ResourcesCompat.getFont(context, R.font.roboto_medium)
                    5 -> editText.typeface = ResourcesCompat.getFont(context, R.font.roboto_medium_italic)
                }
            }
            // Only 0 to 3 map to an IME action (done, go, search, next); other values leave
            // imeOptions unchanged.
            if (imeOptions > -1) {
                when (imeOptions) {
                    0 -> this.editText.imeOptions = EditorInfo.IME_ACTION_DONE
                    1 -> this.editText.imeOptions = EditorInfo.IME_ACTION_GO
                    2 -> this.editText.imeOptions = EditorInfo.IME_ACTION_SEARCH
                    3 -> this.editText.imeOptions = EditorInfo.IME_ACTION_NEXT
                }
            }
            // A configured icon replaces the clear drawable and is always shown; afterTextChanged
            // then stops toggling it because iconResId is non-zero.
            if (iconResId > 0) {
                iconView!!.setImageResource(iconResId)
                iconView!!.visibility = VISIBLE
            }
            // Applied after the icon resource check, so an explicit visibility attribute wins over
            // the VISIBLE set just above.
            if (iconVisibility > -1) {
                iconView!!.visibility = iconVisibility
            }
            if (!editable) {
                editText.isFocusable = false
                editText.isClickable = true
            }
            // Add order sets the layout: the input layout sits first, taking the weighted width,
            // and the icon comes last at the end.
            inputLayout.addView(editText)
            addView(inputLayout)
            addView(iconView)
        }

        // Called after every edit, including programmatic setText and the text rewrites done by
        // formatting watchers.
        override fun afterTextChanged(s: Editable) {
            // With no fixed icon, the icon is a clear button: visible only while the field has
            // text, e.g. "a" shows it and deleting back to "" hides it.
            if (iconResId == 0) {
                iconView?.let {
                    if (s.toString().isNotEmpty()) {
                        it.visibility = VISIBLE
                    } else {
                        it.visibility = GONE
                    }
                }
            }
            // The TYPE_VIEW_TEXT_CHANGED event is sent only when a listener is set.
            textChangeListener?.let {
                it.onTextChanged(s.toString())
                sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED)
            }

            // Any non-empty text counts as a correction: clearError resets hasError and restores
            // the normal border.
            if (editText.text!!.isNotEmpty()) {
                clearError()
            }

            // Fires only on exact equality. With maxLength 10, typing the tenth character
            // announces once, and deleting back to nine is silent.
            if (maxLength != -1 && s.length == maxLength) {
                val accessibilityManager =
                    context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
                if (accessibilityManager.isEnabled) {
                    val event =
                        AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
                    event.text.add("Maximum characters reached")
                    accessibilityManager.sendAccessibilityEvent(event)
                }
            }
        }

        // Mode 0 of InputFormatWatcher; it is added as an extra watcher, so it runs alongside this
        // view's own afterTextChanged.
        fun addFormattingWatcher() {
            val inputFormatWatcher = InputFormatWatcher(this, 0)
            editText.addTextChangedListener(inputFormatWatcher)
        }

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int,
        ) {
        }

        // Restricts input to numbers, caps it at 14 characters and adds the mode 1 formatting
        // watcher; setMaxLength replaces any filters set earlier.
        fun setPhoneNumberMode() {
            setTextInputType(InputType.TYPE_CLASS_NUMBER)
            setMaxLength(14)
            val inputFormatWatcher = InputFormatWatcher(this, 1)
            editText.addTextChangedListener(inputFormatWatcher)
        }

        // The drawable replaces the image only when a fixed icon resource is configured, but the
        // icon is made visible in every case.
        fun setIconDrawable(icon: Drawable?) {
            if (iconResId > 0) {
                iconView!!.setImageDrawable(icon)
            }
            iconView!!.visibility = VISIBLE
        }

        // Clears only the editText's own error and the border state; the inputLayout error from
        // the attribute is left as is.
        fun clearError() {
            editText.error = null
            updateBackground()
        }

        // Runs only while focused (isSelected) and not in error. It mutates the drawable so the
        // 4-pixel stroke does not change other views sharing the same resource drawable.
        fun applyFocusStroke() {
            if (isSelected && !hasError) {
                if (background is StateListDrawable) {
                    // For a state list, the stroke goes on the drawable for the current state,
                    // which must be a GradientDrawable or the cast throws ClassCastException.
                    val shape = (background.mutate() as StateListDrawable).current as GradientDrawable
                    shape.setStroke(
                        4,
                        if (useFixedStrokeColor) {
                            Color.parseColor("#240644")
                        } else {
                            config.getPrimaryColor()
                        },
                    )
                } else if (background is GradientDrawable) {
                    val shape = background.mutate() as GradientDrawable
                    shape.setStroke(
                        4,
                        if (useFixedStrokeColor) {
                            Color.parseColor("#240644")
                        } else {
                            config.getPrimaryColor()
                        },
                    )
                }
            }
        }

        // Unlike disable(), this leaves the container and icon enabled.
        fun disableEditText() {
            editText.isClickable = false
            editText.isEnabled = false
        }

        companion object {
            /**
             * Also used as an array index and as a mode argument to listener constructors.
             */
            const val DEFAULT_FLAG = 0

            // Keeps only the digits and separates them in groups of four with spaces.
            @JvmStatic
            fun formatDigitsWithSpaces(
                me: IxriLixTextInputEditText,
                s: Editable,
            ): String {
                val formatted = StringBuilder()
                var len = 0
                for (i in 0 until s.length) {
                    if (Character.isDigit(s[i])) {
                        // A space goes before every fifth, ninth and later digit, and non-digits
                        // are dropped: "ab123456789" becomes "1234 5678 9".
                        if (len % 4 == 0 && len > 0) {
                            formatted.append(" ")
                        }
                        formatted.append(s[i])
                        len++
                    }
                }
                return formatted.toString()
            }

            // Length of the input once phone number separators are stripped.
            fun countDigits(sequence: CharSequence?): Int {
                // Null or empty input returns 0; for example "12-34 56" strips to "123456" and
                // returns 6.
                if (!TextUtils.isEmpty(sequence)) {
                    val stripped = PhoneNumberUtils.stripSeparators("$sequence")
                    if (!TextUtils.isEmpty(stripped)) {
                        return stripped.length
                    }
                }
                return 0
            }
        }
        // Caps input at 10 characters and sets TYPE_NULL so no keyboard text entry is possible.
        // Icon, container and editText each get a TextInputClickListener with modes 0, 1 and 2.
        fun setupPicker(
            at: Activity?,
            sf: FormCallback?,
        ) {
            setMaxLength(10)
            editText.inputType = InputType.TYPE_NULL
            setOnIconClickListener(TextInputClickListener(this, sf, DEFAULT_FLAG))
            setOnClickListener(TextInputClickListener(this, sf, 1))
            editText.setOnClickListener(
                TextInputClickListener(
                    this,
                    sf,
                    2,
                ),
            )
            // Replaces this view as the editText's focus listener, so onFocusChange and its focus
            // stroke no longer run for this field.
            this.editText.onFocusChangeListener = FocusKeyboardListener(this, at)
        }

        // Leaves the error state by reloading a fresh drawable for borderStyle, then reapplies the
        // focus stroke if the field is selected.
        fun updateBackground() {
            hasError = false
            val backgroundResId =
                when (borderStyle) {
                    0 -> R.drawable.text_input_edittext_bg_top_border
                    1 -> R.drawable.text_input_edittext_bg_bottom_border
                    2 -> R.drawable.text_input_edittext_bg_left_border
                    3 -> R.drawable.text_input_edittext_bg_right_border
                    4 -> R.drawable.text_input_edittext_bg_left_top_border
                    5 -> R.drawable.text_input_edittext_bg_right_top_border
                    6 -> R.drawable.text_input_edittext_bg_bottom_left_border
                    7 -> R.drawable.text_input_edittext_bg_bottom_right_border
                    else -> R.drawable.text_input_edittext_bg
                }

            // Loading the resource again throws away any stroke earlier mutated onto the old
            // background.
            background = resources.getDrawable(backgroundResId)
            applyFocusStroke()
        }

        // Disables the container, icon clicks and the editText together; enable() reverses all
        // three and also restores the normal background.
        fun disable() {
            isEnabled = false
            iconView!!.isClickable = false
            editText.isClickable = false
            editText.isEnabled = false
        }

        fun enable() {
            isEnabled = true
            iconView!!.isClickable = true
            editText.isClickable = true
            editText.isEnabled = true
            updateBackground()
        }

        // Sets a signed decimal numeric keyboard and installs a validating filter followed by a
        // LengthFilter(max), replacing earlier filters.
        fun setDecimalMaxLength(max: Int?) {
            setTextInputType(
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED,
            )
            // max!! throws NullPointerException when null; the recorded value enables the
            // max-length announcement.
            maxLength = max!!
            val filter = InputFilter.LengthFilter(max)
            val filters =
                arrayOf(
                    ValidatingInputFilter(
                        Regex("[0-9.]+"),
                        0,
                    ),
                    filter,
                )
            if (filters.isNotEmpty()) {
                editText.filters = filters
            }
        }

        // Creates the shared DialogUtils instance on first use and reuses it afterwards; the
        // dialog theme is set again on every call.
        fun showDatePicker(sf: FormCallback?) {
            val calendar = Calendar.getInstance()
            if (DialogUtils.instance == null) {
                val datePickerDialog = DialogUtils()
                DialogUtils.instance = datePickerDialog
            }
            DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
            val datePickerListener = DatePickerListener(calendar, this, sf)

            // The colour is passed both as a hex string and as an int, taken from the same source
            // chosen by useFixedStrokeColor.
            val primaryColor =
                if (useFixedStrokeColor) {
                    "#240644"
                } else {
                    config.getPrimaryColorHex()
                }
            val primaryColorInt =
                if (useFixedStrokeColor) {
                    Color.parseColor("#240644")
                } else {
                    config.getPrimaryColor()
                }
            DialogUtils.instance!!.showDatePicker(primaryColorInt, datePickerListener, primaryColor, calendar)
        }

        // Handles icon taps, since init registers this view only on the icon. It clears the text
        // unless iconDescription is exactly "Know your password".
        override fun onClick(v: View) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED)
            if (iconDescription != "Know your password") {
                editText.setText("")
            }
        }

        // Keeps isSelected in step with the editText's focus, which is what applyFocusStroke
        // checks.
        override fun onFocusChange(
            view: View,
            hasFocus: Boolean,
        ) {
            if (hasFocus) {
                isSelected = true
                applyFocusStroke()
                sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
            } else {
                // Losing focus only clears the flag; a stroke drawn earlier stays on the mutated
                // background until updateBackground or setError loads a new drawable.
                isSelected = false
                sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED)
            }
        }

        override fun onPopulateAccessibilityEvent(event: AccessibilityEvent) {
            super.onPopulateAccessibilityEvent(event)
            if (event.eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                if (!iconDescription.isNullOrEmpty() && iconDescription == "Know your password") {
                    event.text.add("Your password is ${editText.text}")
                }
            }
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int,
        ) {
        }

        // A null max adds no length filter and leaves maxLength as it was, so only the validating
        // filter (mode 1) is installed.
        fun setAlphaNumericMaxLength(max: Int?) {
            if (max != null) {
                maxLength = max
            }
            val maxLengthFilter = max?.let { InputFilter.LengthFilter(it) }
            val specialCharactersFilter =
                ValidatingInputFilter(
                    Regex("[a-zA-Z0-9\\s]+"),
                    1,
                )
            val regex = "^[^-\\s][a-zA-Z0-9_\\s-]+\$"
            var pattern = Pattern.compile(regex)

            val filters = mutableListOf<InputFilter>()
            filters.add(specialCharactersFilter)

            maxLengthFilter?.let { filters.add(it) }

            editText.filters = filters.toTypedArray()
        }

        // Records max for the announcement and replaces all filters with the mode 2 validating
        // filter plus a LengthFilter.
        fun setAlphaNumericSpecialMaxLength(max: Int) {
            val alphaSpecial =
                ValidatingInputFilter(
                    Regex("[a-zA-Z0-9\\s.]+"),
                    2,
                )
            maxLength = max
            editText.filters =
                arrayOf(
                    alphaSpecial,
                    InputFilter.LengthFilter(max),
                )
        }

        // setMaxLength here sets a length filter, but the assignment below overwrites it;
        // maxLength is not recorded, so no announcement fires.
        fun setAlphabetMaxLength(max: Int) {
            val alphabetPattern =
                ValidatingInputFilter(
                    Regex("[a-zA-Z ]+"),
                    3,
                )
            setTextInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
            setMaxLength(max)
            editText.filters =
                arrayOf(
                    alphabetPattern,
                    InputFilter.LengthFilter(max),
                )
        }

        // Shows the message as a short toast and switches to the error drawable matching
        // borderStyle.
        fun setError(message: String?) {
            // Set before requestFocus, so the focus callback's applyFocusStroke sees the error and
            // leaves the error border alone.
            hasError = true
            CommonUtils.showToast(Toast.LENGTH_SHORT, message)
            val backgroundResId =
                when (borderStyle) {
                    0 -> R.drawable.text_input_edittext_bg_top_border_error
                    1 -> R.drawable.text_input_edittext_bg_bottom_border_error
                    2 -> R.drawable.text_input_edittext_bg_left_border_error
                    3 -> R.drawable.text_input_edittext_bg_right_border_error
                    4 -> R.drawable.text_input_edittext_bg_left_top_border_error
                    5 -> R.drawable.text_input_edittext_bg_right_top_border_error
                    6 -> R.drawable.text_input_edittext_bg_bottom_left_border_error
                    7 -> R.drawable.text_input_edittext_bg_bottom_right_border_error
                    else -> R.drawable.text_input_edittext_error_bg
                }

            background = resources.getDrawable(backgroundResId)
            // Any later non-empty text change calls clearError, which drops the error border
            // again.
            editText.requestFocus()
        }

        // Replaces every filter, including those installed by the max-length presets.
        fun setFilters(filters: Array<InputFilter>) {
            editText.apply {
                this?.filters = filters
            }
        }

        // Only the plain text of the builder is kept, upper-cased, so any spans or images in it
        // are lost.
        fun setHintWithImage(text: SpannableStringBuilder) {
            inputLayout.hint = text.toString().uppercase(Locale.getDefault())
        }

        fun setIcon(iconResId: Int) {
            iconView!!.setImageResource(iconResId)
        }

        fun setIconVisibility(visibility: Int) {
            iconView!!.visibility = visibility
        }

        fun setImageLayoutParams(imageLayoutParams: LayoutParams?) {
            iconView!!.layoutParams = imageLayoutParams
        }

        // Built with a string template, so a null editable comes back as the text "null" rather
        // than as null.
        fun getText(): String = "${editText?.text}"

        // getText and setText as the property Kotlin callers read and assign.
        var text: String?
            @JvmName("readText") get() = getText()
            // JvmName renames the accessors because the JVM names getText and setText are already
            // taken by the functions of the same name.
            @JvmName("writeText") set(value) = setText(value)

        // Installs a one-element array holding only a LengthFilter, dropping any validating filter
        // set before; maxLength itself is not recorded.
        fun setMaxLength(maxLength: Int) {
            val filterArray = arrayOfNulls<InputFilter>(1)
            filterArray[DEFAULT_FLAG] = InputFilter.LengthFilter(maxLength)
            editText.filters = filterArray
        }

        fun setNumericMaxLength(maxLength: Int) {
            setTextInputType(InputType.TYPE_CLASS_NUMBER)
            setMaxLength(maxLength)
        }

        fun setOnIconClickListener(listener: OnClickListener?) {
            iconView!!.setOnClickListener(listener)
        }

        fun setOnIconTouchListener(touchListener: OnTouchListener?) {
            iconView!!.setOnTouchListener(touchListener)
        }

        // Makes the editText unfocusable so taps go straight to the click listeners; editText and
        // container get PickerInteractionListener modes 0 and 1.
        fun setPickerListener(sf: (Any?) -> Unit) {
            editText.isFocusable = false
            editText.isFocusableInTouchMode = false
            editText.setOnClickListener(PickerInteractionListener(sf, DEFAULT_FLAG))
            setOnClickListener(PickerInteractionListener(sf, 1))
            // Replaces the container's focus listener; the editText keeps this view as its own.
            onFocusChangeListener = FocusChangeDispatcher(4, sf)
        }

        // Storing the id stops afterTextChanged from auto-hiding the icon and lets setIconDrawable
        // swap the image.
        fun setStableIcon(iconResId: Int) {
            this.iconResId = iconResId
            setIcon(iconResId)
        }

        fun setText(inputText: String?) {
            editText.apply {
                this?.setText(inputText)
            }
        }

        // Making the field unfocusable lets the first tap reach the listener instead of only
        // giving focus.
        fun setTextInputClickListener(textInputClickListener: OnClickListener?) {
            editText.isFocusable = false
            editText.isFocusableInTouchMode = false
            editText.setOnClickListener(textInputClickListener)
        }

        // Replaces the whole input type value, so calling it after a preset overrides that
        // preset's keyboard.
        fun setTextInputType(type: Int) {
            editText.inputType = type
        }

        fun setTextInputLayoutParams(layoutParams: LayoutParams?) {
            inputLayout.setLayoutParams(layoutParams)
        }

        // Reads the inputLayout error, which only the error attribute sets in this class; with
        // none it returns "null".
        fun getError(): String = "${inputLayout.error}"

        fun setTransformationMethod(method: TransformationMethod?) {
            editText.transformationMethod = method
        }
    }
