package garteto;

import kotlin.jvm.functions.Function0;

/**
 * A callback taking no argument (kotlin Function0): the medical info widget's submit-state
 * callback, the walkthrough's steps and the drag state's callback. It is a Supplier, so the
 * callers that read it as one take it as it is.
 */
public interface NoArgFunction extends Supplier {
}
