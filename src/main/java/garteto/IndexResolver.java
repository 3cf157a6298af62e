/*
 * Extends ResolverBase with indexOf, mapping an IndexKey to an int.
 */
package garteto;

public interface IndexResolver extends ResolverBase {
   int indexOf(IndexKey key);

}
