package garteto;

/**
 * Default no-op implementation for {@link StreamListener}.
 */
public abstract class NoOpStreamListener implements StreamListener {
    /**
     * Subclasses override only the callbacks they need; these do nothing.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onComplete() {

    }
}
