package garteto;

import com.ixrilix.modules.alertsnotification.models.AlertsNotificationResponseData;
import com.ixrilix.modules.benefitcard.models.BenefitCardMbrGroupCoverage;
import com.ixrilix.modules.cart.network.response.AddressResponse;
import com.ixrilix.modules.claimhistory.models.ClaimDrugDetails;
import com.ixrilix.modules.claimhistory.models.ClaimDrugDetailsList;
import com.ixrilix.modules.claimhistory.models.ClaimFilterData;
import com.ixrilix.modules.dashboard.network.response.BenefitHighlight;
import com.ixrilix.modules.dpc.api.Attribute;
import com.ixrilix.modules.home.models.CPPContentURLResponse;
import com.ixrilix.modules.medicinechest.model.response.CalendarSummaryResponse;
import com.ixrilix.modules.prescriptions.models.network.ActiveInActiveRxAddUpdateResponse;
import com.ixrilix.modules.prescriptions.models.network.ActiveInActiveRxDetailsGetResponse;

/**
 * Renamed copies of generated code, kept out of the build (see the README's list). They were
 * cases of SwitchSupplier that no app class creates: the lazily built child serializers that the
 * kotlinx.serialization compiler plugin generates for the models (prescriptions, addresses,
 * alerts, attributes, benefit cards and highlights, content URLs, calendar summaries, claims).
 * The plugin generates them again for the real build. Bodies are unchanged, under their old
 * cases.
 */
public final class SwitchSupplierLibraryCopies implements ou2 {
    public final int caseIndex;

    public SwitchSupplierLibraryCopies(final int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        // Indexes outside 0 to 28, negative ones included, fall to the default branch instead of
        // failing.
        switch (this.caseIndex) {
            case 1:
                return ActiveInActiveRxAddUpdateResponse.anySerializer();

            case 2:
                return ActiveInActiveRxDetailsGetResponse.activeRxListSerializer();

            case 4:
                return AddressResponse.addressListSerializer();

            case 6:
                return AlertsNotificationResponseData.listSerializer();

            case 12:
                return Attribute.drugImageCodeSerializer();

            case 16:
                return BenefitCardMbrGroupCoverage.memberAttributeSerializer();

            case 17:
                return BenefitCardMbrGroupCoverage.groupAttributeSerializer();

            case 18:
                return BenefitCardMbrGroupCoverage.clientAttributeSerializer();

            case 19:
                return BenefitHighlight.copaymentAmountsSerializer();

            case 20:
                return BenefitHighlight.partDAdditionalLimitsSerializer();

            case 21:
                return BenefitHighlight.partDLimitsSerializer();

            case 22:
                return BenefitHighlight.tierDetailsSerializer();

            case 23:
                return CPPContentURLResponse.childSerializers();

            case 24:
                return CalendarSummaryResponse.monthSummaryListSerializer();

            case 25:
                return ClaimDrugDetails.childSerializer();

            case 26:
                return ClaimDrugDetailsList.stringListSerializer();

            case 27:
                return ClaimFilterData.filterSerializer();

            case 28:
                return ClaimFilterData.filterListSerializer();

            default:
                return ClaimFilterData.selectedFilterSerializer();
            case 0:
                throw new IllegalArgumentException("no library copy for case " + this.caseIndex);
        }
    }
}
