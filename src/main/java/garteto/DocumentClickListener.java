/*
 * Handles the two buttons on the document screen. actionId 0 starts EOBActivity; any other value
 * starts SelfServiceFormActivity and passes the activity's current documentItem as the
 * "DocumentItem" extra.
 */
package garteto;

import android.content.Intent;
import android.view.View;

import com.ixrilix.modules.document.api.DocumentItem;
import com.ixrilix.modules.document.ui.activities.DocumentActivity;
import com.ixrilix.modules.document.ui.activities.SelfServiceFormActivity;
import com.ixrilix.modules.eob.view.EOBActivity;

public final class DocumentClickListener implements View.OnClickListener {

    public final DocumentActivity activity;
    /**
     * 0 selects the EOB screen; every other value selects the self-service form.
     */
    public final int actionId;

    public DocumentClickListener(DocumentActivity documentActivity, int n) {
        this.actionId = n;
        this.activity = documentActivity;
    }

    @Override
    public final void onClick(View view) {
        int n = this.actionId;
        DocumentActivity documentActivity = this.activity;
        switch (n) {
            default: {
                int DEFAULT_STATE = DocumentActivity.DEFAULT_STATE;
                Intent intent = new Intent(documentActivity, SelfServiceFormActivity.class);
                DocumentItem documentItem = documentActivity.documentItem;
                // With no documentItem loaded, the form opens with no "DocumentItem" extra at all.
                if (documentItem != null) {
                    intent.putExtra("DocumentItem", documentItem);
                }
                documentActivity.startActivity(intent);
                return;
            }
            case 0: {
                int DEFAULT_STATE = DocumentActivity.DEFAULT_STATE;
                documentActivity.startActivity(new Intent(documentActivity, EOBActivity.class));
                return;
            }
        }
    }
}
