/*
 * An EditText that outlines its background in the primary color from a settings repository
 * whenever it gains focus. It also does this when its text changes to non-empty while it is
 * selected. Focus handling sets the selected flag that the text callback checks, and announces
 * focus changes to accessibility services. The stroke goes onto a GradientDrawable background,
 * either directly or through a StateListDrawable's current state drawable.
 */
package com.ixrilix.common.component

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.accessibility.AccessibilityEvent
import androidx.appcompat.widget.AppCompatEditText as EditTextField
import garteto.SettingsRepository
import garteto.KoinComponent
import org.koin.core.component.inject

/**
 * A null context throws here because of the non-null assertion.
 */
open class IxriLixEditText(context: Context?, attr: AttributeSet?) :
    EditTextField(context!!, attr, 0), TextWatcher,
    KoinComponent {

    /**
     * Resolved lazily through Koin on first access.
     */
    private val config: SettingsRepository by inject()


    override fun afterTextChanged(text: Editable) {
        // Empty text leaves the existing stroke untouched.
        if (text.toString().isNotEmpty()) {
            val borderColor = config.getPrimaryColor()
            // Outline the field with the configured color while it is selected
            if (isSelected) {
                // The current state drawable must be a GradientDrawable, or the cast throws
                // ClassCastException.
                if (background is StateListDrawable) {
                    (((background as StateListDrawable).current) as GradientDrawable).apply {
                        // The stroke width of 4 is in pixels.
                        this.setStroke(4, borderColor)
                    }
                } else if (background is GradientDrawable) {
                    (background as GradientDrawable?)?.apply {
                        this.setStroke(4, borderColor)
                    }
                }
            }
        }
    }

    override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused) {
            // Set before the check below, so a focused field always gets the stroke.
            isSelected = true
            val borderColor = config.getPrimaryColor()
            // Outline the field with the configured color while it is selected
            if (isSelected) {
                if (background is StateListDrawable) {
                    (((background as StateListDrawable).current) as GradientDrawable).apply {
                        this.setStroke(4, borderColor)
                    }
                } else if (background is GradientDrawable) {
                    (background as GradientDrawable?)?.apply {
                        this.setStroke(4, borderColor)
                    }
                }
            }
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
        } else {
            // Only the flag is cleared here, and the stroke drawn earlier remains on the
            // background.
            isSelected = false
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED)

        }
    }
}
