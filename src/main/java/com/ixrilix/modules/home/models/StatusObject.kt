/*
 * Holds one nullable code, matched to JSON by field name.
 */
package com.ixrilix.modules.home.models

import androidx.annotation.Keep

@Keep
data class StatusObject(val code: Int?)
