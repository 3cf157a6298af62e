package garteto;



import kotlin.Unit;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;



/**
 * One callback type for several actions. kind chooses the behaviour, and target, index and
 * argument mean different things for each kind. The kinds nothing creates are in
 * MultiActionCallbackUncreated, the library copies (the other constructor's kind 5 among them) in
 * MultiActionCallbackLibraryCopies.
 */
public final class MultiActionCallback implements ValueCallback {
    public final int kind;
    public final Object target;
    public final int index;
    public final Object argument;

    /**
     * Argument order is target, index, argument, kind.
     */
    public MultiActionCallback(Object obj, int i, Object obj2, int i2) {
        this.kind = i2;
        this.target = obj;
        this.index = i;
        this.argument = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        int i2 = this.index;
        Object obj2 = this.argument;
        Object obj3 = this.target;
        switch (i) {
            case 1:
                FragmentManager fragmentManager = (FragmentManager) obj3;
                Supplier supplier = (Supplier) obj2;
                Checks.checkParameterNotNull("fragmentContainerView", (FragmentContainerView) obj);
                Fragment findFragmentById = fragmentManager.findFragmentById(i2);
                ForgotPasswordFragment forgotPasswordFragment = new ForgotPasswordFragment(supplier);
                // The exact class is compared, so repeated calls do not replace a
                // ForgotPasswordFragment already shown in the container.
                if (findFragmentById == null || findFragmentById.getClass() != ForgotPasswordFragment.class) {
                    BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);
                    backStackRecord.replace(i2, forgotPasswordFragment, "forgot-password");
                    backStackRecord.commitTransaction(true, true);
                }
                return unit;
            default:
                throw new IllegalArgumentException("no app case for kind " + i);
        }
    }
}
