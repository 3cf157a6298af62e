/*
 * Converts session data to and from JSON files: createInstance supplies a default value from the
 * generator, writeTo encodes to UTF-8 bytes, and readFrom decodes the whole stream back.
 */
package garteto;

import java.io.FileInputStream;
import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

public final class SessionSerializer implements FileCodec {
    public final SessionGenerator sessionGenerator;

    public SessionSerializer(SessionGenerator sessionGenerator) {
        Intrinsics.checkNotNullParameter(sessionGenerator, "sessionGenerator");
        this.sessionGenerator = sessionGenerator;
    }

    @Override
    public final Object createInstance() {
        // The default session wraps a freshly generated session, with null passed to generate; its
        // remaining two fields are null.
        return new SessionData(this.sessionGenerator.generate(null), null, null);
    }

    @Override
    public final void writeTo(Object sessionData, FileSink fileSink) throws IOException {
        SessionData data = (SessionData) sessionData;
        byte[] bytes = JsonFormat.DEFAULT.encodeToString(SessionData.Companion.serializer(), data).getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        fileSink.write(bytes);
    }

    @Override
    public final Object readFrom(FileInputStream fileInputStream) throws ProbeException {
        try {
            JsonFormat jsonFormat = JsonFormat.DEFAULT;
            // Reads the entire stream into memory before decoding.
            String text = StringUtils2.toText(BindingAdapters.readBytes(fileInputStream));
            return (SessionData) jsonFormat.decodeFromString(text, SessionData.Companion.serializer());
        } catch (Exception e) {
            throw new ProbeException("Cannot parse session data", e);
        }
    }
}
