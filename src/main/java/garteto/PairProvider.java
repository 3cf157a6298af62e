/*
 * Plain ProfileState holder for an auth token API and a registration API, set at construction.
 */
package garteto;

public final class PairProvider implements ProfileState {
    public final AuthTokenApi api;
    public final RegistrationApi registration;

    public PairProvider(AuthTokenApi apiService, RegistrationApi registrationApi) {
        this.api = apiService;
        this.registration = registrationApi;
    }
}
