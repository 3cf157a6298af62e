/*
 * Ktor resource for the "/api" route root, serializable with kotlinx.serialization; it has no
 * properties, so write$Self writes nothing and both constructors build the same empty object.
 */
package com.ixrilix.common.network;

import androidx.annotation.Keep;

import garteto.ApiCompanion;
import io.ktor.resources.Resource;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.SerializationConstructorMarker;

@Serializable
@Keep
@Resource(path = Api.PATH)
public final class Api {

    // path chosen here: not given in the tree (the routes under it are served as api/mid/...)
    public static final String PATH = "/api";

    public static final ApiCompanion Companion = new ApiCompanion();

    public Api() {
    }

    public static final void write$Self$network_prod(Api obj, CompositeEncoder output, SerialDescriptor serialDesc) {
    }

    /**
     * Deserialization constructor; the seen mask is ignored because there are no elements to
     * track.
     */
    public Api(int seen, SerializationConstructorMarker serializationConstructorMarker) {
    }
}
