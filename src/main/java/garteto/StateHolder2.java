package garteto;

/**
 * Marker interface with no members; VaccineViewModel only stores it.
 */
public interface StateHolder2 {
}
