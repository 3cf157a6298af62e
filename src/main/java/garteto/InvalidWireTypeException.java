/*
 * Protocol parsing error, with a fixed message, for a message tag whose wire type is rejected.
 */
package garteto;

public final class InvalidWireTypeException extends ProtoException {
   public InvalidWireTypeException() {
      super("Protocol message tag had invalid wire type.");
   }
}
