/*
 * Abstract model base that fixes its superclass arguments to null and 0, and exposes DEFAULT_VALUE
 * as 0.
 */
package garteto;

public abstract class BaseModel2 extends WebServicesException implements RemoteServiceInterface2 {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    protected BaseModel2() {
        super(null, 0);
    }
}
