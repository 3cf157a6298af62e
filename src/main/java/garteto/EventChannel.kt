package garteto

import kotlinx.coroutines.flow.MutableSharedFlow

// The view models' event streams are kotlinx.coroutines' MutableSharedFlow.
typealias EventChannel = MutableSharedFlow<Any?>
