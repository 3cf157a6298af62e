package garteto

import android.view.View

/**
 * The request-a-prescription screen as its listeners see it (RequestPrescriptionClickListener,
 * RequestPrescriptionEditorActionListener, RequestPrescriptionEventListener,
 * RequestPrescriptionCallback, ItemClickHandler 2, FieldTextWatcher 4, TaskRunnable 20): the
 * screen of prescriptions.presentation and its older copy under prescriptions.ui, both on
 * activity_request_prescription (PrescriptionFormBinding) and the AddPrescriptionHolder view model.
 */
abstract class RequestPrescriptionScreen : BaseActivity() {
    /** Set once a drug is located or picked from the suggestions; an edit of the drug field clears it. */
    @JvmField
    var hasLocatedDrug = false

    /** The drug name suggestions' adapter. */
    lateinit var adapter: DrugNameAdapter

    abstract fun getViewModel(): AddPrescriptionHolder

    abstract fun onSubmitPrescription(view: View)
}
