/*
 * Message wrapper that hands its ProtoMessage to ProtoBase and adds nothing.
 */
package garteto;

public final class ProtoInstance extends ProtoBase {
    public ProtoInstance(ProtoMessage _message) {
        super(_message);
    }
}
