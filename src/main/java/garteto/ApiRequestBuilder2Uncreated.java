/*
 * Builds a one-argument function whose kind picks what invoke does with its input and the single
 * string given at construction. Kinds 0, 15, 16 and 17 set a request URL made of a fixed path plus
 * the argument; kinds 2 and 4 add the argument to a form request; kinds 7, 10 and 11 write it onto
 * an Event2. Kinds 8, 9, 13, 14 and the default are predicates that return a Boolean, so the
 * function suits list filtering and searching. The other kinds return kotlin.Unit.
 */
package garteto;

import com.ixrilix.modules.dpc.api.DrugPriceRow;
import com.ixrilix.modules.dpc.api.PharmacyIdentity;
import com.ixrilix.modules.dpc.api.PharmacyLocateResult;
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData;

import java.util.List;

import io.ktor.client.plugins.DefaultRequest;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.http.ContentType;
import io.ktor.http.ContentTypesKt;
import io.ktor.http.HeadersBuilder;
import io.ktor.http.URLBuilder;
import io.ktor.http.URLProtocol;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.jvm.functions.Function1;

/*
 * Kinds 0, 2, 4, 7, 8, 9, 10, 11, 13, 14, 15, 16, 17 and the default of ApiRequestBuilder2, moved out of it unchanged. No code in the tree creates these
 * kinds, so this file stays out of the build (README's list).
 */
public final class ApiRequestBuilder2Uncreated implements Function1<Object, Object> {
    /**
     * Chooses the switch branch in invoke; any value without a case falls to the default
     * predicate.
     */
    public final int kind;
    /**
     * The one value every branch uses: a path tail, a form value, an event text or the value a
     * predicate compares against.
     */
    public final String argument;

    /**
     * The string comes first and the kind second, the reverse of the field order.
     */
    public ApiRequestBuilder2Uncreated(String str, int i) {
        this.kind = i;
        this.argument = str;
    }

    @Override
    public final Object invoke(Object obj) {
        final int kind = this.kind;
        final String argument = this.argument;
        // Returned by every branch that only configures its input rather than testing it.
        Object unit = kotlin.Unit.INSTANCE;
        switch(kind) {
            case 0:
            {
                final HttpRequestBuilder parent = (HttpRequestBuilder) obj;
                // The label names the lambda receiver, so a null builder fails here instead of
                // when the URL is set.
                Intrinsics.checkNotNullParameter(parent, "$this$GET");
                // The argument is appended as given, with no encoding here, so a tracking number
                // of 1Z9 gives the path api/mid/Prescriptions/ShipmentTrackingLink/1Z9.
                RequestConfigurer.setUrl(parent, "api/mid/Prescriptions/ShipmentTrackingLink/" + argument);
                return unit;
            }
            case 2:
            {
                final HttpRequestBuilder parent = (HttpRequestBuilder) obj;
                Intrinsics.checkNotNullParameter(parent, "$this$SubmitFormWithBinaryData");
                // Adds the argument to the multipart request as its documentTitle parameter.
                StringHelper.appendParameter(parent, "documentTitle", argument);
                return unit;
            }
            case 4:
            {
                final ItemHolder parent = (ItemHolder) obj;
                Intrinsics.checkNotNullParameter(parent, "$this$formData");
                final DefaultKeyType defaultTheme = ThemeConstants.defaultTheme;
                final Attributes attributes = new Attributes(0);
                final List hopByHopHeaders = HopByHopHeaders.hopByHopHeaders;
                // The JSON content type marks the formValues part, so the argument is expected to
                // be a JSON text.
                attributes.append("Content-Type", "application/json");
                parent.items.add(new FormField("formValues", argument, attributes.build()));
                return unit;
            }
            case 7:
            {
                final Event2 event2 = (Event2) obj;
                final PropertyRef[] array = PropertySetters.properties;
                final DebugInfoTag debugInfoTag = PropertyKeys.debugInfo;
                final PropertyRef property = PropertySetters.properties[2];
                debugInfoTag.set(event2, argument);
                return unit;
            }
            case 8:
            {
                final DrugPriceRow row = (DrugPriceRow) obj;
                String npi = null;
                if (row != null) {
                    final PharmacyLocateResult locateResult = row.getPharmacyLocateResult();
                    if (locateResult != null) {
                        final PharmacyIdentity identity = locateResult.getPharmacyIdentity();
                        if (identity != null) {
                            npi = identity.getNpi();
                        }
                    }
                }
                // areEqual treats two nulls as equal, so a row with no locate result, identity or
                // NPI matches a null argument; NPI 123 matches only 123.
                return Intrinsics.areEqual(npi, argument);
            }
            case 9:
            {
                final DrugPriceRow row = (DrugPriceRow) obj;
                // Unlike kind 8, the NPI must be present and equal, so a null argument never
                // matches any row.
                boolean matches = false;
                if (row != null) {
                    final PharmacyLocateResult locateResult = row.getPharmacyLocateResult();
                    if (locateResult != null) {
                        final PharmacyIdentity identity = locateResult.getPharmacyIdentity();
                        if (identity != null) {
                            final String npi = identity.getNpi();
                            if (npi != null && npi.equals(argument)) {
                                matches = true;
                            }
                        }
                    }
                }
                return matches;
            }
            case 10:
            {
                final Event2 event3 = (Event2) obj;
                // Kinds 10 and 11 are identical: the text is set before the kind is fixed at 5.
                PropertySetters.setText(event3, argument);
                PropertySetters.setKind(event3, 5);
                return unit;
            }
            case 11:
            {
                final Event2 event4 = (Event2) obj;
                PropertySetters.setText(event4, argument);
                PropertySetters.setKind(event4, 5);
                return unit;
            }
            case 13:
            {
                final MCDrugInfoData mcDrugInfoData = (MCDrugInfoData) obj;
                Intrinsics.checkNotNullParameter(mcDrugInfoData, "data");
                // A missing user drug id is compared as the empty string, so an empty argument
                // matches drugs without an id.
                final Integer userDrugId = mcDrugInfoData.getUserDrugId();
                String s;
                if (userDrugId != null) {
                    s = String.valueOf(userDrugId);
                }
                else {
                    s = null;
                }
                if (s == null) {
                    s = "";
                }
                // The comparison is on text, so id 42 matches 42 but not 042, and a null argument
                // matches nothing.
                return s.equals(argument);
            }
            case 14:
            {
                final MCDrugInfoData mcDrugInfoData2 = (MCDrugInfoData)obj;
                Intrinsics.checkNotNullParameter(mcDrugInfoData2, "data");
                final Integer userDrugId2 = mcDrugInfoData2.getUserDrugId();
                String s2;
                if (userDrugId2 != null) {
                    s2 = String.valueOf(userDrugId2);
                }
                else {
                    s2 = null;
                }
                if (s2 == null) {
                    s2 = "";
                }
                return s2.equals(argument);
            }
            case 15:
            {
                final HttpRequestBuilder parent = (HttpRequestBuilder) obj;
                Intrinsics.checkNotNullParameter(parent, "$this$GET");
                // The argument is the user name being checked, placed as the last path segment.
                RequestConfigurer.setUrl(parent, "api/cim/accounts/CheckUserName/" + argument);
                return unit;
            }
            case 16:
            {
                final HttpRequestBuilder parent = (HttpRequestBuilder) obj;
                Intrinsics.checkNotNullParameter(parent, "$this$POST");
                // A POST whose final path segment is the argument.
                RequestConfigurer.setUrl(parent, "api/cim/accounts/okta/assignGroups/" + argument);
                return unit;
            }
            case 17:
            {
                final HttpRequestBuilder parent = (HttpRequestBuilder) obj;
                Intrinsics.checkNotNullParameter(parent, "$this$GET");
                final DocumentEndpoint[] endpoints = DocumentEndpoint.$VALUES;
                // The argument is appended straight after the fixed S, with no separator.
                RequestConfigurer.setUrl(parent, "api/consumer/v1/mydocuments/S" + argument);
                return unit;
            }
            default:
            {
                final ItemDescriptor item = (ItemDescriptor)obj;
                Intrinsics.checkNotNullParameter(item, "it");
                // Any other kind tests the descriptor against the argument and returns the result
                // of StringUtils.matches.
                return StringUtils.matches(argument, item);
            }
        }
    }
}
