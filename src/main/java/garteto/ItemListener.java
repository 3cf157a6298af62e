package garteto;

/**
 * A more-locations row click of DpcAndVaccineAdapter (its listener and clickListener): told the
 * clicked row's position, as CallbackInvoker variants 0 and 1 hand it on.
 */
public interface ItemListener extends ClickCallback {
}
