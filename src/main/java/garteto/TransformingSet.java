/*
 * Set view over a delegate that stores elements in mapped form: mapper converts incoming values
 * for add, contains and remove, and reverseMapper converts stored values back for equals, hashCode
 * and toString. Bulk operations first map the whole argument collection into a new list. Size and
 * emptiness come straight from the delegate, and iteration is handed to SequenceIterator with this
 * set.
 */
package garteto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TransformingSet implements Set, MutableSetMarker {
	/**
	 * Elements added through this view are stored here after mapper has been applied.
	 */
	public final Set delegate;
	/**
	 * Read once at construction; size() reports the delegate's current size instead.
	 */
	public final int size;
	public final Function1 reverseMapper;
	public final Function1 mapper;

	public TransformingSet(Set delegate, Function1 reverseMapper, Function1 mapper) {
		Intrinsics.checkNotNullParameter(delegate, "delegate");
		this.delegate = delegate;
		this.reverseMapper = reverseMapper;
		this.mapper = mapper;
		this.size = delegate.size();
	}

	@Override
	public boolean add(Object obj) {
		return delegate.add(mapper.invoke(obj));
	}

	@Override
	public boolean addAll(Collection collection) {
		Intrinsics.checkNotNullParameter(collection, "elements");
		return delegate.addAll(mapElements(collection));
	}

	/**
	 * Builds an ArrayList with mapper applied to each element in iteration order, presized through
	 * CollectionUtils.sizeOrDefault with 10 passed as the default.
	 */
	public final ArrayList mapElements(Collection collection) {
		Iterable iterable = collection;
		ArrayList mapped = new ArrayList(CollectionUtils.sizeOrDefault(iterable, 10));
		for (Object item : iterable) {
			mapped.add(mapper.invoke(item));
		}
		return mapped;
	}

	/**
	 * Mirror of mapElements using reverseMapper, turning stored elements back into caller form.
	 */
	public final ArrayList unmapElements(Collection collection) {
		Intrinsics.checkNotNullParameter(collection, "<this>");
		Iterable iterable = collection;
		ArrayList unmapped = new ArrayList(CollectionUtils.sizeOrDefault(iterable, 10));
		for (Object item : iterable) {
			unmapped.add(reverseMapper.invoke(item));
		}
		return unmapped;
	}

	@Override
	public void clear() {
		delegate.clear();
	}

	@Override
	public boolean contains(Object obj) {
		return delegate.contains(mapper.invoke(obj));
	}

	@Override
	public boolean containsAll(Collection collection) {
		Intrinsics.checkNotNullParameter(collection, "elements");
		return delegate.containsAll(mapElements(collection));
	}

	@Override
	public boolean equals(Object obj) {
		// Two-way containsAll on unmapped elements: a delegate holding "1" and "2", with a
		// reverseMapper turning strings into integers, equals any Set holding 1 and 2, whatever
		// its class.
		if (obj != null && obj instanceof Set) {
			Collection converted = unmapElements(delegate);
			return ((Set) obj).containsAll(converted) && converted.containsAll((Collection) obj);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Sums hash codes of the unmapped elements and skips nulls, matching the Set hashCode rule
		// so sets equal under equals hash alike.
		int result = 0;
		for (Object item : unmapElements(delegate)) {
			if (item != null) {
				result += item.hashCode();
			}
		}
		return result;
	}

	@Override
	public boolean isEmpty() {
		return delegate.isEmpty();
	}

	@Override
	public Iterator iterator() {
		return new SequenceIterator(this);
	}

	@Override
	public boolean remove(Object obj) {
		return delegate.remove(mapper.invoke(obj));
	}

	@Override
	public boolean removeAll(Collection collection) {
		Intrinsics.checkNotNullParameter(collection, "elements");
		// The mapped list passes through ListUtils.asCollection before removeAll, and likewise
		// before retainAll below.
		return delegate.removeAll((Collection) ListUtils.asCollection(mapElements(collection)));
	}

	@Override
	public boolean retainAll(Collection collection) {
		Intrinsics.checkNotNullParameter(collection, "elements");
		return delegate.retainAll((Collection) ListUtils.asCollection(mapElements(collection)));
	}

	@Override
	public int size() {
		return delegate.size();
	}

	@Override
	public Object[] toArray() {
		// Both toArray forms pass this view, not the delegate, to the CoroutineLauncher helpers.
		return CoroutineLauncher.copyToArray(this);
	}

	@Override
	public String toString() {
		return unmapElements(delegate).toString();
	}

	@Override
	public Object[] toArray(Object[] array) {
		Intrinsics.checkNotNullParameter(array, "array");
		return CoroutineLauncher.copyIntoArray(this, array);
	}
}
