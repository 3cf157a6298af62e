/*
 * Abstract DrugPriceUtils subtype that adds no members of its own.
 */
package garteto;

public abstract class DrugPriceUtilsBase extends DrugPriceUtils {
}
