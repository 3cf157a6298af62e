/*
 * Node of a circular doubly linked chain keyed by a PoolKey.
 */
package garteto;

import java.util.ArrayList;

public final class ChainNode {

    public final Object value;

    public ChainNode next;

    public ChainNode prev;

    public ArrayList items;

    public ChainNode(PoolKey value) {
        super();
        this.value = value;
        // The self links make a new node a ring of one element.
        this.next = this;
        this.prev = this;
    }
}
