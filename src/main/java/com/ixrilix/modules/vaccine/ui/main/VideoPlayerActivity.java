/*
 * Plays a video whose URL arrives in the launching intent's extras, using a VideoView with an
 * attached MediaController, and keeps the playback position across stop/start and state
 * save/restore. initViews reads the extras once, picks the toolbar title and creates the
 * controller. onStart hands a valid URL to the video view, or shows a toast. onStop records the
 * position in playTime and stops playback. onSaveInstanceState writes a position under
 * "play_time", and onRestoreInstanceState reads it back and seeks to it.
 */
package com.ixrilix.modules.vaccine.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.MediaController;
import android.widget.Toast;

import com.ixrilix.cpp.R;

import garteto.BaseActivity;
import garteto.CommonUtils;
import kotlin.jvm.internal.Intrinsics;
import garteto.VideoItemBinding;
import garteto.VideoPreparedListener;
import garteto.VideoCompletionListener;

public final class VideoPlayerActivity extends BaseActivity {

    public static final int STABILITY_FLAGS = 0;

    public MediaController mediaController;

    public String videoUrl;

    private int playTime;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_video_view;
    }

    @Override
    public final String getToolbarTitle() {
        return null;
    }

    @Override
    public final void initViews() {
        Intent intent = getIntent();
        // Extras is null when there is no intent or it carries no extras; each read below then
        // falls back to its default, so the title becomes the general vaccines string and the URL
        // null.
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras != null && extras.getBoolean("fromDetail", false)) {
            setToolbarTitle(getString(R.string.vaccines_details));
        } else {
            setToolbarTitle(getString(R.string.vaccines));
        }
        // Null when the extra is missing, in which case onStart shows the cannot-play toast
        // instead of loading anything.
        videoUrl = extras != null ? extras.getString("video_url", null) : null;
        // The controller is built only while the field is null, so a repeated initViews call
        // reuses the same controller and anchor rather than creating another.
        if (mediaController == null) {
            mediaController = new MediaController(this);
            mediaController.setAnchorView(((VideoItemBinding) getRootBinding()).videoView);
        }
        ((VideoItemBinding) getRootBinding()).videoView.setMediaController(mediaController);
    }

    @Override
    public final void initData() {

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Before API 24 the video is paused explicitly.
     */
    @Override
    public final void onPause() {
        super.onPause();
        // From API 24 a paused activity can stay visible in multi-window mode, so playback keeps
        // running there and is halted in onStop instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            ((VideoItemBinding) getRootBinding()).videoView.pause();
        }
    }

    /**
     * Saves the current play position.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // From API 28 this callback runs after onStop, when playback is already stopped, so the
        // position captured there is saved. Earlier levels call it before onStop, while the live
        // position is still readable.
        int videoElapsedTime = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? playTime
                : ((VideoItemBinding) getRootBinding()).videoView.getCurrentPosition();
        outState.putInt("play_time", videoElapsedTime);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Defaults to 0, meaning the start, when nothing was saved. This runs after onStart, so
        // the seek applies to the URI that onStart just set.
        playTime = savedInstanceState.getInt("play_time", 0);
        ((VideoItemBinding) getRootBinding()).videoView.seekTo(playTime);
    }

    /**
     * Initialise the VideoView.
     */
    @Override
    public final void onStart() {
        super.onStart();
        String videoUrl = this.videoUrl;
        // A null or malformed URL never reaches the video view; both failure branches show the
        // same short toast and leave the view empty.
        if (videoUrl != null) {
            if (URLUtil.isValidUrl(videoUrl)) {
                ((VideoItemBinding) getRootBinding()).titleView.setVisibility(View.VISIBLE);
                Uri uri = Uri.parse(videoUrl);
                ((VideoItemBinding) getRootBinding()).videoView.setVideoURI(uri);
                ((VideoItemBinding) getRootBinding()).videoView.setOnPreparedListener(new VideoPreparedListener(this));
                ((VideoItemBinding) getRootBinding()).videoView.setOnCompletionListener(new VideoCompletionListener(this));
            } else {
                CommonUtils.showToast(Toast.LENGTH_SHORT, getString(R.string.cannot_play_video));
            }
        } else {
            CommonUtils.showToast(Toast.LENGTH_SHORT, getString(R.string.cannot_play_video));
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The position must be read before stopPlayback releases the player, otherwise the value
        // saved for restore would no longer reflect where playback was.
        playTime = ((VideoItemBinding) getRootBinding()).videoView.getCurrentPosition();
        ((VideoItemBinding) getRootBinding()).videoView.stopPlayback();
    }
}
