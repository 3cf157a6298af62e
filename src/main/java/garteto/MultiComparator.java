/*
 * One comparator class serving many orderings, with variant choosing which cast and rule compare
 * applies; each instance stays fixed to one rule. Several cases swap the operands to sort
 * descending, and two read shared state in FocusOrder.viewBounds and FocusOrder.direction, which
 * must be prepared before sorting. Casts and checkNotNull calls mean a wrong element type or a
 * missing value throws instead of returning a result.
 */
package garteto;

import kotlin.Pair;

import android.graphics.Rect;
import android.view.View;

import com.ixrilix.modules.cart.network.response.AddressItem;
import com.ixrilix.modules.document.api.DocumentItem;
import com.ixrilix.modules.login.network.response.UserInfoConsumerAddressModel;
import com.ixrilix.modules.useraccount.models.response.PaymentMethodsModel;

import java.io.File;
import java.util.Comparator;
import kotlin.jvm.internal.Intrinsics;

public final class MultiComparator implements Comparator {
    public final int variant;

    public MultiComparator(int i) {
        this.variant = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int i = this.variant;
        switch (i) {
            case 0:
                OrderedEntry orderedEntry = (OrderedEntry) obj;
                // Descending by order
                return Intrinsics.compare(((OrderedEntry) obj2).order, orderedEntry.order);
            case 1:
                KeyedItem keyedItem = (KeyedItem) obj;
                KeyedItem keyedItem2 = (KeyedItem) obj2;
                // Ascending by key through Intrinsics.compare, with no tie-break.
                return Intrinsics.compare(keyedItem.key, keyedItem2.key);
            case 2:
                File file = (File) obj;
                // Newest first
                return Long.compare(((File) obj2).lastModified(), file.lastModified());
            case 3:
                File file2 = (File) obj;
                // Names in reverse order
                return ((File) obj2).getName().compareTo(file2.getName());
            case 4:
                File file3 = (File) obj;
                File file4 = (File) obj2;
                String name = file3.getName();
                int prefixLength = SessionFileStore.MAX_EVENTS_PER_SESSION;
                // Compares only the first MAX_EVENTS_PER_SESSION characters of each name; a name
                // shorter than that makes substring throw.
                return name.substring(0, prefixLength).compareTo(file4.getName().substring(0, prefixLength));
            case 5:
                View view = (View) obj2;
                View view2 = (View) obj;
                // Identical views compare equal without a bounds lookup; otherwise both must have
                // bounds in FocusOrder.viewBounds. view2 is the first argument despite its name,
                // and views sort by top edge, then bottom edge, both ascending.
                if (view2 == view) {
                    return 0;
                }
                nc4 bounds = FocusOrder.viewBounds;
                Object g = bounds.g(view2);
                Intrinsics.checkNotNull(g);
                Rect rect = (Rect) g;
                Object g2 = bounds.g(view);
                Intrinsics.checkNotNull(g2);
                int i3 = rect.top;
                int i4 = ((Rect) g2).top;
                if (i3 != i4) {
                    return i3 - i4;
                }
                return rect.bottom - ((Rect) g2).bottom;
            case 6:
                View view3 = (View) obj2;
                View view4 = (View) obj;
                if (view4 == view3) {
                    return 0;
                }
                nc4 bounds2 = FocusOrder.viewBounds;
                Object g5 = bounds2.g(view4);
                Intrinsics.checkNotNull(g5);
                Rect rect3 = (Rect) g5;
                Object g6 = bounds2.g(view3);
                Intrinsics.checkNotNull(g6);
                int i6 = rect3.left;
                int i7 = ((Rect) g6).left;
                if (i6 != i7) {
                    // Left edge, then right edge, multiplied by FocusOrder.direction: with
                    // direction -1 a view at left 10 sorts after one at left 30.
                    return FocusOrder.direction * (i6 - i7);
                }
                return (rect3.right - ((Rect) g6).right) * FocusOrder.direction;
            case 7:
                byte[] bArr = (byte[]) obj;
                byte[] bArr2 = (byte[]) obj2;
                // Shorter arrays sort first; equal lengths compare bytes as signed values, so a
                // byte of -128 sorts before 127.
                if (bArr.length != bArr2.length) {
                    return bArr.length - bArr2.length;
                }
                int i2 = 0;
                while (i2 < bArr.length) {
                    if (bArr[i2] != bArr2[i2]) {
                        return bArr[i2] - bArr2[i2];
                    }
                    i2++;
                }
                return 0;
            case 8:
                String component1 = ((DocumentItem) obj).component1();
                String component12 = ((DocumentItem) obj2).component1();
                int compare2 = String.CASE_INSENSITIVE_ORDER.compare(component1, component12);
                // Case-insensitive first; names equal ignoring case are split by case-sensitive
                // order when both are present, so "Doc" precedes "doc".
                if (compare2 == 0 && component1 != null && component12 != null) {
                    return component1.compareTo(component12);
                }
                return compare2;
            case 9:
                Pair codeMessagePair = (Pair) obj;
                Pair codeMessagePair2 = (Pair) obj2;
                // Orders pairs by second minus first, ascending: (2, 5) with span 3 comes before
                // (1, 10) with span 9.
                return (((Number) codeMessagePair.getSecond()).intValue() - ((Number) codeMessagePair.getFirst()).intValue()) - (((Number) codeMessagePair2.getSecond()).intValue() - ((Number) codeMessagePair2.getFirst()).intValue());
            case 10:
                LayoutElement layoutElement = (LayoutElement) obj;
                LayoutElement layoutElement2 = (LayoutElement) obj2;
                float f = layoutElement.chain.outerNode.zIndex;
                float f2 = layoutElement2.chain.outerNode.zIndex;
                // Lower zIndex of the outer node first; equal zIndex falls back to placeOrder.
                if (f == f2) {
                    return Intrinsics.compare(layoutElement.placeOrder(), layoutElement2.placeOrder());
                }
                return Float.compare(f, f2);
            case 11:
                // Ascending by index, the opposite direction to the order rule of variant 0.
                return Intrinsics.compare(((IndexedEntry) obj).index, ((IndexedEntry) obj2).index);
            case 12:
                // Reads obj2 first, so a primary billing address sorts ahead of one that is not; a
                // null flag on either throws.
                Boolean primaryBilling = ((UserInfoConsumerAddressModel) obj2).getPrimaryBilling();
                Intrinsics.checkNotNull(primaryBilling);
                boolean booleanValue = primaryBilling.booleanValue();
                Boolean primaryBilling2 = ((UserInfoConsumerAddressModel) obj).getPrimaryBilling();
                Intrinsics.checkNotNull(primaryBilling2);
                return Boolean.compare(booleanValue, primaryBilling2.booleanValue());
            case 13:
                UserInfoConsumerAddressModel userInfoConsumerAddressModel = (UserInfoConsumerAddressModel) obj;
                // Same descending boolean order for primary shipping, so primary shipping
                // addresses come first.
                return Boolean.compare(((UserInfoConsumerAddressModel) obj2).getPrimaryShipping(), userInfoConsumerAddressModel.getPrimaryShipping());
            case 14:
                BaseEntity baseEntity = (BaseEntity) obj;
                BaseEntity baseEntity2 = (BaseEntity) obj2;
                // Both entities must be CustomAttribute; ordered by key in natural string order.
                return ((CustomAttribute) baseEntity).key.compareTo(((CustomAttribute) baseEntity2).key);
            case 15:
                PaymentMethodsModel paymentMethodsModel = (PaymentMethodsModel) obj;
                PaymentMethodsModel paymentMethodsModel2 = (PaymentMethodsModel) obj2;
                Intrinsics.checkNotNullParameter(paymentMethodsModel, "card1");
                Intrinsics.checkNotNullParameter(paymentMethodsModel2, "card2");
                // Equal default flags, including both null, compare as 0; otherwise the first
                // card's flag decides, a default card sorting first and a null flag on it
                // throwing.
                if (Intrinsics.areEqual(paymentMethodsModel.getDefaultCard(), paymentMethodsModel2.getDefaultCard())) {
                    return 0;
                }
                Boolean defaultCard = paymentMethodsModel.getDefaultCard();
                Intrinsics.checkNotNull(defaultCard);
                if (defaultCard.booleanValue()) {
                    return -1;
                }
                return 1;
            default:
                AddressItem addressItem = (AddressItem) obj;
                AddressItem addressItem2 = (AddressItem) obj2;
                Intrinsics.checkNotNullParameter(addressItem, "address1");
                Intrinsics.checkNotNullParameter(addressItem2, "address2");
                // Mirrors the payment rule for primary shipping: equal flags give 0, a primary
                // first address gives -1, otherwise 1.
                if (Intrinsics.areEqual(addressItem.getPrimaryShipping(), addressItem2.getPrimaryShipping())) {
                    return 0;
                }
                Boolean primaryShipping = addressItem.getPrimaryShipping();
                Intrinsics.checkNotNull(primaryShipping);
                if (primaryShipping.booleanValue()) {
                    return -1;
                }
                return 1;
        }
    }
}
