/*
 * A listener that prints as "<tail>" and keeps attached true from onAttach until onDetach.
 */
package garteto;

public final class TailNode extends AbstractListener {
    public boolean attached;

    @Override
    public final void onAttach() {
        this.attached = true;
    }

    @Override
    public final void onDetach() {
        this.attached = false;
    }

    @Override
    public final String toString() {
        return "<tail>";
    }
}
