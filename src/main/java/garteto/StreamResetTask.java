/*
 * Deferred call on an Http2Connection for one stream id and error code; kind 0 calls v, and any
 * other kind calls d.
 */
package garteto;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

public final class StreamResetTask implements Supplier {
    public final int kind;
    public final Http2Connection connection;
    public final int streamId;
    public final ErrorCode errorCode;

    /**
     * The second parameter is the stream id and the last is the kind, the reverse of the field
     * order.
     */
    public StreamResetTask(Http2Connection connection, int i, ErrorCode errorCode, int i2) {
        this.kind = i2;
        this.connection = connection;
        this.streamId = i;
        this.errorCode = errorCode;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int i = this.streamId;
                ErrorCode errorCode = this.errorCode;
                return Http2Connection.v(this.connection, i, errorCode);
            default:
                int i2 = this.streamId;
                ErrorCode errorCode2 = this.errorCode;
                return Http2Connection.d(this.connection, i2, errorCode2);
        }
    }
}
