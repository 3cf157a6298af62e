/*
 * Holds one untyped ArrayList that starts empty; the reference is fixed but its contents can
 * change.
 */
package garteto;

import java.util.ArrayList;

public final class ItemHolder {
    public final ArrayList items = new ArrayList();
}
