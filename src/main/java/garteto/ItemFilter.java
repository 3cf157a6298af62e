package garteto;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonBuilder;

/**
 * A merged lambda: the index picks the body. The Json builders of SettingsRepository (16, 17, 20,
 * 21, 22, 24) read the profile's stored JSON as the app's other Json builders do: unknown keys are
 * ignored and the parser is lenient.
 */
public final class ItemFilter implements Function1 {
    public final int index;

    public ItemFilter(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 16:
            case 17:
            case 20:
            case 21:
            case 22:
            case 24: {
                JsonBuilder builder = (JsonBuilder) obj;
                builder.setIgnoreUnknownKeys(true);
                builder.setLenient(true);
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("ItemFilter " + this.index + " is not written yet");
        }
    }
}
