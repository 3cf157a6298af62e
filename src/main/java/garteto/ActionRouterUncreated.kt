package garteto

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import com.google.android.material.appbar.AppBarLayout
import com.ixrilix.modules.login.views.activities.LoginActivity

/*
 * The app bar offset listener and the login text listener (any kind other than 8) of ActionRouter,
 * moved out of it unchanged. No code in the tree creates an ActionRouter for these roles, so this
 * file stays out of the build (README's list).
 */

class ActionRouterUncreated : AppBarOffsetListener, OtpCodeListener {
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    override fun onAppBarOffsetChanged(state: AppBarState, layout: AppBarLayout) {
        val fragment = target as CollapsingHeaderFragment
        // Only a hidden bar is animated, so repeated COLLAPSED callbacks don't restart the slide.
        if (state == AppBarState.COLLAPSED) {
            if ((fragment.binding() as CollapsingHeaderBinding).floatingBar.hidden) {
                (fragment.binding() as CollapsingHeaderBinding).floatingBar.hidden = false
                val view: View = (fragment.binding() as CollapsingHeaderBinding).floatingBar
                // Slide the bar up from below into place.
                val animation: Animation = TranslateAnimation(
                    0.0f,
                    0.0f,
                    (fragment.binding() as CollapsingHeaderBinding).floatingBar.height.toFloat(),
                    0.0f
                )
                // The bar starts one bar-height below its place and reaches it in 500 ms. With
                // fill enabled, fillBefore applies that start offset before the animation begins.
                animation.duration = 500L
                animation.fillBefore = true
                animation.isFillEnabled = true
                view.startAnimation(animation)
                return
            }
        } else if (state == AppBarState.EXPANDED) {
            fragment.onExpanded(layout)
        }
    }

    override fun onTextChanged(text: String) {
        // Any kind other than 8 forwards the text to the login credentials.
        val activity = target as LoginActivity
        activity.viewModel().credentials().onTextChanged(text)
    }
}
