/*
 * Shared singleton encoder that writes a custom attribute to an ObjectEncoderContext as two
 * fields, the key first and then the value.
 */
package garteto;

import java.io.IOException;

public final class KeyValueEncoder implements ManagedHandle {
    public static final KeyValueEncoder INSTANCE = new KeyValueEncoder();
    public static final Key2 KEY_DESCRIPTOR = Key2.of("key");
    public static final Key2 VALUE_DESCRIPTOR = Key2.of("value");

    @Override
    public final void encode(Object value, Object output) throws IOException {
        CustomAttribute customAttribute = (CustomAttribute) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) output;
        // The cast to CustomAttributeImpl lets the fields be read directly; any other
        // CustomAttribute implementation fails here with ClassCastException.
        CustomAttributeImpl attribute = (CustomAttributeImpl) customAttribute;
        String key = attribute.key;
        encoderContext.add(KEY_DESCRIPTOR, key);
        encoderContext.add(VALUE_DESCRIPTOR, attribute.value);
    }
}
