package garteto;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonBuilder;

/**
 * The Json { } builder blocks of the vaccine view model's stored lists, picked by index: 3 the
 * stored vaccine configs, 4 the stored adapter models. Both read what the app wrote itself, leniently
 * and skipping keys the model lacks, as the app's other stored-value decoders do (JsonConfigurer).
 */
public final class LambdaDispatcher3 implements Function1 {
    public final int index;

    public LambdaDispatcher3(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 3:
            case 4: {
                JsonBuilder builder = (JsonBuilder) obj;
                builder.setIgnoreUnknownKeys(true);
                builder.setLenient(true);
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("LambdaDispatcher3 " + this.index + " is created by no code");
        }
    }
}
