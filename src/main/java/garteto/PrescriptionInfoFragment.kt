package garteto

/**
 * The self-service form's prescription page (fragment_self_form_prescription_info) under the name
 * the form, its validation and its dialogs hold it by.
 */
typealias PrescriptionInfoFragment = DocumentScreen
