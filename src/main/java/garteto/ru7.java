/*
 * Base type for messages that serialize themselves to a byte array, plus a static helper that
 * appends an Iterable's elements to a List. a asks the subclass for its encoded size, writes into
 * a buffer of exactly that size, and checks that the writer used all of it. c chooses a path by
 * source type. ix7 sources go in with one addAll. For a Collection, the target first reserves room
 * when it is an ArrayList or an lx7. Elements are then copied one at a time, and any null element
 * is passed to xv7.a along with the list's earlier size.
 */
package garteto;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

public abstract class ru7
{
    protected int zza;
    
    public static void c(final Iterable source, final List list) {
        final Charset charset = kw7.a;
        source.getClass();
        int i = 0;
        if (source instanceof ow7) {
            final List underlyingElements = ((ow7)source).a();
            if (list != null) {
                throw new ClassCastException();
            }
            list.size();
            final Iterator iterator = underlyingElements.iterator();
            if (iterator.hasNext()) {
                final Object next = iterator.next();
                next.getClass();
                if (next instanceof cv7) {
                    final cv7 byteString = (cv7)next;
                    throw null;
                }
                if (next instanceof byte[]) {
                    final byte[] array = (byte[])next;
                    cv7.e(array, 0, array.length);
                    throw null;
                }
                final String string = (String)next;
                throw null;
            }
        }
        else {
            // ix7 sources skip the per-element null checks below and are appended with one addAll.
            if (source instanceof ix7) {
                list.addAll((Collection)source);
                return;
            }
            if (source instanceof Collection) {
                final int size = ((Collection)source).size();
                // Reserving room for all incoming elements up front avoids repeated regrowth
                // during the copy loop.
                if (list instanceof ArrayList) {
                    ((ArrayList)list).ensureCapacity(list.size() + size);
                }
                else if (list instanceof lx7) {
                    final lx7 list2 = (lx7)list;
                    // n is list2.s plus the incoming count, compared against the current length of
                    // array r.
                    final int n = list2.s + size;
                    final int length = list2.r.length;
                    if (n > length) {
                        // An empty array goes straight to at least 10 slots. Otherwise the length
                        // grows to about one and a half times plus one until it reaches n. For
                        // example, length 4 needing 12 goes to max(7,10)=10, then 10*3/2+1=16, so
                        // 16 slots.
                        if (length == 0) {
                            list2.r = new Object[Math.max(n, 10)];
                        }
                        else {
                            int newLength = length;
                            while (newLength < n) {
                                newLength = Math.max(newLength * 3 / 2 + 1, 10);
                            }
                            list2.r = Arrays.copyOf(list2.r, newLength);
                        }
                    }
                }
            }
            // Read after any reserve step and before any add, so xv7.a gets the size the list had
            // before this call's elements.
            final int originalSize = list.size();
            // RandomAccess lists are walked by index, which needs no iterator; every other source
            // uses its iterator.
            if (source instanceof List && source instanceof RandomAccess) {
                final List list3 = (List)source;
                for (final int sourceSize = list3.size(); i < sourceSize; ++i) {
                    final Object value = list3.get(i);
                    if (value == null) {
                        xv7.a(originalSize, list);
                        throw null;
                    }
                    list.add(value);
                }
            }
            else {
                final Iterator iterator2 = source.iterator();
                while (iterator2.hasNext()) {
                    final Object next2 = iterator2.next();
                    if (next2 == null) {
                        xv7.a(originalSize, list);
                        throw null;
                    }
                    list.add(next2);
                }
            }
        }
    }
    
    public final byte[] a() {
        try {
            final bw7 message = (bw7)this;
            final int size = message.k();
            final byte[] b = new byte[size];
            final fv7 output = new fv7(size, b);
            message.d(output);
            // The writer's d must end equal to size; any difference means the bytes do not fill
            // the precomputed length, so an exception is thrown instead of returning the array.
            if (size - output.d != 0) {
                throw new IllegalStateException("Did not write as much data as expected.");
            }
            return b;
        }
        catch (IOException thrown) {
            final String name = this.getClass().getName();
            // The checked IOException is wrapped in an unchecked RuntimeException that names the
            // concrete class. 72 is the length of the fixed text (12 characters before the name,
            // 60 after), so the builder does not need to grow.
            throw new RuntimeException(new StringBuilder(name.length() + 72).append("Serializing ").append(name).append(" to a byte array threw an IOException (should never happen).").toString(), thrown);
        }
    }
    
    public abstract int b(ox7 source);
}
