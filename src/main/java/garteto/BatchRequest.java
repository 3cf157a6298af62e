/*
 * A RequestSpec subtype that passes its callback, string and list unchanged to the parent
 * constructor.
 */
package garteto;

import java.util.ArrayList;
import kotlin.jvm.functions.Function1;

public final class BatchRequest extends RequestSpec {
    public BatchRequest(Function1 function1, String str, ArrayList arrayList) {
        super(function1, str, arrayList);
    }
}
