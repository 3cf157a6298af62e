/*
 * Iterates a SegmentedChannel through a hasNext and next pair that share state in nextValue.
 * hasNext claims the next receive index from the channel's RECEIVERS counter, finds that index's
 * segment and cell, and tries to take the element. If the cell holds nothing yet, it suspends the
 * caller with a cancellable continuation registered as the cell's waiter. next hands out what
 * hasNext stored and resets nextValue, so every next must follow a hasNext that found an element.
 * On a closed channel hasNext answers false or throws the close cause.
 */
package garteto;

public final class ChannelIteratorImpl implements ItemCallback {
    /**
     * Set only while a suspended hasNext waits; onItemSelected forwards to it, and it is cleared
     * once the wait settles.
     */
    public MessagingReceiver continuation;
    public final SegmentedChannel channel;
    /**
     * NO_RECEIVE_RESULT means hasNext must run, CHANNEL_CLOSED marks a closed channel, and any
     * other value is the element next returns.
     */
    public Object nextValue = ChannelSymbols.NO_RECEIVE_RESULT;

    public ChannelIteratorImpl(SegmentedChannel channel) {
        this.channel = channel;
    }

    /**
     * Returns a Boolean, or the continuation's getResult value when it has to wait. A fetched
     * element not yet taken makes it answer true at once, while a stored closed marker makes it
     * check the channel again.
     */
    public final Object hasNext(ContinuationBase completion) {
        Object nextValue = this.nextValue;
        boolean hasValue = true;
        if (nextValue == ChannelSymbols.NO_RECEIVE_RESULT || nextValue == ChannelSymbols.CHANNEL_CLOSED) {
            SegmentedChannel channel = this.channel;
            // The channel's current receive segment serves as the starting point for segment
            // lookups.
            CellSegment segment = (CellSegment) SegmentedChannel.RECEIVE_SEGMENT.get(channel);
            while (true) {
                // Closure is checked before claiming an index: a null cause answers false, a
                // non-null one is rethrown unchecked.
                if (channel.isClosedForReceive()) {
                    this.nextValue = ChannelSymbols.CHANNEL_CLOSED;
                    Throwable cause = channel.closeCause();
                    if (cause != null) {
                        throw sneakyThrow(cause);
                    }
                    hasValue = false;
                    break;
                }
                // Each attempt claims a fresh index; segment and cell come from division and
                // remainder, so with a segment size of 32, index 70 lands in segment 2, cell 6.
                long index = SegmentedChannel.RECEIVERS.getAndIncrement(channel);
                long segmentSize = ChannelSymbols.SEGMENT_SIZE;
                long segmentId = index / segmentSize;
                int cell = (int) (index % segmentSize);
                CellSegment current;
                if (segment.id != segmentId) {
                    current = channel.findReceiveSegment(segmentId, segment);
                    // A null lookup result restarts the loop with a new index.
                    if (current == null) {
                        continue;
                    }
                } else {
                    current = segment;
                }
                // With a null waiter the receiver can't be parked, so SUSPEND here breaks an
                // invariant.
                Object result = channel.updateCellReceive(current, cell, index, null);
                if (result == ChannelSymbols.SUSPEND) {
                    throw new IllegalStateException("unreachable");
                }
                // FAILED gives up this cell and retries with the next index; below the buffer end
                // the segment's previous link is cleaned first.
                if (result == ChannelSymbols.FAILED) {
                    if (index < channel.bufferEndCounter()) {
                        current.cleanPrev();
                    }
                    segment = current;
                    continue;
                }
                if (result == ChannelSymbols.SUSPEND_NO_WAITER) {
                    // No element yet: suspend until a sender fills the cell or the channel closes.
                    MessagingReceiver waiter = ContinuationFactory.getOrCreateCancellable(
                            SharedUtils.intercepted(completion));
                    resumed: {
                        try {
                            // The continuation is set before the cell update gets this as waiter,
                            // so onItemSelected can reach it.
                            this.continuation = waiter;
                            Object waited = channel.updateCellReceive(current, cell, index, this);
                            // SUSPEND means this was stored as the cell's waiter; onItemSelected
                            // hands the cell to the continuation, and no resume happens here.
                            if (waited == ChannelSymbols.SUSPEND) {
                                onItemSelected(current, cell);
                            } else {
                                if (waited == ChannelSymbols.FAILED) {
                                    if (index < channel.bufferEndCounter()) {
                                        current.cleanPrev();
                                    }
                                    // A failed cell leads to a retry loop that repeats the claim
                                    // and update with this as waiter, but settles the continuation
                                    // directly.
                                    CellSegment retrySegment = (CellSegment) SegmentedChannel.RECEIVE_SEGMENT
                                            .get(channel);
                                    while (true) {
                                        // Closure during the retry resumes the caller with false,
                                        // or with a failure holding the cause, and skips the
                                        // resume with true.
                                        if (channel.isClosedForReceive()) {
                                            MessagingReceiver receiver = this.continuation;
                                            this.continuation = null;
                                            this.nextValue = ChannelSymbols.CHANNEL_CLOSED;
                                            Throwable cause = channel.closeCause();
                                            if (cause == null) {
                                                receiver.resumeWith(Boolean.FALSE);
                                                break resumed;
                                            }
                                            receiver.resumeWith(Results.failure(cause));
                                            break resumed;
                                        }
                                        long retryIndex = SegmentedChannel.RECEIVERS.getAndIncrement(channel);
                                        long retrySegmentSize = ChannelSymbols.SEGMENT_SIZE;
                                        long retrySegmentId = retryIndex / retrySegmentSize;
                                        int retryCell = (int) (retryIndex % retrySegmentSize);
                                        if (retrySegment.id != retrySegmentId) {
                                            CellSegment found = channel.findReceiveSegment(retrySegmentId,
                                                    retrySegment);
                                            if (found == null) {
                                                continue;
                                            }
                                            retrySegment = found;
                                        }
                                        Object retried = channel.updateCellReceive(retrySegment, retryCell,
                                                retryIndex, this);
                                        if (retried == ChannelSymbols.SUSPEND) {
                                            onItemSelected(retrySegment, retryCell);
                                            break resumed;
                                        }
                                        if (retried == ChannelSymbols.FAILED) {
                                            if (retryIndex < channel.bufferEndCounter()) {
                                                retrySegment.cleanPrev();
                                            }
                                            continue;
                                        }
                                        // No-waiter suspension can't come back once a waiter is
                                        // passed.
                                        if (retried == ChannelSymbols.SUSPEND_NO_WAITER) {
                                            throw new IllegalStateException("unexpected");
                                        }
                                        // An element arrived: it is cached for next, the
                                        // continuation cleared, and the loop exit leads to the
                                        // resume with true.
                                        retrySegment.cleanPrev();
                                        this.nextValue = retried;
                                        this.continuation = null;
                                        break;
                                    }
                                } else {
                                    // The element came back on the first waiter attempt and is
                                    // cached the same way.
                                    current.cleanPrev();
                                    this.nextValue = waited;
                                    this.continuation = null;
                                }
                                waiter.resume(Boolean.TRUE, null);
                            }
                        } catch (Throwable e) {
                            // A throw releases the reusable continuation claim before propagating.
                            waiter.releaseClaimedReusable();
                            throw e;
                        }
                    }
                    return waiter.getResult();
                }
                // Immediate success caches the element for next, and hasValue stays true.
                current.cleanPrev();
                this.nextValue = result;
                break;
            }
        }
        return hasValue;
    }

    @Override
    public final void onItemSelected(SegmentNode segment, int index) {
        MessagingReceiver messagingReceiver = this.continuation;
        if (messagingReceiver != null) {
            messagingReceiver.onItemSelected(segment, index);
        }
    }

    /**
     * Throws if hasNext stored nothing, and resets nextValue before returning or throwing, so a
     * second next without hasNext throws too.
     */
    public final Object next() {
        Object value = this.nextValue;
        if (value == ChannelSymbols.NO_RECEIVE_RESULT) {
            throw new IllegalStateException("`hasNext()` has not been invoked");
        }
        this.nextValue = ChannelSymbols.NO_RECEIVE_RESULT;
        if (value == ChannelSymbols.CHANNEL_CLOSED) {
            throw sneakyThrow(this.channel.receiveException());
        }
        return value;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
