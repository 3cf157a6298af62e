/*
 * Hands out the application's Resources when called with kind 1; the application and kind are
 * fixed at construction, so a lazy property can call it later.
 */
package garteto;

import android.app.Application;

import kotlin.jvm.functions.Function0;

/**
 * Lazy initializer over the application; kind 1 (AccountValidationViewModel's resources) gives
 * its Resources.
 */
public final class ResourceSupplier implements Function0 {
    public final Application application;
    public final int kind;

    public ResourceSupplier(Application application, int kind) {
        this.application = application;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1:
                return this.application.getResources();
            default:
                // Any other kind throws an AssertionError carrying that kind; kind 0, for example,
                // throws AssertionError(0).
                throw new AssertionError(this.kind);
        }
    }
}
