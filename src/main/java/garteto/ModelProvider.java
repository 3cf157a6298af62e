/*
 * Zero-argument factory whose kind, fixed at construction, selects which kotlinx serialization
 * object each call produces. Most kinds delegate to static serializer factories on model classes.
 * Kind 8 registers a SerializerProvider for SerializedType on a builder and returns what the
 * builder produces. Kind 13 builds a serial descriptor for kotlin.Unit inline. This class caches
 * nothing, so each invoke repeats its work.
 */
package garteto;

import kotlin.text.StringsKt;
import com.ixrilix.modules.alertsnotification.models.NdcGcnConfigRequest;
import com.ixrilix.modules.cart.network.response.OrderCart;
import com.ixrilix.modules.cart.network.response.OrderCartData;
import com.ixrilix.modules.cart.network.response.OrderCartsRXItemsData;
import com.ixrilix.modules.dashboard.network.response.OtherPharmacyBenefitConsideration;
import com.ixrilix.modules.document.api.PDFGenerateModel;
import com.ixrilix.modules.dpc.api.MoreDrugImagesResponse;
import com.ixrilix.modules.dpc.api.NpiResponse;
import com.ixrilix.modules.drugsearch.api.NdcDrugDetailResponse;
import com.ixrilix.modules.medicalinfo.api.MedicalInfoLookup;
import com.ixrilix.modules.medicalinfo.api.MedicalInfoResponse;
import com.ixrilix.modules.medicinechest.model.response.MedicineChestListResponse;
import com.ixrilix.modules.medicinechest.model.response.MedicineChestResponse;
import com.ixrilix.modules.myletter.model.PADenialLetterData;
import com.ixrilix.modules.myletter.model.PADenialLetterResponse;
import com.ixrilix.modules.notificationsettings.models.network.response.NotificationPrefData;
import com.ixrilix.modules.orders.network.response.OrderHistory;
import com.ixrilix.modules.orders.network.response.OrderListData;
import com.ixrilix.modules.savings.models.network.request.PharmacyAlternatePricingRequest;
import com.ixrilix.modules.useraccount.models.PaymentAjaxRequestModel;
import com.ixrilix.modules.useraccount.models.response.PaymentMethodsResponseDataModel;
import com.ixrilix.modules.useraccount.network.response.MedicalInfo;

public final class ModelProvider implements ou2 {
    /**
     * Selects the branch taken in invoke and never changes after construction.
     */
    public final int kind;

    public ModelProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 28 each have their own case. Any other value, negative or above 28, falls to
        // the default and returns the prescription serializer of PharmacyAlternatePricingRequest.
        switch (this.kind) {
            case 0: return MedicalInfo.commonAllergiesSerializer();
            case 1: return MedicalInfo.commonConditionsSerializer();
            case 2: return MedicalInfoLookup.allergyLookupSerializer();
            case 3: return MedicalInfoResponse.itemListSerializer();
            case 4: return MedicineChestListResponse.dataListSerializer();
            case 5: return MedicineChestResponse.dataListSerializer();
            case 6: return MoreDrugImagesResponse.createChildSerializers();
            case 7: return new ArraySerializers();
            case 8: {
                // The SerializedType class is bound to SerializerProvider 4 on the builder before
                // b() produces the returned result.
                bb3 builder = new bb3(0);
                SerializerProvider provider = new SerializerProvider(4);
                builder.a(Reflection.getOrCreateKotlinClass(SerializedType.class), provider);
                return builder.b();
            }
            case 9: return NdcDrugDetailResponse.ndcDrugDetailListSerializer();
            case 10: return NdcGcnConfigRequest.childSerializers();
            case 11: return NotificationPrefData.createDevicesSerializer();
            case 12: return NpiResponse.mailorderListSerializer();
            case 13: {
                ue6 structureKind = ue6.m;
                d26[] typeParameters = new d26[0];
                // The serial name must not be blank, and the structure kind must not be ue6.j,
                // which according to the message has its own builder.
                if (StringsKt.isBlank("kotlin.Unit")) {
                    throw new IllegalArgumentException("Blank serial names are prohibited");
                }
                if (structureKind.equals(ue6.j)) {
                    throw new IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                }
                // The descriptor's element count is read from the builder's element list, which is
                // empty because nothing is added to it, and the type parameters are an empty
                // array.
                uw0 descriptorBuilder = new uw0("kotlin.Unit");
                return new f26("kotlin.Unit", structureKind, descriptorBuilder.b.size(), gx.n0(typeParameters), descriptorBuilder);
            }
            case 14: return OrderCart.createOrderLineItemsSerializer();
            case 15: return OrderCartData.childSerializers();
            case 16: return OrderCartsRXItemsData.prescriptionListSerializer();
            case 17: return OrderHistory.prescriptionListSerializer();
            case 18: return OrderListData.createOrderHistorySerializer();
            case 19: return OtherPharmacyBenefitConsideration.createBenefitCostListSerializerAlt();
            case 20: return OtherPharmacyBenefitConsideration.createBenefitCostListSerializer();
            case 21: return new CollectionSerializers();
            case 22: return PADenialLetterData.documentListSerializer();
            case 23: return PADenialLetterResponse.dataListSerializer();
            case 24: return PDFGenerateModel.part2Serializer();
            case 25: return PaymentAjaxRequestModel.formFieldListSerializer();
            case 26: return PaymentMethodsResponseDataModel.createChildSerializers();
            case 27: return PharmacyAlternatePricingRequest.searchCriteriaSerializer();
            case 28: return PharmacyAlternatePricingRequest.headerSerializer();
            default: return PharmacyAlternatePricingRequest.prescriptionSerializer();
        }
    }

    /**
     * The argument is ignored and the kind is fixed at 13, so this constructor always produces the
     * kotlin.Unit descriptor.
     */
    public ModelProvider(PrimitiveSerializer primitiveSerializer) {
        this(13);
    }
}
