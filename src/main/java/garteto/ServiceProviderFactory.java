/*
 * Provider factory with two construction paths: the first constructor sets variant 0 and get
 * assembles a ServiceImpl, the second sets variant 1 and get assembles a ServiceClient. Both paths
 * reuse the same five fields, so a field's name does not tell its role in variant 1. Each get call
 * pulls values from the providers again and builds a new object.
 */
package garteto;

public final class ServiceProviderFactory implements ProviderFactory {
    public final int variant;
    public final ValueProvider authProvider;
    public final ValueProvider dispatcherProvider;
    public final ValueProvider storeProvider;
    public final ValueProvider configProvider;
    public final CachedProvider sessionProvider;

    public ServiceProviderFactory(CachedProvider authProvider, InstanceProvider dispatcherProvider, CachedProvider storeProvider, CachedProvider configProvider, CachedProvider sessionProvider) {
        this.variant = 0;
        this.authProvider = authProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.storeProvider = storeProvider;
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override // garteto.ProviderFactory
    public final Object get() {
        switch (this.variant) {
            case 0:
                // Variant 0 reads the providers in field order: auth, dispatcher, store, config,
                // session.
                ServiceApi serviceApi = (ServiceApi) this.authProvider.get();
                ServiceMarker serviceMarker = (ServiceMarker) this.dispatcherProvider.get();
                ServiceConfig serviceConfig = (ServiceConfig) this.storeProvider.get();
                ServiceCache serviceCache = (ServiceCache) this.configProvider.get();
                ServiceDispatcher serviceDispatcher = (ServiceDispatcher) this.sessionProvider.get();
                return new ServiceImpl(serviceApi, serviceMarker, serviceConfig, serviceCache, serviceDispatcher);
            default:
                // Relies on the second constructor having stored an InstanceProvider in
                // configProvider, so its instance field is read directly as the ClientApi rather
                // than through get.
                ClientApi clientApi = (ClientApi) ((InstanceProvider) this.configProvider).instance;
                ServiceMarker marker = (ServiceMarker) this.authProvider.get();
                ClientCache clientCache = (ClientCache) this.dispatcherProvider.get();
                ClientSettings clientSettings = (ClientSettings) this.sessionProvider.get();
                // In this variant storeProvider supplies the ExecutionContext and configProvider
                // the API.
                ExecutionContext executionContext = (ExecutionContext) this.storeProvider.get();
                return new ServiceClient(clientApi, marker, clientCache, clientSettings, executionContext);
        }
    }

    public ServiceProviderFactory(InstanceProvider configProvider, InstanceProvider authProvider, CachedProvider dispatcherProvider, CachedProvider sessionProvider, InstanceProvider storeProvider) {
        this.variant = 1;
        this.configProvider = configProvider;
        this.authProvider = authProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.sessionProvider = sessionProvider;
        this.storeProvider = storeProvider;
    }
}
