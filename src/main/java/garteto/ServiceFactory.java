/*
 * Producer whose invoke returns the object chosen by the index given at construction. Indices 0 to
 * 21 forward to static serializer factories of pharmacy, physician, pill and prescriber models,
 * except 20, which returns BackgroundDispatcher.instance. Indices 22 to 28, and any other index,
 * build fresh state holders. Each invocation of a state index creates a new holder, so callers
 * share state only by keeping the returned object.
 */
package garteto;

import com.ixrilix.modules.claimhistory.models.physician.PhysicianDetailedData;
import com.ixrilix.modules.dpc.api.PharmacyInfo;
import com.ixrilix.modules.dpc.api.PharmacyLocateResult;
import com.ixrilix.modules.notificationsettings.models.network.response.PhoneInfo;
import com.ixrilix.modules.pharmacylocator.model.PharmacyData;
import com.ixrilix.modules.pillidentifier.api.PillAttributes;
import com.ixrilix.modules.pillidentifier.api.PillIdentifier;
import com.ixrilix.modules.pillidentifier.api.PillIdentifierData;
import com.ixrilix.modules.priorauth.models.PrescriberFindResponseModel;
import com.ixrilix.modules.savings.models.network.request.PharmacyAlternatePricingRequest;
import com.ixrilix.modules.savings.models.network.response.PharmacyAlternatePricingResponse;
import com.ixrilix.modules.savings.models.network.response.PharmacyDetailsPharmacy;

public final class ServiceFactory implements Producer {

	public final int index;

	public ServiceFactory(int i) {
		super();
		this.index = i;
	}

	@Override
	public final Object invoke() {
		switch (this.index) {
			case 0:
				// Whether these factory results are cached depends on the model classes; invoke
				// itself keeps nothing between calls.
				return PharmacyAlternatePricingRequest.headerSerializer();
			case 1:
				return PharmacyAlternatePricingResponse.pharmacyDetailsSerializer();
			case 2:
				return PharmacyAlternatePricingResponse.errorsSerializer();
			case 3:
				return PharmacyData.childSerializers();
			case 4:
				return PharmacyDetailsPharmacy.childSerializers();
			case 5:
				return PharmacyInfo.createStringListSerializerAlt();
			case 6:
				return PharmacyInfo.createStringListSerializer();
			case 7:
				return PharmacyLocateResult.accessibilityTypeSerializer();
			case 8:
				return PharmacyLocateResult.attributeCloneSerializer();
			case 9:
				return PharmacyLocateResult.languageCodeSerializer();
			case 10:
				return PhoneInfo.objectSerializer();
			case 11:
				return PhysicianDetailedData.stateLicensesSerializer();
			case 12:
				return PhysicianDetailedData.deaLicensesSerializer();
			case 13:
				return PhysicianDetailedData.contactsSerializer();
			case 14:
				return PhysicianDetailedData.specialtiesSerializer();
			case 15:
				return PhysicianDetailedData.credentialsSerializer();
			case 16:
				return PillAttributes.createShapeSerializer();
			case 17:
				return PillAttributes.createColorSerializer();
			case 18:
				return PillIdentifier.childSerializers();
			case 19:
				return PillIdentifierData.listSerializer();
			case 20:
				DispatcherBase dispatcher = DispatcherRegistry.defaultDispatcher;
				return BackgroundDispatcher.instance;
			case 21:
				return PrescriberFindResponseModel.PrescriberData.createListSerializer();
			case 22:
				// Indices 22, 23 and 24 each return a new mutable state that starts as the empty
				// string.
				return AppContext.mutableStateOf("");
			case 23:
				return AppContext.mutableStateOf("");
			case 24:
				return AppContext.mutableStateOf("");
			case 25:
				// 25 and 26 return IntHolder(0), and 28 returns IntHolder(1).
				return new IntHolder(0);
			case 26:
				return new IntHolder(0);
			case 27:
				return AppContext.mutableStateOf(Boolean.FALSE);
			case 28:
				return new IntHolder(1);
			// Any index not listed, negatives included, yields a new mutable state holding false,
			// just as 27 does.
			default:
				return AppContext.mutableStateOf(Boolean.FALSE);
		}
	}
}
