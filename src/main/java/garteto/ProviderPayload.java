/*
 * Adds a required provider to a PayloadBase built from bytes and a timestamp; a null provider
 * fails checkNotNullParameter before the field is set.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public final class ProviderPayload extends PayloadBase {
    public final PayloadProvider provider;

    public ProviderPayload(byte[] bytes, PayloadProvider provider, Long timestamp) {
        super(bytes, timestamp);
        Intrinsics.checkNotNullParameter(provider, "provider");
        this.provider = provider;
    }
}
