/*
 * Lists four consent bases: consent or legitimate interest, each plain or flexible.
 */
package garteto;

public enum ConsentType {
    CONSENT,
    LEGITIMATE_INTEREST,
    FLEXIBLE_CONSENT,
    FLEXIBLE_LEGITIMATE_INTEREST
}
