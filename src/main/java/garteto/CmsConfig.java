/*
 * Value object wrapping one Api, which defaults to a freshly built Api; equality, hashing and
 * toString all defer to that Api.
 */
package garteto;

import com.ixrilix.common.network.Api;
import kotlin.jvm.internal.Intrinsics;

public final class CmsConfig {
    public final Api api;

    public CmsConfig() {
        this.api = new Api();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof CmsConfig)) return false;
        final CmsConfig cmsConfig = (CmsConfig) object;
        if (!Intrinsics.areEqual(this.api, cmsConfig.api)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Unlike equals, which goes through Intrinsics.areEqual, this dereferences api directly,
        // so a null api passed to the mask constructor with bit 0 set makes hashCode throw.
        final Api api = this.api;
        return api.hashCode();
    }

    @Override
    public final String toString() {
        final String string = "CMS(parent=" + this.api + ")";
        return string;
    }

    // Bit 0 of the mask tells whether api was supplied.
    public CmsConfig(int n, Api api) {
        if ((n & 1) == 0) this.api = new Api();
        else this.api = api;
    }
}
