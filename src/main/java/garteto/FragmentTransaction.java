package garteto;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

/**
 * An androidx.fragment.app.FragmentTransaction of a FragmentManager, as the app opens it (the
 * library keeps its constructor, BackStackRecord's, to itself) and under the names it calls.
 */
public class FragmentTransaction {
    /** The library's operation codes that the app passes. */
    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;

    public final androidx.fragment.app.FragmentTransaction transaction;

    public FragmentTransaction(FragmentManager fragmentManager) {
        transaction = fragmentManager.beginTransaction();
    }

    public void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        if (opcmd == OP_REPLACE) {
            transaction.replace(containerViewId, fragment, tag);
        } else {
            transaction.add(containerViewId, fragment, tag);
        }
    }

    /** doAddOp. */
    public void add(int containerViewId, Fragment fragment, String tag, int opcmd) {
        doAddOp(containerViewId, fragment, tag, opcmd);
    }

    public void replace(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
    }

    public void setMaxLifecycle(Fragment fragment, Lifecycle.State state) {
        transaction.setMaxLifecycle(fragment, state);
    }

    public int commit() {
        return transaction.commit();
    }

    public int commitInternal(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }

    /** commitInternal. */
    public int commitTransaction(boolean allowStateLoss, boolean executeNow) {
        return commitInternal(allowStateLoss);
    }
}
