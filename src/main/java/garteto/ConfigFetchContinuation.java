/*
 * Runs once an installation ID task and an auth token task have finished; it validates both,
 * performs the fetch, and chains the follow-up work. A failed input task becomes a failed task
 * that wraps its exception in RemoteConfigClientException. A non-zero fetch status is returned at
 * once as a successful result. Status 0 carries a fetched container, which goes through two steps
 * on the fetcher's executor and then a refresh-listener step on the client's executor.
 */
package garteto;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class ConfigFetchContinuation implements ResultResolver {

    public final ConfigFetchClient client;
    public final Task authTokenTask;
    public final Date fetchTime;
    public final HashMap customAttributes;
    public final Task installationIdTask;

    public ConfigFetchContinuation(final ConfigFetchClient client, final Task installationIdTask, final Task authTokenTask, final Date fetchTime, final HashMap customAttributes) {
        this.client = client;
        this.installationIdTask = installationIdTask;
        this.authTokenTask = authTokenTask;
        this.fetchTime = fetchTime;
        this.customAttributes = customAttributes;
    }

    @Override
    public final Object apply(final Task task) {
        final ConfigFetchClient client = this.client;
        final Date fetchTime = this.fetchTime;
        final HashMap customAttributes = this.customAttributes;
        final Task installationIdTask = this.installationIdTask;
        // The installation ID is checked before the token, so when both tasks failed the ID error
        // is the one reported.
        if (!installationIdTask.isSuccessful()) {
            return KoinHolder.forException(new RemoteConfigClientException("Firebase Installations failed to get installation ID for fetch.", installationIdTask.getException()));
        }
        final Task authTokenTask = this.authTokenTask;
        if (!authTokenTask.isSuccessful()) {
            return KoinHolder.forException(new RemoteConfigClientException("Firebase Installations failed to get installation auth token for fetch.", authTokenTask.getException()));
        }
        final String installationId = (String) installationIdTask.getResult();
        final String token = ((InstallationTokenResult) authTokenTask.getResult()).token;
        try {
            final Status status = client.fetch(installationId, token, fetchTime, customAttributes);
            // Code 0 is the only status that continues into the chain; any other code is returned
            // as a task carrying the status.
            if (status.code != 0) {
                return KoinHolder.forResult(status);
            }
            final RemoteConfigFetcher fetcher = client.fetcher;
            final ConfigContainer container = status.container;
            final Executor executor = fetcher.executor;
            // Each onSuccessTask runs only after the previous step succeeds, so a failure in the
            // first action skips both later steps.
            return KoinHolder.call(executor, new ConfigFetchAction(0, fetcher, container)).onSuccessTask(executor, new ConfigFetchHandler(1, fetcher, container)).onSuccessTask(client.executor, new RefreshListener(3, status));
        } catch (final RemoteConfigException exception) {
            return KoinHolder.forException(exception);
        }
    }
}
