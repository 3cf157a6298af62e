package garteto;

import androidx.compose.runtime.MutableState;

/**
 * Flips a Compose boolean state, chosen by kind. Kind 19 is the prescriber details accordion's
 * item click: it opens the entry when closed and closes it when open.
 */
public final class FlagUpdater implements ou2 {
    public final MutableState state;
    public final int kind;

    public FlagUpdater(MutableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind != 19) {
            throw new IllegalStateException("No flag update for kind " + this.kind);
        }
        this.state.setValue(!((Boolean) this.state.getValue()).booleanValue());
        return kotlin.Unit.INSTANCE;
    }
}
