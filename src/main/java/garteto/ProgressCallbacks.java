/*
 * Implements ClearCallback by holding a presenter; onCleared only calls getClass() on it, which
 * throws NullPointerException if presenter is null.
 */
package garteto;

public final class ProgressCallbacks implements ClearCallback {
    public final BaseFragment4 presenter;

    public ProgressCallbacks(final BaseFragment4 presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCleared() {
        this.presenter.getClass();
    }
}
