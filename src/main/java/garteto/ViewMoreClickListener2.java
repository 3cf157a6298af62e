/*
 * Click listener that opens ViewMoreActivity from UserSettingsActivity, passing the list and one
 * of two titles chosen by kind, and waits for a result under request code 1.
 */
package garteto;

import android.content.Intent;
import android.view.View;

import com.ixrilix.modules.usersettings.ui.activities.UserSettingsActivity;
import com.ixrilix.modules.usersettings.ui.activities.ViewMoreActivity;

import java.util.ArrayList;

public final class ViewMoreClickListener2 implements View.OnClickListener {
  public final UserSettingsActivity activity;
  
  public final ArrayList list;
  
  public final int kind;
  
  public ViewMoreClickListener2(UserSettingsActivity activity, ArrayList list, int kind) {
    this.kind = kind;
    this.activity = activity;
    this.list = list;
  }
  
  @Override
  public final void onClick(View view) {
    ArrayList list = this.list;
    UserSettingsActivity activity = this.activity;
    // Kind 0 picks the "New View Access" title. Every other kind falls to default.
    switch (this.kind) {
      case 0: {
        Intent intent = new Intent(activity, ViewMoreActivity.class);
        intent.putExtra("title", "New View Access");
        // ArrayList is Serializable, so the list travels as a Serializable extra and its elements
        // must be serializable as well.
        intent.putExtra("list", list);
        // Both branches use request code 1, so the result handler cannot tell them apart by code
        // alone.
        activity.startActivityForResult(intent, 1);
        return;
      }
      default: {
        Intent intent = new Intent(activity, ViewMoreActivity.class);
        intent.putExtra("list", list);
        intent.putExtra("title", "Members I Can View");
        activity.startActivityForResult(intent, 1);
        return;
      }
    } 
  }
}
