package garteto;

/** Told when an API call of its screen or view model succeeded. */
public interface ErrorHandler {
    void onApiSuccess();
}
