package garteto

import android.view.View

/** A view's click listener that hands the click to its binding with this view's source id. */
class CallbackListener(private val holder: ClickCallbackHolder, private val sourceId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.onClick(view, sourceId)
    }
}

/** The same listener and binding interface under the names the tax reports binding uses. */
typealias CallbackHandlerUi = CallbackListener
typealias BindingClickListener = ClickCallbackHolder
