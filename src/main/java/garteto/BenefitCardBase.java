/*
 * Declares an empty abstract base type with no fields or methods.
 */
package garteto;

public abstract class BenefitCardBase {
}
