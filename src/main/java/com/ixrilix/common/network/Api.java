package com.ixrilix.common.network;

import androidx.annotation.Keep;

import garteto.ApiCompanion;
import garteto.wo5;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.SerializationConstructorMarker;

@Serializable
@Keep
@wo5
public final class Api {

    public static final ApiCompanion Companion = new ApiCompanion();

    public Api() {
    }

    /**
     * Api has no fields, so nothing is encoded here and the marker constructor ignores its seen
     * mask.
     */
    public static final void write$Self$network_prod(Api obj, CompositeEncoder output, SerialDescriptor serialDesc) {
    }

    public Api(int seen, SerializationConstructorMarker serializationConstructorMarker) {
    }
}
