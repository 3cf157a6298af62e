/*
 * Builds four shared animation specs once, at class load: fast and slow interpolators and fast and
 * slow spring animations. The pp0.a flag picks the du variant for all four. Interpolators get 17
 * when it is set and 19 when it is not, and spring animations get 18 or 20. The flag is read only
 * once, so later changes to pp0.a leave these constants as they are.
 */
package garteto;

public abstract class InterpolatorHolder
{
    public static final l26 fastInterpolator;
    public static final qw4 fastSpringAnimation;
    public static final l26 slowInterpolator;
    public static final qw4 slowSpringAnimation;
    
    static {
        // Fast and slow differ only in the argument given to SwitchFunctionLibraryCopies or ComparatorFactory.
        final SwitchFunctionLibraryCopies fastFunction = new SwitchFunctionLibraryCopies(2);
        final boolean flag = pp0.a;
        fastInterpolator = flag ? new du(fastFunction, 17) : new du(fastFunction, 19);
        final SwitchFunctionLibraryCopies slowFunction = new SwitchFunctionLibraryCopies(3);
        slowInterpolator = flag ? new du(slowFunction, 17) : new du(slowFunction, 19);
        final ComparatorFactory fastFactory = new ComparatorFactory(19);
        fastSpringAnimation = flag ? new du(18, fastFactory) : new du(20, fastFactory);
        final ComparatorFactory slowFactory = new ComparatorFactory(20);
        slowSpringAnimation = flag ? new du(18, slowFactory) : new du(20, slowFactory);
    }
}
