package garteto;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonBuilder;

/**
 * A merged lambda: the index picks the body. The Json builders of UserAccountStore (19 to 22),
 * PrescriptionCacheReader (15), PrescriptionFilterAdapter and PrescriptionFilterViewModel (16, the stored price ranges) and SuspendBlock (1, 18, 23) read stored JSON as the app's
 * other Json builders do: unknown keys are ignored and the parser is lenient.
 */
public final class JsonConfigurer implements Function1 {
    public final int index;

    public JsonConfigurer(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 1:
            case 15:
            case 16:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23: {
                JsonBuilder builder = (JsonBuilder) obj;
                builder.setIgnoreUnknownKeys(true);
                builder.setLenient(true);
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("JsonConfigurer " + this.index + " is not written yet");
        }
    }
}
