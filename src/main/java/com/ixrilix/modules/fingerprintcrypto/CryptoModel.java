/*
 * Serializable holder for two optional strings, encryptData and iv, both null until set.
 * write$Self is the serializer's write path and the masked constructor its read path, and both use
 * element index 0 for encryptData and 1 for iv. @Keep stops code shrinking from removing or
 * renaming the class.
 */
package com.ixrilix.modules.fingerprintcrypto;

import androidx.annotation.Keep;

import garteto.ConverterAnnotation;
import garteto.CryptoModelCompanion;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Keep
@ConverterAnnotation
public final class CryptoModel {
    public static final CryptoModelCompanion Companion = new CryptoModelCompanion();
    public static final int $stable = 8;
    private String encryptData;
    private String iv;

    public CryptoModel() {
    }

    public static void getEncryptData$annotations() {
    }

    public static void getIv$annotations() {
    }

    public static final void write$Self$app_cppProd(CryptoModel cryptoModel, CompositeEncoder encoder, SerialDescriptor descriptor) {
        // A null field is left out of the output unless the encoder asks for default values to be
        // written. A non-null field is always written.
        if (encoder.shouldEncodeElementDefault(descriptor, 0) || cryptoModel.encryptData != null) {
            encoder.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, cryptoModel.encryptData);
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 1) || cryptoModel.iv != null) {
            encoder.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, cryptoModel.iv);
        }
    }

    public final String getEncryptData() {
        return this.encryptData;
    }

    public final String getIv() {
        return this.iv;
    }

    public final void setEncryptData(String str) {
        this.encryptData = str;
    }

    public final void setIv(String str) {
        this.iv = str;
    }

    /**
     * Bit 1 of i marks encryptData as present and bit 2 marks iv, and a clear bit leaves that
     * field null. For example, i = 2 gives encryptData null and iv = str2, while i = 3 keeps both
     * arguments.
     */
    public CryptoModel(int i, String str, String str2, SerializationConstructorMarker marker) {
        if ((i & 1) == 0) {
            this.encryptData = null;
        } else {
            this.encryptData = str;
        }
        if ((i & 2) == 0) {
            this.iv = null;
        } else {
            this.iv = str2;
        }
    }
}
