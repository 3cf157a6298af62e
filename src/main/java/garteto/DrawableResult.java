/*
 * Immutable image-load result holding a drawable, whether it is a placeholder, and its data
 * source, with value equality over all three fields.
 */
package garteto;

import android.graphics.drawable.Drawable;
import kotlin.jvm.internal.Intrinsics;

public final class DrawableResult extends LoadResult {
    public final Drawable drawable;
    public final boolean isPlaceholder;
    public final DataSource dataSource;

    public DrawableResult(Drawable drawable, boolean isPlaceholder, DataSource dataSource) {
        this.drawable = drawable;
        this.isPlaceholder = isPlaceholder;
        this.dataSource = dataSource;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DrawableResult) {
            DrawableResult drawableResult = (DrawableResult) obj;
            // The drawable is compared null-safely by equals, while dataSource is compared by
            // reference.
            if (Intrinsics.areEqual(this.drawable, drawableResult.drawable) && this.isPlaceholder == drawableResult.isPlaceholder && this.dataSource == drawableResult.dataSource) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes in the order drawable, isPlaceholder and dataSource, using 1231 and 1237 as
        // Boolean.hashCode does. It needs a non-null drawable and dataSource, because either one
        // null raises NullPointerException here, whereas equals accepts a null drawable.
        return this.dataSource.hashCode() + (((this.drawable.hashCode() * 31) + (this.isPlaceholder ? 1231 : 1237)) * 31);
    }
}
