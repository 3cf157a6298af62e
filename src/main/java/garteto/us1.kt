package garteto

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * androidx.fragment.app.DialogFragment under the name its subclasses extend, with the members they
 * call by their other names: C is onCreate, h0 is onCreateDialog, k is the host activity, m is
 * getContext and q is getString.
 */
abstract class us1 : DialogFragment() {

    open fun C(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) = C(savedInstanceState)

    open fun h0(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = h0(savedInstanceState)

    fun k(): AppActivity? = activity as AppActivity?

    fun m(): Context? = context

    fun q(resId: Int): String = getString(resId)
}
