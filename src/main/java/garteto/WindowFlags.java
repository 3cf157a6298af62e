/*
 * Builds an integer window-flag word from focusability, a secure mode and a layout switch, and
 * stores it with four booleans; equality and hashing compare all five fields. Focusable starts
 * from 262144 and not focusable from 262152. SecureOn adds 0x2000, and a false inheritLayout
 * argument adds 0x200. The int constructor reads only bit 0 of its argument, as the not-focusable
 * switch.
 */
package garteto;

public final class WindowFlags
{
    public final boolean active;
    public final int flags;
    public final boolean inheritLayout;
    public final boolean stable;
    public final boolean visible;
    
    public WindowFlags(final boolean focusable, final WindowSecureMode windowSecureMode, final boolean inheritLayout) {
        final KindSwitchedBuilder vectorDrawableAttrs = AttributeHolder.vectorDrawableAttrs;
        int n;
        if (!focusable) {
            n = 262152;
        }
        else {
            n = 262144;
        }
        if (windowSecureMode == WindowSecureMode.SecureOn) {
            n |= 0x2000;
        }
        // This field is true when the secure mode is Inherit; it does not come from the
        // inheritLayout parameter, which only controls the 0x200 bit.
        this.inheritLayout = (windowSecureMode == WindowSecureMode.Inherit);
        this.stable = true;
        this.visible = true;
        this.active = true;
        int n2;
        // Example: focusable, SecureOn and inheritLayout false give 262144 | 0x2000 | 0x200 =
        // 270848.
        if (!inheritLayout) {
            n2 = (n | 0x200);
        }
        else {
            n2 = n;
        }
        this.flags = n2;
    }
    
    @Override
    public final boolean equals(final Object o) {
        final boolean b = false;
        if (this == o) {
            return true;
        }
        if (!(o instanceof WindowFlags)) {
            return false;
        }
        final WindowFlags windowFlags = (WindowFlags)o;
        boolean b2 = b;
        if (this.flags == windowFlags.flags) {
            b2 = b;
            if (this.inheritLayout == windowFlags.inheritLayout) {
                b2 = b;
                if (this.stable == windowFlags.stable) {
                    b2 = b;
                    if (this.visible == windowFlags.visible) {
                        b2 = b;
                        if (this.active == windowFlags.active) {
                            b2 = true;
                        }
                    }
                }
            }
        }
        return b2;
    }
    
    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
        int n = 1231;
        int n2;
        if (this.inheritLayout) {
            n2 = 1231;
        }
        else {
            n2 = 1237;
        }
        int n3;
        if (this.stable) {
            n3 = 1231;
        }
        else {
            n3 = 1237;
        }
        int n4;
        if (this.visible) {
            n4 = 1231;
        }
        else {
            n4 = 1237;
        }
        if (!this.active) {
            n = 1237;
        }
        // The final term is a fixed 1237, the same for every instance, so it never distinguishes
        // hashes.
        return ((((this.flags * 31 + n2) * 31 + n3) * 31 + n4) * 31 + n) * 31 + 1237;
    }
    
    public WindowFlags(final int n) {
        // Bit 0 set means not focusable. For example, n = 1 yields flags 262152 with neither the
        // secure bit nor 0x200, and inheritLayout true.
        this((n & 0x1) == 0x0, WindowSecureMode.Inherit, true);
    }
}
