/*
 * Adapts the prescriber address composable into a two-argument function value that a composition
 * can hold and call: each call reads the street-line flag from its state holder and draws the
 * address with the composer it is given.
 */
package garteto;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.ixrilix.modules.priorauth.models.PrescriberFindResponseModel;

/**
 * The prescriber details accordion's item (PrescriberFormKt.showPrescriberInfo): the prescriber's
 * address, with the second street line while hasStreetAddress2 holds true.
 */
public final class PrescriberAddressContent implements kotlin.jvm.functions.Function2 {
    public final PrescriberFindResponseModel.PrescriberData.PrescriberInfoDataModel model;
    public final MutableState hasStreetAddress2;

    public PrescriberAddressContent(PrescriberFindResponseModel.PrescriberData.PrescriberInfoDataModel model, MutableState hasStreetAddress2) {
        this.model = model;
        this.hasStreetAddress2 = hasStreetAddress2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The flag is read from the state inside invoke, not when the object is built, so every
        // call sees its current value. The state must hold a non-null Boolean, or the cast and
        // unboxing fail. The caller's changed flags are dropped and 0 is passed on.
        PrescriberFormParts.prescriberAddress(this.model, (Boolean) this.hasStreetAddress2.getValue(), (Composer) composer, 0);
        return kotlin.Unit.INSTANCE;
    }
}
