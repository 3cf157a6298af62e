package garteto;

/**
 * What a cart, transfer or request flow is doing; the profile checks pick their wording by its
 * ordinal (0-1 cart, 2-3 transfer, 4 new prescription request). Kotlin callers name it
 * RequestType or CartAction.
 */
public enum AlertState {
    ADD_TO_CART,
    SUBMIT,
    TRANSFER_RX,
    NON_MID_TRANSFER_RX,
    REQUEST_NEW_RX
}
