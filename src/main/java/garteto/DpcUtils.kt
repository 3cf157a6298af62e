package garteto

import com.ixrilix.IxriLix

/** Drug price helpers of the price screens. */
object DpcUtils {

    /**
     * The status message of the drug price result the price screens share (IxriLix's
     * drugPriceResponse); null when there is no result or it carries no message.
     */
    @JvmStatic
    fun getDrugPriceErrorMessage(): String? =
        IxriLix.getInstance().drugPriceResponse?.status2?.message
}
