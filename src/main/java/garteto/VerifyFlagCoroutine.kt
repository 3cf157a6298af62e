/*
 * Runs the view model's flag verification and reports it on one state flow. An mCase of 0 selects
 * primaryState and any other value selects secondaryState. An empty result is emitted first, then
 * either success with true or an error with no status.
 */
package garteto

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class VerifyFlagCoroutine(
    private val mCase:Int,
    private val viewModel:AddressViewModel,
    private val verifyFlag:String
) {
    suspend operator fun invoke(scope: CoroutineScope){
       val channel=if(mCase==0)viewModel.primaryState else viewModel.secondaryState
        channel.emit(
            EmptyResult()
        )
       val kg= scope.async {
            viewModel.verifyFlag(verifyFlag = verifyFlag, mCase = mCase)
        }
        val result=kg.await()
        if (result.isSuccess){
             channel.emit(
                 SuccessResult(2, true)
             )
        }
        else{
            channel.emit(
                ErrorResult(null)
            )
        }

    }

}
