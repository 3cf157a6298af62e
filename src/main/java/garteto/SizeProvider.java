package garteto;

/**
 * DpcAndVaccineAdapter's row callback (its sizeSource): a two-argument callback, told the clicked
 * more-locations row and its position.
 */
public interface SizeProvider extends SuspendFunction2 {
}
