/*
 * Creates view models, sending classes listed in overrideMap to a factory built from the declared
 * overrides and every other class to the delegate factory. The TypeInfo2 form is handed to
 * ConcatenationKt.create together with this factory.
 */
package garteto;

public final class OverridingViewModelFactory implements ViewModelFactory {

    public static final DefaultInitializer defaultInitializer;
    public final OverrideMap overrideMap;
    public final ViewModelFactory delegateFactory;
    public final ViewModelFactory3 overrideFactory;

    static {
        defaultInitializer = new DefaultInitializer(19);
    }

    public OverridingViewModelFactory(final OverrideMap overrideMap, final ViewModelFactory delegateFactory, final MultiTypeHolderLibraryCopies declaredOverrides) {
        super();
        this.overrideMap = overrideMap;
        this.delegateFactory = delegateFactory;
        this.overrideFactory = new ViewModelFactory3(1, declaredOverrides);
    }

    @Override
    public final Injectable create(final Class modelClass, final KoinParameters params) {
        // Only membership in overrideMap decides the route; the map's values are not read here.
        if (!this.overrideMap.containsKey(modelClass)) {
            return this.delegateFactory.create(modelClass, params);
        }
        return this.overrideFactory.create(modelClass, params);
    }

    @Override
    public final Injectable create(Class modelClass) {
        if (!this.overrideMap.containsKey(modelClass)) {
            return this.delegateFactory.create(modelClass);
        }
        // An overridden class is refused by the one-argument form instead of falling back to the
        // delegate, since only the params form reaches overrideFactory.
        throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
    }

    @Override
    public final Injectable create(TypeInfo2 modelClass, KoinParameters params) {
        return ConcatenationKt.create(this, modelClass, params);
    }
}
