/*
 * Holds the wait the server asks for before the next request, parsed from a JSON object read
 * through a BufferedReader. Parsing stops at the first nextRequestWaitMillis key and accepts
 * either a JSON string or a number for it.
 */
package garteto;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;

public final class LogResponse {
    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    public static LogResponse a(BufferedReader bufferedReader) throws IOException {
        JsonReader jsonReader = new JsonReader(bufferedReader);
        try {
            jsonReader.beginObject();
            // Other keys are skipped one value at a time. If the object ends without the key, an
            // IOException is thrown, and the catch closes the reader before rethrowing it.
            while (jsonReader.hasNext()) {
                if (jsonReader.nextName().equals("nextRequestWaitMillis")) {
                    boolean isString = false;
                    if (jsonReader.peek() == JsonToken.STRING) {
                        isString = true;
                    }
                    // A string value such as "5000" goes through Long.parseLong, so non-numeric
                    // text throws NumberFormatException, which is rethrown after the reader is
                    // closed.
                    if (isString) {
                        LogResponse logResponse = new LogResponse(Long.parseLong(jsonReader.nextString()));
                        jsonReader.close();
                        return logResponse;
                    }
                    LogResponse logResponse2 = new LogResponse(jsonReader.nextLong());
                    jsonReader.close();
                    return logResponse2;
                }
                jsonReader.skipValue();
            }
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } catch (Throwable th) {
            jsonReader.close();
            throw th;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LogResponse)) {
            return false;
        }
        LogResponse logResponse = (LogResponse) obj;
        if (this.nextRequestWaitMillis == logResponse.nextRequestWaitMillis) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long value = this.nextRequestWaitMillis;
        // Folds the long's upper and lower 32 bits together, then XORs the result with 1000003.
        return ((int) (value ^ (value >>> 32))) ^ 1000003;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LogResponse{nextRequestWaitMillis=");
        sb.append(this.nextRequestWaitMillis);
        sb.append("}");
        return sb.toString();
    }
}
