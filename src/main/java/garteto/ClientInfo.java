/*
 * Value type that wraps one AndroidClientInfo under a fixed client type, ANDROID_FIREBASE, which
 * equals, hashCode and toString all treat as a constant. Two ClientInfo instances match when their
 * androidClientInfo values are equal. The hash mixes the constant type's hash with the info's
 * hash.
 */
package garteto;

public final class ClientInfo extends BaseMarker3 {
    public final AndroidClientInfo androidClientInfo;

    public ClientInfo(AndroidClientInfo androidClientInfo) {
        this.androidClientInfo = androidClientInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BaseMarker3) {
            BaseMarker3 baseMarker3 = (BaseMarker3) obj;
            if (ClientType.ANDROID_FIREBASE.equals(ClientType.ANDROID_FIREBASE) && this.androidClientInfo.equals(((ClientInfo) baseMarker3).androidClientInfo)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hash of the constant type, xored with 1000003 and multiplied by 1000003, then xored with
        // the info hash. Precedence runs the multiply before the final xor.
        return (ClientType.ANDROID_FIREBASE.hashCode() ^ 1000003) * 1000003 ^ this.androidClientInfo.hashCode();
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(ClientType.ANDROID_FIREBASE);
        String valueOf2 = String.valueOf(this.androidClientInfo);
        // The capacity is only a presize hint; the builder grows if the text runs longer.
        StringBuilder stringBuilder = new StringBuilder((valueOf.length() + 56) + valueOf2.length());
        stringBuilder.append("ClientInfo{clientType=");
        stringBuilder.append(valueOf);
        stringBuilder.append(", androidClientInfo=");
        stringBuilder.append(valueOf2);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
