package garteto;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function2;

/**
 * The prescriber list's row choice (PrescriberFormKt.showPrescriberList): the chosen row's key
 * goes to selectedValue (the radio buttons read it) and the prescriber's NPI to submitValue (the
 * submit button hands it on).
 */
public final class PrescriberSelectHandler implements Function2<Object, Object, Object> {
    public final MutableState selectedValue;
    public final MutableState submitValue;

    public PrescriberSelectHandler(MutableState selectedValue, MutableState submitValue) {
        this.selectedValue = selectedValue;
        this.submitValue = submitValue;
    }

    @Override
    public final Object invoke(Object rowKey, Object npi) {
        this.selectedValue.setValue(rowKey);
        this.submitValue.setValue(npi);
        return kotlin.Unit.INSTANCE;
    }
}
