/*
 * An abstract class that only extends DrugPriceUtils and adds no members of its own.
 */
package garteto;

public abstract class DrugPriceBase extends DrugPriceUtils {}
