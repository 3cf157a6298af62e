/*
 * Receives connection success with a bundle, failure with an outcome, or suspension with a cause.
 */
package garteto;

import android.os.Bundle;

public interface ConnectionListener {
    void onConnected(Bundle bundle);

    void onConnectionFailed(ConnectionOutcome connectionResult);

    void onConnectionSuspended(int cause);
}
