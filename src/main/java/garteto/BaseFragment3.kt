package garteto

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the bottom-sheet pickers (time, unit time, reminder frequency, wheel, vaccine sort by).
 * Some subclasses still name the fragment's members by their other names: D is onCreateView, m is
 * getContext and q is getString.
 */
abstract class BaseFragment3 : BottomSheetDialogFragment() {

    /** The sheet's view; subclasses that override onCreateView directly leave this as is. */
    open fun D(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        D(inflater, container, savedInstanceState)

    fun m(): Context? = context

    fun q(resId: Int): String = getString(resId)

    fun showSheet(manager: FragmentManager, tag: String?) = show(manager, tag)

    fun close() = dismiss()

    fun dismissSheet() = dismiss()
}
