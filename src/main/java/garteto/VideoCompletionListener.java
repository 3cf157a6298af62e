package garteto;

import android.media.MediaPlayer;

import com.ixrilix.modules.vaccine.ui.main.VideoPlayerActivity;

/**
 * The vaccine video played to its end: it is wound back to the start, so the media controls play
 * it again from the beginning.
 */
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoPlayerActivity activity;

    public VideoCompletionListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        ((VideoItemBinding) activity.getRootBinding()).videoView.seekTo(0);
    }
}
