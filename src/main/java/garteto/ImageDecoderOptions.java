/*
 * Static helpers that each apply one ImageDecoder setting (low-RAM memory policy, hardware
 * allocator or software allocator), plus a cast check on a decoder source.
 */
package garteto;

import android.graphics.ImageDecoder;

public abstract class ImageDecoderOptions {
    // Throws ClassCastException if the object is not an ImageDecoder.Source
    public static void checkSource(Object object) {
        ImageDecoder.Source source = (ImageDecoder.Source) object;
    }

    public static void setLowRamMemoryPolicy(ImageDecoder decoder) {
        decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }

    /**
     * Hardware allocation produces bitmaps that cannot be modified in software.
     */
    public static void useHardwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }

    public static void useSoftwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
