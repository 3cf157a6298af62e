/*
 * Joins VaccineActionHandler and PreferenceStore into one interface and adds no members of its
 * own.
 */
package garteto;

public interface CombinedSource extends VaccineActionHandler, PreferenceStore {
}
