package garteto;



import kotlin.Lazy;
import kotlin.Unit;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;

import com.ixrilix.modules.cart.network.response.OrderCartDetail;
import com.ixrilix.modules.cart.ui.activities.CartActivity;

import java.util.ArrayList;
import java.util.List;

/*
 * Case 0 of MultiActionCallback, moved out of it unchanged. No code in the tree creates this
 * case, so this file stays out of the build (README's list).
 */

/**
 * One callback type for several actions. kind chooses the behaviour, and target, index and
 * argument mean different things for each kind.
 */
public final class MultiActionCallbackUncreated implements ValueCallback {
    public final int kind;
    public final Object target;
    public final int index;
    public final Object argument;

    /**
     * Argument order is target, index, argument, kind.
     */
    public MultiActionCallbackUncreated(Object obj, int i, Object obj2, int i2) {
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
            case 0:
                OrderCartDetail orderCartDetail = (OrderCartDetail) obj2;
                List list = (List) obj;
                int i3 = CartActivity.DEFAULT_INDEX;
                Checks.checkParameterNotNull("it", list);
                ((CartActivity) obj3).submitCartItems(list);
                // When there is no order detail, the item is refreshed with a null rx id.
                CartActivity.refreshItemAt((CartActivity) obj3, i2, orderCartDetail != null ? orderCartDetail.getRxId() : null);
                return unit;
            default:
                throw new IllegalArgumentException("no case for kind " + i);
        }
    }
}
