package com.ixrilix.modules.home.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * A data class that represents a global menu model in an Android application.
 *
 */
@Serializable
@Keep
data class GlobalMenuModel(var showMenu: Boolean = false, var menuName: String? = null,var menuLink: String? = null)
