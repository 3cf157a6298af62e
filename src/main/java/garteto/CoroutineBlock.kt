package garteto

import kotlinx.coroutines.flow.FlowCollector

/** A collector of a screen's request states: each state the flow gives is handed to invoke (NotificationEventHandler). */
interface CoroutineBlock : FlowCollector<Any?> {
    suspend fun invoke(arrayList: Any?)

    override suspend fun emit(value: Any?) = invoke(value)
}
