/*
 * Defines four shared x21 values, created once at class load. Each pairs a FactoryDispatcher
 * constant with false and a fixed int.
 */
package garteto;

public abstract class SortOrderConstants
{
    public static final x21 sortByDate;
    public static final x21 sortByName;
    public static final x21 sortByPrice;
    public static final x21 sortByRating;
    
    static {
        final FactoryDispatcher w = FactoryDispatcher.v;
        // sortByName takes v, sortByDate w, sortByPrice x and sortByRating u; the local names do
        // not match the fields they hold.
        sortByName = new x21(w, false, -39202156);
        final FactoryDispatcher w2 = FactoryDispatcher.w;
        sortByDate = new x21(w2, false, 1582488484);
        final FactoryDispatcher w3 = FactoryDispatcher.x;
        sortByPrice = new x21(w3, false, 414328099);
        final FactoryDispatcher w4 = FactoryDispatcher.u;
        sortByRating = new x21(w4, false, -1514016380);
    }
}
