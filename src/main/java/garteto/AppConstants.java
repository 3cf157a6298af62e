package garteto;

/**
 * Reading ev1.a forces ev1 to initialize before context is assigned.
 */
public abstract class AppConstants {
    public static final f03 context;

    static {
        wo1 preloaded = ev1.a;
        context = xz3.a;
    }
}
