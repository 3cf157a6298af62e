/*
 * Bundles six numbered suspend bodies for MenuScreen and one fallback into a single class,
 * choosing among them by the case value fixed at construction. invoke builds a fresh copy through
 * createBlock and starts it with Unit. The coroutine runtime instead goes through create and
 * invokeSuspend, which turns the Result into the raw value-or-failure form that resumeBlock
 * expects. The only mutable state is label, shared by every branch. Cases 0 and the fallback end
 * with Unit, case 3 casts its result to Document?, and the rest return whatever their call
 * produced.
 */
package garteto

import com.ixrilix.modules.document.api.Document

// Suspend lambda over MenuScreen; `case` selects which call the body runs.
class DrugPriceFlowCoroutine(
    val viewModel: MenuScreen, continuation: CoroutineContinuation?, val case: Int
) : SuspendLambda(2, continuation), LambdaFunction2<Any?, Any?, Any?> {
    /**
     * Resume point for whichever branch runs: 0 before the first run, 1 once the suspending call
     * has been issued. Any other value makes resumeBlock throw.
     */
    var label: Int = 0

    /**
     * Direct entry used when the lambda is called as a function. p1 must be a CoroutineScopeRef
     * and p2 the caller's continuation, or the casts throw. It runs a new copy rather than this
     * instance.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (createBlock(p1 as CoroutineScopeRef, p2 as CoroutineContinuation) as DrugPriceFlowCoroutine)
            .resumeBlock(UnitValue.INSTANCE)
    }

    /**
     * The scope argument is not kept; the copy carries viewModel and case, so it runs the same
     * branch.
     */
    // The coroutine machinery enters through create and invokeSuspend.
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> =
        @Suppress("UNCHECKED_CAST") (createBlock(value, completion as CoroutineContinuation) as kotlin.coroutines.Continuation<Unit>)

    /**
     * obj is ignored. The new instance starts with label at 0, so every copy begins at the first
     * step of its branch.
     */
    fun createBlock(obj: Any?, continuation: CoroutineContinuation): CoroutineContinuation {
        return DrugPriceFlowCoroutine(viewModel, continuation, case)
    }

    /**
     * Each branch is a one-step state machine. At label 0 it sets label to 1 before its suspending
     * call. A resume then lands in the label-1 path, which rethrows a failed result or returns the
     * value.
     */
    // The body receives the raw result: the value, or the failure that throwOnFailure rethrows.
    override fun invokeSuspend(result: Result<Any?>): Any? =
        resumeBlock(result.exceptionOrNull()?.let { ResultKt.createFailure(it) } ?: result.getOrNull())

    /**
     * Returns either COROUTINE_SUSPENDED, meaning the body will resume later through this same
     * continuation, or the branch's final value.
     */
    fun resumeBlock(result: Any?): Any? {
        var obj: Any? = result
        val coroutine_suspended: Any = SuspendMarker.COROUTINE_SUSPENDED
        when (case) {
            0 -> {
                if (this.label == 0) {
                    ResultChecks.throwOnFailure(obj)
                    this.label = 1
                    // The call's value is discarded because only the suspend check matters here,
                    // and completion yields Unit.
                    if (MenuScreen.fetchNavigationHeader(viewModel, this) == coroutine_suspended) {
                        return coroutine_suspended
                    }
                } else if (this.label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine") as Throwable
                } else {
                    ResultChecks.throwOnFailure(obj)
                }
                return UnitValue.INSTANCE
            }

            1 -> {
                if (this.label == 0) {
                    ResultChecks.throwOnFailure(obj)
                    // getViewModel is read before label changes, so a throw here leaves label at
                    // 0.
                    val drawerViewModel = viewModel.getViewModel()
                    this.label = 1
                    obj = drawerViewModel.loadDrawerModel(this)
                    if (obj == coroutine_suspended) {
                        return coroutine_suspended
                    }
                } else if (this.label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine") as Throwable
                } else {
                    ResultChecks.throwOnFailure(obj)
                }
                // On the resumed path obj is the value passed in, so the same return serves both
                // an immediate result and a resumed one.
                return obj
            }

            2 -> {
                if (this.label == 0) {
                    ResultChecks.throwOnFailure(obj)
                    val block = SuspendBlock(viewModel, null, 25)
                    this.label = 1
                    // SuspendBlock is built with a null continuation and handed to runWithTimeout
                    // with 10000L as its first argument. This coroutine is the continuation that
                    // receives the call's result.
                    obj = CompareUtil.runWithTimeout(10000L, block, this)
                    if (obj == coroutine_suspended) {
                        return coroutine_suspended
                    }
                } else if (this.label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine") as Throwable
                } else {
                    ResultChecks.throwOnFailure(obj)
                }
                return obj
            }

            3 -> {
                if (this.label == 0) {
                    ResultChecks.throwOnFailure(obj)
                    this.label = 1
                    obj = MenuScreen.ensureDisclaimerLoaded(viewModel, this)
                    if (obj == coroutine_suspended) {
                        return coroutine_suspended
                    }
                } else if (this.label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine") as Throwable
                } else {
                    ResultChecks.throwOnFailure(obj)
                }
                // Only case 3 casts its result. A non-Document value throws ClassCastException
                // here, while null passes through.
                return obj as Document?
            }

            4 -> {
                if (this.label == 0) {
                    ResultChecks.throwOnFailure(obj)
                    this.label = 1
                    obj = MenuScreen.ensurePrivacyLoaded(viewModel, this)
                    if (obj == coroutine_suspended) {
                        return coroutine_suspended
                    }
                } else if (this.label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine") as Throwable
                } else {
                    ResultChecks.throwOnFailure(obj)
                }
                return obj
            }

            5 -> {
                if (this.label == 0) {
                    ResultChecks.throwOnFailure(obj)
                    // The repository is unwrapped from its LazyValue and cast to the concrete
                    // NavigationRepositoryImpl to reach its service, so another implementation
                    // would fail the cast.
                    val repository = (viewModel.repository as LazyValue).value as NavigationRepository
                    this.label = 1
                    obj = (repository as NavigationRepositoryImpl).service.getNavigationFooter(this)
                    if (obj == coroutine_suspended) {
                        return coroutine_suspended
                    }
                } else if (this.label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine") as Throwable
                } else {
                    ResultChecks.throwOnFailure(obj)
                }
                return obj
            }

            else -> {
                if (this.label == 0) {
                    ResultChecks.throwOnFailure(obj)
                    // Any case value outside 0 to 5, negative ones included, lands here and
                    // dispatches a UserLoggedOut event to the store taken from its LazyValue.
                    val store = (viewModel.store as LazyValue).value as SessionEventStore
                    val event = UserLoggedOut("Manual Logout", 14)
                    this.label = 1
                    if (store.dispatch(event, this) == coroutine_suspended) {
                        return coroutine_suspended
                    }
                } else if (this.label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine") as Throwable
                } else {
                    ResultChecks.throwOnFailure(obj)
                }
                return UnitValue.INSTANCE
            }
        }
    }
}
