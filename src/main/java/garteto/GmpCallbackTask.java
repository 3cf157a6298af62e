/*
 * A guarded task that hands its callback to one MeasurementService call, chosen by taskKind. Kind
 * 0 asks for the GMP app id, 1 the cached app instance id, 2 a new event id and 3 the current
 * screen name. Any other kind asks for the current screen class. On cancellation the callback
 * receives null, whatever the kind. The client goes to the GuardedTask constructor with true and
 * is also kept in service.
 */
package garteto;

public final class GmpCallbackTask extends GuardedTask {
    public final int taskKind;
    public final ValueReceiver callback;
    public final MeasurementClient service;

    public GmpCallbackTask(MeasurementClient client, ValueReceiver receiver, int i) {
        super(client, true);
        this.taskKind = i;
        this.callback = receiver;
        this.service = client;
    }

    @Override
    public final void execute() {
        switch (this.taskKind) {
            case 0:
                MeasurementService appIdService = this.service.f;
                // Before each call, the service field is read when execute runs and passed to
                // Checks.u, rather than captured at construction.
                Checks.u(appIdService);
                appIdService.getGmpAppId(this.callback);
                break;
            case 1:
                MeasurementService instanceIdService = this.service.f;
                Checks.u(instanceIdService);
                instanceIdService.getCachedAppInstanceId(this.callback);
                break;
            case 2:
                MeasurementService eventIdService = this.service.f;
                Checks.u(eventIdService);
                eventIdService.generateEventId(this.callback);
                break;
            case 3:
                MeasurementService screenNameService = this.service.f;
                Checks.u(screenNameService);
                screenNameService.getCurrentScreenName(this.callback);
                break;
            default:
                MeasurementService screenClassService = this.service.f;
                Checks.u(screenClassService);
                screenClassService.getCurrentScreenClass(this.callback);
                break;
        }
    }

    @Override
    public final void onCancelled() {
        // Each branch delivers null the same way, so the callback still gets a reply, carrying
        // null, when the task is cancelled.
        switch (this.taskKind) {
            case 0:
                this.callback.n(null);
                break;
            case 1:
                this.callback.n(null);
                break;
            case 2:
                this.callback.n(null);
                break;
            case 3:
                this.callback.n(null);
                break;
            default:
                this.callback.n(null);
                break;
        }
    }
}
