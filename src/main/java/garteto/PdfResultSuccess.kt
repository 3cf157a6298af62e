package garteto

/** The call form PdfResultSuccess(mask, data) of the success state: mask 2 leaves the optional argument at its default. */
@Suppress("UNUSED_PARAMETER")
fun PdfResultSuccess(mask: Int, data: Any?): AddressSuccessEvent = AddressSuccessEvent(data)
