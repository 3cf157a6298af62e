package garteto;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrilix.cpp.R;

/**
 * An alert row (CartDialogContext's alert mode, for the notification screen): the views of the
 * inflated alerts_list_item that the adapter binds.
 */
public final class AlertViewHolder extends PagingSourceBase {
    public final View container;
    public final ImageView selectionIcon;
    public final TextView subjectText;
    public final TextView bodyText;
    public final TextView dateText;

    public AlertViewHolder(View view) {
        super(view);
        this.container = view.findViewById(R.id.container);
        this.selectionIcon = view.findViewById(R.id.selection_icon);
        this.subjectText = view.findViewById(R.id.subject_text);
        this.bodyText = view.findViewById(R.id.body_text);
        this.dateText = view.findViewById(R.id.date_text);
    }
}
