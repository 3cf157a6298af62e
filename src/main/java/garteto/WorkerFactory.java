package garteto;

import java.util.concurrent.Executor;

/**
 * Provider that builds a new xo1 on every get(), pulling a fresh value from each of its five
 * providers at that moment and casting them, in constructor order, to Executor, p84, tb3, df2 and
 * sh6.
 */
public final class WorkerFactory implements xg2 {

    public final kf5 executorProvider;
    public final kf5 serviceProvider;
    public final cx5 clockProvider;
    public final kf5 policyProvider;
    public final kf5 tokenProvider;

    public WorkerFactory(kf5 executorProvider, kf5 serviceProvider, cx5 clockProvider, kf5 policyProvider, kf5 tokenProvider) {
        this.executorProvider = executorProvider;
        this.serviceProvider = serviceProvider;
        this.clockProvider = clockProvider;
        this.policyProvider = policyProvider;
        this.tokenProvider = tokenProvider;
    }

    @Override
    public final Object get() {
        return new xo1((Executor) this.executorProvider.get(), (p84) this.serviceProvider.get(), (tb3) this.clockProvider.get(), (df2) this.policyProvider.get(), (sh6) this.tokenProvider.get());
    }
}
