/*
 * Subscribes one observer to every source in an iterable through a MergeSubscriber. The sources
 * are first copied into an array, and an empty iterable completes at once. Otherwise each slot
 * gets its own QueueingObserver built with the concurrency value, and the sources are then
 * subscribed in order.
 */
package garteto;

public final class MergeFlow extends SafeObserverSubscriber {
    public final int concurrency;
    public final SwitchDelegate dispatcher;
    public final Iterable sources;

    public MergeFlow(Iterable iterable, SwitchDelegate switchDelegate, int i) {
        this.sources = iterable;
        this.dispatcher = switchDelegate;
        this.concurrency = i;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        SafeObserverSubscriber[] safeObserverSubscriberArr = new SafeObserverSubscriber[8];
        int i = 0;
        for (SafeObserverSubscriber safeObserverSubscriber : (Iterable<SafeObserverSubscriber>) this.sources) {
            if (i == safeObserverSubscriberArr.length) {
                // The array grows by a quarter each time it fills: 8 slots become 10, then 12, 15
                // and 18.
                SafeObserverSubscriber[] safeObserverSubscriberArr2 = new SafeObserverSubscriber[(i >> 2) + i];
                System.arraycopy(safeObserverSubscriberArr, 0, safeObserverSubscriberArr2, 0, i);
                safeObserverSubscriberArr = safeObserverSubscriberArr2;
            }
            safeObserverSubscriberArr[i] = safeObserverSubscriber;
            i++;
        }
        // With no sources the observer still gets onSubscribe before onComplete.
        if (i == 0) {
            observer.onSubscribe(EmptyEvent.INSTANCE);
            observer.onComplete();
            return;
        }
        MergeSubscriber mergeSubscriber = new MergeSubscriber(observer, this.dispatcher, i);
        int i2 = this.concurrency;
        QueueingObserver[] queueingObserverArr = mergeSubscriber.observers;
        int length = queueingObserverArr.length;
        for (int i3 = 0; i3 < length; i3++) {
            queueingObserverArr[i3] = new QueueingObserver(mergeSubscriber, i2);
        }
        mergeSubscriber.lazySet(0);
        mergeSubscriber.upstream.onSubscribe(mergeSubscriber);
        // Subscription stops early once the merge reports done, leaving any later sources
        // unsubscribed.
        for (int i4 = 0; i4 < length && !mergeSubscriber.done; i4++) {
            safeObserverSubscriberArr[i4].subscribeSafely(queueingObserverArr[i4]);
        }
    }
}
