package garteto

import android.graphics.Point
import android.view.View
import com.ixrilix.utils.tooltip.Tooltip

/**
 * Settings of one tooltip, filled in by the caller and read by Tooltip and TooltipPopup.
 * The Kotlin-named properties are the same settings as the m-fields.
 */
class TooltipBuilder {
    @JvmField var mAnchorView: View? = null
    // Offset in pixels from the anchor's edge.
    @JvmField var mAnchorPoint: Point? = null
    @JvmField var mPosition: TooltipPosition = TooltipPosition.BOTTOM
    @JvmField var mText: CharSequence? = null
    @JvmField var mTextAppearanceResId: Int = 0
    // A layout shown instead of the text; 0 for none.
    @JvmField var mTemplateLayoutId: Int = 0
    @JvmField var mStyle: TooltipStyles = TooltipStyles.DEFAULT_MODE
    // Milliseconds before the tooltip hides itself; 0 keeps it until it is closed.
    @JvmField var mTimeout: Long = 0L
    @JvmField var mAnimation: Tooltip.Animation? = null
    @JvmField var mClosePolicy: Int = CLOSE_ON_TOUCH_INSIDE or CLOSE_ON_TOUCH_OUTSIDE
    @JvmField var mShowArrow: Boolean = false
    @JvmField var mFitToScreen: Boolean = false
    @JvmField var mInteractive: Boolean = true
    private var built = false

    var message: CharSequence?
        get() = mText
        set(value) { mText = value }

    var duration: Long
        get() = mTimeout
        set(value) { mTimeout = value }

    // How touches close the tooltip: the CLOSE_ and CONSUME_ flags below.
    var textColor: Int
        get() = mClosePolicy
        set(value) { mClosePolicy = value }

    // The layout shown instead of the text.
    var delay: Int
        get() = mTemplateLayoutId
        set(value) { mTemplateLayoutId = value }

    var hasArrow: Boolean
        get() = mShowArrow
        set(value) { mShowArrow = value }

    // False: the tooltip takes no focus, so keys and the back button stay with the screen.
    var isInteractive: Boolean
        get() = mInteractive
        set(value) { mInteractive = value }

    fun anchor(view: View?, position: TooltipPosition?): TooltipBuilder {
        ensureNotBuilt()
        mAnchorView = view
        if (position != null) mPosition = position
        return this
    }

    fun style(textAppearanceResId: Int): TooltipBuilder {
        ensureNotBuilt()
        mTextAppearanceResId = textAppearanceResId
        return this
    }

    // Keeps the tooltip inside the screen.
    fun markCustom(): TooltipBuilder {
        mFitToScreen = true
        return this
    }

    fun ensureNotBuilt() {
        if (built) throw IllegalStateException("Builder cannot be modified")
    }

    fun build(): TooltipBuilder {
        if (mAnchorView == null && mAnchorPoint == null) {
            throw IllegalArgumentException("missing anchor point or anchor view")
        }
        built = true
        return this
    }

    companion object {
        const val CLOSE_ON_TOUCH_INSIDE = 2
        const val CLOSE_ON_TOUCH_OUTSIDE = 4
        const val CONSUME_TOUCH = 8
    }
}
