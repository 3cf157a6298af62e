/*
 * Each caseId turns the four captured objects into one callback. Case 0 adds parameters to an HTTP
 * request, 1 starts text input, 2 and 7 feed animated deltas to a consumer or scroller, 3 records
 * a key in storage, 4 advances infinite animations by one frame, 5 builds sliced text, and 6
 * builds a service bundle. Any other caseId adds a navigation back-stack entry. invoke casts the
 * fields and its argument to the types its case expects, so a mismatch throws ClassCastException.
 */
package garteto;

import android.os.Bundle;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import io.ktor.client.request.HttpRequestBuilder;

/**
 * Shared implementation of several single-argument callbacks; {@code caseId} selects
 * which one runs and how the four captured arguments are interpreted.
 */
public final class MultiplexFunction implements ValueCallback
{
    public final int caseId;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    
    public MultiplexFunction(final Object firstArg, final Object secondArg, final Object thirdArg, final Object fourthArg, final int caseId) {
        this.caseId = caseId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }
    
    /**
     * Fixes the case to 3. The writer goes into thirdArg while the two keys take the first two
     * slots, which is the layout case 3 reads.
     */
    public MultiplexFunction(final StorageEntryWriter storageEntryWriter, final String s, final String s2, final NamedItem namedItem) {
        this.caseId = 3;
        this.thirdArg = storageEntryWriter;
        this.firstArg = s;
        this.secondArg = s2;
        this.fourthArg = namedItem;
    }
    
    @Override
    public final Object invoke(final Object o) {
        final int caseId = this.caseId;
        switch (caseId) {
            // Runs for every caseId not listed below. It sets the caller's flag to show navigation
            // happened, then pushes the destination with its arguments and the incoming back-stack
            // entry, passing an empty list.
            default: {
                final BooleanHolder navigated = (BooleanHolder)this.firstArg;
                final NavigationController controller = (NavigationController)this.secondArg;
                final NavigationDestination destination = (NavigationDestination)this.thirdArg;
                final Bundle args = (Bundle)this.fourthArg;
                final BackStackEntry entry = (BackStackEntry)o;
                navigated.value = true;
                controller.addToBackStack(destination, args, entry, EmptyItems.INSTANCE);
                return UnitValue.INSTANCE;
            }
            case 7: {
                final FloatHolder previousValue = (FloatHolder)this.firstArg;
                final FlingScroller scroller = (FlingScroller)this.secondArg;
                final ScrollTarget target = (ScrollTarget)this.thirdArg;
                final StopCondition limit = (StopCondition)this.fourthArg;
                final TrackedRequest trackedRequest = (TrackedRequest)o;
                // Delta is the new animated value minus the last applied one; for example, last 10
                // and now 15 gives 5.
                final float delta = ((Number)trackedRequest.valueState.getValue()).floatValue() - previousValue.value;
                if (!FloatChecks.isNearZero(delta)) {
                    // If the scroller takes less than the whole delta, say 3 of 5, the leftover 2
                    // is not near zero. The animation is then cancelled without advancing
                    // previousValue.
                    if (!FloatChecks.isNearZero(delta - scroller.scrollBy(target, delta))) {
                        trackedRequest.cancel();
                        return UnitValue.INSTANCE;
                    }
                    previousValue.value += delta;
                }
                // The stop condition is checked against the running total only after a fully
                // consumed or near-zero step.
                if ((Boolean)limit.invoke(Float.valueOf(previousValue.value))) {
                    trackedRequest.cancel();
                }
                return UnitValue.INSTANCE;
            }
            case 6: {
                final ComponentHolder holder = (ComponentHolder)this.firstArg;
                final ReferralCodeBuilder referralCodeBuilder = (ReferralCodeBuilder)this.secondArg;
                final RewardService rewardService = (RewardService)this.thirdArg;
                final DataListener eventService = (DataListener)this.fourthArg;
                // Stores the new bundle in the holder and returns a DisposeCallback built around
                // the same holder.
                holder.component = new ServiceBundle(referralCodeBuilder, rewardService, eventService);
                return new DisposeCallback(7, holder);
            }
            case 5: {
                final CoroutineState coroutineState = (CoroutineState)this.firstArg;
                final TextSlicer slicer = (TextSlicer)this.secondArg;
                final TextSource source = (TextSource)this.thirdArg;
                final Map map = (LinkedHashMap)this.fourthArg;
                final List list = (List)o;
                // The argument is a two-element list holding a start index and an end index into
                // source.text.
                final int intValue = ((Number)list.get(0)).intValue();
                final int intValue2 = ((Number)list.get(1)).intValue();
                // Appends that slice to the accumulated string, then maps the end index to the new
                // length. For example, "ab" plus a 3-character slice maps the end index to 5. The
                // map's previous value for that index, or null, is returned.
                coroutineState.value = (String)coroutineState.value + (String)slicer.slice(source.text, intValue, intValue2);
                return (Integer)map.put(intValue2, ((String)coroutineState.value).length());
            }
            case 4: {
                final LazyValue lazyValue = (MutableLazyValue)this.firstArg;
                final InfiniteAnimation animation = (InfiniteAnimation)this.secondArg;
                final FloatHolder durationScale = (FloatHolder)this.thirdArg;
                final FrameScope frameScope = (FrameScope)this.fourthArg;
                final long longValue = (Long)o;
                final LazyValue lazyValue2 = (LazyValue)lazyValue.getValue();
                // Frame time comes from the value inside lazyValue when it holds one, and
                // otherwise from the frame argument.
                final long frameTime = (lazyValue2 != null) ? ((Number)lazyValue2.getValue()).longValue() : longValue;
                final long startTime = animation.startTimeNanos;
                final ElementArray entries = animation.animations;
                // Restarts the clock when no start has been recorded (Long.MIN_VALUE) or the
                // context's duration scale has changed. The start comes from the argument, not
                // from frameTime. Each entry is flagged so it takes a new offset on the next
                // played frame.
                if (startTime == Long.MIN_VALUE || durationScale.value != ResponseStatusUtils.durationScaleOf(frameScope.getContext())) {
                    animation.startTimeNanos = longValue;
                    final Object[] content = entries.content;
                    final int size = entries.size;
                    for (int k = 0; k < size; ++k) {
                        ((AnimationEntry)content[k]).restartPending = true;
                    }
                    durationScale.value = ResponseStatusUtils.durationScaleOf(frameScope.getContext());
                }
                final float scale = durationScale.value;
                // A scale of 0 skips playback: every entry jumps to its target value and is
                // flagged to restart, and runningState is left unchanged.
                if (scale == 0.0f) {
                    final Object[] content = entries.content;
                    final int size = entries.size;
                    for (int index = 0; index < size; ++index) {
                        final AnimationEntry entry = (AnimationEntry)content[index];
                        final Object targetValue = entry.animation.targetValue;
                        entry.valueState.setValue(targetValue);
                        entry.restartPending = true;
                    }
                }
                else {
                    // Elapsed time is divided by the scale and truncated; for example, 1,000,000
                    // ns elapsed at scale 2 gives 500,000.
                    final long playTime = (long)((frameTime - animation.startTimeNanos) / scale);
                    final Object[] content = entries.content;
                    final int size = entries.size;
                    boolean allFinished = true;
                    for (int k = 0; k < size; ++k) {
                        final AnimationEntry entry = (AnimationEntry)content[k];
                        if (!entry.finished) {
                            entry.owner.refreshNeeded.setValue(Boolean.FALSE);
                            // A flagged entry takes the current play time as its offset, so its
                            // own play time starts at 0.
                            if (entry.restartPending) {
                                entry.restartPending = false;
                                entry.playTimeOffset = playTime;
                            }
                            final long entryPlayTime = playTime - entry.playTimeOffset;
                            entry.valueState.setValue(entry.animation.valueAt(entryPlayTime));
                            final RequestParams requestParams = entry.animation;
                            entry.finished = StringFormatter.isFinishedAt(requestParams, entryPlayTime);
                        }
                        if (!entry.finished) {
                            allFinished = false;
                        }
                    }
                    // True while any entry is unfinished; entries already marked finished are not
                    // advanced by this loop.
                    animation.runningState.setValue(!allFinished);
                }
                return UnitValue.INSTANCE;
            }
            case 3: {
                final StorageEntryWriter storageEntryWriter = (StorageEntryWriter)this.thirdArg;
                final String key = (String)this.firstArg;
                final String key2 = (String)this.secondArg;
                final NamedItem namedItem = (NamedItem)this.fourthArg;
                final MutableStorageBundle mutableStorageBundle = (MutableStorageBundle)o;
                final NamedItem currentKey = StorageEntryWriter.currentKey;
                // Handles a key that is already current. Only when a stored entry for it exists
                // with a name other than key2 is that entry removed and the key added to the set
                // under namedItem, all while holding the writer's lock.
                if (((String)StorageReads.getOrDefault(mutableStorageBundle, currentKey, "")).equals(key)) {
                    final NamedItem entry = storageEntryWriter.findEntry(mutableStorageBundle, key);
                    if (entry != null && !entry.name.equals(key2)) {
                        synchronized (storageEntryWriter) {
                            storageEntryWriter.removeEntry(mutableStorageBundle, key);
                            // Copies the stored set before adding, so the set read from the bundle
                            // is not changed in place; a missing set starts empty.
                            final HashSet set = new HashSet((Collection)StorageReads.getOrDefault(mutableStorageBundle, namedItem, new HashSet()));
                            set.add(key);
                            mutableStorageBundle.set(namedItem, set);
                        }
                    }
                }
                else {
                    final NamedItem counterKey = StorageEntryWriter.counterKey;
                    // The counter defaults to 0. At 29 the result of resetCounter, say r, replaces
                    // it and r + 1 is stored; at 5, 6 is stored.
                    final long longValue2 = (Long)StorageReads.getOrDefault(mutableStorageBundle, counterKey, 0L);
                    long a = longValue2;
                    // the counter is reset once it would reach 30
                    if (longValue2 + 1L == 30L) {
                        a = storageEntryWriter.resetCounter(mutableStorageBundle);
                    }
                    final HashSet set2 = new HashSet((Collection)StorageReads.getOrDefault(mutableStorageBundle, namedItem, new HashSet()));
                    set2.add(key);
                    mutableStorageBundle.set(namedItem, set2);
                    mutableStorageBundle.set(counterKey, a + 1L);
                    // The key becomes current, so a later call with the same key takes the first
                    // branch.
                    mutableStorageBundle.set(currentKey, key);
                }
                return null;
            }
            case 2: {
                final FloatHolder previousValue = (FloatHolder)this.firstArg;
                final DeltaConsumer consumer = (DeltaConsumer)this.secondArg;
                final FloatHolder velocity = (FloatHolder)this.thirdArg;
                final TrackedRequest trackedRequest2 = (TrackedRequest)o;
                final float delta = ((Number)trackedRequest2.valueState.getValue()).floatValue() - previousValue.value;
                final float consumed = consumer.consume(delta);
                // Unlike case 7, previousValue always moves to the current value, even when part
                // of the delta is not consumed.
                previousValue.value = ((Number)trackedRequest2.valueState.getValue()).floatValue();
                // Velocity is read from the request's velocity vector through its converter.
                velocity.value = ((Number)trackedRequest2.converter.fromVector.invoke(trackedRequest2.velocityVector)).floatValue();
                // Cancels when more than half a unit is left over; for example, a delta of 4 with
                // 3.2 consumed leaves 0.8.
                if (Math.abs(delta - consumed) > 0.5f) {
                    trackedRequest2.cancel();
                }
                return UnitValue.INSTANCE;
            }
            case 1: {
                final TextFieldController controller = (TextFieldController)this.firstArg;
                final TextInputHost host = (TextInputHost)this.secondArg;
                final TextValue value = (TextValue)this.thirdArg;
                final ImeConfig imeConfig = (ImeConfig)this.fourthArg;
                // Input starts only when the controller has focus; the EffectResult is returned
                // either way.
                if (controller.hasFocus()) {
                    final HttpRequestExecutor processor = controller.processor;
                    final StateFlowCollector onValueChange = controller.onValueChange;
                    final StateFlowCollector onImeAction = controller.onImeAction;
                    final CoroutineState coroutineState2 = new CoroutineState();
                    // The callback receives the holder before the session exists; the holder is
                    // filled with the session after startInput returns.
                    final BoundCheckLambda callback = new BoundCheckLambda(26, processor, onValueChange, coroutineState2);
                    final PlatformInputService platformService = host.platformService;
                    platformService.startInput(value, imeConfig, callback, onImeAction);
                    final InputSession session = new InputSession(host, platformService);
                    // The same session is stored on both the host and the controller.
                    host.currentSession.set(session);
                    coroutineState2.value = session;
                    controller.inputSession = session;
                }
                return new EffectResult(1);
            }
            case 0: {
                final String firstName = (String)this.firstArg;
                final String lastName = (String)this.secondArg;
                final String dateOfBirth = (String)this.thirdArg;
                final String memberNumber = (String)this.fourthArg;
                final HttpRequestBuilder httpRequestBuilder = (HttpRequestBuilder)o;
                // Sets the lookup path, then adds the four values as parameters named firstname,
                // lastname, dob and memberno, in that order.
                RequestConfigurer.setPath(httpRequestBuilder, "api/aor/user-service/account/memberLookupByDemographic");
                ClientConfigProvider.appendParameter(httpRequestBuilder, "firstname", firstName);
                ClientConfigProvider.appendParameter(httpRequestBuilder, "lastname", lastName);
                ClientConfigProvider.appendParameter(httpRequestBuilder, "dob", dateOfBirth);
                ClientConfigProvider.appendParameter(httpRequestBuilder, "memberno", memberNumber);
                return UnitValue.INSTANCE;
            }
        }
    }
}
