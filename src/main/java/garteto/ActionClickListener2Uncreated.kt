package garteto

import android.view.View
import android.content.Intent
import android.os.Parcelable
import com.ixrilix.modules.useraccount.views.activities.AddressActivity

/*
 * Kind 2 of ActionClickListener2, moved out of it unchanged. No code in the tree creates this kind,
 * so this file stays out of the build (README's list).
 */

public class ActionClickListener2Uncreated(private val kind: Int,
                                  private val first: Any?, private val second: Any?, private val third: Any?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(kind){
            2 -> {
                val fragment = first as AddressSelectionFragment
                val addresses = second as ArrayList<*>
                val clickedView = third as View
                val addIntent = Intent(fragment.requireContext(),
                        AddressActivity::class.java)
                // The clicked view's id is used as an index into addresses, so view ids must match
                // list positions or this reads the wrong entry or throws.
                addIntent.putExtra("USER_ADDRESS", addresses[clickedView.id] as Parcelable?)
                addIntent.putExtra("CHANGE_TYPE", "existing")
                addIntent.putExtra("ADDRESS_COUNT", fragment.addressCount)
                // hostFragment must be set here, or the !! throws before the activity starts.
                fragment.hostFragment!!.startActivityForResult(addIntent, 201)

        }
            else -> throw IllegalStateException("ActionClickListener2Uncreated kind $kind is not created")
        }
    }
}
