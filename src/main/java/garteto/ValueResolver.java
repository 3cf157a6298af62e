/*
 * Maps a SizeType to a shape, using the ShapeSet read from the current composer through the KEY
 * composition local. Most sizes return a ShapeSet entry directly, two return fixed shapes, and the
 * rest return a copy of a set entry with some corners replaced by
 * AlignmentConstants.defaultSpring. An ordinal with no case throws.
 */
package garteto;

public abstract class ValueResolver {

    public static final LocalProvider KEY;

    static {
        KEY = new LocalProvider(new SerializerFactory(18));
    }

    public static final ShapeValue resolve(final SizeType sizeType, final ComposerImpl composerImpl) {
        final ShapeSet shapeSet = (ShapeSet) composerImpl.consume(ValueResolver.KEY);
        // The mapping follows ordinal order, so reordering the SizeType constants changes which
        // shape each size gets.
        switch (sizeType.ordinal()) {
            default: {
                // Any ordinal above 14 throws CoroutineSignal.
                throw new CoroutineSignal(false);
            }
            case 14: {
                return shapeSet.small;
            }
            case 13: {
                return ViewModelScope.rectangleShape;
            }
            case 12: {
                return shapeSet.medium;
            }
            case 11: {
                return ValueResolver.wrapForLayout(shapeSet.large);
            }
            case 10: {
                // Copies large with defaultSpring in the second and third corner arguments.
                return ShapeSource.copy(shapeSet.large, null, AlignmentConstants.defaultSpring, AlignmentConstants.defaultSpring, null, 9);
            }
            case 9: {
                return shapeSet.largeIncreased;
            }
            case 8: {
                // Copies large with defaultSpring in the first and fourth corner arguments.
                return ShapeSource.copy(shapeSet.large, AlignmentConstants.defaultSpring, null, null, AlignmentConstants.defaultSpring, 6);
            }
            case 7: {
                return shapeSet.large;
            }
            case 6: {
                return ShapeNone.INSTANCE;
            }
            case 5: {
                return ValueResolver.wrapForLayout(shapeSet.extraSmall);
            }
            case 4: {
                return shapeSet.extraSmall;
            }
            case 3: {
                return ValueResolver.wrapForLayout(shapeSet.extraLarge);
            }
            case 2: {
                return shapeSet.extraLargeIncreased;
            }
            case 1: {
                return shapeSet.extraLarge;
            }
            case 0: {
                return shapeSet.extraExtraLarge;
            }
        }
    }

    /**
     * Replaces the third and fourth corner arguments with defaultSpring; cases 11, 5 and 3 apply
     * it to large, extraSmall and extraLarge.
     */
    public static ShapeSource wrapForLayout(final ShapeSource shapeSource) {
        return ShapeSource.copy(shapeSource, null, null, AlignmentConstants.defaultSpring, AlignmentConstants.defaultSpring, 3);
    }
}
