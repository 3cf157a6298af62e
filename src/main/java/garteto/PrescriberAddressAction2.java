/*
 * Binds one prescriber record to an address-click callback as a no-argument ou2 action. Both are
 * fixed at construction; each invoke() reads the street address and NPI from the record anew, so
 * the callback gets the record's values at call time, not at construction.
 */
package garteto;

import com.ixrilix.modules.priorauth.models.PrescriberFindResponseModel;

public final class PrescriberAddressAction2 implements ou2 {
    public final SuspendFunction2 onAddressClick;
    public final PrescriberFindResponseModel.PrescriberData.PrescriberInfoDataModel prescriberInfo;

    public PrescriberAddressAction2(SuspendFunction2 onAddressClick, PrescriberFindResponseModel.PrescriberData.PrescriberInfoDataModel prescriberInfoDataModel) {
        this.onAddressClick = onAddressClick;
        this.prescriberInfo = prescriberInfoDataModel;
    }

    /**
     * Passes streetAddress1 and the NPI, in that order, to onAddressClick, discards its result and
     * returns kotlin.Unit.INSTANCE.
     */
    @Override
    public final Object invoke() {
        PrescriberFindResponseModel.PrescriberData.PrescriberInfoDataModel prescriberInfo = this.prescriberInfo;
        String streetAddress1 = prescriberInfo.getStreetAddress1();
        String npi = prescriberInfo.getNpi();
        onAddressClick.invoke(streetAddress1, npi);
        return kotlin.Unit.INSTANCE;
    }
}
