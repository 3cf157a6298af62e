/*
 * A DiffUtil item callback whose constructor argument selects one of three item shapes: type 1 any
 * objects, 2 KeyPairModel, 8 MCDrugInfoData. For each, both comparisons check that the two items
 * are non-null and then answer false, so no old item ever matches a new one; any other type throws
 * IllegalStateException on first use.
 */
package garteto;

import androidx.recyclerview.widget.DiffUtil;

import com.ixrilix.modules.cart.network.response.OrderCartDetail;
import com.ixrilix.modules.dashboard.bean.KeyPairModel;
import com.ixrilix.modules.document.api.DocumentItem;
import com.ixrilix.modules.drugsearch.api.DrugInteractionItem;
import com.ixrilix.modules.drugsearch.api.Tutorial;
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData;
import com.ixrilix.modules.medicinechest.model.MCGraphDrugInfo;
import com.ixrilix.modules.myletter.model.DrugDocumentData;
import com.ixrilix.modules.orders.network.response.OrderHistory;
import com.ixrilix.modules.pillidentifier.api.PillAttributesItem;
import com.ixrilix.modules.pillidentifier.api.PillIdentifier;
import com.ixrilix.modules.whatsnew.model.WhatsNewData;
import kotlin.jvm.internal.Intrinsics;

/*
 * Kinds 1, 2, 8 of ItemDiffCallback, moved out of it unchanged. No code in the tree creates these
 * kinds, so this file stays out of the build (README's list).
 */

public final class ItemDiffCallbackUncreated extends DiffUtil.ItemCallback {
    /**
     * Fixed at construction and not checked there, so an unsupported value shows up only when
     * DiffUtil first compares items.
     */
    public final int type;

    public ItemDiffCallbackUncreated(int i) {
        this.type = i;
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        switch (this.type) {
            case 1:
                // Kotlin's checkNotNullParameter throws NullPointerException naming the parameter
                // when its argument is null.
                Intrinsics.checkNotNullParameter(obj, "oldItem");
                Intrinsics.checkNotNullParameter(obj2, "newItem");
                return false;
            case 2:
                // The cast runs before the null check, so an item of another class fails with
                // ClassCastException, while null passes the cast and fails at the check.
                KeyPairModel oldItem = (KeyPairModel) obj;
                KeyPairModel newItem = (KeyPairModel) obj2;
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                // With false here DiffUtil pairs no old item with a new one, so each old item is
                // reported removed and each new one inserted rather than moved or changed.
                return false;
            case 8:
                MCDrugInfoData oldItem6 = (MCDrugInfoData) obj;
                MCDrugInfoData newItem6 = (MCDrugInfoData) obj2;
                Intrinsics.checkNotNullParameter(oldItem6, "oldItem");
                Intrinsics.checkNotNullParameter(newItem6, "newItem");
                return false;
            default:
                throw new IllegalStateException("ItemDiffCallbackUncreated kind " + type + " is not created");
        }
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        // DiffUtil asks for contents only on pairs whose areItemsTheSame returned true, so the
        // false answers below matter only to direct callers.
        switch (this.type) {
            case 1:
                Intrinsics.checkNotNullParameter(obj, "oldItem");
                Intrinsics.checkNotNullParameter(obj2, "newItem");
                return false;
            case 2:
                KeyPairModel oldItem = (KeyPairModel) obj;
                KeyPairModel newItem = (KeyPairModel) obj2;
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                return false;
            case 8:
                MCDrugInfoData oldItem6 = (MCDrugInfoData) obj;
                MCDrugInfoData newItem6 = (MCDrugInfoData) obj2;
                Intrinsics.checkNotNullParameter(oldItem6, "oldItem");
                Intrinsics.checkNotNullParameter(newItem6, "newItem");
                return false;
            default:
                throw new IllegalStateException("ItemDiffCallbackUncreated kind " + type + " is not created");
        }
    }
}
