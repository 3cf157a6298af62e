/*
 * Subclass of StatusBase that passes the given Status straight to its constructor.
 */
package garteto;

import com.google.android.gms.common.api.Status;

/**
 * Wraps a {@link Status}.
 */
public final class StatusException2 extends StatusBase {
    public StatusException2(Status s) {
        super(s);
    }
}
