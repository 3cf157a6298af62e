package garteto;

/**
 * Extends Throwable directly, so catch (Exception) blocks do not catch it.
 */
public final class LightweightException extends Throwable {
  /**
   * Exclude this exception from the overhead of filling in the stack trace.
   *
   * @return this
   */
  @java.lang.Override
  public Throwable fillInStackTrace() {
    return this;
  }


  public LightweightException(String message) {
    super(message);
  }
}
