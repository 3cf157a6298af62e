/*
 * Collects LiveData sources in an ObserverMap, each paired with one observer inside an
 * ObserverWrapper. onActive subscribes every stored wrapper to its source with observeForever, and
 * onInactive unsubscribes them. observe subscribes a new source at once when activeCount is above
 * zero; otherwise the source waits for the next onActive.
 */
package garteto;

import java.util.Iterator;
import java.util.Map;

public final class ObserverRegistry
  extends ValueHolder5
{
  public ObserverMap observers = new ObserverMap();
  
  public ObserverRegistry() {}
  
  public ObserverRegistry(Object paramObject)
  {
    super(paramObject);
  }
  
  @Override
  public final void onActive()
  {
    Iterator localIterator = this.observers.iterator();
    while (localIterator.hasNext())
    {
      ObserverWrapper localObserverWrapper = (ObserverWrapper)((Map.Entry)localIterator.next()).getValue();
      localObserverWrapper.source.observeForever(localObserverWrapper);
    }
  }
  
  @Override
  public final void onInactive()
  {
    Iterator localIterator = this.observers.iterator();
    while (localIterator.hasNext())
    {
      ObserverWrapper localObserverWrapper = (ObserverWrapper)((Map.Entry)localIterator.next()).getValue();
      localObserverWrapper.source.removeObserver(localObserverWrapper);
    }
  }
  
  public final void observe(LiveData paramLiveData, ValueObserver paramValueObserver)
  {
    ObserverWrapper localObserverWrapper1 = new ObserverWrapper(paramLiveData, paramValueObserver);
    ObserverMap localObserverMap = this.observers;
    // A source already in the map keeps its existing wrapper, and the new wrapper is discarded.
    MapEntry localExisting = localObserverMap.get(paramLiveData);
    Object localObject;
    if (localExisting != null)
    {
      localObject = localExisting.value;
    }
    else
    {
      // not registered yet: append a new entry at the end of the map
      MapEntry localAdded = new MapEntry(paramLiveData, localObserverWrapper1);
      // size, start and end are updated by hand here, so this linking has to keep the map's own
      // bookkeeping consistent.
      localObserverMap.size += 1;
      MapEntry localLast = localObserverMap.end;
      if (localLast == null)
      {
        localObserverMap.start = localAdded;
        localObserverMap.end = localAdded;
      }
      else
      {
        localLast.next = localAdded;
        localAdded.previous = localLast;
        localObserverMap.end = localAdded;
      }
      localObject = null;
    }
    ObserverWrapper localObserverWrapper2 = (ObserverWrapper)localObject;
    // For example, adding source S with observer A and then S with A again does nothing, while S
    // with B throws IllegalArgumentException.
    if ((localObserverWrapper2 != null) && (localObserverWrapper2.observer != paramValueObserver)) {
      throw new IllegalArgumentException("This source was already added with the different observer");
    }
    if ((localObserverWrapper2 == null) && (this.activeCount > 0)) {
      paramLiveData.observeForever(localObserverWrapper1);
    }
  }
}
