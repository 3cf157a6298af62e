package garteto;

/**
 * Outcome callback: one method receives the failure exception and the other the success value.
 */
public interface ResultCallback3 {
    void onError(Exception ex);

    void onSuccess(Object obj);
}
