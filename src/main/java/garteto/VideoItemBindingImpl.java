package garteto;

import android.view.View;

import android.widget.TextView;
import android.widget.VideoView;
import androidx.databinding.DataBindingComponent;
import com.ixrilix.cpp.R;

/**
 * Binds R.layout.activity_video_view to VideoItemBinding: each view is found by its id. The
 * layout binds no variables, so a pass only clears the dirty flag.
 */
public final class VideoItemBindingImpl extends VideoItemBinding {
    public long dirtyFlags;

    public VideoItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                (TextView) root.findViewById(R.id.title_view),
                (VideoView) root.findViewById(R.id.video_view));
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
