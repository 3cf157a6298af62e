@file:JvmName("LayoutPadding")

package garteto

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/*
 * Compose's Modifier.padding overloads for Java callers: their JVM names carry hash suffixes Java
 * can't spell (their Dp arguments are inline floats), so these take the dp values as floats.
 */

/** padding(horizontal, vertical). */
fun symmetric(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
    modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

/** padding(start, top, end, bottom). */
fun sides(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
    modifier.padding(start = start.dp, top = top.dp, end = end.dp, bottom = bottom.dp)

/** padding(all). */
fun all(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
