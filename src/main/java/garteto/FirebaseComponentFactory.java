/*
 * Creates one of three values on get(), chosen by kind, from two untyped arguments that the caller
 * must pass with the matching types. Kind 0 builds a component from its spec, through a registry
 * view limited to the dependencies the spec declares. Kind 1 makes a StorageEntryWriter for a
 * context and a name. Any other kind works out whether data collection is on by default for an
 * app.
 */
package garteto;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class FirebaseComponentFactory implements ValueProvider3 {
    public final int kind;
    public final Object arg1;
    public final Object arg2;

    public FirebaseComponentFactory(int kind, Object arg1, Object arg2) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object get() {
        // Any kind other than 0 and 1, negative ones included, takes the default branch, where
        // arg1 must be an AppEnvironment and arg2 a Context.
        switch (this.kind) {
            case 0:
                {
                    ComponentRegistry registry = (ComponentRegistry) this.arg1;
                    ComponentSpec spec = (ComponentSpec) this.arg2;
                    ComponentFactoryFn factory = spec.factory;
                    ProviderInfoDto restricted = new ProviderInfoDto();
                    HashSet directTypes = new HashSet<>();
                    HashSet providerTypes = new HashSet<>();
                    HashSet deferredTypes = new HashSet<>();
                    HashSet setTypes = new HashSet<>();
                    HashSet setProviderTypes = new HashSet<>();
                    Set dependencies = spec.dependencies;
                    Set publishedEvents = spec.publishedEvents;
                    // Sorts each dependency by injection and cardinality. Injection 0 goes to
                    // setTypes when cardinality is 2, and to directTypes otherwise. Injection 2
                    // goes to deferredTypes. Any other injection goes to setProviderTypes when
                    // cardinality is 2, and to providerTypes otherwise.
                    for (DependencySpec dependency : (Set<DependencySpec>) dependencies) {
                        int injection = dependency.injection;
                        int cardinality = dependency.cardinality;
                        int isDirect = injection == 0 ? 1 : 0;
                        QualifiedType type = dependency.type;
                        if (isDirect != 0) {
                            if (cardinality == 2) {
                                setTypes.add(type);
                                continue;
                            }
                            directTypes.add(type);
                            continue;
                        }
                        if (injection == 2) {
                            deferredTypes.add(type);
                            continue;
                        }
                        if (cardinality == 2) {
                            setProviderTypes.add(type);
                            continue;
                        }
                        providerTypes.add(type);
                    }
                    // A spec that publishes any events gets EventPublisher added as a direct
                    // dependency.
                    if (!publishedEvents.isEmpty()) {
                        directTypes.add(QualifiedType.of(EventPublisher.class));
                    }
                    // The sets are wrapped read-only before the restricted view goes to the
                    // factory, and the registry is kept as the view's delegate.
                    restricted.directTypes = Collections.unmodifiableSet(directTypes);
                    restricted.providerTypes = Collections.unmodifiableSet(providerTypes);
                    restricted.deferredTypes = Collections.unmodifiableSet(deferredTypes);
                    restricted.setTypes = Collections.unmodifiableSet(setTypes);
                    Collections.unmodifiableSet(setProviderTypes);
                    restricted.delegate = registry;
                    return factory.create(restricted);
                }
            case 1:
                {
                    Context context = (Context) this.arg1;
                    String name = (String) this.arg2;
                    return new StorageEntryWriter(context, name);
                }
            default:
                {
                    AppEnvironment app = (AppEnvironment) this.arg1;
                    Context context = (Context) this.arg2;
                    String key = app.storageKey();
                    EventPublisher publisher = (EventPublisher) app.components.lookup(EventPublisher.class);
                    DataCollectionState state = new DataCollectionState();
                    int sdk = Build.VERSION.SDK_INT;
                    // From API 24 on, the context is replaced by
                    // ContextHelper.deviceProtectedContext; below 24 the given context is used
                    // unchanged.
                    if (sdk >= 24) {
                        if (sdk >= 24) {
                            context = ContextHelper.deviceProtectedContext(context);
                        } else {
                            context = null;
                        }
                    }
                    // The preference file name ends with the app's storage key, so each app reads
                    // its own setting.
                    SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.firebase.common.prefs:" + key,
                            0);
                    // A stored preference wins. Without one, the manifest metadata value is used,
                    // and with neither the default is true.
                    boolean contains = sharedPreferences.contains("firebase_data_collection_default_enabled");
                    boolean enabled = true;
                    if (contains) {
                        enabled = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
                    } else {
                        try {
                            PackageManager packageManager = context.getPackageManager();
                            if (packageManager != null) {
                                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                                        128);
                                if (applicationInfo != null) {
                                    BaseBundle metaData = applicationInfo.metaData;
                                    if (metaData != null
                                            && metaData.containsKey("firebase_data_collection_default_enabled")) {
                                        enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                                    }
                                }
                            }
                        } catch (PackageManager.NameNotFoundException e) {}
                    }
                    state.enabled = enabled;
                    return state;
                }
        }
    }
}
