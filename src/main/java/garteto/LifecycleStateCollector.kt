/*
 * Collects the state flow of the LifecycleState in viewModelLazy's view model. With k 0,
 * collection runs only while the owner is at least STARTED and restarts on each return to that
 * state; any other k collects without lifecycle bounds and ignores each value.
 */
package garteto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

class LifecycleStateCollector(private val   k : Int, private val viewModelLazy: LifecycleOwnerViewModel)
{

    suspend fun invoke():Any? {



        return when(k){
           0 -> {

               viewModelLazy.repeatOnLifecycle(Lifecycle.State.STARTED)
           {
               (viewModelLazy.viewModel.value as LifecycleState).holder.stateFlow.collectLatest {

                   // collectLatest cancels a repeatTask still running when a newer value arrives.
                   viewModelLazy.repeatTask(it)


               }
           }



            }
            else -> {

                (viewModelLazy.viewModel.value as LifecycleState).holder.stateFlow.collect {

                  viewModelLazy.viewModel.value

                }

            }
        }



    }
}
