/*
 * Places a popup tooltip and manages its lifetime. show builds the content, wires touch handling
 * and a dismiss listener, works out the screen position from the anchor's location and the
 * measured content, then hooks a pre-draw listener on the anchor and an optional timeout. However
 * the window is dismissed, onDismissed runs and is the one place that cancels the timeout, unhooks
 * the listener and clears isShowing and popupWindow, so show can run again afterwards. moveBy
 * shifts the stored position by deltas.
 */
package com.ixrilix.utils.tooltip

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import garteto.TooltipBuilder
import garteto.TooltipPosition
import garteto.TooltipPreDrawListener
import garteto.TooltipStyles
import java.lang.ref.Reference
import java.lang.ref.WeakReference

/**
 * A tooltip next to an anchor view, shown in a PopupWindow: the builder's text (or its layout)
 * above or below the anchor. It hides after the builder's timeout and on the touches its close
 * setting names, and follows the anchor while it is shown.
 */
open class Tooltip(private val context: Context?, @JvmField val builder: TooltipBuilder) {

    enum class Animation {
        DEFAULT
    }

    @JvmField var popupWindow: PopupWindow? = null
    @JvmField var isShowing: Boolean = false
    @JvmField var followAnchor: Boolean = true
    @JvmField var anchorViewRef: Reference<View>? = null
    @JvmField val anchorLocation = IntArray(2)
    @JvmField var lastAnchorLocation: IntArray? = null
    private var popupX = 0
    private var popupY = 0
    private val handler = Handler(Looper.getMainLooper())
    private val hideRunnable = Runnable { hide() }
    private var preDrawListener: TooltipPreDrawListener? = null

    fun show() {
        val anchor = builder.mAnchorView
        // Without a context or anchor, or while already shown, nothing happens, so repeated calls
        // never stack a second popup.
        if (context == null || anchor == null || isShowing) return
        // Held weakly so the tooltip does not keep the anchor alive; onDismissed reads it back to
        // unhook the listener.
        anchorViewRef = WeakReference(anchor)
        val content = createContent(context)
        val popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popup.setBackgroundDrawable(ColorDrawable(0))
        popup.isFocusable = builder.mInteractive
        popup.isClippingEnabled = builder.mFitToScreen
        val policy = builder.mClosePolicy
        popup.isOutsideTouchable = policy and TooltipBuilder.CLOSE_ON_TOUCH_OUTSIDE != 0
        popup.setTouchInterceptor { _, event ->
            val inside = event.action != MotionEvent.ACTION_OUTSIDE
            // Only a down or outside event can close it. The touch is consumed only when the
            // policy also has CONSUME_TOUCH; returning false lets the popup handle it normally.
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_OUTSIDE) {
                val closes = if (inside) policy and TooltipBuilder.CLOSE_ON_TOUCH_INSIDE != 0
                else policy and TooltipBuilder.CLOSE_ON_TOUCH_OUTSIDE != 0
                if (closes) {
                    hide()
                    return@setTouchInterceptor policy and TooltipBuilder.CONSUME_TOUCH != 0
                }
            }
            false
        }
        popup.setOnDismissListener { onDismissed() }

        // Measure the content to place it above or below the anchor, centred on it.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        anchor.getLocationOnScreen(anchorLocation)
        val offset = builder.mAnchorPoint
        // Centres content on the anchor: anchor x 100, width 200, content 80 wide, no offset gives
        // 100 + 60 = 160. Integer division drops odd halves.
        popupX = anchorLocation[0] + (anchor.width - content.measuredWidth) / 2 + (offset?.x ?: 0)
        // Anchor y 500, height 40, content 60 high: TOP gives 440, otherwise 540; offset y pushes
        // further away in both cases.
        popupY = if (builder.mPosition == TooltipPosition.TOP) {
            anchorLocation[1] - content.measuredHeight - (offset?.y ?: 0)
        } else {
            anchorLocation[1] + anchor.height + (offset?.y ?: 0)
        }
        popupWindow = popup
        isShowing = true
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, popupX, popupY)

        lastAnchorLocation = null
        val listener = TooltipPreDrawListener(this)
        preDrawListener = listener
        anchor.viewTreeObserver.addOnPreDrawListener(listener)
        // A timeout of zero or less leaves the tooltip up until a touch or hide closes it.
        if (builder.mTimeout > 0) {
            handler.postDelayed(hideRunnable, builder.mTimeout)
        }
    }

    fun hide() {
        popupWindow?.dismiss()
    }

    // Moves the shown tooltip by the anchor's move on screen.
    fun moveBy(dx: Float, dy: Float) {
        val popup = popupWindow ?: return
        popupX += dx.toInt()
        // toInt truncates each delta, so a move of 2.7 shifts by 2 pixels.
        popupY += dy.toInt()
        // Width and height of -1 tell PopupWindow.update to keep the current size.
        popup.update(popupX, popupY, -1, -1)
    }

    private fun onDismissed() {
        handler.removeCallbacks(hideRunnable)
        val anchor = anchorViewRef?.get()
        val listener = preDrawListener
        // Removing from an observer that is no longer alive throws, hence the check.
        if (anchor != null && listener != null && anchor.viewTreeObserver.isAlive) {
            anchor.viewTreeObserver.removeOnPreDrawListener(listener)
        }
        preDrawListener = null
        isShowing = false
        popupWindow = null
    }

    private fun createContent(context: Context): View {
        val layoutId = builder.mTemplateLayoutId
        // The template layout wins only when set and either the style is LEGEND_MODE or there is
        // no text; otherwise a plain TextView shows the text.
        if (layoutId != 0 && (builder.mStyle == TooltipStyles.LEGEND_MODE || builder.mText.isNullOrEmpty())) {
            return LayoutInflater.from(context).inflate(layoutId, null, false)
        }
        val text = TextView(context)
        if (builder.mTextAppearanceResId != 0) {
            text.setTextAppearance(builder.mTextAppearanceResId)
        }
        text.text = builder.mText
        return text
    }
}
