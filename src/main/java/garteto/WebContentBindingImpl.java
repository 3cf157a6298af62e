package garteto;

import android.view.View;

import android.webkit.WebView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeCheckBox;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.cpp.R;

/**
 * Binds R.layout.activity_autorefill_confirmation to WebContentBinding: each view is found by its
 * id. The layout binds no variables, so a pass only clears the dirty flag.
 */
public final class WebContentBindingImpl extends WebContentBinding {
    public long dirtyFlags;

    public WebContentBindingImpl(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                (ThemeTextView) root.findViewById(R.id.header_text),
                (WebView) root.findViewById(R.id.content_web_view),
                (ThemeButton) root.findViewById(R.id.accept_button),
                (ThemeCheckBox) root.findViewById(R.id.agree_check_box),
                (WebView) root.findViewById(R.id.terms_web_view));
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No fields are observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so executing only clears the pending flags.
            this.dirtyFlags = 0L;
        }
    }
}
