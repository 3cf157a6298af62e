/*
 * Abstract subtype of DrugRequestMapper that adds no members of its own.
 */
package garteto;

public abstract class AbstractBinding extends DrugRequestMapper {
}
