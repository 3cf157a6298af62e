package garteto;

import androidx.compose.runtime.MutableState;

/**
 * Click handler chosen by kind. Kind 18 is the prescriber list's submit button: it hands the
 * chosen prescriber's value (the NPI text the list's rows store) to the submit callback.
 */
public final class SubmitClickLambda implements ou2 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 submitPriorAuth;
    public final MutableState submitValue;

    public SubmitClickLambda(int kind, kotlin.jvm.functions.Function1 submitPriorAuth, MutableState submitValue) {
        this.kind = kind;
        this.submitPriorAuth = submitPriorAuth;
        this.submitValue = submitValue;
    }

    @Override
    public final Object invoke() {
        if (this.kind != 18) {
            throw new IllegalStateException("No click handler for kind " + this.kind);
        }
        this.submitPriorAuth.invoke(this.submitValue.getValue());
        return kotlin.Unit.INSTANCE;
    }
}
