/*
 * Contract for decoders: canHandle checks whether a source fits the given options, and decode
 * turns an accepted source into a DecodedImage.
 */
package garteto;

import java.io.IOException;

public interface ImageDecoder2 {
    boolean canHandle(Object obj, DecodeOptions decodeOptions) throws IOException;

    DecodedImage decode(Object obj, int i, int i2, DecodeOptions decodeOptions) throws Exception;
}
