/*
 * Supplies RecyclerView's DiffUtil with item and content checks for many list types from one
 * class, with the type field choosing which element class both arguments are cast to. Every branch
 * casts both arguments, checks them for null, then answers. Only type 12, for OrderHistory,
 * compares anything, matching items by equals and contents by order number. All other types always
 * answer false, so DiffUtil sees every old entry as removed and every new one as inserted.
 */
package garteto;

import androidx.recyclerview.widget.DiffUtil;

import com.ixrilix.modules.cart.network.response.OrderCartDetail;
import com.ixrilix.modules.document.api.DocumentItem;
import com.ixrilix.modules.drugsearch.api.DrugInteractionItem;
import com.ixrilix.modules.drugsearch.api.Tutorial;
import com.ixrilix.modules.medicinechest.model.MCGraphDrugInfo;
import com.ixrilix.modules.myletter.model.DrugDocumentData;
import com.ixrilix.modules.orders.network.response.OrderHistory;
import com.ixrilix.modules.pillidentifier.api.PillAttributesItem;
import com.ixrilix.modules.pillidentifier.api.PillIdentifier;
import com.ixrilix.modules.whatsnew.model.WhatsNewData;
import kotlin.jvm.internal.Intrinsics;

/**
 * Extends the raw ItemCallback so a single class can serve lists of unrelated element types; each
 * instance is bound to one type for its lifetime.
 */
public final class ItemDiffCallback extends DiffUtil.ItemCallback {
    /**
     * Chooses the branch in both methods. Values 0, 3 to 7 and 9 to 16 have their own cases; any
     * other value, such as 1, 2 or 8, falls to the default and expects WhatsNewData. A value that
     * does not match the list's real element class fails with ClassCastException at the first
     * cast.
     */
    public final int type;

    public ItemDiffCallback(int i) {
        this.type = i;
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                // Casting comes before the null check, so a null argument passes the cast and is
                // then rejected by checkNotNullParameter, which throws naming the parameter, here
                // oldShapeItem or newShapeItem.
                Tutorial oldShapeItem = (Tutorial) obj;
                Tutorial newShapeItem = (Tutorial) obj2;
                Intrinsics.checkNotNullParameter(oldShapeItem, "oldShapeItem");
                Intrinsics.checkNotNullParameter(newShapeItem, "newShapeItem");
                // Returning false makes DiffUtil treat the pair as different elements, so the row
                // is removed and reinserted rather than updated in place.
                return false;
            case 3:
                DocumentItem oldItem2 = (DocumentItem) obj;
                DocumentItem newItem2 = (DocumentItem) obj2;
                Intrinsics.checkNotNullParameter(oldItem2, "oldItem");
                Intrinsics.checkNotNullParameter(newItem2, "newItem");
                return false;
            // Types 4 and 16 both take Prescription2, 5 and 6 take DrugInteractionItem, and 14 and 15
            // take PillAttributesItem. Each pair behaves the same in both methods.
            case 4:
                Prescription2 oldItem3 = (Prescription2) obj;
                Prescription2 newItem3 = (Prescription2) obj2;
                Intrinsics.checkNotNullParameter(oldItem3, "oldItem");
                Intrinsics.checkNotNullParameter(newItem3, "newItem");
                return false;
            case 5:
                DrugInteractionItem oldItem4 = (DrugInteractionItem) obj;
                DrugInteractionItem newItem4 = (DrugInteractionItem) obj2;
                Intrinsics.checkNotNullParameter(oldItem4, "oldItem");
                Intrinsics.checkNotNullParameter(newItem4, "newItem");
                return false;
            case 6:
                DrugInteractionItem oldItem5 = (DrugInteractionItem) obj;
                DrugInteractionItem newItem5 = (DrugInteractionItem) obj2;
                Intrinsics.checkNotNullParameter(oldItem5, "oldItem");
                Intrinsics.checkNotNullParameter(newItem5, "newItem");
                return false;
            case 7:
                // Type 7 holds plain strings, yet equal strings such as "a" and "a" still count as
                // different items.
                String oldShapeItem2 = (String) obj;
                String newShapeItem2 = (String) obj2;
                Intrinsics.checkNotNullParameter(oldShapeItem2, "oldShapeItem");
                Intrinsics.checkNotNullParameter(newShapeItem2, "newShapeItem");
                return false;
            case 9:
                MCGraphDrugInfo oldItem7 = (MCGraphDrugInfo) obj;
                MCGraphDrugInfo newItem7 = (MCGraphDrugInfo) obj2;
                Intrinsics.checkNotNullParameter(oldItem7, "oldItem");
                Intrinsics.checkNotNullParameter(newItem7, "newItem");
                return false;
            case 10:
                DrugDocumentData oldItem8 = (DrugDocumentData) obj;
                DrugDocumentData newItem8 = (DrugDocumentData) obj2;
                Intrinsics.checkNotNullParameter(oldItem8, "oldItem");
                Intrinsics.checkNotNullParameter(newItem8, "newItem");
                return false;
            case 11:
                OrderCartDetail oldItem9 = (OrderCartDetail) obj;
                OrderCartDetail newItem9 = (OrderCartDetail) obj2;
                Intrinsics.checkNotNullParameter(oldItem9, "oldItem");
                Intrinsics.checkNotNullParameter(newItem9, "newItem");
                return false;
            case 12:
                OrderHistory oldItem10 = (OrderHistory) obj;
                OrderHistory newItem10 = (OrderHistory) obj2;
                Intrinsics.checkNotNullParameter(oldItem10, "oldItem");
                Intrinsics.checkNotNullParameter(newItem10, "newItem");
                // The only branch that can answer true: the pair is the same item when
                // OrderHistory's equals accepts it, for example the same instance on both sides.
                return oldItem10.equals(newItem10);
            case 13:
                PillIdentifier oldItem11 = (PillIdentifier) obj;
                PillIdentifier newItem11 = (PillIdentifier) obj2;
                Intrinsics.checkNotNullParameter(oldItem11, "oldItem");
                Intrinsics.checkNotNullParameter(newItem11, "newItem");
                return false;
            case 14:
                PillAttributesItem oldShapeItem3 = (PillAttributesItem) obj;
                PillAttributesItem newShapeItem3 = (PillAttributesItem) obj2;
                Intrinsics.checkNotNullParameter(oldShapeItem3, "oldShapeItem");
                Intrinsics.checkNotNullParameter(newShapeItem3, "newShapeItem");
                return false;
            case 15:
                PillAttributesItem oldShapeItem4 = (PillAttributesItem) obj;
                PillAttributesItem newShapeItem4 = (PillAttributesItem) obj2;
                Intrinsics.checkNotNullParameter(oldShapeItem4, "oldShapeItem");
                Intrinsics.checkNotNullParameter(newShapeItem4, "newShapeItem");
                return false;
            case 16:
                Prescription2 oldItem12 = (Prescription2) obj;
                Prescription2 newItem12 = (Prescription2) obj2;
                Intrinsics.checkNotNullParameter(oldItem12, "oldItem");
                Intrinsics.checkNotNullParameter(newItem12, "newItem");
                return false;
            // The default catches every unlisted type value and treats both items as WhatsNewData.
            default:
                WhatsNewData oldItem13 = (WhatsNewData) obj;
                WhatsNewData newItem13 = (WhatsNewData) obj2;
                Intrinsics.checkNotNullParameter(oldItem13, "oldItem");
                Intrinsics.checkNotNullParameter(newItem13, "newItem");
                return false;
        }
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                Tutorial oldShapeItem = (Tutorial) obj;
                Tutorial newShapeItem = (Tutorial) obj2;
                Intrinsics.checkNotNullParameter(oldShapeItem, "oldShapeItem");
                Intrinsics.checkNotNullParameter(newShapeItem, "newShapeItem");
                return false;
            case 3:
                DocumentItem oldItem2 = (DocumentItem) obj;
                DocumentItem newItem2 = (DocumentItem) obj2;
                Intrinsics.checkNotNullParameter(oldItem2, "oldItem");
                Intrinsics.checkNotNullParameter(newItem2, "newItem");
                return false;
            case 4:
                Prescription2 oldItem3 = (Prescription2) obj;
                Prescription2 newItem3 = (Prescription2) obj2;
                Intrinsics.checkNotNullParameter(oldItem3, "oldItem");
                Intrinsics.checkNotNullParameter(newItem3, "newItem");
                return false;
            case 5:
                DrugInteractionItem oldItem4 = (DrugInteractionItem) obj;
                DrugInteractionItem newItem4 = (DrugInteractionItem) obj2;
                Intrinsics.checkNotNullParameter(oldItem4, "oldItem");
                Intrinsics.checkNotNullParameter(newItem4, "newItem");
                return false;
            case 6:
                DrugInteractionItem oldItem5 = (DrugInteractionItem) obj;
                DrugInteractionItem newItem5 = (DrugInteractionItem) obj2;
                Intrinsics.checkNotNullParameter(oldItem5, "oldItem");
                Intrinsics.checkNotNullParameter(newItem5, "newItem");
                return false;
            case 7:
                String oldShapeItem2 = (String) obj;
                String newShapeItem2 = (String) obj2;
                Intrinsics.checkNotNullParameter(oldShapeItem2, "oldShapeItem");
                Intrinsics.checkNotNullParameter(newShapeItem2, "newShapeItem");
                return false;
            case 9:
                MCGraphDrugInfo oldItem7 = (MCGraphDrugInfo) obj;
                MCGraphDrugInfo newItem7 = (MCGraphDrugInfo) obj2;
                Intrinsics.checkNotNullParameter(oldItem7, "oldItem");
                Intrinsics.checkNotNullParameter(newItem7, "newItem");
                return false;
            case 10:
                DrugDocumentData oldItem8 = (DrugDocumentData) obj;
                DrugDocumentData newItem8 = (DrugDocumentData) obj2;
                Intrinsics.checkNotNullParameter(oldItem8, "oldItem");
                Intrinsics.checkNotNullParameter(newItem8, "newItem");
                return false;
            case 11:
                OrderCartDetail oldItem9 = (OrderCartDetail) obj;
                OrderCartDetail newItem9 = (OrderCartDetail) obj2;
                Intrinsics.checkNotNullParameter(oldItem9, "oldItem");
                Intrinsics.checkNotNullParameter(newItem9, "newItem");
                return false;
            case 12:
                OrderHistory oldItem10 = (OrderHistory) obj;
                OrderHistory newItem10 = (OrderHistory) obj2;
                Intrinsics.checkNotNullParameter(oldItem10, "oldItem");
                Intrinsics.checkNotNullParameter(newItem10, "newItem");
                // Order numbers are compared case-sensitively, since ignoreCase is false, and
                // null-tolerantly: "A100" against "a100" gives false, while two null order numbers
                // give true.
                return kotlin.text.StringsKt.equals(oldItem10.getOrderNumber(), newItem10.getOrderNumber(), false);
            case 13:
                PillIdentifier oldItem11 = (PillIdentifier) obj;
                PillIdentifier newItem11 = (PillIdentifier) obj2;
                Intrinsics.checkNotNullParameter(oldItem11, "oldItem");
                Intrinsics.checkNotNullParameter(newItem11, "newItem");
                return false;
            case 14:
                PillAttributesItem oldShapeItem3 = (PillAttributesItem) obj;
                PillAttributesItem newShapeItem3 = (PillAttributesItem) obj2;
                Intrinsics.checkNotNullParameter(oldShapeItem3, "oldShapeItem");
                Intrinsics.checkNotNullParameter(newShapeItem3, "newShapeItem");
                return false;
            case 15:
                PillAttributesItem oldShapeItem4 = (PillAttributesItem) obj;
                PillAttributesItem newShapeItem4 = (PillAttributesItem) obj2;
                Intrinsics.checkNotNullParameter(oldShapeItem4, "oldShapeItem");
                Intrinsics.checkNotNullParameter(newShapeItem4, "newShapeItem");
                return false;
            case 16:
                Prescription2 oldItem12 = (Prescription2) obj;
                Prescription2 newItem12 = (Prescription2) obj2;
                Intrinsics.checkNotNullParameter(oldItem12, "oldItem");
                Intrinsics.checkNotNullParameter(newItem12, "newItem");
                return false;
            // Same default as in areItemsTheSame: unlisted types are cast to WhatsNewData.
            default:
                WhatsNewData oldItem13 = (WhatsNewData) obj;
                WhatsNewData newItem13 = (WhatsNewData) obj2;
                Intrinsics.checkNotNullParameter(oldItem13, "oldItem");
                Intrinsics.checkNotNullParameter(newItem13, "newItem");
                return false;
        }
    }
}
