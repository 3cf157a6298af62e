/*
 * Holds two lists and an active flag that starts true; no other logic lives here.
 */
package garteto;

import java.util.ArrayList;

public final class PendingLists {
    public final ArrayList items = new ArrayList();
    public final ArrayList otherItems = new ArrayList();
    public boolean active = true;

    public PendingLists() {
    }
}
