/*
 * Pairs an API call with its progress-indicator flag and an optional activity name.
 */
package com.ixrilix.common.network

import androidx.annotation.Keep
import garteto.ApiCall

class NetworkCallHandler {

  @Keep
  data class Service(val call: ApiCall<Any>, val isProgressShown: Boolean, val attachedActivityName: String? = null)
}
