/*
 * Callbacks for a selectable component: opened, an item selected or deselected, and closed.
 */
package garteto;

public interface ActionListener
{
    void onOpen();
    
    void onSelected(final SelectionEvent event);
    
    void onDeselected(final SelectionEvent event);
    
    void onClose();
}
