/*
 * Collects listSource's flow into a ListCollector that shares a new list, the Compose state and
 * requestType, returning when collection ends.
 */
package garteto

import androidx.compose.runtime.MutableState

internal suspend fun fetchList(
    requestType: Int,
    listSource: ListSource,
    listCollector: MutableState<Any?>
) {
    val list = ArrayList<Any?>()
    val source = listSource.flow
    val collector = ListCollector(list, listCollector, requestType)
    source.collect(collector)
}
