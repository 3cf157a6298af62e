package garteto;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.theme.ThemeRadioButton;
import com.ixrilix.modules.dpc.api.FilterQsDs;

/**
 * One listener shared by three row types, chosen by kind. 0 is a filter radio option, 1 is an auto
 * refill switch, and any other value is a savings row. Kind 1 and the savings rows, which no code
 * creates, are in ActionClickListener3Uncreated.
 */
public final class ActionClickListener3 implements View.OnClickListener {
    public final int kind;
    public final Object extra;
    public final Object item;
    public final Object mode;
    public final int param;

    /**
     * The objects passed in must match kind, otherwise the casts in onClick throw
     * ClassCastException.
     */
    public ActionClickListener3(RecyclerView.Adapter<?> adapter, Object item, Object extra, int position, int kind) {
        this.kind = kind;
        this.mode = adapter;
        this.item = item;
        this.extra = extra;
        this.param = position;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object extra = this.extra;
        Object item = this.item;
        int position = this.param;
        Object mode = this.mode;
        switch (kind) {
            case 0:
                MultiViewTypeAdapter multiViewTypeAdapter = (MultiViewTypeAdapter) mode;
                DpcFilterItemBinding radioOptionHolder = (DpcFilterItemBinding) item;
                FilterQsDs filterQsDs = (FilterQsDs) extra;
                ActionFunction3 actionFunction3 = (ActionFunction3) multiViewTypeAdapter.visibleIndices;
                // If no handler is attached to the adapter, the click is ignored.
                if (actionFunction3 != null) {
                    ThemeRadioButton themeRadioButton = radioOptionHolder.radioButton;
                    actionFunction3.invoke(themeRadioButton, filterQsDs, position);
                    return;
                }
                return;
        }
    }
}
