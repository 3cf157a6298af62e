/*
 * Holds a mutable request description made of headers, a method, store entries, a body, an
 * execution context and a tracker, with defaults set in init. takeFrom copies another builder's
 * method, body, headers, store entries and tracker entries into this one. takeFromWithContext also
 * copies the execution context.
 */
package garteto

public class RequestBuilder3 : StoreProvider {

    public val headers: Headers2

    public var method: h53

    public val storeEntries: g13

    public var body: Any

    public var executionContext: ExecutionContext

    public val tracker: AnalyticsTracker3

    init {
        this.headers = Headers2()
        this.method = h53.b
        this.storeEntries = g13(0)
        this.body = EmptyBody.INSTANCE
        this.executionContext = LongUtils.createContext()
        this.tracker = AnalyticsTracker3()
    }

    override public fun getStore(): g13 {
        return this.storeEntries
    }

    /**
     * A null argument removes the TYPE_INFO tracker entry rather than storing null.
     */
    public fun setTypeInfo(hv: TypeInfo2?) {
        val f = this.tracker
        if (hv != null) {
            f.put(AnalyticsKey.TYPE_INFO, hv)
        } else {
            f.remove(AnalyticsKey.TYPE_INFO)
        }
    }

    public final fun updateMethod(b: h53) {
        this.method = b
    }

    public fun takeFrom(x: RequestBuilder3) {
        this.method = x.method
        this.body = x.body
        val f = x.tracker
        setTypeInfo(f.getOrNull(AnalyticsKey.TYPE_INFO) as TypeInfo2?)
        val a = x.headers
        val a1 = this.headers
        CommonUtils.copyFrom(a1, a)
        // written back through the setter
        val h: List<String> = a1.segments
        a1.segments = h
        BuilderUtils.appendAll(this.storeEntries, x.storeEntries)
        val f1 = this.tracker
        val keys = f.getMap().keys
        // Every source tracker entry, TYPE_INFO included, is put into this tracker.
        for (bz1 in ListUtils.toList(keys)) {
            @Suppress("UNCHECKED_CAST")
            f1.put(bz1 as StoreKey<Any>, f.get(bz1))
        }
    }

    public fun takeFromWithContext(x: RequestBuilder3) {
        // The context is copied only here, so takeFrom alone keeps this builder's own context.
        this.executionContext = x.executionContext
        takeFrom(x)
    }
}
