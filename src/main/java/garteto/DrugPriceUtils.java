package garteto;

import com.ixrilix.modules.useraccount.models.response.Consumer;
import com.ixrilix.modules.useraccount.models.response.Datum;
import com.ixrilix.modules.useraccount.models.response.Member;
import com.ixrilix.modules.useraccount.models.response.Payer;

import java.util.List;

/** Helpers on the stored profile (Datum): values read from its first consumer and first member. */
public final class DrugPriceUtils {
    private DrugPriceUtils() {
    }

    /** The message a failed request shows: its status's own message, else the general error text. */
    public static String getStatusMessage(com.ixrilix.common.network.models.Status status, android.content.Context context) {
        String message = status != null ? status.getMessage() : null;
        return message != null ? message : context.getString(com.ixrilix.cpp.R.string.error_general);
    }

    // The first consumer's first name; null when the profile has none.
    public static String accountName(Datum datum) {
        Consumer consumer = firstConsumer(datum);
        return consumer != null ? consumer.getFirstName() : null;
    }

    // The first consumer's first and last name (user settings' access request).
    public static String toFormattedName(Datum datum) {
        Consumer consumer = firstConsumer(datum);
        return consumer != null ? consumer.getFirstName() + " " + consumer.getLastName() : "";
    }

    // The first consumer's email; "" when missing.
    public static String getPrimaryEmail(Datum datum) {
        Consumer consumer = firstConsumer(datum);
        String email = consumer != null ? consumer.getEmail() : null;
        return email == null ? "" : email;
    }

    // The person code is the member's family position; "" when missing.
    public static String getPersonCode(Datum datum) {
        Member member = firstMember(datum);
        String familyPosition = member != null ? member.getFamilyPosition() : null;
        return familyPosition == null ? "" : familyPosition;
    }

    // The HQ (client account) code is the member's payer code; "" when missing.
    public static String getHqCode(Datum datum) {
        Member member = firstMember(datum);
        Payer payer = member != null ? member.getPayer() : null;
        String code = payer != null ? payer.getCode() : null;
        return code == null ? "" : code;
    }

    // The first consumer's first name; "" when missing.
    public static String getGivenName(Datum datum) {
        String name = accountName(datum);
        return name == null ? "" : name;
    }

    // A profile's guid is its master person id; "" when missing.
    public static String getMasterPersonId(Datum datum) {
        String guid = toMasterPersonId(datum);
        return guid == null ? "" : guid;
    }

    // The profile's guid, or null, for request models.
    public static String toMasterPersonId(Datum datum) {
        return datum != null ? datum.getGuid() : null;
    }

    // The member id requests send is the member number; "" when missing.
    public static String getMemberId(Datum datum) {
        Member member = firstMember(datum);
        String memberNo = member != null ? member.getMemberNo() : null;
        return memberNo == null ? "" : memberNo;
    }

    /** The number of entries in a list, 0 for null (a prescription card's drug prices). */
    public static int count(List<?> list) {
        return list != null ? list.size() : 0;
    }

    /** The pharmacy search's keyboard hiding (DrugInteractionInfoActivity.hideKeyboard); nothing without an activity. */
    public static void hideKeyboard(android.app.Activity activity) {
        if (activity != null) {
            com.ixrilix.modules.drugsearch.ui.druginteractioninfo.DrugInteractionInfoActivity.Companion.hideKeyboard(activity);
        }
    }

    /** Kotlin's Int?.orZero(): the value, or 0 for null. */
    public static int orZero(Integer value) {
        return value != null ? value : 0;
    }

    /**
     * A price text (a prescription's copay, "$" and thousands separators allowed) as a number;
     * 0.0 when it is missing or not a number.
     */
    public static double parsePrice(String price) {
        if (price == null) {
            return 0.0d;
        }
        Double value = kotlin.text.StringsKt.toDoubleOrNull(price.replace("$", "").replace(",", "").trim());
        return value != null ? value : 0.0d;
    }

    private static Consumer firstConsumer(Datum datum) {
        List<Consumer> consumers = datum != null ? datum.getConsumers() : null;
        return consumers == null || consumers.isEmpty() ? null : consumers.get(0);
    }

    private static Member firstMember(Datum datum) {
        Consumer consumer = firstConsumer(datum);
        List<Member> members = consumer != null ? consumer.getMembers() : null;
        return members == null || members.isEmpty() ? null : members.get(0);
    }

    /**
     * Readies a stored drug request for the drug information screen (the medicine chest's route):
     * the pharmacy NPIs of an earlier search are cleared, as DrugPriceSearch does before it stores
     * a request.
     */
    public static void prepareDrugRequest(com.ixrilix.modules.dpc.api.DrugRequestModel model) {
        model.setConfiguredNpis(null);
    }
}
