package garteto;

import java.util.Map;

/**
 * Five abstract members; an implementer must supply all of them.
 */
public interface MeasureResult {
    Map a();

    void b();

    int c();

    qu2 d();

    int e();
}
