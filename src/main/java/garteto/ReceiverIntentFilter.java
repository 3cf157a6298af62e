/*
 * ApiCall subclass that adds nothing; its constructor passes all three arguments to ApiCall.
 */
package garteto;

public final class ReceiverIntentFilter extends ApiCall {
    public ReceiverIntentFilter(int port, Object protocol, Object host) {
        super(port, protocol, host);
    }
}
