/*
 * Immutable description of a serialisable type: its name, kind, element names, element
 * descriptors, per-element annotations and flags, and type parameters. The constructor turns the
 * builder's parallel lists into arrays indexed by element position and builds a name-to-position
 * map, so lookups by index and by name agree. Equality compares names, type parameters and each
 * element descriptor's name and kind. The hash code comes from a lazy holder.
 */
package garteto;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SerialDescriptorImpl implements PharmacyInfo2, DescriptorMarker
{
    public final String serialName;
    public final CoroutineUtils kind;
    /**
     * Taken from the constructor argument n, not from the builder's lists; getFlags and equals
     * rely on it, while the per-index getters throw ArrayIndexOutOfBoundsException past the
     * arrays' own length.
     */
    public final int elementCount;
    public final HashSet elementNameSet;
    public final String[] elementNames;
    public final PharmacyInfo2[] elementDescriptors;
    public final List[] elementAnnotations;
    public final boolean[] elementOptional;
    public final Map indices;
    public final PharmacyInfo2[] typeParameterDescriptors;
    public final LazyRef hashLazy;
    
    public SerialDescriptorImpl(final String serialName, final CoroutineUtils kind, final int n, final List typeParameterDescriptors, final SerialDescriptorBuilder serialDescriptorBuilder) {
        Checks.checkParameter("serialName", serialName);
        this.serialName = serialName;
        this.kind = kind;
        this.elementCount = n;
        final ArrayList names = serialDescriptorBuilder.names;
        Checks.checkParameter("<this>", names);
        // The set holds each name once, so duplicate builder names make it smaller than
        // elementNames.
        final HashSet set = new HashSet<>(MapUtils.mapCapacity(CollectionUtils.sizeOrDefault(names, 12)));
        ListUtils.addAll(names, set);
        this.elementNameSet = set;
        int index = 0;
        this.elementNames = (String[]) names.toArray(new String[0]);
        this.elementDescriptors = SharedUtils.toDescriptorArray(serialDescriptorBuilder.descriptors);
        this.elementAnnotations = (List[]) serialDescriptorBuilder.annotations.toArray(new List[0]);
        final ArrayList optional = serialDescriptorBuilder.optional;
        Checks.checkParameter("<this>", optional);
        // Each Boolean is unboxed into the parallel array, so a null entry throws
        // NullPointerException; index and position advance together.
        final boolean[] elementOptional = new boolean[optional.size()];
        final int size = optional.size();
        int position = 0;
        while (position < size) {
            final Object flag = optional.get(position);
            position++;
            elementOptional[index] = (Boolean) flag;
            index++;
        }
        this.elementOptional = elementOptional;
        final String[] elementNames = this.elementNames;
        Checks.checkParameter("<this>", elementNames);
        // Pairs each name with its position, e.g. ["id", "name"] gives {id=0, name=1}, which
        // indexOfName reads.
        final IndexRange iterable = new IndexRange(0, new IndexedThunk(5, elementNames));
        final ArrayList list = new ArrayList<>(CollectionUtils.sizeOrDefault(iterable, 10));
        final Iterator iterator = iterable.iterator();
        while (true) {
            final IndexedIterator indexedIterator = (IndexedIterator) iterator;
            if (!indexedIterator.source.hasNext()) {
                break;
            }
            final IndexedEntry next = (IndexedEntry) indexedIterator.next();
            final Object name = next.value;
            final Integer entryIndex = next.index;
            list.add(new Pair(name, entryIndex));
        }
        this.indices = MapUtils.toMap(list);
        this.typeParameterDescriptors = SharedUtils.toDescriptorArray(typeParameterDescriptors);
        this.hashLazy = Lazies.createDefault(new DispatchingFunction0LibraryCopies(14, this));
    }
    
    @Override
    public final int indexOfName(final String s) {
        Checks.checkParameter("name", s);
        final Integer n = (Integer) this.indices.get(s);
        if (n != null) {
            return n;
        }
        return -3;
    }
    
    @Override
    public final String getName() {
        return this.serialName;
    }
    
    @Override
    public final CoroutineUtils getSource() {
        return this.kind;
    }
    
    @Override
    public final int getFlags() {
        return this.elementCount;
    }
    
    @Override
    public final String getStringAt(final int n) {
        return this.elementNames[n];
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Only another SerialDescriptorImpl can be equal. Elements are matched by their
        // descriptors' names and kinds, read through the other side's getters. Element names,
        // annotations and optional flags are not compared, and the loop runs to this side's
        // elementCount once the counts match.
        if (this != o) {
            if (o instanceof SerialDescriptorImpl) {
                final PharmacyInfo2 other = (PharmacyInfo2) o;
                final String otherName = other.getName();
                if (Checks.areEqual(this.serialName, otherName)) {
                    final SerialDescriptorImpl otherImpl = (SerialDescriptorImpl) o;
                    if (Arrays.equals(this.typeParameterDescriptors, otherImpl.typeParameterDescriptors)) {
                        final int otherCount = other.getFlags();
                        final int elementCount = this.elementCount;
                        if (elementCount == otherCount) {
                            for (int i = 0; i < elementCount; i++) {
                                final PharmacyInfo2[] elementDescriptors = this.elementDescriptors;
                                if (!Checks.areEqual(elementDescriptors[i].getName(), other.getTypeAt(i).getName()) || !Checks.areEqual(elementDescriptors[i].getSource(), other.getTypeAt(i).getSource())) {
                                    return false;
                                }
                            }
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }
    
    @Override
    public final boolean isDeprecated() {
        return false;
    }
    
    @Override
    public final Set getElementNameSet() {
        return this.elementNameSet;
    }
    
    @Override
    public final List getAnnotations() {
        // The descriptor-level list is always the shared empty one; annotations collected per
        // element are served by getAnnotationsAt instead.
        return EmptyAnnotations.EMPTY;
    }
    
    @Override
    public final boolean isInline() {
        return false;
    }
    
    @Override
    public final int hashCode() {
        // Delegates to hashLazy, built in the constructor from this descriptor, so the value is
        // derived by that function rather than here.
        return ((Number) this.hashLazy.getValue()).intValue();
    }
    
    @Override
    public final List getAnnotationsAt(final int n) {
        return this.elementAnnotations[n];
    }
    
    @Override
    public final PharmacyInfo2 getTypeAt(final int n) {
        return this.elementDescriptors[n];
    }
    
    @Override
    public final boolean isNullableAt(final int n) {
        // Answers from the builder's optional flag at that position.
        return this.elementOptional[n];
    }
    
    @Override
    public final String toString() {
        return DrugPriceUtils.toDebugString(this);
    }
}
