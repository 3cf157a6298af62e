/*
 * Adds nothing to ProtoBase; the ProtoMessage given is passed straight up.
 */
package garteto;

public final class ScrollFrameAlt extends ProtoBase {
    public ScrollFrameAlt(ProtoMessage _message) {
        super(_message);
    }
}
