package garteto;

import android.os.Bundle;

/**
 * Declares one callback that writes state into a given Bundle.
 */
public interface BundleSaver {
    void saveState(Bundle bundle);
}
