/*
 * A serializable response that adds no fields of its own; it carries only status, error and
 * message from ResponseStatusKtor. The nested $serializer describes these as three optional
 * elements. On writing, it hands off to write$Self, which calls the shared writeResponseStatus. On
 * reading, it decodes elements by index until the decoder reports the end, then builds the object
 * through the marker constructor. Companion.serializer returns the singleton serializer.
 */
package com.ixrilix.modules.useraccount.models.response;

import androidx.annotation.Keep;

import com.ixrilix.common.network.models.ResponseStatusKtor;
import com.ixrilix.common.network.response.customserializer.StatusOrInt;

import garteto.BuiltinSerializersKt;
import kotlin.jvm.internal.Intrinsics;
import garteto.StatusOrIntSerializer;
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
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
@Keep
public final class CompleteMidAccountResponse extends ResponseStatusKtor {
	public static final CompleteMidAccountResponse.Companion Companion = new CompleteMidAccountResponse.Companion();

	public CompleteMidAccountResponse() {
		super();
	}

	/**
	 * Only the parent's fields are written because this class declares none.
	 */
	public static final void write$Self$network_prod(CompleteMidAccountResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
		ResponseStatusKtor.writeResponseStatus(self, output, serialDesc);
	}

	/**
	 * The three decoded values go straight to the parent constructor; any element missing from the
	 * input arrives as null.
	 */
	public CompleteMidAccountResponse(int seenFields, StatusOrInt status, String error, String message, SerializationConstructorMarker marker) {
		super(status, error, message);
	}

	@Deprecated
	public static final class $serializer implements GeneratedSerializer {
		public static final CompleteMidAccountResponse.$serializer INSTANCE = new CompleteMidAccountResponse.$serializer();
		private static final SerialDescriptor descriptor;

		static {
			// The order of addElement calls fixes indices 0, 1 and 2, which deserialize and
			// childSerializers both depend on. Passing true marks each element optional, so a
			// missing key does not fail decoding.
			PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.modules.useraccount.models.response.CompleteMidAccountResponse", INSTANCE, 3);
			generatedDescriptor.addElement("status", true);
			generatedDescriptor.addElement("error", true);
			generatedDescriptor.addElement("message", true);
			descriptor = generatedDescriptor;
		}

		@Override
		public final void serialize(Encoder encoder, Object value) {
			CompleteMidAccountResponse response = (CompleteMidAccountResponse) value;
			Intrinsics.checkNotNullParameter(response, "value");
			SerialDescriptor serialDesc = CompleteMidAccountResponse.$serializer.descriptor;
			CompositeEncoder output = encoder.beginStructure(serialDesc);
			CompleteMidAccountResponse.write$Self$network_prod(response, output, serialDesc);
			output.endStructure(serialDesc);
		}

		@Override
		public final KSerializer[] childSerializers() {
			// Entries must follow descriptor order: status, error, message. Each is nullable, so
			// an explicit null in the input is accepted.
			KSerializer statusSerializer = BuiltinSerializersKt.nullable(StatusOrIntSerializer.INSTANCE);
			StringSerializer stringSerializer = StringSerializer.INSTANCE;
			return new KSerializer[]{statusSerializer, BuiltinSerializersKt.nullable(stringSerializer), BuiltinSerializersKt.nullable(stringSerializer)};
		}

		@Override
		public final Object deserialize(Decoder decoder) {
			SerialDescriptor serialDesc = CompleteMidAccountResponse.$serializer.descriptor;
			CompositeDecoder input = decoder.beginStructure(serialDesc);
			// Bit 1 marks status, 2 marks error and 4 marks message; for example, input holding
			// only status and message ends with 5.
			int seenFields = 0;
			StatusOrInt status = null;
			String error = null;
			String message = null;
			boolean reading = true;
			while (reading) {
				// -1 is CompositeDecoder.DECODE_DONE, which ends the loop.
				int index = input.decodeElementIndex(serialDesc);
				if (index != -1) {
					if (index != 0) {
						if (index != 1) {
							if (index != 2) {
								// Any index outside 0..2 is rejected with UnknownFieldException.
								throw new UnknownFieldException(index);
							}
							message = input.decodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, message);
							seenFields |= 4;
							continue;
						}
						error = input.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, error);
						seenFields |= 2;
						continue;
					}
					status = input.decodeNullableSerializableElement(serialDesc, 0, StatusOrIntSerializer.INSTANCE, status);
					seenFields |= 1;
					continue;
				}
				reading = false;
			}
			input.endStructure(serialDesc);
			return new CompleteMidAccountResponse(seenFields, status, error, message, null);
		}

		@Override
		public final SerialDescriptor getDescriptor() {
			return descriptor;
		}
	}

	public static final class Companion {
		public final KSerializer serializer() {
			return CompleteMidAccountResponse.$serializer.INSTANCE;
		}
	}
}
