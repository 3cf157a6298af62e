/*
 * Contract for reading a media item's tracks through a MediaExtractor and its metadata through a
 * MediaMetadataRetriever; track extraction may throw IOException.
 */
package garteto;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public interface MediaMetadataExtractor {
    void extractTracks(MediaExtractor extractor, Object media) throws IOException;

    void readMetadata(MediaMetadataRetriever retriever, Object media);
}
