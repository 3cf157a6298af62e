package com.ixrilix.common.network;

import androidx.annotation.Keep;

import garteto.ApiCompanion;
import garteto.CompositeEncoder;
import garteto.SerialDescriptor;
import garteto.Serializable;
import garteto.SerializationConstructorMarker;
import garteto.wo5;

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
