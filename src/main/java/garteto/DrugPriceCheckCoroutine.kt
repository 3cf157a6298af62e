/*
 * A coroutine body with two branches fixed by caseIndex at construction. invoke builds a fresh
 * copy through create and drives invokeSuspend directly with Unit, so neither branch ever
 * suspends. One branch reads the host's selected pharmacy and writes into the view model's drug
 * request. The other configures the shared DialogUtils singleton and switches the host binding to
 * its no-results state. No state is kept here beyond the host reference and the branch index.
 */
package garteto

import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.dpc.api.PharmacyAddress
import com.ixrilix.modules.dpc.api.PharmacyContact
import com.ixrilix.modules.dpc.api.PharmacyLocateResult

/**
 * caseIndex 0 shows the empty price result; any other value copies the selected
 * pharmacy's postal code onto the current drug request.
 */
class DrugPriceCheckCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {
    val caseIndex: Int
    val owner: DrugSearchHost

    constructor(owner: DrugSearchHost, completion: Continuation<Any?>?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.owner = owner
    }

    /**
     * The body runs once at once, and the result is always Unit.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val p1 = o as CoroutineScope
        val p2 = o1 as Continuation<Any?>
        val unit = Unit
        (create(p1, p2) as DrugPriceCheckCoroutine).invokeSuspend(unit)
        return unit
    }

    override fun create(value: Any?, completion: Continuation<Any?>?): Continuation<Any?> {
        // Any nonzero caseIndex is normalised to 1, so the copy runs the same branch as this
        // instance.
        return if (caseIndex != 0)
            DrugPriceCheckCoroutine(owner, completion, 1)
        else
            DrugPriceCheckCoroutine(owner, completion, 0)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val unit = Unit
        if (caseIndex != 0) {
            ResultKt.throwOnFailure(result)
            val drugsEntity: DrugRequestModel? = owner.viewModel.currentDrugRequest()
            if (drugsEntity != null) {
                val pharmacyLocateResult: PharmacyLocateResult? = owner.selectedPharmacy
                val pharmacyContact: PharmacyContact? = pharmacyLocateResult?.pharmacyContact
                val pharmacyAddress: PharmacyAddress? = pharmacyContact?.pharmacyAddress
                // zipCode stays null when the pharmacy, its contact or its address is missing, and
                // the null is then written over the request's address.
                var zipCode: String? = null
                if (pharmacyAddress != null) {
                    zipCode = pharmacyAddress.postalCode
                }
                drugsEntity.address = zipCode
            }
            // updateDrugRequest is called even when currentDrugRequest returned null, so it
            // receives null in that case.
            owner.viewModel.updateDrugRequest(drugsEntity)
        } else {
            ResultKt.throwOnFailure(result)
            // The singleton is created lazily. dialogStyle is a class-level value, so it is set
            // before updateDialog reads from the instance.
            if (DialogUtils.instance == null) {
                DialogUtils.instance = DialogUtils()
            }
            DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
            val dialogUtils = DialogUtils.instance as DialogUtils
            DialogUtils.updateDialog(dialogUtils, "price_a_drug", 2)
            (owner.binding as DrugPriceBinding).setShowResults(false)
            (owner.binding as DrugPriceBinding).setShowNoResults(true)
            (owner.binding as DrugPriceBinding).noResultsText.text = owner.q(R.string.drugprice_check_no_results_found)
        }
        return unit
    }
}
