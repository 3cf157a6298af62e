/*
 * A shared empty Android Canvas, and access to the Canvas inside a DrawCanvas.
 */
package garteto

import android.graphics.Canvas

@JvmField
val emptyCanvas = Canvas()

/**
 * Throws ClassCastException unless the receiver is a DrawCanvasAdapter.
 */
fun DrawCanvas.nativeCanvas(): Canvas = (this as DrawCanvasAdapter).canvas
