/*
 * List row holder whose row binding is assigned after construction.
 */
package garteto;

import android.view.View;

public final class ListItemHolder extends PagingSourceBase {

    public TakenLateBinding rowBinding;

    public ListItemHolder(View view) {
        super(view);
    }
}
