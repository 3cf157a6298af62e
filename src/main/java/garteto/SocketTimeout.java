/*
 * Timeout hooks for one socket. When a timeout fires, timedOut closes the socket, which makes any
 * thread blocked reading from or writing to it fail. newTimeoutException builds the exception that
 * reports the timeout.
 */
package garteto;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketTimeout extends AsyncTimeoutBase
{
    public final Socket socket;
    
    public SocketTimeout(final Socket socket) {
        this.socket = socket;
    }
    
    @Override
    public final IOException newTimeoutException(final IOException ex) {
        final SocketTimeoutException ex2 = new SocketTimeoutException("timeout");
        // A given cause is kept as the cause of the SocketTimeoutException; a null cause leaves
        // none.
        if (ex != null) {
            ex2.initCause(ex);
        }
        return ex2;
    }
    
    @Override
    public final void timedOut() {
        final Socket socket = this.socket;
        try {
            socket.close();
        }
        catch (final Exception ex) {
            // Exceptions from close are logged at WARNING, and the method returns normally.
            SocketLogging.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, ex);
        }
        catch (final AssertionError assertionError) {
            // An AssertionError from close is only logged when SocketLogging.isExpectedError
            // accepts it; any other AssertionError propagates.
            if (SocketLogging.isExpectedError(assertionError)) {
                SocketLogging.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, assertionError);
                return;
            }
            throw assertionError;
        }
    }
}
