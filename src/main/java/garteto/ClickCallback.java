package garteto;

/**
 * A row click of DpcAndVaccineAdapter, told the clicked row's adapter position (CallbackInvoker
 * variants 0 and 1 hand the adapter's listener and clickListener their position this way).
 */
public interface ClickCallback {
    void onItemClick(int position);
}
