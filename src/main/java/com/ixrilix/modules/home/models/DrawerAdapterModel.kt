package com.ixrilix.modules.home.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * A model class that represents the drawer adapter in an Android application.
 *
 */
@Serializable
@Keep
data class DrawerAdapterModel(
    var drawerListHeader: List<String>? = null,
    var drawerListChild: HashMap<String, List<String>>? = null
)
