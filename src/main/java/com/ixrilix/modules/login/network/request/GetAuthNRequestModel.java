/*
 * Holds the login request body of username, pwd and options, and converts it to and from a
 * kotlinx.serialization format. All three elements are required: the nested $serializer reads them
 * in any order and records them in a bitmask, and the synthetic constructor rejects the result
 * unless all three bits are set. Writing goes through write$Self$network_prod, which emits all
 * three in index order 0 to 2. The public constructor and setters reject null through
 * checkNotNullParameter.
 */
package com.ixrilix.modules.login.network.request;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
@Keep
public final class GetAuthNRequestModel {
    /**
     * Entry point kotlinx.serialization uses to find the serializer; it returns the single
     * $serializer instance.
     */
    public static final Companion Companion = new Companion();
    private OptionsModel options;
    private String pwd;
    private String username;

    public final OptionsModel getOptions() {
        return this.options;
    }

    public final String getPwd() {
        return this.pwd;
    }

    public final String getUsername() {
        return this.username;
    }

    public final void setOptions(OptionsModel optionsModel) {
        Intrinsics.checkNotNullParameter(optionsModel, "<set-?>");
        this.options = optionsModel;
    }

    public final void setPwd(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.pwd = str;
    }

    public final void setUsername(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.username = str;
    }

    public GetAuthNRequestModel(String username, String pwd, OptionsModel options) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(pwd, "pwd");
        Intrinsics.checkNotNullParameter(options, "options");
        this.username = username;
        this.pwd = pwd;
        this.options = options;
    }

    /**
     * Called by deserialize with the collected presence mask; the SerializationConstructorMarker
     * parameter keeps its signature apart from the public constructor and is passed as null.
     */
    public GetAuthNRequestModel(int i, String str, String str2, OptionsModel optionsModel, SerializationConstructorMarker baseHolder) {
        // 7 is the three presence bits 1, 2 and 4 together. Example: input with username and
        // options but no pwd gives mask 5; 5 & 7 is 5, not 7, so the missing-field exception is
        // thrown before any field is set.
        if (7 != (i & 7)) {
            PluginExceptionsKt.throwMissingFieldException(i, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.username = str;
        this.pwd = str2;
        this.options = optionsModel;
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @Serializable
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        @Override
        public KSerializer[] childSerializers() {
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, OptionsModel.Companion.serializer()};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // The element order fixed here (username 0, pwd 1, options 2) must match the indexes
            // in deserialize, write$Self$network_prod and childSerializers. false marks each
            // element as required.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.modules.login.network.request.GetAuthNRequestModel", serializer, 3);
            pluginGeneratedSerialDescriptor.addElement("username", false);
            pluginGeneratedSerialDescriptor.addElement("pwd", false);
            pluginGeneratedSerialDescriptor.addElement("options", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public GetAuthNRequestModel deserialize(Decoder decoder) {
            SerialDescriptor pharmacyInfo2 = descriptor;
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(pharmacyInfo2);
            String str = null;
            boolean z = true;
            int i2 = 0;
            OptionsModel optionsModel = null;
            String str2 = null;
            while (z) {
                // decodeElementIndex returns -1 when the object is exhausted; any index outside 0
                // to 2 raises UnknownFieldException.
                int iE = compositeDecoderBeginStructure.decodeElementIndex(pharmacyInfo2);
                if (iE == -1) {
                    z = false;
                } else if (iE == 0) {
                    str = compositeDecoderBeginStructure.decodeStringElement(pharmacyInfo2, 0);
                    i2 |= 1;
                } else if (iE == 1) {
                    str2 = compositeDecoderBeginStructure.decodeStringElement(pharmacyInfo2, 1);
                    i2 |= 2;
                } else {
                    if (iE != 2) {
                        throw new UnknownFieldException(iE);
                    }
                    // The current optionsModel is passed as the previous-value argument; it is
                    // null on the first occurrence.
                    optionsModel = compositeDecoderBeginStructure.decodeSerializableElement(pharmacyInfo2, 2, OptionsModel.Companion.serializer(), optionsModel);
                    i2 |= 4;
                }
            }
            compositeDecoderBeginStructure.endStructure(pharmacyInfo2);
            // The mask is checked in the constructor, not here.
            return new GetAuthNRequestModel(i2, str, str2, optionsModel, null);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            GetAuthNRequestModel value = (GetAuthNRequestModel) obj;
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor pharmacyInfo2 = descriptor;
            CompositeEncoder compositeEncoderB = encoder.beginStructure(pharmacyInfo2);
            // Field writing is delegated to the static writer so all encoding sits between
            // beginStructure and endStructure.
            GetAuthNRequestModel.write$Self$network_prod(value, compositeEncoderB, pharmacyInfo2);
            compositeEncoderB.endStructure(pharmacyInfo2);
        }
    }

    /**
     * No element has a default, so every field is written unconditionally, each under its
     * descriptor index.
     */
    public static final void write$Self$network_prod(GetAuthNRequestModel self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeStringElement(serialDesc, 0, self.username);
        output.encodeStringElement(serialDesc, 1, self.pwd);
        output.encodeSerializableElement(serialDesc, 2, OptionsModel.Companion.serializer(), self.options);
    }
}
