/*
 * Passes one CommandContext to each held Command in array order; a listener that throws stops the
 * later ones.
 */
package garteto;

public final class CompositeListener implements Command {
    public final Command[] listeners;

    public CompositeListener(Command[] listeners) {
        this.listeners = listeners;
    }

    @Override
    public final void dispatch(CommandContext data) {
        for (Command listener : listeners) {
            listener.dispatch(data);
        }
    }
}
