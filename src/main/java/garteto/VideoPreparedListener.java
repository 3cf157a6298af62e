package garteto;

import android.media.MediaPlayer;
import android.view.View;

import com.ixrilix.modules.vaccine.ui.main.VideoPlayerActivity;

/**
 * The vaccine video is ready: the text shown while it loads is hidden and playback starts.
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoPlayerActivity activity;

    public VideoPreparedListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        ((VideoItemBinding) activity.getRootBinding()).titleView.setVisibility(View.GONE);
        ((VideoItemBinding) activity.getRootBinding()).videoView.start();
    }
}
