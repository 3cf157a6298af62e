/*
 * Schema for vv2 messages that draws on their unknownFields. Hashing, equality and serialized size
 * come from that field set, merging is handed to gx5.k with the dy6 helper, and new instances are
 * built from the default instance. The size is computed once per field set and cached in its d
 * field.
 */
package garteto;

public final class UnknownFieldSetSchema implements dx5 {
    public final u0 defaultInstance;
    public final pg2 extensionSchema;
    public final dy6 schemaHelper;

    public UnknownFieldSetSchema(final dy6 schemaHelper, final pg2 extensionSchema, final u0 defaultInstance) {
        this.schemaHelper = schemaHelper;
        this.extensionSchema = extensionSchema;
        // extensionSchema must not be null. A null makes the constructor throw
        // NullPointerException.
        if (extensionSchema == null) {
            throw null;
        }
        this.defaultInstance = defaultInstance;
    }

    @Override
    public final void a(final Object o, final Object o2) {
        gx5.k(this.schemaHelper, o, o2);
    }

    @Override
    public final int b(final vv2 message) {

        // Only unknownFields take part, which keeps b consistent with c.
        return message.unknownFields.hashCode();
    }

    @Override
    public final boolean c(final vv2 message, final vv2 other) {

        return message.unknownFields.equals(other.unknownFields);
    }

    @Override
    public final int d(final vv2 message) {

        final cy6 unknownFields = message.unknownFields;
        int n;
        // -1 means the size has not been computed yet. The result is stored in d, so later calls
        // skip the loop.
        if ((n = unknownFields.d) == -1) {
            n = 0;

            // Each entry is sized as a group holding its type id (field 2) and payload (field 3).
            for (int i = 0; i < unknownFields.a; ++i) {
                final int n2 = unknownFields.b[i];
                // Drops the low three bits of the stored tag. Example: tag 26 gives 3.
                final int n3 = n2 >>> 3;
                final do0  value = (do0) unknownFields.c[i];
                n += oy0.Y(1) * 2 + oy0.Y(2) + oy0.Z(n3) + oy0.W(3, value);
            }
            unknownFields.d = n;
        }
        return n;
    }

    @Override
    public final void e(final Object o) {

        final cy6 unknownFields = ((vv2) o).unknownFields;
        if (unknownFields.e) {
            unknownFields.e = false;
        }
        this.extensionSchema.getClass();
        StringBuilderAppendKt.checkExtendable(o);
        throw null;
    }

    @Override
    public final void f(final Object o, final fx2 writer) {
        this.extensionSchema.getClass();
        StringBuilderAppendKt.checkExtendable(o);
        throw null;
    }

    @Override
    public final boolean g(final Object o) {
        this.extensionSchema.getClass();
        StringBuilderAppendKt.checkExtendable(o);
        throw null;
    }

    @Override
    public final void h(final Object o, final ny0 reader, final og2 extensionRegistry) {

         dy6.a(o);
        this.extensionSchema.getClass();
        o.getClass();
        throw new ClassCastException();
    }

    @Override
    public final vv2 i() {
        final u0 defaultInstance = this.defaultInstance;
        // When the default instance is a vv2, a new message comes from its i().
        return (vv2) ((defaultInstance instanceof vv2) ? ((vv2) defaultInstance).i() : ((tv2) ((vv2) defaultInstance).c(5)).b());
    }
}
