package garteto;

import java.util.ArrayList;

public final class BatchRequest extends RequestSpec {
    public BatchRequest(qu2 function1, String str, ArrayList arrayList) {
        super(function1, str, arrayList);
    }
}
