/*
 * Deferred action that, when invoked, passes the captured prescriber's first street address line
 * and NPI to a two-argument callback and then returns Unit. Whatever the callback returns is
 * discarded.
 */
package garteto;

import com.ixrilix.modules.priorauth.models.PrescriberFindResponseModel;
import kotlin.jvm.functions.Function2;

public final class PrescriberAddressAction implements ou2 {
    public final Function2 callback;
    public final PrescriberFindResponseModel.PrescriberData.PrescriberInfoDataModel prescriber;

    public PrescriberAddressAction(Function2 callback, PrescriberFindResponseModel.PrescriberData.PrescriberInfoDataModel prescriber) {
        this.callback = callback;
        this.prescriber = prescriber;
    }

    @Override
    public  final Object invoke() {
        final PrescriberFindResponseModel.PrescriberData.PrescriberInfoDataModel prescriber = this.prescriber;
        // Values are read at invoke time, so changes made to the prescriber object after
        // construction are the ones passed on.
        this.callback.invoke(prescriber.getStreetAddress1(), prescriber.getNpi());
    return kotlin.Unit.INSTANCE;
    }


}
