/*
 * Declares an empty interface with no methods.
 */
package garteto;

public interface BenefitCardListener {
}
