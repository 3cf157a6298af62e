/*
 * Single-use builder for a vector image. The constructor resolves defaults and seeds a stack whose
 * bottom is the root group. build collapses that stack into nested f57 groups and returns an n83
 * carrying the name, sizes, tint and mirroring. Once isBuilt is set, a later build call first
 * passes a single-use message to gb3.b.
 */
package garteto;

import java.util.ArrayList;

public final class ImageVectorBuilder
{
    public final String name;
    public final float defaultWidth;
    public final float defaultHeight;
    public final float viewportWidth;
    public final float viewportHeight;
    public final long tintColor;
    public final int tintBlendMode;
    public final boolean autoMirror;
    /**
     * Holds the open groups with the root at index 0; only build removes entries, and it never
     * removes the root.
     */
    public final ArrayList groupStack;
    public final l83 root;
    public boolean isBuilt;

    /**
     * In defaultsMask, bit 0x20 replaces tintColor with iz0.g and bit 0x40 replaces tintBlendMode
     * with 5. Bit 1 set gives an empty name, and bit 1 clear gives the fixed arrow name.
     */
    public ImageVectorBuilder(final float viewportWidth, final float viewportHeight, final float defaultWidth, final float defaultHeight, final long tintColor, final int tintBlendMode, final boolean autoMirror, final int defaultsMask) {
        final long resolvedTintColor = (defaultsMask & 0x20) != 0 ? iz0.g : tintColor;
        final String s = (defaultsMask & 1) != 0 ? "" : "AutoMirrored.Filled.ArrowBack";
        final int resolvedBlendMode = (defaultsMask & 0x40) != 0 ? 5 : tintBlendMode;
        this.name = s;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        this.defaultWidth = defaultWidth;
        this.defaultHeight = defaultHeight;
        this.tintColor = resolvedTintColor;
        this.tintBlendMode = resolvedBlendMode;
        this.autoMirror = autoMirror;
        this.groupStack = new ArrayList();
        this.root = new l83(null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, 1023);
        this.groupStack.add(this.root);
    }

    public final n83 build() {
        if (this.isBuilt) {
            gb3.b("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
        }
        // Each popped l83 is converted to an f57 and added through j.add on the group that
        // yr0.w(1, groupStack) returns. With [root, A, B], B is folded first and A after it, which
        // leaves only the root.
        while (this.groupStack.size() > 1) {
            if (this.isBuilt) {
                gb3.b("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
            }
            final ArrayList groupStack = this.groupStack;
            final l83 group = (l83)groupStack.remove(groupStack.size() - 1);
            ((l83)yr0.w(1, this.groupStack)).j.add(new f57(group.a, group.b, group.c, group.d, group.e, group.f, group.g, group.h, group.i, group.j));
        }
        final l83 root = this.root;
        final f57 rootGroup = new f57(root.a, root.b, root.c, root.d, root.e, root.f, root.g, root.h, root.i, root.j);
        final int tintBlendMode = this.tintBlendMode;
        final boolean b = this.autoMirror;
        final n83 imageVector = new n83(this.name, this.viewportWidth, this.viewportHeight, this.defaultWidth, this.defaultHeight, rootGroup, this.tintColor, tintBlendMode, b);
        // The flag is set only after n83 is constructed, so an exception during construction
        // leaves isBuilt false.
        this.isBuilt = true;
        return imageVector;
    }
}
