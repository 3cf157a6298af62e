package garteto;

/**
 * Declares one callback that receives a CallbackResult.
 */
public interface ResultCallback4 {
    void onResult(CallbackResult result);
}
