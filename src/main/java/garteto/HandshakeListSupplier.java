/*
 * Deferred supplier whose result depends on kind. Kinds 0 and 1 hand the list to two different
 * methods of Handshake.Companion. Every other kind returns the value of the list's first element.
 */
package garteto;

import java.util.List;

import okhttp3.Handshake;

public final class HandshakeListSupplier implements ou2 {
    public final int kind;
    public final List items;

    public HandshakeListSupplier(final int kind, final List items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((Handshake.Companion) null).b(this.items);

            case 1:
                return ((Handshake.Companion) null).a(this.items);

            case 2:
                // The list must be non-empty; get(0) throws IndexOutOfBoundsException on an empty
                // list, and a non-ResponseItem element fails the cast.
                return ((ResponseItem) this.items.get(0)).getValue();

            default:
                return ((ResponseItem) this.items.get(0)).getValue();
        }
    }
}
