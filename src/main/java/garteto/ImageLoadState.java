/*
 * Value object for the outcome of an image load: the drawable, the request that produced it and
 * the throwable. create returns that stored request, and equals compares all three fields with
 * null-tolerant checks.
 */
package garteto;

import android.graphics.drawable.Drawable;
import kotlin.jvm.internal.Intrinsics;

public final class ImageLoadState extends ResultFactory {
    public final Drawable drawable;
    public final ComposeModifier request;
    public final Throwable throwable;

    @Override
    public final ComposeModifier create() {
        return this.request;
    }

    public ImageLoadState(Drawable drawable, ComposeModifier request, Throwable throwable) {
        this.drawable = drawable;
        this.request = request;
        this.throwable = throwable;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ImageLoadState)) return false;
        ImageLoadState that = (ImageLoadState) other;
        if (!Intrinsics.areEqual(this.drawable, that.drawable)) return false;
        if (!Intrinsics.areEqual(this.request, that.request)) return false;
        return Intrinsics.areEqual(this.throwable, that.throwable);
    }

    @Override
    public final int hashCode() {
        Drawable drawable = this.drawable;
        // A null drawable counts as 0, and each running total is multiplied by 31 before the next
        // field's hash is added.
        int result = (drawable != null ? drawable.hashCode() : 0) * 31;
        result = (this.request.hashCode() + result) * 31;
        return this.throwable.hashCode() + result;
    }

}
