/*
 * Keeps disposables as entries in an ElementArray that starts with room for 16. dispose walks the
 * entries up to the array's size, takes each one out of the shared set and then disposes it. reset
 * and clear do nothing.
 */
package garteto;

import java.util.Set;

public final class DisposableBag implements Disposable {
    public final Set disposables;
    public final ElementArray disposableList;

    public DisposableBag(Set disposables) {
        this.disposables = disposables;
        this.disposableList = new ElementArray(new DisposableEntry[16]);
    }

    @Override
    public final void dispose() {
        Object[] elements = this.disposableList.elements;
        // The size bounds the walk, so unused slots in the backing array are never read.
        int count = this.disposableList.size;
        int next = 0;
        while (true) {
            int limit = count;
            int index = next;
            count = limit;
            if (index < count) {
                Disposable disposable = ((DisposableEntry) elements[index]).disposable;
                this.disposables.remove(disposable);
                disposable.dispose();
                next = index + 1;
            } else {
                return;
            }
        }
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void clear() {
    }
}
