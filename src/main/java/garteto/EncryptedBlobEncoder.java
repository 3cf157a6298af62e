/*
 * Singleton encoder that writes an ExperimentIds value's clearBlob and encryptedBlob fields into
 * an ObjectEncoderContext under keys of the same names.
 */
package garteto;

import java.io.IOException;

public final class EncryptedBlobEncoder implements ManagedHandle {
    public static final EncryptedBlobEncoder INSTANCE = new EncryptedBlobEncoder();
    public static final Key2 clearBlobKey = Key2.of("clearBlob");
    public static final Key2 encryptedBlobKey = Key2.of("encryptedBlob");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The value must be an ExperimentIds2 instance; anything else fails with
        // ClassCastException.
        ExperimentIds2 experimentIds = (ExperimentIds2) ((ExperimentIds) obj);
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        context.add(clearBlobKey, experimentIds.clearBlob);
        context.add(encryptedBlobKey, experimentIds.encryptedBlob);
    }
}
