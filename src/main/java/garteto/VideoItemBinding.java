/*
 * Abstract data-binding base for a video row. It keeps the title TextView and the VideoView so
 * subclasses and callers can reach them directly.
 */
package garteto;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.databinding.DataBindingComponent;

public abstract class VideoItemBinding extends ViewDataBinding {
    public VideoItemBinding(DataBindingComponent bindingComponent, View view, TextView textView, VideoView videoView) {
        super(0, view, bindingComponent);
        this.titleView = textView;
        this.videoView = videoView;
    }
    public final TextView titleView;
    public final VideoView videoView;


}
