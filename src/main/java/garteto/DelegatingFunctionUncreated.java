/*
 * One-argument callback whose behaviour is picked by an integer variant fixed at construction,
 * with one captured object that each case casts to the type it needs. The cases accumulate graph
 * edge counts, test map keys and equality, push configuration and density updates, cancel or close
 * on failure, unlink traversed nodes, complete once, draw through a painter, remove queue entries,
 * match weak references, dispatch events and copy graphics layer properties. Most cases return the
 * unit value. Several return a Boolean, some return an object they build, and variant 11 returns a
 * traversal action.
 */
package garteto;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.CancellationSignal;
import android.view.MotionEvent;

import androidx.compose.ui.draw.ShadowGraphicsLayerElement;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Set;

/*
 * Cases 0 to 7, 9 to 14, 16 to 23, 25 and 26 of DelegatingFunction, moved out of it unchanged. No code in the tree creates these
 * cases, so this file stays out of the build (README's list).
 */

/** Single-argument function whose behaviour is selected by {@link #variant}. */
public final class DelegatingFunctionUncreated extends LambdaBase implements UnaryFunction {
    /**
     * Its type depends on the variant, for example an EdgeCollector for 0 and a PendingQueue for
     * 16; a mismatched object fails with ClassCastException on the first call.
     */
    public final Object captured;
    public final int variant;

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                TreeNode treeNode = (TreeNode) obj;
                // An inactive node contributes nothing. A dirty state is reset first, so the
                // counts read below come from the refreshed state.
                if (treeNode.isActive()) {
                    if (treeNode.getState().dirty) {
                        treeNode.resetState();
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) treeNode.getState().counts.entrySet()) {
                        EdgeCollector.accumulate((EdgeCollector) this.captured, (Edge) entry.getKey(), ((Number) entry.getValue()).intValue(), treeNode.getRoot());
                    }
                    // The walk follows next from the layer above the node's root until it reaches
                    // the root of the collector's owner, re-adding every edge count held for each
                    // layer in between at that layer.
                    Layer layer2 = treeNode.getRoot().next;
                    while (!layer2.equals(((TreeNode) ((EdgeCollector) this.captured).owner).getRoot())) {
                        for (Edge edge : (Set<Edge>) ((EdgeCollector) this.captured).getEdges(layer2).keySet()) {
                            EdgeCollector.accumulate((EdgeCollector) this.captured, edge, ((EdgeCollector) this.captured).getCount(layer2, edge), layer2);
                        }
                        layer2 = layer2.next;
                    }
                }
                return VoidResult.INSTANCE;
            case 1:
                return ((ProbeHashMap) this.captured).containsKey(((EntryRecord) obj).key);
            case 2:
                return ResourceLoader.load((EntryRecord) obj, (Resources) this.captured);
            case 3:
                // A copy is stored, so later changes to the configuration object the caller passed
                // do not reach the flow's value.
                Configuration configuration = (Configuration) obj;
                ((FlagStateFlow) this.captured).setValue(new Configuration(configuration));
                return VoidResult.INSTANCE;
            case 4:
                Scope scope = (Scope) obj;
                return new OwnerWrapper(0, (Owner) this.captured);
            case 5:
                ((DensityListener) this.captured).onDensity((DensityValue) obj);
                return VoidResult.INSTANCE;
            case 6:
                return Boolean.valueOf(Checks.areEqual(obj, this.captured));
            case 7:
                ClickEvent clickEvent = (ClickEvent) obj;
                ((ClickHandler) this.captured).handle(clickEvent);
                // Consumed after handling, so the event is marked handled once the captured
                // handler has run.
                clickEvent.consume();
                return VoidResult.INSTANCE;
            case 9:
                // A null throwable means normal completion, which leaves the signal uncancelled.
                if (((Throwable) obj) != null) {
                    ((CancellationSignal) this.captured).cancel();
                }
                return VoidResult.INSTANCE;
            case 10:
                Throwable th = (Throwable) obj;
                DataStoreRepository dataStoreRepository = (DataStoreRepository) this.captured;
                SynchronizedLazy synchronizedLazy = dataStoreRepository.sessionHolder;
                // The close token is sent only for a failure.
                if (th != null) {
                    dataStoreRepository.channel.send(new CloseToken(th));
                }
                // The holder is closed only if the lazy was already initialized, so closing never
                // creates the session just to close it.
                if (synchronizedLazy.isInitialized()) {
                    ((ResourceHolder) synchronizedLazy.getValue()).close();
                }
                return VoidResult.INSTANCE;
            case 11:
                TraversableNode treeNode2 = (TraversableNode) obj;
                // A node whose owner is detached is skipped with its subtree and keeps its links.
                if (!treeNode2.owner.attached) {
                    return TraversalAction.SkipSubtreeAndContinueTraversal;
                }
                TraversableNode treeNode3 = treeNode2.next;
                if (treeNode3 != null) {
                    // The next node is handled by a fresh instance of this same variant. Children
                    // are traversed only when that node itself is attached, and the recursion
                    // unlinks each node along the chain.
                    DelegatingFunctionUncreated nested = new DelegatingFunctionUncreated(11, (CallableHolder) this.captured);
                    if (nested.invoke(treeNode3) == TraversalAction.ContinueTraversal) {
                        NodeTraversal.traverseChildren(treeNode3, nested);
                    }
                }
                // Links are cleared only after the next node was handled, since the line above
                // still reads next.
                treeNode2.next = null;
                treeNode2.prev = null;
                return TraversalAction.ContinueTraversal;
            case 12:
                // The flag is static, so across all instances the captured completer's complete
                // runs only once: the first caller to flip it from false to true.
                if (SyncFlags.completed.compareAndSet(false, true)) {
                    ((Completer) this.captured).complete(VoidResult.INSTANCE);
                }
                return VoidResult.INSTANCE;
            case 13:
                FrameScope frameScope = (FrameScope) obj;
                DrawHolder drawHolder = (DrawHolder) this.captured;
                DrawPath painter = drawHolder.painter;
                // Without a visible, ready state and a painter, the draw goes straight to the
                // frame.
                if (!drawHolder.visible || !drawHolder.ready || painter == null) {
                    drawHolder.draw(frameScope);
                } else {
                    LayerContext layer3 = frameScope.getLayer();
                    // The layer's time is saved before the canvas work, and the finally block
                    // restores it even if drawing throws.
                    long time = layer3.getTime();
                    layer3.getCanvas().flush();
                    try {
                        ((LayerContext) ((Counter) layer3.owner).target).getCanvas().insert(painter);
                        drawHolder.draw(frameScope);
                    } finally {
                        StringFormatter.restoreTime(layer3, time);
                    }
                }
                return VoidResult.INSTANCE;
            case 14:
                FrameScope frameScope2 = (FrameScope) obj;
                LayerUpdater updater = (LayerUpdater) this.captured;
                Canvas2 canvas = frameScope2.getLayer().getCanvas();
                SuspendFunction2 suspendFunction2 = updater.callback;
                // A missing callback leaves the canvas untouched.
                if (suspendFunction2 != null) {
                    suspendFunction2.invoke(canvas, (DrawHolder) frameScope2.getLayer().payload);
                }
                return VoidResult.INSTANCE;
            case 16:
                Token token = (Token) obj;
                Handle handle = token.handle;
                // The handle is released once and then nulled, so a second call with the same
                // token does not release it again.
                if (handle != null) {
                    token.release(handle);
                    token.handle = null;
                }
                PendingQueue requestQueue = (PendingQueue) this.captured;
                ElementArray elementArray = requestQueue.elements;
                Object[] objArr = elementArray.items;
                int i = elementArray.size;
                int i2 = 0;
                // Linear search for the first element equal to the token; i2 ends as its index, or
                // -1 if none. With elements [a, token, b], i2 is 1 and removing it leaves two.
                while (true) {
                    if (i2 >= i) {
                        i2 = -1;
                        break;
                    } else if (Checks.areEqual((Element) objArr[i2], token)) {
                        break;
                    } else {
                        i2++;
                    }
                }
                if (i2 >= 0) {
                    elementArray.removeAt(i2);
                }
                // The handler runs whenever the array is empty after this step, including when the
                // token was not found and the array was already empty.
                if (elementArray.size == 0) {
                    requestQueue.handler.invoke();
                }
                return VoidResult.INSTANCE;
            case 17:
                File file = (File) obj;
                return new ContinuationDelegate(((DirectoryHolder) this.captured).directory, file);
            case 18:
                ((ElementArray) this.captured).add((Item) obj);
                return Boolean.TRUE;
            case 19:
                // True for a cleared reference or one that points to this exact recorder; identity
                // is used, not equals.
                if (((WeakReference) obj).get() == null || ((WeakReference) obj).get() == ((CommandRecorder) this.captured)) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            case 20:
                if (((WeakReference) obj).get() == null || ((WeakReference) obj).get() == ((SuspendFunction2) this.captured)) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            case 21:
                ((ViewHolderAction) ((ActionHolder) this.captured).get()).invoke((MotionEvent) obj);
                return VoidResult.INSTANCE;
            case 22:
                Event2 event2 = (Event2) obj;
                EventDispatcher.dispatchTarget(event2, ((Target) this.captured).value);
                return VoidResult.INSTANCE;
            case 23:
                Event2 event22 = (Event2) obj;
                EventDispatcher.dispatchName(event22, (String) this.captured);
                return VoidResult.INSTANCE;
            case 25:
                LayerAttributes graphicsLayer = (LayerAttributes) obj;
                ShadowGraphicsLayerElement shadowGraphicsLayerElement = (ShadowGraphicsLayerElement) this.captured;
                // The first of the element's fields is multiplied by the layer's current scale to
                // give the elevation. The next four are copied as they stand, in order, into the x
                // offset, y offset, radius and clipping.
                graphicsLayer.setElevation(graphicsLayer.getScale() * shadowGraphicsLayerElement.q);
                graphicsLayer.setOffsetX(shadowGraphicsLayerElement.r);
                graphicsLayer.setOffsetY(shadowGraphicsLayerElement.s);
                graphicsLayer.setRadius(shadowGraphicsLayerElement.t);
                graphicsLayer.setClipping(shadowGraphicsLayerElement.u);
                return VoidResult.INSTANCE;
            case 26:
                LayerAttributes graphicsLayer2 = (LayerAttributes) obj;
                LayerProperties commonProperties = (LayerProperties) this.captured;
                graphicsLayer2.setScaleX(commonProperties.scaleX);
                graphicsLayer2.setScaleY(commonProperties.scaleY);
                graphicsLayer2.setRotation(commonProperties.rotation);
                graphicsLayer2.setElevation(commonProperties.elevation);
                float f9 = commonProperties.layerElevation;
                // The layer elevation is written straight into the field. Dirty bit 2048 is set
                // only when the value changes, so writing an equal value leaves the flags as they
                // were.
                if (graphicsLayer2.elevation != f9) {
                    graphicsLayer2.dirtyFlags |= 2048;
                    graphicsLayer2.elevation = f9;
                }
                graphicsLayer2.setTranslationZ(commonProperties.translationZ);
                graphicsLayer2.setOffsetX(commonProperties.offsetX);
                graphicsLayer2.setOffsetY(commonProperties.offsetY);
                graphicsLayer2.setRadius(commonProperties.radius);
                graphicsLayer2.setClipping(commonProperties.clipping);
                int i3 = commonProperties.shape;
                // Boxed Integer equals compares values, so bit 524288 is set only when the shape
                // number actually differs.
                if (!Integer.valueOf(graphicsLayer2.shape).equals(Integer.valueOf(i3))) {
                    graphicsLayer2.dirtyFlags |= 524288;
                    graphicsLayer2.shape = i3;
                }
                return VoidResult.INSTANCE;
            default:
                // Any variant not listed above, including 8, lands here and treats its argument as
                // the failure. Pending work is cancelled with it, and the reference is then
                // cleared whether or not it existed.
                Throwable th2 = (Throwable) obj;
                PendingScope measureScopeImpl = (PendingScope) this.captured;
                CancellableResume cancellableResume = measureScopeImpl.pendingContinuation;
                if (cancellableResume != null) {
                    cancellableResume.cancel(th2);
                }
                measureScopeImpl.pendingContinuation = null;
                return VoidResult.INSTANCE;
        }
    }

    /**
     * Arity 1 matches the single-argument invoke.
     */
    public DelegatingFunctionUncreated(int i, Object obj) {
        super(1);
        this.variant = i;
        this.captured = obj;
    }
}
