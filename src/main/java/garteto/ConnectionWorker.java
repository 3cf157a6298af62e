/*
 * Holds one r76 job built from scope, block and this worker, and rebuilds it in b and d. scope and
 * block must be set before either of those builds a job. inProgress becomes true in d and false in
 * a and b.
 */
package garteto;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

public final class ConnectionWorker extends kp4 {
    public Function2 block;
    public CoroutineScope scope;
    public r76 job;
    public boolean inProgress;

    public ConnectionWorker(boolean z) {
        super(z);
    }

    @Override
    public final void a() {
        r76 current = this.job;
        if (current != null) {
            current.a();
        }
        r76 current2 = this.job;
        if (current2 != null) {
            current2.b = false;
        }
        this.inProgress = false;
    }

    @Override
    public final void b() {
        r76 current = this.job;
        // A job whose b flag is false has a called on it and is dropped. A job whose b flag is
        // true is kept and reused below.
        if (current != null && !current.b) {
            current.a();
            this.job = null;
        }
        if (this.job == null) {
            this.job = new r76(this.scope, false, this.block, this);
        }
        r76 current2 = this.job;
        if (current2 != null) {
            ((gl0) current2.c).g(null);
        }
        r76 current3 = this.job;
        if (current3 != null) {
            current3.b = false;
        }
        this.inProgress = false;
    }

    @Override
    public final void c(pc0 event) {
        super.c(event);
        // The event goes to super.c first and is then passed to the current job's c field, if a
        // job exists.
        r76 current = this.job;
        if (current != null) {
            ((gl0) current.c).q(event);
        }
    }

    @Override
    public final void d(pc0 event) {
        super.d(event);
        r76 current = this.job;
        if (current != null) {
            current.a();
        }
        // A replacement job, built with true, is made only when the inherited flag a is set.
        // Otherwise job still refers to the old instance after its a call.
        if (this.a) {
            this.job = new r76(this.scope, true, this.block, this);
        }
        this.inProgress = true;
    }
}
