/*
 * Runs one of a fixed set of UI side effects, chosen by caseIndex, as a two-argument suspend
 * block. The effects are hiding or showing a tagged progress dialog, showing an alert, or showing
 * a toast. invoke asks create for a fresh block with the same caseIndex and the caller's
 * continuation, then calls resumeBlock on that copy directly with Unit. invokeSuspend reaches the
 * same body when the block is resumed through its continuation. Every dialog case goes through
 * dialogManager, which lazily builds the shared instance and resets its theme before each use.
 */
package garteto

import com.ixrilix.cpp.R

/**
 * Suspend block whose body is chosen by [caseIndex]: each case hides or shows a progress
 * dialog, shows an alert dialog or shows a toast.
 *
 * @param arity number of arguments.
 * @param completion [Continuation] of the block of code.
 * @param caseIndex index of case.
 */
class DashboardLoadBlock(arity: Int, completion: Continuation<*>?, @JvmField val caseIndex: Int) : SuspendLambda2(arity, completion), SuspendFunction2 {
    /**
     * Every branch makes the same call. p2 must be a Continuation, or the cast throws
     * ClassCastException, and p1 is handed to create, which ignores it. The copy keeps caseIndex,
     * so a block with index 5 runs case 5. An index outside 0 to 28, such as 40, produces a copy
     * with index 29, which still lands in resumeBlock's else branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            0 -> (create(p1, (p2 as Continuation<Any?>)) as DashboardLoadBlock).resumeBlock(Unit)
            1 -> (create(p1, (p2 as Continuation<Any?>)) as DashboardLoadBlock).resumeBlock(Unit)
            2 -> (create(p1, (p2 as Continuation<Any?>)) as DashboardLoadBlock).resumeBlock(Unit)
            3 -> (create(p1, (p2 as Continuation<Any?>)) as DashboardLoadBlock).resumeBlock(Unit)
            4 -> (create(p1, (p2 as Continuation<Any?>)) as DashboardLoadBlock).resumeBlock(Unit)
            5 -> (create(p1, (p2 as Continuation<Any?>)) as DashboardLoadBlock).resumeBlock(Unit)
            6 -> (create(p1, (p2 as Continuation<Any?>)) as DashboardLoadBlock).resumeBlock(Unit)
            7 -> (create(p1, (p2 as Continuation<Any?>)) as DashboardLoadBlock).resumeBlock(Unit)
            8 -> (create(p1, (p2 as Continuation<Any?>)) as DashboardLoadBlock).resumeBlock(Unit)
            9 -> (create(p1, (p2 as Continuation<Any?>)) as DashboardLoadBlock).resumeBlock(Unit)
            10 -> (create(p1, (p2 as Continuation<Any?>)) as DashboardLoadBlock).resumeBlock(Unit)
            11 -> (create(p1, (p2 as Continuation<Any?>)) as DashboardLoadBlock).resumeBlock(Unit)
            12 -> (create(p1, (p2 as Continuation<Any?>)) as DashboardLoadBlock).resumeBlock(Unit)
            13 -> (create(p1, (p2 as Continuation<Any?>)) as DashboardLoadBlock).resumeBlock(Unit)
            14 -> (create(p1, (p2 as Continuation<Any?>)) as DashboardLoadBlock).resumeBlock(Unit)
            15 -> (create(p1, (p2 as Continuation<Any?>)) as DashboardLoadBlock).resumeBlock(Unit)
            16 -> (create(p1, (p2 as Continuation<Any?>)) as DashboardLoadBlock).resumeBlock(Unit)
            17 -> (create(p1, (p2 as Continuation<Any?>)) as DashboardLoadBlock).resumeBlock(Unit)
            18 -> (create(p1, (p2 as Continuation<Any?>)) as DashboardLoadBlock).resumeBlock(Unit)
            19 -> (create(p1, (p2 as Continuation<Any?>)) as DashboardLoadBlock).resumeBlock(Unit)
            20 -> (create(p1, (p2 as Continuation<Any?>)) as DashboardLoadBlock).resumeBlock(Unit)
            21 -> (create(p1, (p2 as Continuation<Any?>)) as DashboardLoadBlock).resumeBlock(Unit)
            22 -> (create(p1, (p2 as Continuation<Any?>)) as DashboardLoadBlock).resumeBlock(Unit)
            23 -> (create(p1, (p2 as Continuation<Any?>)) as DashboardLoadBlock).resumeBlock(Unit)
            24 -> (create(p1, (p2 as Continuation<Any?>)) as DashboardLoadBlock).resumeBlock(Unit)
            25 -> (create(p1, (p2 as Continuation<Any?>)) as DashboardLoadBlock).resumeBlock(Unit)
            26 -> (create(p1, (p2 as Continuation<Any?>)) as DashboardLoadBlock).resumeBlock(Unit)
            27 -> (create(p1, (p2 as Continuation<Any?>)) as DashboardLoadBlock).resumeBlock(Unit)
            28 -> (create(p1, (p2 as Continuation<Any?>)) as DashboardLoadBlock).resumeBlock(Unit)
            else -> (create(p1, (p2 as Continuation<Any?>)) as DashboardLoadBlock).resumeBlock(Unit)
        }
    }

    /** Creates the shared dialog instance on first use and applies the alert dialog style. */
    private fun dialogManager(): DialogManager {
        // Checked on every call, so only the first caller creates the instance and later calls
        // reuse it.
        if (DialogManager.instance == null) {
            DialogManager.instance = DialogManager()
        }
        // Assigned on every call, even when the instance already exists, so any theme set
        // elsewhere is overwritten before the next dialog from this block.
        DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
        return DialogManager.instance as DialogManager
    }

    /**
     * The body never suspends and ignores value. Every case runs synchronously and the block
     * completes with Unit.
     */
    // The body receives the raw result: the value, or the failure that throwOnFailure rethrows.
    override fun invokeSuspend(result: Result<Any?>): Any? =
        resumeBlock(result.exceptionOrNull()?.let { ResultKt.createFailure(it) } ?: result.getOrNull())

    /**
     * value is never read, so the result passed by invoke or invokeSuspend has no effect on which
     * branch runs. Show and hide cases pair only by their tag strings. Cases 22 and 23 both use
     * "self-service-form", so renaming a tag means changing every case that uses it.
     */
    fun resumeBlock(value: Any?): Any? {
        when (caseIndex) {
            0 -> dialogManager().hideProgress("drug-attributes")
            1 -> dialogManager().hideProgress("find-drug")
            2 -> dialogManager().hideProgress("find-drug")
            3 -> dialogManager().hideProgress("find-drug")
            4 -> dialogManager().hideProgress("drug-images")
            5 -> dialogManager().hideProgress("drug-images")
            6 -> dialogManager().hideProgress("drug-image")
            7 -> dialogManager().hideProgress("drug-image")
            8 -> dialogManager().hideProgress("drug-suggestion")
            9 -> dialogManager().hideProgress("drug-suggestion")
            10 -> dialogManager().hideProgress("add-number")
            11 -> dialogManager().hideProgress("add-number")
            12 -> dialogManager().hideProgress("complete-mid")
            // Reads the string through AppContext at run time, so case 13 needs that context to be
            // set up before the block runs.
            13 -> dialogManager().showAlertDialog(message = AppContext.getContext().resources.getString(R.string.unable_to_add_cart))
            14 -> dialogManager().hideProgress("reset-password")
            15 -> dialogManager().hideProgress("reset-password")
            16 -> dialogManager().hideProgress("reset-password")
            // Cases 17 and 25 do nothing but still complete normally with Unit, so callers can
            // treat them like any other step.
            17 -> Unit
            18 -> dialogManager().hideProgress("SavingsDashboard")
            // Unlike cases 13 and 27, the toast messages in cases 19 and 20 are literal strings
            // rather than string resources.
            19 -> CommonUtils.showToast(0, "Failed to pick")
            20 -> CommonUtils.showToast(1, "Please select document with extension .jpg, .jpeg, .png or .pdf")
            21 -> dialogManager().hideProgress("upload-attachment")
            22 -> dialogManager().showProgress(tag = "self-service-form")
            23 -> dialogManager().hideProgress("self-service-form")
            24 -> dialogManager().showProgress(tag = "submit-claim")
            25 -> Unit
            26 -> dialogManager().hideProgress("submit-order")
            // The progress dialog is hidden before the alert is shown, so the alert does not
            // appear while "submit-order" progress is still up.
            27 -> {
                dialogManager().hideProgress("submit-order")
                dialogManager().showAlertDialog(message = AppContext.getContext().applicationContext.getString(R.string.default_error_message))
            }
            28 -> dialogManager().hideProgress("submit-order")
            else -> {
                dialogManager().hideProgress("submit-order")
                dialogManager().showAlertDialog(message = AppContext.getContext().applicationContext.getString(R.string.default_error_message))
            }
        }
        // Every branch ends here, so the block never returns a suspension marker and always
        // finishes in one call.
        return Unit
    }

    /**
     * Returns a new block with arity 2 and the receiver's caseIndex, and value is ignored. Indexes
     * 0 to 28 map to themselves. Any other index maps to 29, so create on a block with index 40
     * yields index 29, which resumeBlock handles in its else branch.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (caseIndex) {
            0 -> DashboardLoadBlock(2, completion as Continuation<Any?>, 0)
            1 -> DashboardLoadBlock(2, completion as Continuation<Any?>, 1)
            2 -> DashboardLoadBlock(2, completion as Continuation<Any?>, 2)
            3 -> DashboardLoadBlock(2, completion as Continuation<Any?>, 3)
            4 -> DashboardLoadBlock(2, completion as Continuation<Any?>, 4)
            5 -> DashboardLoadBlock(2, completion as Continuation<Any?>, 5)
            6 -> DashboardLoadBlock(2, completion as Continuation<Any?>, 6)
            7 -> DashboardLoadBlock(2, completion as Continuation<Any?>, 7)
            8 -> DashboardLoadBlock(2, completion as Continuation<Any?>, 8)
            9 -> DashboardLoadBlock(2, completion as Continuation<Any?>, 9)
            10 -> DashboardLoadBlock(2, completion as Continuation<Any?>, 10)
            11 -> DashboardLoadBlock(2, completion as Continuation<Any?>, 11)
            12 -> DashboardLoadBlock(2, completion as Continuation<Any?>, 12)
            13 -> DashboardLoadBlock(2, completion as Continuation<Any?>, 13)
            14 -> DashboardLoadBlock(2, completion as Continuation<Any?>, 14)
            15 -> DashboardLoadBlock(2, completion as Continuation<Any?>, 15)
            16 -> DashboardLoadBlock(2, completion as Continuation<Any?>, 16)
            17 -> DashboardLoadBlock(2, completion as Continuation<Any?>, 17)
            18 -> DashboardLoadBlock(2, completion as Continuation<Any?>, 18)
            19 -> DashboardLoadBlock(2, completion as Continuation<Any?>, 19)
            20 -> DashboardLoadBlock(2, completion as Continuation<Any?>, 20)
            21 -> DashboardLoadBlock(2, completion as Continuation<Any?>, 21)
            22 -> DashboardLoadBlock(2, completion as Continuation<Any?>, 22)
            23 -> DashboardLoadBlock(2, completion as Continuation<Any?>, 23)
            24 -> DashboardLoadBlock(2, completion as Continuation<Any?>, 24)
            25 -> DashboardLoadBlock(2, completion as Continuation<Any?>, 25)
            26 -> DashboardLoadBlock(2, completion as Continuation<Any?>, 26)
            27 -> DashboardLoadBlock(2, completion as Continuation<Any?>, 27)
            28 -> DashboardLoadBlock(2, completion as Continuation<Any?>, 28)
            else -> DashboardLoadBlock(2, completion as Continuation<Any?>, 29)
        }
    }
}

/** The same loader steps under the name the reimbursement form's submit (DeclineAccessJob 10, cases 21 to 24) uses. */
typealias UiStep = DashboardLoadBlock
