/*
 * A key pairing Resources with a possibly null Theme. Equality requires the exact same class,
 * equal resources, and themes that are equal or both null. The hash combines both fields.
 */
package garteto;

import android.content.res.Resources;

import java.util.Objects;

public final class ThemedResources {
    public final Resources resources;
    public final Resources.Theme theme;

    public ThemedResources(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ThemedResources.class != obj.getClass()) {
            return false;
        }
        ThemedResources themedResources = (ThemedResources) obj;
        // resources must not be null, since its equals is called directly, while Objects.equals
        // lets theme be null.
        return this.resources.equals(themedResources.resources) && Objects.equals(this.theme, themedResources.theme);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.resources, this.theme);
    }
}
