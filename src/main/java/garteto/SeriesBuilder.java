/*
 * Collects keyframes for an animation series, keyed by time in an int map, with a duration that
 * defaults to 300.
 */
package garteto;

public final class SeriesBuilder
{
    public int duration = 300;
    public final IntObjectHashMap entries;
    
    public SeriesBuilder() {
        super();
        final IntObjectHashMap emptyMap = IntObjectMaps.EMPTY;
        this.entries = new IntObjectHashMap();
    }
    
    /**
     * Wraps the value with the default interpolator and stores it at time; adding a second entry
     * at the same time replaces the first. Returns the keyframe so the caller can change it
     * further.
     */
    public final Keyframe addEntry(final Float value, final int time) {
        final Keyframe entry = new Keyframe(value, Interpolators.DEFAULT);
        this.entries.put(time, entry);
        return entry;
    }
}
