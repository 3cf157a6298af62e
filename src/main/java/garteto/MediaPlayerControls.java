/*
 * Declares player operations on top of ChangeSource: prepare with an item, a source and a long
 * value, a playing query, stop, pause, reset and a position read.
 */
package garteto;

public interface MediaPlayerControls extends ChangeSource {
    boolean isPlaying();

    void prepare(MediaItem mediaItem, MediaSource mediaSource, long j);

    void stop();

    void pause();

    void reset();

    long getPosition();
}
