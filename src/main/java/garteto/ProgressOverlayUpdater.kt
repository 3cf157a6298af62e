/*
 * Shows a progress overlay under the key held in action, first removing any overlay already
 * registered for that key. DialogUtils holds the shared state: progressDialogStates maps a key to
 * its container, and pendingDialogViews holds added overlay views, matched to a container by a tag
 * equal to that container's id. With k 0 the removal runs on the caller's dispatcher and only the
 * add moves to Main; any other k runs the whole k 0 path on Main.
 */
package garteto

import android.view.ViewGroup

import com.ixrilix.cpp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProgressOverlayUpdater(private val k: Int,private val viewModelLazy: DialogUtils,private val action: String,
                             
                             private val value: ViewGroup ?,private val value2: String,
                             private val value3: Boolean,private val value4: Boolean,private val value5:Int?,private val value6: Boolean)
{



    suspend fun invoke():Any? {


        when(k){

           0 ->{
               val progressDialogStates = viewModelLazy.progressDialogStates
               val pendingDialogViews = viewModelLazy.pendingDialogViews
               // Drop any overlay already shown for this key before adding a new one
               if (progressDialogStates.containsKey(action)) {
                   val thisview = progressDialogStates[action]
                   val thisView = pendingDialogViews.firstOrNull {
                       it.getTag(R.id.global_progress_bar_tag1) as Int? == thisview?.id
                   }
                   // When no pending view carries the tag, the key stays in progressDialogStates
                   // and nothing is removed before the new overlay is added.
                   if (thisView != null) {
                       thisview?.removeView(thisView)
                       pendingDialogViews.remove(thisView)
                       progressDialogStates.remove(action)
                   }
               }
               withContext(Dispatchers.Main) {
                   viewModelLazy.addProgressInOverlay(action, value, value2, value3, value4, value5, value6)
               }

           }
            else ->{

                withContext(Dispatchers.Main) {
                    // The nested withContext(Main) then runs on the dispatcher it is already on.
                    ProgressOverlayUpdater(0, viewModelLazy, action, value, value2, value3, value4, value5, value6).invoke()
                }
            }
        }

        return Unit

    }
}
