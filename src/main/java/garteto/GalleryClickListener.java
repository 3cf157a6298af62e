package garteto;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The row click of MultiViewTypeAdapter's gallery list (view type 2): told the clicked row's image path, as the adapter's
 * click listeners invoke the function it holds.
 */
public interface GalleryClickListener extends Function1<Object, Unit> {
}
