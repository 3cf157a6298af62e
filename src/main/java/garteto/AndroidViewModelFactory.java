/*
 * Creates view-model instances from an Application, taken either from the constructor or from the
 * creation parameters under APPLICATION_KEY. create3 needs the stored application. create2 uses
 * the stored one first, then the key, and only for classes that are not ViewModelBase subclasses
 * does it build without one. createViewModel does the building: ViewModelBase subclasses are built
 * by reflection through a public constructor that takes an Application, and any other class goes
 * to BindingAdapters.createInstance.
 */
package garteto;

import android.app.Application;

import java.lang.reflect.InvocationTargetException;

public final class AndroidViewModelFactory extends ViewModelFactory
{
    public static AndroidViewModelFactory instance;
    /**
     * Key under which create2 looks up the Application in the parameter values when none was given
     * at construction.
     */
    public static final RetryPolicy APPLICATION_KEY = new RetryPolicy(6);
    public final Application application;
    
    public AndroidViewModelFactory(final Application application) {
        super(4);
        this.application = application;
    }
    
    @Override
    public final Injectable create3(final Class clazz) {
        final Application application = this.application;
        // A factory built with a null application can only work through create2, with the
        // application supplied in its parameters.
        if (application == null) {
            throw new UnsupportedOperationException("AndroidViewModelFactory constructed with empty constructor works only with create(modelClass: Class<T>, extras: CreationExtras).");
        }
        return this.createViewModel(clazz, application);
    }
    
    @Override
    public final Injectable create2(final Class clazz, final KoinParameters koinParameters) {
        if (this.application != null) {
            return this.create3(clazz);
        }
        final RetryPolicy key = AndroidViewModelFactory.APPLICATION_KEY;
        final Application application = (Application)koinParameters.values.get(key);
        if (application != null) {
            return this.createViewModel(clazz, application);
        }
        // Only ViewModelBase subclasses need the Application constructor, so only they fail when
        // none is found; other classes are built without it.
        if (ViewModelBase.class.isAssignableFrom(clazz)) {
            throw new IllegalArgumentException("CreationExtras must have an application by `APPLICATION_KEY`");
        }
        return BindingAdapters.createInstance(clazz);
    }
    
    public final Injectable createViewModel(final Class clazz, final Application application) {
        if (ViewModelBase.class.isAssignableFrom(clazz)) {
            Injectable injectable;
            try {
                // getConstructor finds only a public constructor taking exactly Application; if
                // there is none, the NoSuchMethodException is wrapped below.
                injectable = (Injectable)clazz.getConstructor(Application.class).newInstance(application);
            }
            catch (final NoSuchMethodException ex) {
                // All four reflection failures are rethrown the same way, with the class in the
                // message and the original exception kept as the cause.
                throw new RuntimeException("Cannot create an instance of " + clazz, ex);
            }
            catch (final IllegalAccessException ex) {
                throw new RuntimeException("Cannot create an instance of " + clazz, ex);
            }
            catch (final InstantiationException ex) {
                throw new RuntimeException("Cannot create an instance of " + clazz, ex);
            }
            catch (final InvocationTargetException ex) {
                throw new RuntimeException("Cannot create an instance of " + clazz, ex);
            }
            NullChecks.checkNotNull(injectable);
            return injectable;
        }
        return BindingAdapters.createInstance(clazz);
    }
}
