/*
 * Menu dimensions and two functions that drive the q41 composer for a dropdown menu.
 * DropdownMenuAnimated turns a Boolean transition over expandedState into scale and alpha
 * animations. It feeds them with the dismiss callback into a layer modifier and passes that, with
 * shape, colors, border and elevation, to sg6.a around the content. DropdownMenuHeader passes
 * enabled and dismissCallback to androidx.compose.foundation.a.b, bounds the size, applies padding
 * and places its content in a row. Both pack per-argument bits into an int, choose a branch from
 * it, and at the end give the scope an object rebuilt from their original arguments.
 */
package garteto;

import kotlin.jvm.functions.Function1;

public abstract class DropdownMenuKt {
    public static final float ItemHeight;
    public static final float ItemMinHeight;
    public static final float ItemPadding;
    public static final float ItemSpacing;
    public static final float MenuWidth;
    public static final float MenuMaxHeight;

    static {
        // The items are 48 high with 12 padding and 8 spacing, and menus are 112 wide and at most
        // 280 high; ItemMinHeight reuses the same 48 as ItemHeight.
        float itemHeight = 48;

        ItemHeight = itemHeight;
        ItemMinHeight = itemHeight;
        ItemPadding = 12;
        ItemSpacing = 8;
        MenuWidth = 112;
        MenuMaxHeight = 280;
    }

    public static final void DropdownMenuAnimated(final j94 modifier, final wc4 expandedState, final uc4 dismissCallback, final yx5 scrollState, final l46 shape, final long backgroundColor, final float borderWidth, final float elevation, final yi0 border, final x21 content, q41 composer, final int n2) {
        composer.X(848986741);
        // Each argument owns a three-bit slot k starting at bit 3k+1, and the result of its
        // composer call sets either the higher bit (4, 32, 2048, ...) or the lower one (2, 16,
        // 1024, ...). Slot 2 (bit 7, value 128) gets no bit here and keeps whatever n2 holds.
        int n3 = n2 | (composer.f(modifier) ? 4 : 2) | (composer.f(expandedState) ? 32 : 16) | (composer.f(scrollState) ? 2048 : 1024) | (composer.f(shape) ? 16384 : 8192) | (composer.e(backgroundColor) ? 131072 : 65536) | (composer.c(borderWidth) ? 1048576 : 524288) | (composer.c(elevation) ? 8388608 : 4194304) | (composer.f(border) ? 67108864 : 33554432) | (composer.h(content) ? 536870912 : 268435456);
        // The second argument is false only when the masked value equals 0x12492492, meaning bit 0
        // is clear and every slot's lower bit is set. With n2 == 0, bit 7 stays clear, so the
        // masked value cannot match and the argument is true.
        if (composer.N(n3 & 1, (n3 & 0x12492493) != 306783378)) {
            // (n3 >> 3 & 0xE) moves expandedState's slot 1 into slot 0, and 0x30 fills slot 1 of
            // the flags passed to cu6.d.
            final yt6 transition = cu6.d(expandedState, "DropDownMenu", composer, (n3 >> 3 & 0xE | 0x30) & 0x7E);
            final gb6 fastSpatialSpec = ee1.U(fa4.FastSpatial, composer);
            final gb6 fastEffectSpec = ee1.U(fa4.FastEffects, composer);
            // The first scale endpoint is 1.0 when the Boolean read from transition.a is true and
            // 0.8 otherwise; the Boolean from transition.d below gives the second endpoint by the
            // same rule.
            final boolean currentScaleState = (Boolean) transition.a.w();
            composer.V(143964305);
            float floatValue;
            if (currentScaleState) {
                floatValue = 1.0f;
            }
            else {
                floatValue = 0.8f;
            }
            composer.p(false);
            final boolean targetScaleState = (Boolean) transition.d.getValue();
            composer.V(143964305);
            float floatValue2;
            if (targetScaleState) {
                floatValue2 = 1.0f;
            }
            else {
                floatValue2 = 0.8f;
            }
            composer.p(false);
            transition.f();
            composer.V(-745957716);
            composer.p(false);
            final st6 scaleAnimation = cu6.c(transition, floatValue, floatValue2, fastSpatialSpec, lk1.f, composer, 0);
            // Alpha reads the same two Booleans but maps false to 0.0, so the menu fades fully out
            // while its scale stops at 0.8.
            final boolean currentAlphaState = (Boolean) transition.a.w();
            composer.V(892761509);
            float floatValue3;
            if (currentAlphaState) {
                floatValue3 = 1.0f;
            }
            else {
                floatValue3 = 0.0f;
            }
            composer.p(false);
            final boolean targetAlphaState = (Boolean) transition.d.getValue();
            composer.V(892761509);
            float floatValue4;
            if (targetAlphaState) {
                floatValue4 = 1.0f;
            }
            else {
                floatValue4 = 0.0f;
            }
            composer.p(false);
            transition.f();
            composer.V(2839488);
            composer.p(false);
            final st6 alphaAnimation = cu6.c(transition, floatValue3, floatValue4, fastEffectSpec, lk1.f, composer, 0);
            final boolean inspectionMode = (Boolean) composer.j(mc3.a);
            // (n3 & 0x70) == 0x20 holds when expandedState's slot has its higher bit set and its
            // lower bit clear. A new lb1 replaces the stored object when any of the four checks is
            // true or the stored value is h41.a.
            final boolean changed = composer.g(inspectionMode) | composer.f(scaleAnimation) | ((n3 & 0x70) == 0x20) | composer.f(alphaAnimation);
            Object k = composer.K();
            if (changed || k == h41.a) {
                final lb1 lambda = new lb1(inspectionMode, expandedState, dismissCallback, scaleAnimation, alphaAnimation);
                composer.g0(lambda);
                k = lambda;
            }
            final j94 layerModifier = androidx.compose.ui.graphics.a.a(g94.q, (Function1) k);
            final x21 menuContent = bl7.l0(-1463404422, new al(1, modifier, scrollState, content), composer);
            // These shifts move each slot to the matching parameter of sg6.a. >>9 moves shape from
            // slot 4 to slot 1 (mask 0x70) and background color from slot 5 to slot 2 (mask
            // 0x380). >>6 moves border width, elevation and border from slots 6, 7 and 8 to slots
            // 4, 5 and 6. 0xC00000 fills slot 7 for menuContent.
            final int n5 = n3 >> 9;
            final int n6 = n3 >> 6;
            sg6.a(layerModifier, shape, backgroundColor, 0L, borderWidth, elevation, border, menuContent, composer, n5 & 0x380 | (n5 & 0x70 | 0xC00000) | 0xE000 & n6 | 0x70000 & n6 | n6 & 0x380000, 8);
        }
        else {
            composer.Q();
        }
        // n2, not n3, goes into the k74, so the stored object gets the caller's flags without the
        // bits computed here.
        final ii5 scope = composer.r();
        if (scope != null) {
            scope.d = new k74(modifier, expandedState, dismissCallback, scrollState, shape, backgroundColor, borderWidth, elevation, border, content, n2);
        }
    }

    /**
     * Each slot is computed only when the caller left its bits zero, so flags passed in n take
     * precedence. Three slots are filled from composer calls on null.
     */
    public static final void DropdownMenuHeader(final x21 animationSpec, final ou2 dismissCallback, final j94 modifier, final boolean enabled, final d74 colors, final dv4 paddingValues, q41 composer, final int n) {
        composer.X(-1325192924);
        int n2;
        if ((n & 0x6) == 0x0) {
            n2 = ((composer.h(animationSpec) ? 4 : 2) | n);
        }
        else {
            n2 = n;
        }
        int n3 = n2;
        if ((n & 0x30) == 0x0) {
            n3 = (n2 | (composer.h(dismissCallback) ? 32 : 16));
        }
        int n4 = n3;
        if ((n & 0x180) == 0x0) {
            n4 = (n3 | (composer.f(modifier) ? 256 : 128));
        }
        int n5 = n4;
        if ((n & 0xC00) == 0x0) {
            n5 = (n4 | (composer.h(null) ? 2048 : 1024));
        }
        int n6 = n5;
        if ((n & 0x6000) == 0x0) {
            n6 = (n5 | (composer.h(null) ? 16384 : 8192));
        }
        int n7 = n6;
        if ((n & 0x30000) == 0x0) {
            n7 = (n6 | (composer.g(enabled) ? 131072 : 65536));
        }
        int n8 = n7;
        if ((n & 0x180000) == 0x0) {
            n8 = (n7 | (composer.f(colors) ? 1048576 : 524288));
        }
        int n9 = n8;
        if ((n & 0xC00000) == 0x0) {
            n9 = (n8 | (composer.f(paddingValues) ? 8388608 : 4194304));
        }
        int n10 = n9;
        if ((n & 0x6000000) == 0x0) {
            n10 = (n9 | (composer.f(null) ? 67108864 : 33554432));
        }
        // This is the same test as in DropdownMenuAnimated, with mask 0x2492493 compared against
        // 0x2492492 over slots 0 to 8.
        if (composer.N(n10 & 0x1, (n10 & 0x2492493) != 38347922)) {
            final j94 clickableModifier = androidx.compose.foundation.a.b(modifier, null, or5.a(0.0f, 6, true), enabled, null, dismissCallback, 24).k(androidx.compose.foundation.layout.c.a);
            // The size arguments are MenuWidth 112, ItemMinHeight 48 and MenuMaxHeight 280,
            // followed by 8; paddingValues is applied to the result.
            final j94 itemModifier = androidx.compose.foundation.layout.b.e(androidx.compose.foundation.layout.c.j(clickableModifier, DropdownMenuKt.MenuWidth, DropdownMenuKt.ItemMinHeight, DropdownMenuKt.MenuMaxHeight, 8), paddingValues);
            final ns5 rowPolicy = ms5.a(qw.a, k13.C, composer, 48);
            final int keyHash = hm7.q(composer);
            final rz4 localMap = composer.l();
            final j94 materialized = tv7.v0(composer, itemModifier);
            e41.b.getClass();
            final i51 factory = d41.b;
            composer.Z();
            if (composer.S) {
                composer.k(factory);
            }
            else {
                composer.j0();
            }
            Intrinsics.update(rowPolicy, composer, d41.e);
            Intrinsics.update(localMap, composer, d41.d);
            final wl setKeyHash = d41.f;
            // unnamed.e.a runs when composer.S is true or the value from composer.K() differs from
            // keyHash; otherwise the stored hash is left as is.
            if (composer.S || !kotlin.jvm.internal.Intrinsics.areEqual(composer.K(), keyHash)) {
                unnamed.e.a(keyHash, composer, keyHash, setKeyHash);
            }
            Intrinsics.update(materialized, composer, d41.c);
            yn6.a(((fw6) composer.j(jw6.a)).m, bl7.l0(865999929, new l74(colors, enabled, animationSpec), composer), composer, 48);
            composer.p(true);
        }
        else {
            composer.Q();
        }
        final ii5 scope = composer.r();
        if (scope != null) {
            scope.d = new nu0(animationSpec, dismissCallback, modifier, enabled, colors, paddingValues, n);
        }
    }
}
