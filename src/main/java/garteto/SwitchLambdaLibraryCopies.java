/*
 * Runs one of several callbacks chosen by the index fixed at construction. first and second are
 * the two values captured alongside that index, and obj is the value the caller passes to invoke.
 * Each case casts these three to the types it expects, so an index paired with the wrong captured
 * values fails with ClassCastException only when invoke runs. Most cases act for their effect and
 * return Unit.INSTANCE. Cases 13, 16, 23 and 24 return a disposer, 17 builds an EventSink, 9
 * returns the resolved font and 11 returns null. An index with no case throws
 * IllegalArgumentException.
 */
package garteto;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


import kotlin.Unit;
import android.content.Context;
import android.graphics.Typeface;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.cache.DiskLruCache;

import io.ktor.client.engine.HttpClientEngineConfig;

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). They were
 * cases of SwitchLambda that no app class reaches: Compose draw, effect and layout-placement
 * bodies (0-2, 13, 16-18, 26), coroutine and resource completion handlers (3-5, 8, 10), OkHttp's
 * editor sink (6), the Compose font resolver (9), saved-state writing (11), Ktor's chained engine
 * block (12), a flag flow callback (19) and NavController/NavHost internals (22-24). The app uses
 * the real libraries. Bodies are unchanged, under their old case numbers.
 */
public final class SwitchLambdaLibraryCopies implements Function1 {

    /**
     * This chooses the case in invoke. first and second get their types only from that case's
     * casts, and all three fields are final, so they never change after construction.
     */
    public final int index;
    public final Object first;
    public final Object second;

    /**
     * The index and both captured values are stored without any check, so a mismatch surfaces only
     * later in invoke.
     */
    public SwitchLambdaLibraryCopies(int i, Object obj, Object obj2) {
        this.index = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0: {
                ValueSnapshot valueSnapshot = (ValueSnapshot) this.first;
                ValueListener valueListener = (ValueListener) this.second;
                ValueSnapshot valueSnapshot2 = (ValueSnapshot) obj;
                // The captured snapshot never changes, so every call compares against the same
                // value. onChanged fires for each argument that differs from it by equals, even if
                // an equal argument came before.
                if (!Intrinsics.areEqual(valueSnapshot, valueSnapshot2)) {
                    valueListener.onChanged(valueSnapshot2);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ContentDrawScope drawWithContent = (ContentDrawScope) obj;
                // The content is drawn first, so the path is painted over it. Case 2 differs only
                // in taking the path out of a PathWrapper.
                drawWithContent.drawContent();
                CommonUtils2.drawPathDefault(drawWithContent, (PathShape) this.first, (Brush) this.second, 0.0f, null, 60);
                return Unit.INSTANCE;
            }
            case 2: {
                ContentDrawScope drawWithContent2 = (ContentDrawScope) obj;
                drawWithContent2.drawContent();
                CommonUtils2.drawPathDefault(drawWithContent2, ((PathWrapper) this.first).path, (Brush) this.second, 0.0f, null, 60);
                return Unit.INSTANCE;
            }
            case 3: {
                CompletionRegistration registration = (CompletionRegistration) this.first;
                CompletionListener listener = (CompletionListener) this.second;
                Throwable th = (Throwable) obj;
                ((ListenerList) registration.listeners).remove(listener);
                return Unit.INSTANCE;
            }
            case 4: {
                ResourceScope resourceScope = (ResourceScope) this.first;
                ResourceCloser resourceCloser = (ResourceCloser) this.second;
                Throwable th2 = (Throwable) obj;
                // A null cause means normal completion and leaves both open. Only a failure closes
                // them, each with that same cause.
                if (th2 != null) {
                    AppUtils.closeWithCause(resourceScope, th2);
                    AppUtils.closeWithCause(resourceCloser, th2);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Throwable th4 = (Throwable) obj;
                ResourceCloser resourceCloser = (ResourceCloser) this.first;
                ResourceCloser resourceCloser2 = (ResourceCloser) this.second;
                // This follows the same rule as case 4, but through each closer's own close
                // method.
                if (th4 != null) {
                    resourceCloser.close(th4);
                    resourceCloser2.close(th4);
                }
                return Unit.INSTANCE;
            }
            case 6:
                // OkHttp's editor sink: on a write failure the editor is detached under the cache's lock.
                synchronized ((DiskLruCache) this.first) {
                    ((DiskLruCache.Editor) this.second).detach$okhttp();
                }
                return Unit.INSTANCE;
            case 8: {
                Throwable th4 = (Throwable) obj;
                ((MarkerOwner) this.first).remove((Marker) this.second);
                return Unit.INSTANCE;
            }
            // This resolves a typeface for the captured request. The provider's font list is
            // narrowed to a best match, that entry is loaded through a cache, and families without
            // such a list fall back to the platform loader. The argument is the completion
            // callback, handed on only to asynchronous collection.
            case 9: {
                TypefaceProvider typefaceProvider = (TypefaceProvider) this.first;
                TypefaceRequest typefaceRequest = (TypefaceRequest) this.second;
                Function1 onAsyncCompletion = (Function1) obj;
                CoroutineScopeHolder coroutineScopeHolder = typefaceProvider.scopeHolder;
                AppHolder appHolder = typefaceProvider.appHolder;
                ResumeTask resumeTask = typefaceProvider.resumeTask;
                coroutineScopeHolder.getClass();
                FontFamilyKey fontFamilyKey = typefaceRequest.fontFamily;
                Object result;
                // Families other than FontFamilyImpl skip matching and leave result null for the
                // platform fallback further down.
                if (!(fontFamilyKey instanceof FontFamilyImpl)) {
                    result = null;
                } else {
                    List list = ((FontFamilyImpl) fontFamilyKey).fonts;
                    FontWeight fontWeight = typefaceRequest.fontWeight;
                    int i = typefaceRequest.fontStyle;
                    ArrayList arrayList = new ArrayList<>(list.size());
                    int size = list.size();
                    // An entry matches exactly only when both its weight and its style equal the
                    // request, and every such entry is kept in list order.
                    for (int i2 = 0; i2 < size; i2++) {
                        Object t = list.get(i2);
                        FontEntry fontEntry = (FontEntry) t;
                        if (Intrinsics.areEqual(fontEntry.weight, fontWeight) && fontEntry.style == i) {
                            arrayList.add(t);
                        }
                    }
                    // Without an exact match, the search keeps to entries of the requested style
                    // when any exist, and otherwise uses the whole list. i4 is the requested
                    // weight that every scan below compares against.
                    if (arrayList.isEmpty()) {
                        ArrayList sameStyle = new ArrayList<>(list.size());
                        int size2 = list.size();
                        for (int i3 = 0; i3 < size2; i3++) {
                            Object t2 = list.get(i3);
                            if (((FontEntry) t2).style == i) {
                                sameStyle.add(t2);
                            }
                        }
                        List arrayList2 = list;
                        if (!sameStyle.isEmpty()) {
                            arrayList2 = sameStyle;
                        }
                        int compareNormal = fontWeight.compareTo(FontWeight.NORMAL);
                        int i4 = fontWeight.weight;
                        if (compareNormal < 0) {
                            // Lighter than normal: prefer the closest lighter weight, then the closest heavier one
                            int size3 = arrayList2.size();
                            FontWeight fontWeight2 = null;
                            FontWeight fontWeight3 = null;
                            // fontWeight2 ends as the heaviest weight below the request and
                            // fontWeight3 as the lightest above it. An exact weight sets both and
                            // stops the scan. For a request of 300 among 100, 200 and 500, they
                            // end as 200 and 500.
                            for (int i5 = 0; i5 < size3; i5++) {
                                FontWeight fontWeight4 = ((FontEntry) arrayList2.get(i5)).weight;
                                int i6 = fontWeight4.weight;
                                if (Intrinsics.compare(i6, i4) < 0) {
                                    if (fontWeight2 == null || Intrinsics.compare(i6, fontWeight2.weight) > 0) {
                                        fontWeight2 = fontWeight4;
                                    }
                                } else if (Intrinsics.compare(i6, i4) <= 0) {
                                    fontWeight2 = fontWeight4;
                                    fontWeight3 = fontWeight2;
                                    break;
                                } else if (fontWeight3 == null || Intrinsics.compare(i6, fontWeight3.weight) < 0) {
                                    fontWeight3 = fontWeight4;
                                }
                            }
                            // The lighter candidate wins, and the heavier one is used only when
                            // nothing lighter exists, so the example above selects 200.
                            if (fontWeight2 == null) {
                                fontWeight2 = fontWeight3;
                            }
                            int size4 = arrayList2.size();
                            arrayList = new ArrayList<>(size4);
                            int size5 = arrayList2.size();
                            // Every entry with the chosen weight is kept. An empty candidate list
                            // leaves the chosen weight null, so arrayList stays empty.
                            for (int i2 = 0; i2 < size5; i2++) {
                                Object t3 = arrayList2.get(i2);
                                if (Intrinsics.areEqual(((FontEntry) t3).weight, fontWeight2)) {
                                    arrayList.add(t3);
                                }
                            }
                        } else {
                            FontWeight medium = FontWeight.MEDIUM;
                            if (fontWeight.compareTo(medium) > 0) {
                                // Heavier than medium: prefer the closest heavier weight, then the closest lighter one
                                int size6 = arrayList2.size();
                                FontWeight fontWeight5 = null;
                                FontWeight fontWeight6 = null;
                                // This is the same scan as for light requests, but here the
                                // heavier candidate wins. A request of 700 among 400, 600 and 900
                                // selects 900, and would select 600 only if nothing heavier
                                // existed.
                                for (int i7 = 0; i7 < size6; i7++) {
                                    FontWeight fontWeight7 = ((FontEntry) arrayList2.get(i7)).weight;
                                    int i8 = fontWeight7.weight;
                                    if (Intrinsics.compare(i8, i4) < 0) {
                                        if (fontWeight5 == null || Intrinsics.compare(i8, fontWeight5.weight) > 0) {
                                            fontWeight5 = fontWeight7;
                                        }
                                    } else if (Intrinsics.compare(i8, i4) <= 0) {
                                        fontWeight5 = fontWeight7;
                                        fontWeight6 = fontWeight5;
                                        break;
                                    } else if (fontWeight6 == null || Intrinsics.compare(i8, fontWeight6.weight) < 0) {
                                        fontWeight6 = fontWeight7;
                                    }
                                }
                                if (fontWeight6 != null) {
                                    fontWeight5 = fontWeight6;
                                }
                                int size7 = arrayList2.size();
                                arrayList = new ArrayList<>(size7);
                                int size8 = arrayList2.size();
                                for (int i2 = 0; i2 < size8; i2++) {
                                    Object t4 = arrayList2.get(i2);
                                    if (Intrinsics.areEqual(((FontEntry) t4).weight, fontWeight5)) {
                                        arrayList.add(t4);
                                    }
                                }
                            } else {
                                // Between normal and medium: first look among weights up to medium
                                int size9 = arrayList2.size();
                                FontWeight fontWeight8 = null;
                                FontWeight fontWeight9 = null;
                                // Entries heavier than MEDIUM are ignored in this pass, and the
                                // heavier candidate wins. A request of 400 among 300, 500 and 700
                                // looks only at 300 and 500 and selects 500.
                                for (int i9 = 0; i9 < size9; i9++) {
                                    FontWeight fontWeight10 = ((FontEntry) arrayList2.get(i9)).weight;
                                    if (Intrinsics.compare(fontWeight10.weight, medium.weight) <= 0) {
                                        int i10 = fontWeight10.weight;
                                        if (Intrinsics.compare(i10, i4) < 0) {
                                            if (fontWeight8 == null || Intrinsics.compare(i10, fontWeight8.weight) > 0) {
                                                fontWeight8 = fontWeight10;
                                            }
                                        } else if (Intrinsics.compare(i10, i4) <= 0) {
                                            fontWeight8 = fontWeight10;
                                            fontWeight9 = fontWeight8;
                                            break;
                                        } else if (fontWeight9 == null || Intrinsics.compare(i10, fontWeight9.weight) < 0) {
                                            fontWeight9 = fontWeight10;
                                        }
                                    }
                                }
                                if (fontWeight9 != null) {
                                    fontWeight8 = fontWeight9;
                                }
                                int size10 = arrayList2.size();
                                arrayList = new ArrayList<>(size10);
                                int size11 = arrayList2.size();
                                for (int i11 = 0; i11 < size11; i11++) {
                                    Object t5 = arrayList2.get(i11);
                                    if (Intrinsics.areEqual(((FontEntry) t5).weight, fontWeight8)) {
                                        arrayList.add(t5);
                                    }
                                }
                                // This is reached only when no entry is at or below MEDIUM. Every
                                // remaining weight is then at least the request, so the scan
                                // settles on the lightest of them: 600 among 600 and 800 for a
                                // request of 400.
                                if (arrayList.isEmpty()) {
                                    // Then among weights from medium upwards
                                    FontWeight lowerBound = FontWeight.MEDIUM;
                                    int size12 = arrayList2.size();
                                    FontWeight fontWeight11 = null;
                                    FontWeight fontWeight12 = null;
                                    for (int i12 = 0; i12 < size12; i12++) {
                                        FontWeight fontWeight13 = ((FontEntry) arrayList2.get(i12)).weight;
                                        if (lowerBound == null || Intrinsics.compare(fontWeight13.weight, lowerBound.weight) >= 0) {
                                            int i13 = fontWeight13.weight;
                                            if (Intrinsics.compare(i13, i4) < 0) {
                                                if (fontWeight11 == null || Intrinsics.compare(i13, fontWeight11.weight) > 0) {
                                                    fontWeight11 = fontWeight13;
                                                }
                                            } else if (Intrinsics.compare(i13, i4) <= 0) {
                                                fontWeight11 = fontWeight13;
                                                fontWeight12 = fontWeight11;
                                                break;
                                            } else if (fontWeight12 == null || Intrinsics.compare(i13, fontWeight12.weight) < 0) {
                                                fontWeight12 = fontWeight13;
                                            }
                                        }
                                    }
                                    if (fontWeight12 != null) {
                                        fontWeight11 = fontWeight12;
                                    }
                                    int size13 = arrayList2.size();
                                    arrayList = new ArrayList<>(size13);
                                    int size14 = arrayList2.size();
                                    for (int i14 = 0; i14 < size14; i14++) {
                                        Object t6 = arrayList2.get(i14);
                                        if (Intrinsics.areEqual(((FontEntry) t6).weight, fontWeight11)) {
                                            arrayList.add(t6);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    ImageLoader imageLoader = coroutineScopeHolder.repository;
                    Pair pair;
                    // The first matching entry is used. With no match, resumeTask's result for the
                    // request stands in for a loaded font.
                    if (arrayList.size() > 0) {
                        FontEntry fontEntry2 = (FontEntry) arrayList.get(0);
                        ShadowHost cacheLock = (ShadowHost) imageLoader.cacheLock;
                        Object aVar;
                        cached: {
                            // Under the cache's lock, the LRU cache is checked first and the
                            // scatter map second. A hit leaves the labelled block at once,
                            // skipping both loading and cacheResult.
                            synchronized (cacheLock) {
                                appHolder.getClass();
                                CacheKey cacheKey = new CacheKey(fontEntry2);
                                CacheValue cacheValue = (CacheValue) ((LruCache) imageLoader.lruCache).get(cacheKey);
                                if (cacheValue == null) {
                                    cacheValue = (CacheValue) ((ScatterMap) imageLoader.scatterMap).get(cacheKey);
                                }
                                if (cacheValue != null) {
                                    aVar = cacheValue.value;
                                    break cached;
                                }
                            }
                            // Loading starts after the synchronized block ends, so the cache's
                            // lock is not held while the font resource is read. A load that throws
                            // is replaced by resumeTask's result, and whatever value results is
                            // stored through cacheResult.
                            try {
                                Context context = appHolder.context;
                                if (fontEntry2 instanceof FontEntry) {
                                    Typeface loadTypeface = FontLoader2.loadTypeface(context, fontEntry2.resourceId);
                                    Intrinsics.checkNotNull(loadTypeface);
                                    aVar = BoxContainer.wrapTypeface(loadTypeface, fontEntry2.variationSettings, context);
                                } else {
                                    aVar = null;
                                }
                            } catch (Exception unused) {
                                aVar = resumeTask.invoke(typefaceRequest);
                            }
                            ImageLoader.cacheResult(imageLoader, fontEntry2, appHolder, aVar);
                        }
                        // A null cached or loaded value is again replaced by resumeTask's result.
                        // resolveFont then applies the request's synthesis, weight and style to
                        // it.
                        Object obj2 = aVar == null ? resumeTask.invoke(typefaceRequest) : aVar;
                        Object resolved = CoroutineRunner.resolveFont(typefaceRequest.fontSynthesis, obj2, fontEntry2,
                                typefaceRequest.fontWeight, typefaceRequest.fontStyle);
                        pair = new Pair(null, resolved);
                    } else {
                        Object resume = resumeTask.invoke(typefaceRequest);
                        pair = new Pair(null, resume);
                    }
                    List list3 = (List) pair.first;
                    Object v = pair.second;
                    // A null list returns the value at once as a StateValue. A list would instead
                    // start an undispatched collection in the holder's scope that reports through
                    // the callback, and return an adapter over that collector.
                    if (list3 == null) {
                        result = new StateValue(v, true);
                    } else {
                        ImageLoader imageLoader2 = coroutineScopeHolder.repository;
                        ValueCollector valueCollector = new ValueCollector(list3, v, typefaceRequest, imageLoader2,
                                onAsyncCompletion, appHolder);
                        JobKt.launch(coroutineScopeHolder.scope, null, CoroutineStart.UNDISPATCHED,
                                new CollectTask(valueCollector, null, 16), 1);
                        result = new PropertyValueAdapter(valueCollector);
                    }
                }
                // Only families that skipped matching get here, since the matching branch always
                // sets result. A null or DefaultFontFamily uses the platform default for the
                // weight and style, and a GenericFontFamily uses its named typeface. Any other
                // family throws IllegalStateException.
                if (result == null) {
                    // Fall back to the platform typeface for default and generic font families
                    PlatformTypefaceLoader platformLoader = (PlatformTypefaceLoader) typefaceProvider.platformResolver.loader;
                    FontFamilyKey fontFamily = typefaceRequest.fontFamily;
                    int fontStyle = typefaceRequest.fontStyle;
                    FontWeight requestedWeight = typefaceRequest.fontWeight;
                    StateValue stateValue;
                    resolved: {
                        Typeface typeface;
                        if (fontFamily != null && !(fontFamily instanceof DefaultFontFamily)) {
                            if (!(fontFamily instanceof GenericFontFamily)) {
                                stateValue = null;
                                break resolved;
                            }
                            typeface = platformLoader.createNamed((GenericFontFamily) fontFamily, requestedWeight, fontStyle);
                        } else {
                            typeface = platformLoader.createDefault(requestedWeight, fontStyle);
                        }
                        stateValue = new StateValue(typeface, true);
                    }
                    if (stateValue == null) {
                        throw new IllegalStateException("Could not load font");
                    }
                    result = stateValue;
                }
                return result;
            }
            case 10: {
                Throwable th4 = (Throwable) obj;
                TaskRunnable taskRunnable = (TaskRunnable) this.second;
                CoroutineContextElement coroutineContextElement = (CoroutineContextElement) this.first;
                // The pending runnable is taken off the handler's queue on completion, whatever
                // the cause.
                coroutineContextElement.handler.removeCallbacks(taskRunnable);
                return Unit.INSTANCE;
            }
            case 11: {
                MutableStorageBundle mutableStorageBundle = (MutableStorageBundle) obj;
                StorageEntryWriter storageEntryWriter = (StorageEntryWriter) this.first;
                String str = (String) this.second;
                storageEntryWriter.getClass();
                // The string is put under SAVED_KEY before the writer's own write, so it is
                // already in the bundle when write runs.
                mutableStorageBundle.put(StorageEntryWriter.SAVED_KEY, str);
                storageEntryWriter.write(mutableStorageBundle, str);
                return null;
            }
            case 12: {
                HttpClientEngineConfig requestConfig = (HttpClientEngineConfig) obj;
                Function1 function1 = (Function1) this.first;
                InvokeCallback function12 = (InvokeCallback) this.second;
                // A null config stops here before either block runs. Otherwise the first block
                // runs before the second, so the second sees any changes the first made.
                Intrinsics.checkNotNullParameter(requestConfig, "<this>");
                function1.invoke(requestConfig);
                function12.invoke(requestConfig);
                return Unit.INSTANCE;
            }
            case 13: {
                ViewEvent viewEvent = (ViewEvent) obj;
                ToggleHolder toggleHolder = (ToggleHolder) this.first;
                ToggleItem toggleItem = (ToggleItem) this.second;
                // The item is unregistered and the holder re-enabled at once. The returned
                // Disposer captures the same holder and item.
                toggleHolder.registry.unregister(toggleItem);
                toggleHolder.enabled.setValue(Boolean.TRUE);
                return new Disposer(3, toggleHolder, toggleItem);
            }
            case 16: {
                EventSink eventSink = (EventSink) this.first;
                Object event = this.second;
                ViewEvent viewEvent = (ViewEvent) obj;
                // The event is emitted once per call, and the returned Disposer captures the sink
                // and that event.
                eventSink.sink.emit(event);
                return new Disposer(4, eventSink, event);
            }
            case 17: {
                Map map = (Map) obj;
                // A new EventSink is built on every call, from the captured source and options and
                // the map passed in.
                return new EventSink((MapSource) this.first, map, (SinkOptions) this.second);
            }
            case 18: {
                LayoutPlacementHelper layoutPlacementHelper = (LayoutPlacementHelper) obj;
                List list4 = (List) this.first;
                ValueKeyHolder valueKeyHolder = (ValueKeyHolder) this.second;
                ArrayList select = ResponseStatusHelper.select(list4, valueKeyHolder.key);
                // A null selection places nothing. Otherwise each placeable is placed in list
                // order at the offset its function returns, or at 0L when it has no function.
                if (select != null) {
                    int size15 = select.size();
                    for (int i16 = 0; i16 < size15; i16++) {
                        Pair pair = (Pair) select.get(i16);
                        PlaceableBox placeableBox = (PlaceableBox) pair.first;
                        Function0 function0 = (Function0) pair.second;
                        LayoutPlacementHelper.placeRelativeWithLayerDefault(layoutPlacementHelper, placeableBox,
                                function0 != null ? ((IntOffset) function0.invoke()).packedValue : 0L);
                    }
                }
                return Unit.INSTANCE;
            }
            case 19: {
                Boolean bool2 = (Boolean) obj;
                Function1 function14 = (Function1) this.first;
                FlagStateFlow flagStateFlow = (FlagStateFlow) this.second;
                // Unboxing makes a null argument fail before the flow changes. The callback then
                // gets the value read back from the flow, not the argument itself.
                bool2.booleanValue();
                flagStateFlow.setValue(bool2);
                function14.invoke((Boolean) flagStateFlow.getValue());
                return Unit.INSTANCE;
            }
            case 22: {
                NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder) obj;
                NavDestination navDestination = (NavDestination) this.first;
                NavController navController = ((NavigationController) this.second).navigator;
                Intrinsics.checkNotNullParameter(navOptionsBuilder, "$this$navOptions");
                NavOptionsState navOptionsState = navOptionsBuilder.options;
                // Enter and exit animations are cleared for every destination, but the pop-up
                // settings below are set only for a NavGraph.
                navOptionsState.enterAnim = 0;
                navOptionsState.exitAnim = 0;
                if (navDestination instanceof NavGraph) {
                    int i18 = NavDestination.BASE_ID;
                    // The destination's hierarchy is walked, and each entry is compared with the
                    // current destination's route. A match ends the loop and leaves popUpTo unset,
                    // while running out of entries sets it and breaks out.
                    Iterator it3 = ResultUtils.hierarchy(navDestination).iterator();
                    NavDestination navDestination2;
                    NavDestination currentDestination;
                    do {
                        if (!it3.hasNext()) {
                            // Not yet on this graph: pop up to the root of the current graph and save state
                            int i19 = NavGraph.GRAPH_START;
                            Iterator graphIterator = SequenceUtilsKt.generateSequenceFrom(navController.getGraph(),
                                    new LambdaDispatcher2LibraryCopies(13)).iterator();
                            if (!graphIterator.hasNext()) {
                                throw new NoSuchElementException("Sequence is empty.");
                            }
                            Object last = graphIterator.next();
                            // Draining the iterator keeps its final element, whose id becomes the
                            // pop-up target.
                            while (graphIterator.hasNext()) {
                                last = graphIterator.next();
                            }
                            navOptionsBuilder.popUpTo = ((NavDestination) last).navState.id;
                            navOptionsBuilder.popUpToInclusive = false;
                            navOptionsBuilder.saveState = true;
                            break;
                        }
                        navDestination2 = (NavDestination) it3.next();
                        currentDestination = navController.currentDestination();
                    } while (!Intrinsics.areEqual(navDestination2, currentDestination != null ? currentDestination.route : null));
                }
                return Unit.INSTANCE;
            }
            case 23: {
                LazyValue lazyValue = (LazyValue) this.first;
                ComposableNavigator composableNavigator = (ComposableNavigator) this.second;
                ViewEvent viewEvent2 = (ViewEvent) obj;
                // Nothing is done now: the captured value and navigator are only handed to the
                // returned Disposer.
                return new Disposer(5, lazyValue, composableNavigator);
            }
            case 24: {
                ViewEvent viewEvent3 = (ViewEvent) obj;
                NavigationController navigationController2 = (NavigationController) this.first;
                LifecycleOwner lifecycleOwner = (LifecycleOwner) this.second;
                navigationController2.getClass();
                Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
                NavController navController2 = navigationController2.navigator;
                LifecycleEventHandler lifecycleEventHandler = navController2.lifecycleObserver;
                // The observer is moved only when the owner changes. It leaves the old owner's
                // lifecycle, if there is one, before joining the new one, so it is not left on
                // both. Passing the same owner again changes nothing.
                if (!lifecycleOwner.equals(navController2.owner)) {
                    LifecycleOwner lifecycleOwner2 = navController2.owner;
                    if (lifecycleOwner2 != null) {
                        Lifecycle lifecycle2 = lifecycleOwner2.getLifecycle();
                        if (lifecycle2 != null) {
                            lifecycle2.removeObserver(lifecycleEventHandler);
                        }
                    }
                    navController2.owner = lifecycleOwner;
                    lifecycleOwner.getLifecycle().addObserver(lifecycleEventHandler);
                }
                return new NoOpDisposer(2);
            }
            case 26: {
                LayoutPlacementHelper layoutPlacementHelper2 = (LayoutPlacementHelper) obj;
                OffsetPaddingModifier offsetPaddingModifier = (OffsetPaddingModifier) this.first;
                PlaceableBox placeableBox2 = (PlaceableBox) this.second;
                // rtlAware chooses placeRelative, and otherwise placeAt is used. Both get left and
                // top converted from dp to rounded pixels by the same helper.
                if (offsetPaddingModifier.rtlAware) {
                    float f = offsetPaddingModifier.left;
                    layoutPlacementHelper2.getClass();
                    LayoutPlacementHelper.placeRelative(layoutPlacementHelper2, placeableBox2,
                            CommonUtils2.dpToRoundedPx(layoutPlacementHelper2, f),
                            CommonUtils2.dpToRoundedPx(layoutPlacementHelper2, offsetPaddingModifier.top));
                } else {
                    float f2 = offsetPaddingModifier.left;
                    layoutPlacementHelper2.getClass();
                    LayoutPlacementHelper.placeAt(layoutPlacementHelper2, placeableBox2,
                            CommonUtils2.dpToRoundedPx(layoutPlacementHelper2, f2),
                            CommonUtils2.dpToRoundedPx(layoutPlacementHelper2, offsetPaddingModifier.top));
                }
                return Unit.INSTANCE;
            }
            // Indexes without a case, such as 7, 14, 15, 20, 21 and 25, end here.
            default:
                throw new IllegalArgumentException("no library copy for index " + this.index);
        }
    }
}
