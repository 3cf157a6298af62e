/*
 * Configures an HttpRequestBuilder for one of four patient endpoints, chosen by kind, reading
 * person ids from the fetcher client's attributes. Kind 0 puts the master person id in the
 * notification-log path, and 1 puts the logged-in id in the widget-order path. Kind 2 (order cart)
 * and any other kind (active prescription details) send the master person id as a header.
 */
package garteto;

import kotlin.jvm.functions.Function1;

import io.ktor.client.request.HttpRequestBuilder;


import kotlin.Unit;
public final class PatientApiRequest implements Function1 {
    @Override
	public final Object invoke(Object input) {

    	switch (kind) {
    	case 0: {
	    	HttpRequestBuilder builder = (HttpRequestBuilder) input;
            RequestConfigurer.setUrl(builder, "api/user/v1/notificationlog/" + client.client.getAttributes().get(ProfileFields.masterPersonId));
            return Unit.INSTANCE;
    	}
    	case 1:
        {
            HttpRequestBuilder builder = (HttpRequestBuilder) input;
            // The path is built as prefix, then logged-in id, then "/mobile". Here the builder is
            // the last argument, not the first.
            StringFormatter.setUrl("api/user/dashboard/widgetdisplayorder/", client.client.getAttributes().get(ProfileFields.loggedInMasterPersonId), "/mobile", builder);
            return Unit.INSTANCE;
        }
        case 2: {
	    	HttpRequestBuilder builder = (HttpRequestBuilder) input;
            RequestConfigurer.setUrl(builder, "api/user/v1/Patient/Ordercart");
            // The header name is the attribute key's own name.
            HttpClientFactory.addHeader(builder, ProfileFields.masterPersonId.getName(), client.client.getAttributes().get(ProfileFields.masterPersonId));
            return Unit.INSTANCE;     	
        }
        default: {
	    	HttpRequestBuilder builder = (HttpRequestBuilder) input;
            RequestConfigurer.setUrl(builder, "api/user/v1/activerxdetails");
            HttpClientFactory.addHeader(builder, ProfileFields.masterPersonId.getName(), client.client.getAttributes().get(ProfileFields.masterPersonId));
            return Unit.INSTANCE;
            }
        }
    	
    }
	

	public PatientApiRequest(DrugPriceFetcher client, int kind) {
		super();
		this.kind = kind;
		this.client    = client;
	}
	 
	 public final DrugPriceFetcher client;
	 
	 public final int kind;

}
