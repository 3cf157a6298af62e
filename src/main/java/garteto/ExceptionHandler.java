/*
 * Context element, registered under LetterFileHelper.KIND_5, that handles an uncaught exception in
 * two steps. It publishes a new AddressErrorEvent built with a null argument into the owner's
 * events cell, then prints the stack trace.
 */
package garteto;

public final class ExceptionHandler extends ContextElement implements ErrorHandlerElement {

    public final int kind;

    public final ErrorEventOwner owner;

    public ExceptionHandler(ErrorEventOwner owner, int kind) {
        super(LetterFileHelper.KIND_5);
        this.kind = kind;
        switch (kind) {
            case 1:
                this.owner = owner;
                return;
            default:
                this.owner = owner;
                return;
        }
    }

    @Override
    public final void handleException(Throwable exception, ElementContext context) {
        switch (this.kind) {
            case 0:
                StateCell events = this.owner.events;
                AddressErrorEvent event = new AddressErrorEvent(null);
                // getClass() throws NullPointerException when the owner's events cell is null,
                // before any replace takes place.
                events.getClass();
                events.replace(null, event);
                exception.printStackTrace();
                return;
            default:
                events = this.owner.events;
                event = new AddressErrorEvent(null);
                events.getClass();
                events.replace(null, event);
                exception.printStackTrace();
        }
    }
}
