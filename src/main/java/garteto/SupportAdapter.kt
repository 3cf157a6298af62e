package garteto

import com.ixrilix.common.component.IxriLixTextInputEditText
import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.cpp.R
import com.ixrilix.modules.autorefill.network.UpdateAutoRefillResponse
import com.ixrilix.modules.useraccount.views.activities.ChangePasswordActivity
import java.util.concurrent.atomic.AtomicInteger

/**
 * Every constructor stores a different kind of object in target, and each method casts target to
 * the one type it needs. Calling a method on an instance built for another role throws
 * ClassCastException. The roles that were renamed library internals live in
 * SupportAdapterLibraryCopies, out of the build. The list observer's calls (onSubscribe, onNext,
 * onError, onComplete) are made directly by AutoRefillUpdater, so it implements no observer type.
 */
open class SupportAdapter(@JvmField var target: Any?):
    OtpCodeListener {

    constructor() : this(null as Any?)

    companion object {
        // Volatile makes a write to instance visible to other threads.
        @Volatile
        @JvmField
        var instance: SupportAdapter? = null
    }

    constructor(kind: Int) : this() {
        when (kind) {
            14 -> target = AtomicInteger(0)
            else -> target = HashSet<Any>()
        }
    }

    fun onSubscribe(d: Any?) {

    }

    fun onComplete() {
        // The shared dialog helper is created lazily, and its style is set before each show.
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        DialogUtils.style = R.style.IxriLixAlertDialogStyle
        val dialogUtils = DialogUtils.instance as DialogUtils
        DialogUtils.showDialog(dialogUtils, "MedAutoRefill", 2)
    }

    override fun onTextChanged(text: String) {
        val activity: ChangePasswordActivity = target as ChangePasswordActivity
        val input: IxriLixTextInputEditText = (activity.rootBinding as BaseActivityBinding).currentPasswordInput
        activity.updateValidation(input, text)
    }

    /**
     * Every response must carry status code 200: any non-200 gives false, and an empty list gives
     * true because 0 == 0.
     */
    fun onNext(list: List<Any>) {
        val size: Int = list.size
        val result: ValueHolder5? = target as ValueHolder5?
        var successCount = 0
        for (obj in list){
            if (obj is UpdateAutoRefillResponse) {
                val updateAutoRefillResponse: ResponseStatusKtor = obj
                if (updateAutoRefillResponse.status2 != null) {
                    val status: Status? = updateAutoRefillResponse.status2
                    if (status?.code != null) {
                        if ((status?.code?:0) == 200) {
                            successCount++
                        }
                    }
                }
            }
        }
        if (size > 1) {
            result?.value = successCount == size
        } else if (successCount == size) {
            result?.value = true
        } else {
            result?.value = false
        }
    }

    fun onError(e: Throwable) {

    }

}
