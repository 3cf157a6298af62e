package garteto;

import com.ixrilix.modules.feedback.network.RevampFeedbackResponse;
import com.ixrilix.modules.prescriptions.models.network.PrescriptionDetailResponse;
import com.ixrilix.modules.prescriptions.models.network.PrescriptionListDto;
import com.ixrilix.modules.priorauth.models.PriorAuthDataModel;
import com.ixrilix.modules.registration.models.RegisterAccConsumerModel;
import com.ixrilix.modules.registration.models.RegisterAccResponseDataModel;
import com.ixrilix.modules.registration.models.RegisterErrorResponse;
import com.ixrilix.modules.savings.models.network.response.PrescriptionResult;
import com.ixrilix.modules.universallink.models.ResetPasswordErrorResponse;
import com.ixrilix.modules.usersettings.models.network.RequestViewAccessRequestModel;
import com.ixrilix.modules.usersettings.models.network.RevokeAccessResponseModel;

/**
 * Renamed copies of generated code, kept out of the build (see the README's list). They were ids
 * of PrescriptionDataSupplier that no app class creates: the lazily built child serializers that
 * the kotlinx.serialization compiler plugin generates for the models (prescription details and
 * lists, savings results, prior auth, registration, view access, password reset errors, feedback
 * and revoke access responses). The plugin generates them again for the real build. Bodies are
 * unchanged, under their old ids.
 */
public final class PrescriptionDataSupplierLibraryCopies implements ou2 {
    public final int id;

    public PrescriptionDataSupplierLibraryCopies(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return PrescriptionDetailResponse.PrescriptionDetail.listSerializer();
            case 1:
                return PrescriptionDetailResponse.PrescriptionDetail.childSerializers();
            case 2:
                return PrescriptionDetailResponse.PrescriptionDetail.nestedSerializer();
            case 10:
                return PrescriptionListDto.childSerializers();
            case 11:
                return PrescriptionListDto.Prescription.childSerializers();
            case 13:
                return PrescriptionResult.coverageAlertListSerializer();
            case 14:
                return PrescriptionResult.benefitTierInfoListSerializer();
            case 16:
                return PriorAuthDataModel.createChildSerializers();
            case 17:
                return RegisterAccConsumerModel.createChildSerializers();
            case 18:
                return RegisterAccResponseDataModel.consumersSerializer();
            case 19:
                return RegisterAccResponseDataModel.credentialsSerializer();
            case 20:
                return RegisterErrorResponse.childSerializers();
            case 25:
                return RequestViewAccessRequestModel.childSerializers();
            case 26:
                return ResetPasswordErrorResponse.errorCausesSerializer();
            case 27:
                return RevampFeedbackResponse.polymorphicSerializer();
            case 28:
                return RevokeAccessResponseModel.messagesSerializer();
            default:
                throw new IllegalArgumentException("no library copy for id " + this.id);
        }

    }

}
