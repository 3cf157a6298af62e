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

/**
 * The type code fixed at construction decides which class both methods cast their arguments to.
 * Objects of any other class throw ClassCastException.
 */
public final class ItemDiffCallback extends DiffUtil.ItemCallback {
    public final int type;

    /**
     * Any int is accepted. Codes outside 0 to 16 go to the default branch.
     */
    public ItemDiffCallback(int i) {
        this.type = i;
    }

    /**
     * Returns false for every type code except 12, so only order history rows can ever match.
     */
    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                Tutorial oldShapeItem = (Tutorial) obj;
                Tutorial newShapeItem = (Tutorial) obj2;
                ee3.checkParam("oldShapeItem", oldShapeItem);
                ee3.checkParam("newShapeItem", newShapeItem);
                return false;
            case 3:
                DocumentItem oldItem2 = (DocumentItem) obj;
                DocumentItem newItem2 = (DocumentItem) obj2;
                ee3.checkParam("oldItem", oldItem2);
                ee3.checkParam("newItem", newItem2);
                return false;
            // Types 4 and 16 both take Prescription2, 5 and 6 take DrugInteractionItem, and 14 and 15
            // take PillAttributesItem. Each pair behaves the same in both methods.
            case 4:
                Prescription2 oldItem3 = (Prescription2) obj;
                Prescription2 newItem3 = (Prescription2) obj2;
                ee3.checkParam("oldItem", oldItem3);
                ee3.checkParam("newItem", newItem3);
                return false;
            case 5:
                DrugInteractionItem oldItem4 = (DrugInteractionItem) obj;
                DrugInteractionItem newItem4 = (DrugInteractionItem) obj2;
                ee3.checkParam("oldItem", oldItem4);
                ee3.checkParam("newItem", newItem4);
                return false;
            case 6:
                DrugInteractionItem oldItem5 = (DrugInteractionItem) obj;
                DrugInteractionItem newItem5 = (DrugInteractionItem) obj2;
                ee3.checkParam("oldItem", oldItem5);
                ee3.checkParam("newItem", newItem5);
                return false;
            // Type 7 compares plain strings, but it returns false even when the two strings are
            // equal.
            case 7:
                String oldShapeItem2 = (String) obj;
                String newShapeItem2 = (String) obj2;
                ee3.checkParam("oldShapeItem", oldShapeItem2);
                ee3.checkParam("newShapeItem", newShapeItem2);
                return false;
            case 9:
                MCGraphDrugInfo oldItem7 = (MCGraphDrugInfo) obj;
                MCGraphDrugInfo newItem7 = (MCGraphDrugInfo) obj2;
                ee3.checkParam("oldItem", oldItem7);
                ee3.checkParam("newItem", newItem7);
                return false;
            case 10:
                DrugDocumentData oldItem8 = (DrugDocumentData) obj;
                DrugDocumentData newItem8 = (DrugDocumentData) obj2;
                ee3.checkParam("oldItem", oldItem8);
                ee3.checkParam("newItem", newItem8);
                return false;
            case 11:
                OrderCartDetail oldItem9 = (OrderCartDetail) obj;
                OrderCartDetail newItem9 = (OrderCartDetail) obj2;
                ee3.checkParam("oldItem", oldItem9);
                ee3.checkParam("newItem", newItem9);
                return false;
            // Order history is the only type with a real identity check.
            case 12:
                OrderHistory oldItem10 = (OrderHistory) obj;
                OrderHistory newItem10 = (OrderHistory) obj2;
                ee3.checkParam("oldItem", oldItem10);
                ee3.checkParam("newItem", newItem10);
                // Two rows are the same item only when the whole objects are equal.
                return oldItem10.equals(newItem10);
            case 13:
                PillIdentifier oldItem11 = (PillIdentifier) obj;
                PillIdentifier newItem11 = (PillIdentifier) obj2;
                ee3.checkParam("oldItem", oldItem11);
                ee3.checkParam("newItem", newItem11);
                return false;
            case 14:
                PillAttributesItem oldShapeItem3 = (PillAttributesItem) obj;
                PillAttributesItem newShapeItem3 = (PillAttributesItem) obj2;
                ee3.checkParam("oldShapeItem", oldShapeItem3);
                ee3.checkParam("newShapeItem", newShapeItem3);
                return false;
            case 15:
                PillAttributesItem oldShapeItem4 = (PillAttributesItem) obj;
                PillAttributesItem newShapeItem4 = (PillAttributesItem) obj2;
                ee3.checkParam("oldShapeItem", oldShapeItem4);
                ee3.checkParam("newShapeItem", newShapeItem4);
                return false;
            case 16:
                Prescription2 oldItem12 = (Prescription2) obj;
                Prescription2 newItem12 = (Prescription2) obj2;
                ee3.checkParam("oldItem", oldItem12);
                ee3.checkParam("newItem", newItem12);
                return false;
            // Any code outside 0 to 16 lands here as WhatsNewData. An unexpected code fails on the
            // cast instead of being rejected.
            default:
                WhatsNewData oldItem13 = (WhatsNewData) obj;
                WhatsNewData newItem13 = (WhatsNewData) obj2;
                ee3.checkParam("oldItem", oldItem13);
                ee3.checkParam("newItem", newItem13);
                return false;
        }
    }

    /**
     * Uses the same mapping from type code to class as areItemsTheSame. A new type code needs a
     * case in both switches, or the two methods will cast to different classes.
     */
    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        // As in areItemsTheSame, every type except 12 returns false.
        switch (this.type) {
            case 0:
                Tutorial oldShapeItem = (Tutorial) obj;
                Tutorial newShapeItem = (Tutorial) obj2;
                ee3.checkParam("oldShapeItem", oldShapeItem);
                ee3.checkParam("newShapeItem", newShapeItem);
                return false;
            case 3:
                DocumentItem oldItem2 = (DocumentItem) obj;
                DocumentItem newItem2 = (DocumentItem) obj2;
                ee3.checkParam("oldItem", oldItem2);
                ee3.checkParam("newItem", newItem2);
                return false;
            case 4:
                Prescription2 oldItem3 = (Prescription2) obj;
                Prescription2 newItem3 = (Prescription2) obj2;
                ee3.checkParam("oldItem", oldItem3);
                ee3.checkParam("newItem", newItem3);
                return false;
            case 5:
                DrugInteractionItem oldItem4 = (DrugInteractionItem) obj;
                DrugInteractionItem newItem4 = (DrugInteractionItem) obj2;
                ee3.checkParam("oldItem", oldItem4);
                ee3.checkParam("newItem", newItem4);
                return false;
            case 6:
                DrugInteractionItem oldItem5 = (DrugInteractionItem) obj;
                DrugInteractionItem newItem5 = (DrugInteractionItem) obj2;
                ee3.checkParam("oldItem", oldItem5);
                ee3.checkParam("newItem", newItem5);
                return false;
            case 7:
                String oldShapeItem2 = (String) obj;
                String newShapeItem2 = (String) obj2;
                ee3.checkParam("oldShapeItem", oldShapeItem2);
                ee3.checkParam("newShapeItem", newShapeItem2);
                return false;
            case 9:
                MCGraphDrugInfo oldItem7 = (MCGraphDrugInfo) obj;
                MCGraphDrugInfo newItem7 = (MCGraphDrugInfo) obj2;
                ee3.checkParam("oldItem", oldItem7);
                ee3.checkParam("newItem", newItem7);
                return false;
            case 10:
                DrugDocumentData oldItem8 = (DrugDocumentData) obj;
                DrugDocumentData newItem8 = (DrugDocumentData) obj2;
                ee3.checkParam("oldItem", oldItem8);
                ee3.checkParam("newItem", newItem8);
                return false;
            case 11:
                OrderCartDetail oldItem9 = (OrderCartDetail) obj;
                OrderCartDetail newItem9 = (OrderCartDetail) obj2;
                ee3.checkParam("oldItem", oldItem9);
                ee3.checkParam("newItem", newItem9);
                return false;
            // For order history, this compares order numbers, not the full objects compared in
            // areItemsTheSame.
            case 12:
                OrderHistory oldItem10 = (OrderHistory) obj;
                OrderHistory newItem10 = (OrderHistory) obj2;
                ee3.checkParam("oldItem", oldItem10);
                ee3.checkParam("newItem", newItem10);
                // Contents count as unchanged when the order numbers match, compared through
                // stringsEqual with its flag set to false.
                return kotlin.text.StringsKt.equals(oldItem10.getOrderNumber(), newItem10.getOrderNumber(), false);
            case 13:
                PillIdentifier oldItem11 = (PillIdentifier) obj;
                PillIdentifier newItem11 = (PillIdentifier) obj2;
                ee3.checkParam("oldItem", oldItem11);
                ee3.checkParam("newItem", newItem11);
                return false;
            case 14:
                PillAttributesItem oldShapeItem3 = (PillAttributesItem) obj;
                PillAttributesItem newShapeItem3 = (PillAttributesItem) obj2;
                ee3.checkParam("oldShapeItem", oldShapeItem3);
                ee3.checkParam("newShapeItem", newShapeItem3);
                return false;
            case 15:
                PillAttributesItem oldShapeItem4 = (PillAttributesItem) obj;
                PillAttributesItem newShapeItem4 = (PillAttributesItem) obj2;
                ee3.checkParam("oldShapeItem", oldShapeItem4);
                ee3.checkParam("newShapeItem", newShapeItem4);
                return false;
            case 16:
                Prescription2 oldItem12 = (Prescription2) obj;
                Prescription2 newItem12 = (Prescription2) obj2;
                ee3.checkParam("oldItem", oldItem12);
                ee3.checkParam("newItem", newItem12);
                return false;
            // Unknown type codes are cast to WhatsNewData here too, so the two methods agree on
            // the default class.
            default:
                WhatsNewData oldItem13 = (WhatsNewData) obj;
                WhatsNewData newItem13 = (WhatsNewData) obj2;
                ee3.checkParam("oldItem", oldItem13);
                ee3.checkParam("newItem", newItem13);
                return false;
        }
    }
}
