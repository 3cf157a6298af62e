package garteto;

public final class WaiterNode {

  public volatile Thread waiter;
  public volatile WaiterNode next;

  /**
   * Shared marker node that records no waiting thread.
   */
  public static final WaiterNode SENTINEL = new WaiterNode(0);

  /**
   * Records the creating thread as the waiter.
   */
  public WaiterNode() {
    Holder.ATOMIC_HELPER.putThread(this, Thread.currentThread());
  }

  // Creates a node without recording the current thread
  public WaiterNode(int unused) {}
}
