/*
 * Configures a Ktor request builder for one of several patient endpoints under api/mid/, chosen by
 * the id fixed at construction: ids 0 to 10 each have a branch and any other id uses the default.
 * Most branches place the master person id, read from the fetcher's client attributes, as a path
 * segment. Id 0 sends it as a query parameter instead. This class sets only the URL and, for id 0,
 * a parameter; it sets no HTTP method, and apply always returns the unit value.
 */
package garteto;

import io.ktor.client.request.HttpRequestBuilder;

import io.ktor.util.AttributeKey;

public final class ApiRequestRoute implements SingleArgFunction {

    public final MedicalInfoSuggestionFetcher client;
    public final int $id;

    public ApiRequestRoute(final MedicalInfoSuggestionFetcher client, final int $id) {
        this.$id = $id;
        this.client = client;
    }

    @Override
    public final Object apply(final Object o) {
        // The argument must be an HttpRequestBuilder; anything else fails this cast with a
        // ClassCastException before any branch runs.
        final HttpRequestBuilder requestBuilder3 = (HttpRequestBuilder) o;
        final MedicalInfoSuggestionFetcher medicalInfoSuggestionFetcher = this.client;
        switch (this.$id) {
            // Although it is written first, the default branch still handles only ids with no case
            // below, such as 11 or -1. It builds api/mid/OrderCarts/OrderLineCount/ followed by
            // the master person id.
            default: {
                ParamChecks.checkParameterNotNull("$this$GET", requestBuilder3);
                // The URL is assembled with a StringBuilder, which appends the attribute through
                // String.valueOf; with a master person id of 42 the result is
                // api/mid/OrderCarts/OrderLineCount/42.
                final StringBuilder sb = new StringBuilder();
                sb.append("api/mid/OrderCarts/OrderLineCount/");
                sb.append(medicalInfoSuggestionFetcher.client.getAttributes().get(ProfileFields.masterPersonId));
                RequestConfigurer.setUrl(requestBuilder3, sb.toString());
                break;
            }
            case 10: {
                ParamChecks.checkParameterNotNull("$this$GET", requestBuilder3);
                final StringBuilder sb2 = new StringBuilder();
                sb2.append("api/mid/Patient/");
                sb2.append(medicalInfoSuggestionFetcher.client.getAttributes().get(ProfileFields.masterPersonId));
                RequestConfigurer.setUrl(requestBuilder3, sb2.toString());
                break;
            }
            case 9: {
                ParamChecks.checkParameterNotNull("$this$GET", requestBuilder3);
                StringFormatter.buildPath("api/mid/AR/", medicalInfoSuggestionFetcher.client.getAttributes().get(ProfileFields.masterPersonId), "/PaymentMethods", requestBuilder3);
                break;
            }
            case 8: {
                ParamChecks.checkParameterNotNull("$this$GET", requestBuilder3);
                StringFormatter.buildPath("api/mid/Patient/", medicalInfoSuggestionFetcher.client.getAttributes().get(ProfileFields.masterPersonId), "/ProfileInfo", requestBuilder3);
                break;
            }
            case 7: {
                ParamChecks.checkParameterNotNull("$this$GET", requestBuilder3);
                // The query string api-version=2.0 is part of the path suffix text, so it reaches
                // the URL as literal characters rather than through setParameter as in id 0.
                StringFormatter.buildPath("api/mid/Patients/", medicalInfoSuggestionFetcher.client.getAttributes().get(ProfileFields.masterPersonId), "/OrderCarts?api-version=2.0", requestBuilder3);
                break;
            }
            // Ids 6 and 5 build the same Notifications path. Only the null-check label differs,
            // naming PUT for 6 and GET for 5, because the verb is decided outside this class.
            case 6: {
                ParamChecks.checkParameterNotNull("$this$PUT", requestBuilder3);
                StringFormatter.buildPath("api/mid/Patient/", medicalInfoSuggestionFetcher.client.getAttributes().get(ProfileFields.masterPersonId), "/Notifications", requestBuilder3);
                break;
            }
            case 5: {
                ParamChecks.checkParameterNotNull("$this$GET", requestBuilder3);
                StringFormatter.buildPath("api/mid/Patient/", medicalInfoSuggestionFetcher.client.getAttributes().get(ProfileFields.masterPersonId), "/Notifications", requestBuilder3);
                break;
            }
            case 4: {
                ParamChecks.checkParameterNotNull("$this$GET", requestBuilder3);
                StringFormatter.buildPath("api/mid/patient/", medicalInfoSuggestionFetcher.client.getAttributes().get(ProfileFields.masterPersonId), "/PatientConditions", requestBuilder3);
                break;
            }
            case 3: {
                ParamChecks.checkParameterNotNull("$this$GET", requestBuilder3);
                StringFormatter.buildPath("api/mid/AR/", medicalInfoSuggestionFetcher.client.getAttributes().get(ProfileFields.masterPersonId), "/Balance", requestBuilder3);
                break;
            }
            case 2: {
                ParamChecks.checkParameterNotNull("$this$GET", requestBuilder3);
                StringFormatter.buildPath("api/mid/patient/", medicalInfoSuggestionFetcher.client.getAttributes().get(ProfileFields.masterPersonId), "/Phones", requestBuilder3);
                break;
            }
            case 1: {
                ParamChecks.checkParameterNotNull("$this$GET", requestBuilder3);
                StringFormatter.buildPath("api/mid/patients/", medicalInfoSuggestionFetcher.client.getAttributes().get(ProfileFields.masterPersonId), "/notification", requestBuilder3);
                break;
            }
            case 0: {
                ParamChecks.checkParameterNotNull("$this$GET", requestBuilder3);
                RequestConfigurer.setUrl(requestBuilder3, "api/mid/Information/ShippingOptions");
                // Id 0 is the only branch with a fixed path. The parameter name is the attribute
                // key's own name, so renaming that key changes the query parameter sent, e.g.
                // ShippingOptions?<keyName>=42.
                final AttributeKey masterPersonId = ProfileFields.masterPersonId;
                HttpClientFactory.setParameter(requestBuilder3, masterPersonId.getName(), medicalInfoSuggestionFetcher.client.getAttributes().get(masterPersonId));
                break;
            }
        }
        return UnitValue.INSTANCE;
    }
}
