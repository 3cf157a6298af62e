/*
 * Stands in at runtime for an af5 annotation that carries an int tag, with ze5.DEFAULT as the
 * encoding for every instance. annotationType reports af5. Equality and hashing depend only on the
 * tag, because the encoding term is the same constant on both sides.
 */
package garteto;

public final class ProtobufTagAnnotation implements af5 {
    public final int tag;

    public ProtobufTagAnnotation(int tag) {
        this.tag = tag;
    }

    @Override
    public final Class annotationType() {
        return af5.class;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof af5)) {
            return false;
        }
        af5 protobuf = (af5) object;
        return this.tag == ((ProtobufTagAnnotation) protobuf).tag && ze5.DEFAULT.equals(ze5.DEFAULT);
    }

    @Override
    public final int hashCode() {
        // Each term XORs a fixed constant with one member value. Only the tag varies, so two
        // instances with tag 5 get the same hash.
        return (0xde0d66 ^ this.tag) + (ze5.DEFAULT.hashCode() ^ 0x79ad669e);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("@com.google.firebase.encoders.proto.Protobuf(tag=");
        sb.append(this.tag);
        sb.append("intEncoding=");
        sb.append(ze5.DEFAULT);
        sb.append(")");
        return sb.toString();
    }
}
