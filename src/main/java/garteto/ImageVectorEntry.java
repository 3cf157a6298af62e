/*
 * Value pair of a VectorImage and integer config flags; two entries are equal when both parts
 * match, and the string form is ImageVectorEntry(imageVector=..., configFlags=...).
 */
package garteto;

public final class ImageVectorEntry
{
    public final VectorImage imageVector;
    public final int configFlags;
    
    public ImageVectorEntry(final VectorImage imageVector, final int configFlags) {
        this.imageVector = imageVector;
        this.configFlags = configFlags;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageVectorEntry)) {
            return false;
        }
        final ImageVectorEntry imageVectorEntry = (ImageVectorEntry)o;
        return NullChecks.areEqual(this.imageVector, imageVectorEntry.imageVector) && this.configFlags == imageVectorEntry.configFlags;
    }
    
    @Override
    public final int hashCode() {
        // The image hash times 31 plus the flags: an image hash of 2 and flags of 3 give 65. The
        // image's own hashCode is called, so the image must not be null here.
        return this.imageVector.hashCode() * 31 + this.configFlags;
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("ImageVectorEntry(imageVector=");
        sb.append(this.imageVector);
        sb.append(", configFlags=");
        return StringFormatter.finishWith(sb, this.configFlags, ')');
    }
}
