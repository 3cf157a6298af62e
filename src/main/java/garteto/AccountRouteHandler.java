/*
 * Configures a Ktor request builder for one of four account endpoints, picked by the id fixed at
 * construction. apply casts its argument to HttpRequestBuilder, sets a relative URL under
 * api/cim/accounts/ built from a value in the API client's settings, and returns the unit value.
 */
package garteto;

import io.ktor.client.request.HttpRequestBuilder;

public final class AccountRouteHandler implements SingleArgFunction {
  public final AccountApiClient client;
  public final int $id;

  public AccountRouteHandler(AccountApiClient client, int id) {
    this.$id = id;
    this.client = client;
  }

  @Override
  public final Object apply(final Object o) {
    final HttpRequestBuilder $this$null = (HttpRequestBuilder) o;
    AccountApiClient accountApiClient = this.client;
    // Ids 0 to 2 use the master person id from settings. Any other id uses the person code instead
    // and also adds an X-Url-Group header with the value login, so only that branch carries the
    // header.
    switch (this.$id) {
      case 0: {
        ParamChecks.checkParameterNotNull("$this$GET", $this$null);
        RequestConfigurer.setUrl($this$null, "api/cim/accounts/getPaperlessOption/" + accountApiClient.client.settings.get(ProfileFields.masterPersonId));
        break;
      }
      case 1: {
        ParamChecks.checkParameterNotNull("$this$GET", $this$null);
        RequestConfigurer.setUrl($this$null, "api/cim/accounts/" + accountApiClient.client.settings.get(ProfileFields.masterPersonId));
        break;
      }
      case 2: {
        ParamChecks.checkParameterNotNull("$this$GET", $this$null);
        StringFormatter.buildPath("api/cim/accounts/", accountApiClient.client.settings.get(ProfileFields.masterPersonId), "/address/list", $this$null);
        break;
      }
      default: {
        ParamChecks.checkParameterNotNull("$this$GET", $this$null);
        StringFormatter.buildPath("api/cim/accounts/", accountApiClient.client.settings.get(ProfileFields.personCode), "/dependents", $this$null);
        HttpClientFactory.setHeader($this$null, "X-Url-Group", "login");
        break;
      }
    }
    return UnitValue.INSTANCE;
  }
}
