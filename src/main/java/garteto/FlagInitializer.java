package garteto;

import kotlin.jvm.functions.Function0;

/**
 * Lazy initializers chosen by kind: 16 to 20 the dependent view model's flag holders, 24 to 28
 * the vaccine view model's list holders (adapter, config, media, claim and history lists). Each
 * makes a new empty live-data holder on first use.
 */
public final class FlagInitializer implements Function0<Object> {
    public final int kind;

    public FlagInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
                return new ValueHolder5();
            default:
                throw new IllegalArgumentException("FlagInitializer kind " + kind);
        }
    }
}
