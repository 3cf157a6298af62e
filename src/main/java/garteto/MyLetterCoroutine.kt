package garteto

import com.ixrilix.modules.myletter.ui.MyLetterActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The letters screen's coroutine started in its lifecycle scope (MyLetterActivity.initData). Kind 1
 * redraws the list each time the view model's letter request finishes, from the cached letters.
 */
class MyLetterCoroutine(
    private val activity: MyLetterActivity,
    completion: Continuation<Any?>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> activity.getViewModel().lettersLoaded.collect { activity.populateLetters() }
            else -> throw IllegalStateException("MyLetterCoroutine kind $kind is created by no code")
        }
    }
}
