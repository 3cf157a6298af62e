/*
 * Contract for objects that expose a Play services Status result.
 */
package garteto;

import com.google.android.gms.common.api.Status;

public interface ResultStatusProvider {
    Status getStatus();
}
