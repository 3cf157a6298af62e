package garteto;

/**
 * A {@link ChangeSource} that accepts a single change callback.
 */
public interface ChangeNotifier extends ChangeSource {
    void setOnChangeListener(final ChangeCallback onChangeListener);
}
