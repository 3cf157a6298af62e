/*
 * Empty abstract base type with no members.
 */
package garteto;

public abstract class BaseModel {
}
