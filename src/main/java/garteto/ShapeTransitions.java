/*
 * Builds, once at class load, a map from a packed pair of ColorSpaceCatalog ids to the converter
 * between those two models. It holds the identity mapper for BASE to BASE and a ColorConverter in
 * each direction between BASE and ALTERNATE.
 */
package garteto;

public abstract class ShapeTransitions {
    public static final IntKeyedMap TRANSITIONS;

    static {
        ColorSpaceModel base = ColorSpaceCatalog.BASE;
        int n = base.id;
        IdentityLongMapper identityMapper = new IdentityLongMapper(base, base, 1);
        int baseId = base.id;
        ColorSpaceModel alternate = ColorSpaceCatalog.ALTERNATE;
        // Each key puts the first model's id in the low 6 bits and the second model's id above
        // them. For example, ids 2 and 5 give 5<<6|2 = 322. Keys stay distinct only while ids are
        // below 64.
        int n3 = alternate.id << 6 | baseId;
        ColorConverter forwardConverter = new ColorConverter(base, alternate, 0);
        int n5 = baseId << 6 | alternate.id;
        ColorConverter backwardConverter = new ColorConverter(alternate, base, 0);
        IntKeyedMap defaultMap = IntKeyedMaps.DEFAULT_MAP;
        IntKeyedMap map = new IntKeyedMap();
        map.put(n | n << 6, identityMapper);
        map.put(n3, forwardConverter);
        map.put(n5, backwardConverter);
        TRANSITIONS = map;
    }
}
