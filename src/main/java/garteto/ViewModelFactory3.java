/*
 * Creates k87 view models for a factory interface, with the strategy fixed at construction by kind
 * and payload. Only the create overload that takes creation extras builds anything. The
 * single-argument create throws for every kind, and the TypeInfo2 overload hands off to
 * ConcatenationKt.create. Kind 1 resolves the class against a five-entry provider map and an
 * assisted map, and ties the clearing of a RetainedLifecycle to the created model. The default
 * kind searches the initializer array for the entry matching the requested class and calls its
 * factory with the extras.
 */
package garteto;

import android.content.Context;

import java.io.Closeable;
import java.util.Arrays;

/**
 * Behaviour depends on kind: 0 reads payload as a Context, 1 as a MultiTypeHolderLibraryCopies wrapping an
 * AppComponent, any other value as an Initializer array. A payload that doesn't match its kind
 * fails with ClassCastException in create.
 */
public final class ViewModelFactory3 implements ViewModelFactory {
    public final int kind;
    public final Object payload;

    public ViewModelFactory3(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final k87 create(Class cls) {
        // The form without extras throws UnsupportedOperationException for all kinds, so callers
        // must always pass creation extras.
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
            case 1:
                throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
            default:
                throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
        }
    }

    @Override
    public final k87 create(Class cls, pb4 creationExtras) {
        switch (this.kind) {
            case 0: {
                Object obj = this.payload;
                // Kind 0 pairs the extras with the singleton of the component reached through the
                // context's application context, not through the context itself.
                ParametersAdapter parametersAdapter = new ParametersAdapter(creationExtras);
                Context context = (Context) obj;
                Checks.requireParam("context", context);
                return new RetainedComponentModel(new ServiceProvider4(((AppComponent) (Marker14) kt7.r(Marker14.class, AppUtils.componentOf(context.getApplicationContext()))).singleton), parametersAdapter);
            }
            case 1: {
                Object obj2 = this.payload;
                RetainedLifecycle retainedLifecycle = new RetainedLifecycle();
                Class cls2 = cls;
                pb4 creationExtras2 = creationExtras;
                MultiTypeHolderLibraryCopies multiTypeHolder = (MultiTypeHolderLibraryCopies) obj2;
                // The extras are checked here because the creation callback is read from them
                // below.
                NullGuard.check(creationExtras2);
                AppComponent appComponent = (AppComponent) multiTypeHolder.target;
                ViewModelComponent viewModelComponent = new ViewModelComponent();
                // All five providers share the same component, with indices 0 to 4 in the same
                // order as the five class names in the map below.
                viewModelComponent.first = new ServiceProvider4(appComponent, 0, 1);
                viewModelComponent.second = new ServiceProvider4(appComponent, 1, 1);
                viewModelComponent.third = new ServiceProvider4(appComponent, 2, 1);
                viewModelComponent.fourth = new ServiceProvider4(appComponent, 3, 1);
                viewModelComponent.fifth = new ServiceProvider4(appComponent, 4, 1);
                ViewModelComponent component = (ViewModelComponent) (Hook) kt7.r(Hook.class, viewModelComponent);
                // Each key holder is read right before the provider bound under its key.
                int firstKey = PrimaryModelKey.id;
                ServiceProvider4 first = component.first;
                int secondKey = SecondaryModelKey.id;
                ServiceProvider4 second = component.second;
                int thirdKey = TertiaryModelKey.id;
                ServiceProvider4 third = component.third;
                int fourthKey = QuaternaryModelKey.id;
                ServiceProvider4 fourth = component.fourth;
                int fifthKey = kt7.p;
                // The key is cls.getName(). For example, a class named garteto.l75 gets the second
                // provider, and any class outside the five names gets null.
                ModelProvider modelProvider = (ModelProvider) ClassKeyMaps.of("garteto.fp4", first, "garteto.l75", second, "garteto.le5", third,
                        "garteto.io5", fourth, "garteto.ab6", component.fifth).get(cls2.getName());
                ExtrasKey callbackKey = ExtrasKeys.CREATION_CALLBACK;
                Callback callback = (Callback) creationExtras2.a.get(callbackKey);
                kt7.r(Hook.class, viewModelComponent);
                Object assisted = ClassKeyMaps.assistedMap.get(cls2);
                k87 viewModel;
                // Exactly one path must apply. A class without an assisted entry needs a provider
                // and must not get a callback. A class with one must get a callback and must not
                // also have a provider. Any other combination throws before a model is created.
                if (assisted == null) {
                    if (callback != null) {
                        throw new IllegalStateException(("Found creation callback but class " + cls2.getName() + " does not have an assisted factory specified in " + "@HiltViewModel.").toString());
                    }
                    if (modelProvider == null) {
                        throw new IllegalStateException(("Expected the @HiltViewModel-annotated class " + cls2.getName() + " to be available in the multi-binding of @HiltViewModelMap but none was found.").toString());
                    }
                    viewModel = (k87) modelProvider.get();
                } else {
                    if (modelProvider != null) {
                        throw new AssertionError(("Found the @HiltViewModel-annotated class " + cls2.getName() + " in both the multi-bindings of @HiltViewModelMap and " + "@HiltViewModelAssistedMap.").toString());
                    }
                    if (callback == null) {
                        throw new IllegalStateException(("Found @HiltViewModel-annotated class " + cls2.getName() + " using @AssistedInject " + "but no creation callback was provided in " + "CreationExtras.").toString());
                    }
                    // The callback gets the class's assisted entry, and its result is cast to k87.
                    viewModel = (k87) callback.invoke(assisted);
                }
                // Wraps retainedLifecycle.clear as a Closeable and adds it to the model's
                // CloseableHolder when one exists; with a null holder it is not registered.
                Closeable closeable = retainedLifecycle::clear;
                CloseableHolder closeableHolder = viewModel.q;
                if (closeableHolder != null) {
                    closeableHolder.add(closeable);
                }
                return viewModel;
            }
            default: {
                TypeInfo2 typeInfo2 = TypeInfos.of(cls);
                Initializer[] initializers = (Initializer[]) this.payload;
                // The copy is shallow and made on every call. If several entries share a type, the
                // first in array order wins.
                Initializer[] initializersCopy = Arrays.copyOf(initializers, initializers.length);
                Checks.requireParam("initializers", initializersCopy);
                k87 created = null;
                Initializer match = null;
                for (Initializer initializer : initializersCopy) {
                    if (initializer.type.equals(typeInfo2)) {
                        match = initializer;
                        break;
                    }
                }
                // No match, a match with a null factory, or a factory returning null all end in
                // the IllegalArgumentException below, which names the class.
                if (match != null) {
                    Callback factory = match.factory;
                    if (factory != null) {
                        created = (k87) factory.invoke(creationExtras);
                    }
                }
                if (created == null) {
                    throw new IllegalArgumentException(("No initializer set for given class " + typeInfo2.qualifiedName()).toString());
                }
                return created;
            }
        }
    }

    @Override
    public final k87 create(TypeInfo2 typeInfo2, pb4 creationExtras) {
        return ConcatenationKt.create(this, typeInfo2, creationExtras);
    }

    /**
     * Sets kind 2 so that create takes the initializer branch; the array is checked with
     * requireParam before it is stored as the payload.
     */
    public ViewModelFactory3(Initializer[] initializerArr) {
        this.kind = 2;
        Checks.requireParam("initializers", initializerArr);
        this.payload = initializerArr;
    }
}
