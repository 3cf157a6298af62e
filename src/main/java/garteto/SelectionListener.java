/*
 * Lets a caller ask whether an Item may be selected and report its selection change.
 */
package garteto;

public interface SelectionListener {

    void onSelectionChanged(Item item, boolean z);

    boolean canSelect(Item item);
}
