package garteto;

/** kotlin.collections.IntIterator. */
public abstract class IntIterator extends kotlin.collections.IntIterator {
}
