package garteto;

import android.view.View;

import com.ixrilix.modules.medicinechest.views.component.MCFieldItem;

/**
 * Routes a tap inside an MCFieldItem to the listener its owner set: kind 0 is the row's inner
 * layout (the item listener), any other kind the icon (the icon listener). A listener not set yet
 * makes the tap do nothing.
 */
public final class FieldClickHandler implements View.OnClickListener {
    public final MCFieldItem field;
    public final int kind;

    public FieldClickHandler(MCFieldItem field, int kind) {
        this.field = field;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        View.OnClickListener listener = this.kind == 0 ? this.field.onItemClickListener : this.field.onItemIconClickListener;
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
