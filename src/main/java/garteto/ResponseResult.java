/*
 * Value holding a network response status, a success flag, an optional HttpResponse and an
 * optional code, with equality, hash and text form over all four.
 */
package garteto;

import com.ixrilix.common.network.models.ResponseStatusKtor;
import io.ktor.client.statement.HttpResponse;

public final class ResponseResult {
    public final ResponseStatusKtor response;
    public final boolean isSuccess;
    public final HttpResponse httpResponse;
    public final Integer responseCode;

    public ResponseResult(ResponseStatusKtor response, boolean isSuccess, HttpResponse httpResponse, Integer responseCode) {
        this.response = response;
        this.isSuccess = isSuccess;
        this.httpResponse = httpResponse;
        this.responseCode = responseCode;
    }

    public final ResponseStatusKtor getResponse() {
        return this.response;
    }

    public final boolean isSuccess() {
        return this.isSuccess;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ResponseResult)) {
            return false;
        } else {
            ResponseResult result = (ResponseResult)other;
            // response is compared with equals directly, while httpResponse and responseCode go
            // through Intrinsics.areEqual, which treats two nulls as equal.
            if (this.response.equals(result.response) && this.isSuccess == result.isSuccess && kotlin.jvm.internal.Intrinsics.areEqual(this.httpResponse, result.httpResponse) && kotlin.jvm.internal.Intrinsics.areEqual(this.responseCode, result.responseCode)) {
                return true;
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        int partHash = this.response.hashCode();
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        int successHash = 1231;
        if (!this.isSuccess) {
            successHash = 1237;
        }

        int result = partHash * 31 + successHash;
        HttpResponse httpResponse = this.httpResponse;
        int codeHash = 0;
        if (httpResponse == null) {
            // partHash is reused for the HttpResponse hash, and a null response counts as 0.
            partHash = 0;
        } else {
            partHash = httpResponse.hashCode();
        }

        // The result is ((response·31 + flag)·31 + http)·31 + code, with a null code adding 0.
        result = (result * 31 + partHash) * 31;
        Integer responseCode = this.responseCode;
        if (responseCode != null) {
            codeHash = responseCode.hashCode();
        }

        return result + codeHash;
    }

    @Override
    public final String toString() {
        // Output begins with ResponseStatusModel( and lists the four fields in declaration order.
        StringBuilder builder = (new StringBuilder("ResponseStatusModel(response=")).append(this.response).append(", isSuccess=").append(this.isSuccess).append(", httpResponse=").append(this.httpResponse);
        builder.append(", responseCode=").append(this.responseCode).append(")");
        return builder.toString();
    }
}
