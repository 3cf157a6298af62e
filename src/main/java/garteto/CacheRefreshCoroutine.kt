/*
 * Either feeds source.store's flow to a ReferenceCollector or hands that same flow to
 * awaitFlowValue.
 */
package garteto

class CacheRefreshCoroutine(val source: TransformSource) {

    suspend fun refreshAndCollect() {
        source.store.flow().collect(ReferenceCollector(1, source.reference))
    }

    suspend fun awaitValue(): Any? {
        return awaitFlowValue(source.store.flow())
    }
}
