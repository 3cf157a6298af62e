/*
 * Callback that receives a DataUpdate through its single method onUpdate.
 */
package garteto;

public interface DataListener {
    void onUpdate(DataUpdate dataUpdate);
}
