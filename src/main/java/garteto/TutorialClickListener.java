package garteto;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The row click of MultiViewTypeAdapter's barcode tutorial list (view type 0): told the clicked row's tutorial, as the adapter's
 * click listeners invoke the function it holds.
 */
public interface TutorialClickListener extends Function1<Object, Unit> {
}
