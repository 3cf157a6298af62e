/*
 * Writes a given clip to the ClipboardManager held in the wrapped pf object's field a, or clears
 * the clipboard when the entry is null.
 */
package garteto;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;

public final class AndroidClipboardWriter implements ux0 {
    public final pf platformClipboard;

    public AndroidClipboardWriter(pf platformClipboard) {
        this.platformClipboard = platformClipboard;
    }

    public final void setClip(sx0 entry) {
        ClipboardManager clipboardManager = this.platformClipboard.a;
        if (entry == null) {
            // API 28 added clearPrimaryClip; older versions overwrite the clip with a plain-text
            // clip whose label and text are both empty.
            if (Build.VERSION.SDK_INT >= 28) {
                clipboardManager.clearPrimaryClip();
                return;
            } else {
                clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
                return;
            }
        }
        clipboardManager.setPrimaryClip(entry.a);
    }
}
