/*
 * Modifier element that reads the value under ModifierLocalKeys.KEY on each update and calls its
 * $key callback only when that value differs from the last one seen. contains and foldIn apply the
 * given function to this element, and then chains it after another modifier. Equality and hashing
 * depend only on the callback.
 */
package garteto;

public final class ModifierLocalKeyProvider implements ModifierLocalObserver {
    /**
     * Starts as null, so a first read that CoreUtils.areEqual treats as equal to null does not
     * fire the callback.
     */
    public LocalValue lastValue;
    public final Lambda1 $key;

    public ModifierLocalKeyProvider(Lambda1 function1) {
        this.$key = function1;
    }

    @Override
    public final boolean contains(Lambda1 function1) {
        return (Boolean) function1.invoke(this);
    }

    @Override
    public final Object foldIn(Object obj, Lambda2 function2) {
        return function2.invoke(obj, this);
    }

    @Override
    public final ComposeModifier2 then(ComposeModifier2 composeModifier2) {
        return ModifierChains.combine(this, composeModifier2);
    }

    @Override
    public final void update(ModifierLocalScope scope) {
        LocalValue it = (LocalValue) scope.read(ModifierLocalKeys.KEY);
        if (!CoreUtils.areEqual(it, this.lastValue)) {
            // The new value is recorded before the callback runs, so the callback always sees
            // lastValue already updated.
            this.lastValue = it;
            this.$key.invoke(it);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModifierLocalKeyProvider)) {
            return false;
        }
        // The callbacks are compared by reference, so two providers built from equal but distinct
        // callbacks are not equal.
        if (((ModifierLocalKeyProvider) obj).$key == this.$key) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.$key.hashCode();
    }
}
