/*
 * Interface of five single-letter methods returning a map, two ints and a function, plus one void
 * method.
 */
package garteto;

import java.util.Map;
import kotlin.jvm.functions.Function1;

public interface MeasureResult {
    Map a();

    void b();

    int c();

    Function1 d();

    int e();
}
