/*
 * Serves one of two roles over a single store chosen by the constructor. Built with a maximum
 * size, it keeps an access-ordered LinkedHashMap where each entry counts sizeOf units, and put2
 * evicts least recently used entries until currentSize fits maxSize. Built from a BoundedStore,
 * maxSize becomes a period of delay plus duration times 1000000 and currentSize a scaled time
 * offset; transform and resolve shift each time by that offset, wrap it into one period and pass
 * it to the store. Each method casts store to the type its role needs, so the constructor fixes
 * which methods can be used.
 */
package garteto;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache implements BufferOps {
    

    public LruCache(BoundedStore param_store, long param_capacity) {
        TimeMode mode = TimeMode.Restart;
        this.store = param_store;
        // Example: delay 2 and duration 3 give a period of 5000000.
        this.maxSize = ((long)(param_store.delay() + param_store.duration())) * 1000000;
        this.currentSize = (long)(param_capacity * 1000000);
    }

    public LruCache(long maxSize) {
    	// Access order makes get and put move an entry to the end, so iteration starts at the
    	// least recently used entry, which trimToSize evicts first.
    	this.store = new LinkedHashMap<>(100, 0.75f, true);
		this.maxSize =  maxSize;
	}
    
    
    /**
     * Returns the value cached for {@code key}, or null if there is none.
     * A hit moves the entry to the most recently used end of the queue.
     */
    public synchronized Object get3(Object key) {
        TaggedValue3 mapValue = (TaggedValue3) ((LinkedHashMap) this.store).get(key);
        // A key mapped to null and an absent key both return null.
        if (mapValue != null) {
            return mapValue.value;
        }

        return null;
    }

    /**
     * Counts each entry as one unit, so maxSize acts as an entry count unless a subclass overrides
     * this.
     */
    public int sizeOf(Object value) {
        return 1;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * Called for each eviction, for an overwrite with an unequal value and for a value too large
     * to store; it does nothing here.
     */
    public void entryRemoved(Object key, Object value) {}
    


    /**
     * Caches {@code value} for {@code key}. The value is moved to the head of
     * the queue.
     *
     * @return the previous value mapped by {@code key}.
     */
    public synchronized Object put2(Object key, Object value) {
        long curSize = (long) this.sizeOf(value);
        long maxSz = this.maxSize;

        // With sizeOf returning 1, a maxSize of 1 or less rejects every put: the value goes to
        // entryRemoved and null is returned with the map unchanged.
        if (curSize >= maxSz) {
            this.entryRemoved(key, value);
            return null;
        }

        // A null value adds no size and is stored as a null mapping that replaces any earlier
        // value.
        if (value != null) {
            this.currentSize += curSize;
        }

        TaggedValue3 res;
        if (value == null) {
            res = null;
        } else {
            res = new TaggedValue3((int) curSize, value);
        }

        res = (TaggedValue3) ((LinkedHashMap) this.store).put(key, res);
        if (res != null) {
            // Subtracts the tag recorded at insertion, not a fresh sizeOf result, so the total
            // removes exactly what was added.
            this.currentSize -= res.tag;
            if (!res.value.equals(value)) {
                this.entryRemoved(key, res.value);
            }
        }

        // Runs after the insert, so the new entry, now most recently used, is the last candidate
        // for eviction.
        this.trimToSize(this.maxSize);

        return res != null ? res.value : null;
    }

    // Shifts the time by currentSize and wraps it into a single period of maxSize.
    public long adjustTime(long p_time) {
        // Example: period 5000000, offset 1000000 and time 7000000 give 8000000, which wraps to
        // 3000000; any sum at or below zero returns 0.
        long v1 = this.currentSize + p_time;
        if(v1 <= 0) {
            return 0;
        }

        TimeMode mode = TimeMode.Restart;
        return v1 - (this.maxSize * (v1 / this.maxSize));
    }

    @Override
	public FloatVector transform(long p_time, FloatVector p_queries, FloatVector p_values,
			FloatVector p_travelTime) {
		// The tail is resolved with the unshifted time, while the store's transform receives the
		// wrapped time.
		return ((BoundedStore) this.store).transform(this.adjustTime(p_time),p_queries,p_values,this.computeTail(p_time,p_queries,p_travelTime,p_values));
	}
    
    // Once the shifted time passes the first period, uses the store's result at the end of that period.
    public FloatVector computeTail(long p_time, FloatVector p_queries, FloatVector p_travelTime, FloatVector p_values) {
        FloatVector v_resTravelTime;
        // Example: with period 5000000 and offset 1000000, any time above 4000000 resolves the
        // store at 4000000; otherwise travelTime is returned unchanged.
        if (p_time + this.currentSize > this.maxSize) {
            v_resTravelTime = ((BoundedStore) this.store).resolve(this.maxSize - this.currentSize, p_queries, p_values, p_travelTime);
        } else {
            v_resTravelTime = p_travelTime;
        }
        return v_resTravelTime;
    }
    

    public synchronized void trimToSize(long maxSize) {
        // A fresh iterator each pass starts at the least recently used entry, and removal goes
        // through it so the map stays consistent.
        while (this.currentSize > maxSize) {
            Iterator i = ((LinkedHashMap) this.store).entrySet().iterator();
            Map.Entry toEvict = (Map.Entry) i.next();
            TaggedValue3 mapValueToEvict = (TaggedValue3) toEvict.getValue();
            long toEvictSz = (long) mapValueToEvict.tag;
            this.currentSize -= toEvictSz;
            Object key = toEvict.getKey();
            i.remove();
            this.entryRemoved(key, mapValueToEvict.value);
        }
    }

    @Override
	public long measure(FloatVector p_queries, FloatVector p_travelTime, FloatVector p_values) {
		return Long.MAX_VALUE;
	}

	@Override
	public FloatVector combine(FloatVector p_queries, FloatVector p_time, FloatVector p_values) {
		// Resolves at Long.MAX_VALUE, the same unbounded value that measure reports.
		return this.resolve(Long.MAX_VALUE, p_queries, p_time, p_values);
	}

	@Override
	public FloatVector resolve(long p_time, FloatVector p_queries, FloatVector p_travelTime, FloatVector p_values) {
		// Same shift and tail steps as transform, ending in the store's resolve.
		return ((BoundedStore) this.store).resolve(this.adjustTime(p_time), p_queries, p_travelTime, this.computeTail(p_time, p_queries, p_values, p_travelTime));
	}    
    
	/**
	 * Holds either a LinkedHashMap or a BoundedStore depending on the constructor, with each
	 * method casting it.
	 */
	public final Object store;
	/**
	 * Running total of entry sizes in cache use, or the scaled time offset when built from a
	 * BoundedStore.
	 */
	public long currentSize;
	public final long maxSize;
	 
}
