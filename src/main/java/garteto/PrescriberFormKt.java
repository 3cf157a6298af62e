package garteto;

import androidx.compose.foundation.layout.LayoutWeightElement;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.priorauth.models.PrescriberFindResponseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class PrescriberFormKt {

    /**
     * Shows one prescriber's details as a single accordion entry under a bottom sheet header built
     * from the same model.
     */
    public static final void showPrescriberInfo(final PrescriberFindResponseModel.PrescriberData.PrescriberInfoDataModel prescriberInfoDataModel, final q41 composer, final int n) {
        composer.X(-2069390618);
        // Only the model adds flags: 4 when composer.h reports true for it, else 2. With n=0 and h
        // false, n2 is 2, the one low-bit value that makes the second argument to N false.
        final int n2 = (composer.h(prescriberInfoDataModel) ? 4 : 2) | n;
        if (composer.N(n2 & 0x1, (n2 & 0x3) != 0x2)) {
            Object headerClick = composer.K();
            final s76 empty = h41.a;
            // Each cached value below is built only when K returns the h41.a sentinel, then stored
            // with g0; any other result of K is used as is.
            if (headerClick == empty) {
                headerClick = new ActionLambda(27);
                composer.g0(headerClick);
            }
            final ou2 onHeaderClick = (ou2) headerClick;
            final x21 headerContent = bl7.l0(-1176430204, new PrescriberInfoLambda(prescriberInfoDataModel), composer);
            final BottomSheetProps bottomSheetProps = new BottomSheetProps(onHeaderClick, headerContent);
            final float spacing = 1;
            final g94 companion = g94.q;
            final ComposeModifier2 fillWidth = androidx.compose.foundation.layout.b.h(companion, spacing, 0.0f, 2);
            final AccordionVisibilityAnimation accordionVisibilityAnimation = new AccordionVisibilityAnimation(fillWidth);
            Object v = composer.K();
            if (v == empty) {
                v = AppContext.E(Boolean.FALSE);
                composer.g0(v);
            }
            final uc4 expandedState = (uc4) v;
            // Computed once from the first model seen; a later model with a different street
            // address 2 does not change it. Null, or a value for which je6.b1 is true, gives
            // false.
            Object o = composer.K();
            if (o == empty) {
                final String streetAddress2 = prescriberInfoDataModel.getStreetAddress2();
                final boolean b = streetAddress2 == null || je6.b1(streetAddress2);
                o = AppContext.E(!b);
                composer.g0(o);
            }
            final uc4 hasStreetAddress2 = (uc4) o;
            final ArrayList<AccordionItemProp> list = new ArrayList<AccordionItemProp>();
            Object value = composer.K();
            if (value == empty) {
                // The click handler holds expandedState, which starts false.
                value = new FlagUpdater(expandedState, 19);
                composer.g0(value);
            }
            final ou2 onItemClick = (ou2) value;
            final x21 itemContent = bl7.l0(1371590859, new ItemClickLambda(15, prescriberInfoDataModel, hasStreetAddress2), composer);
            list.add(new AccordionItemProp(accordionVisibilityAnimation, onItemClick, itemContent));
            final float v2 = 8;
            final ComposeModifier2 padded = androidx.compose.foundation.layout.b.i(companion, 0.0f, v2, 4, v2, 1);
            final e66 arrangement = qw.a;
            vw2.a(padded, new ow(spacing, new lw(0)), bottomSheetProps, list, composer, 48);
        }
        else {
            composer.Q();
        }
        // When r returns a group, it gets a lambda holding the same model and n, so this call can
        // run again with identical arguments.
        final ii5 endRestartGroup = composer.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new PrescriberInfoLambda(prescriberInfoDataModel, n);
        }
    }

    public static final void showPriorAuthContent(final kotlin.jvm.functions.Function1 function1, final List list, final dv4 paddingValues, final q41 composer, final int n) {
        ee3.q("submitPriorAuth", function1);
        ee3.q("prescriberList", list);
        ee3.q("innerPadding", paddingValues);
        composer.X(-532509783);
        int n2;
        // Each parameter owns a two-bit slot (0x6, 0x30, 0x180). A slot is filled from h, or from
        // f for the padding, only when the caller left it zero; otherwise the caller's bits stand.
        if ((n & 0x6) == 0x0) {
            n2 = (composer.h(function1) ? 4 : 2) | n;
        }
        else {
            n2 = n;
        }
        if ((n & 0x30) == 0x0) {
            n2 |= (composer.h(list) ? 32 : 16);
        }
        if ((n & 0x180) == 0x0) {
            n2 |= (composer.f(paddingValues) ? 256 : 128);
        }
        // 0x92 is 2|16|128: all three checks report false and bit 0 is clear. Any other
        // combination makes the second argument true.
        if (composer.N(n2 & 0x1, (n2 & 0x93) != 0x92)) {
            final ComposeModifier2 modifier = androidx.compose.foundation.layout.b.e(g94.q, paddingValues).then(androidx.compose.foundation.layout.c.c);
            final x24 d = ak0.d(k13.t, false);
            // Folds the 64-bit key into an int by XORing its halves, e.g. 0x0000000100000002 gives
            // 3.
            final long compositionKey = composer.T;
            final int n3 = (int)(compositionKey ^ compositionKey >>> 32);
            final rz4 compositionLocals = composer.l();
            final ComposeModifier2 v = tv7.v0(composer, modifier);
            e41.b.getClass();
            final i51 constructorBlock = d41.b;
            // Emit the layout node, then apply its measure policy, locals, key and modifier.
            composer.Z();
            if (composer.S) {
                composer.k(constructorBlock);
            }
            else {
                composer.j0();
            }
            ee3.W(d, composer, d41.e);
            ee3.W(compositionLocals, composer, d41.d);
            final wl f = d41.f;
            // The key is written again only when S is set or ee3.j(K(), n3) is false.
            if (composer.S || !ee3.j(composer.K(), n3)) {
                unnamed.e.a(n3, composer, n3, f);
            }
            ee3.W(v, composer, d41.c);
            // The callee takes the list first, so the slots swap: function1's bits move from 0x6
            // to 0x30 (4 becomes 32), and the list's move from 0x30 to 0x6 (32 becomes 4).
            showPrescriberList(list, function1, composer, n2 << 3 & 0x70 | (n2 >> 3 & 0xE));
            composer.p(true);
        }
        else {
            composer.Q();
        }
        final ii5 endRestartGroup = composer.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new PriorAuthContentLambda(function1, list, paddingValues, n, 8);
        }
    }

    public static final void showPriorAuthScreen(final kotlin.jvm.functions.Function1 function1, final kotlin.jvm.functions.Function0 supplier, final List list, final boolean b, final boolean b2, final q41 composer, final int n) {
        ee3.q("submitPriorAuth", function1);
        ee3.q("onBackNavigation", supplier);
        composer.X(-774403927);
        // Unlike showPriorAuthContent, every slot is computed regardless of n and ORed onto it.
        // Booleans go through g, objects through h.
        final int n2 = n | (composer.h(function1) ? 4 : 2) | (composer.h(supplier) ? 32 : 16) | (composer.h(list) ? 256 : 128) | (composer.g(b) ? 2048 : 1024) | (composer.g(b2) ? 16384 : 8192);
        // 0x2492 is 2|16|128|1024|8192: all five checks report false and bit 0 is clear.
        if (composer.N(n2 & 0x1, (n2 & 0x2493) != 0x2492)) {
            Object o = composer.K();
            if (o == h41.a) {
                // Starts true and is created once; the scaffold body receives it along with b, b2
                // and the list.
                o = AppContext.E(Boolean.TRUE);
                composer.g0(o);
            }
            final uc4 state = (uc4) o;
            gw5.a(null, bl7.l0(-814731667, new TopBarLambda(supplier, 0), composer), null, null, null, 0, jz0.h, 0L, null,
                    bl7.l0(951670776, new ScaffoldBodyLambda(b, list, function1, supplier, b2, state), composer), composer, 806879280, 445);
        }
        else {
            composer.Q();
        }
        final ii5 endRestartGroup = composer.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ScaffoldDetailsLambda(function1, supplier, list, b, b2, n);
        }
    }

    public static final void showPrescriberList(final List list, final kotlin.jvm.functions.Function1 function1, final q41 composer, final int n) {
        ee3.q("prescriberList", list);
        ee3.q("submitPriorAuth", function1);
        composer.X(584708353);
        int n2;
        if ((n & 0x6) == 0x0) {
            n2 = n | (composer.h(list) ? 4 : 2);
        }
        else {
            n2 = n;
        }
        final int n3 = (n & 0x30) == 0x0 ? n2 | (composer.h(function1) ? 32 : 16) : n2;
        if (composer.N(n3 & 0x1, (n3 & 0x13) != 0x12)) {
            Object o = composer.K();
            final s76 empty = h41.a;
            if (o == empty) {
                // submitValue starts at "0". selectedValue uses "-1" for no choice, and b below
                // stays false while it holds that.
                o = AppContext.E("0");
                composer.g0(o);
            }
            final uc4 submitValue = (uc4) o;
            Object value = composer.K();
            if (value == empty) {
                value = AppContext.E("-1");
                composer.g0(value);
            }
            final cc6 selectedValue = (uc4) value;
            Object value2 = composer.K();
            if (value2 == empty) {
                // Built once and never rebuilt, so it always writes to the same two state holders.
                value2 = new ItemClickLambda(14, selectedValue, submitValue);
                composer.g0(value2);
            }
            final su2 onItemSelected = (su2) value2;
            final ComposeModifier2 baseModifier = androidx.compose.foundation.layout.c.a;
            final ComposeModifier2 k = baseModifier.then(androidx.compose.foundation.layout.c.b);
            final mw verticalArrangement = qw.h;
            final kh0 horizontalAlignment = k13.E;
            final yz0 a = wz0.a(verticalArrangement, horizontalAlignment, composer, 54);
            final long compositionKey = composer.T;
            final int n4 = (int)(compositionKey ^ compositionKey >>> 32);
            final rz4 compositionLocals = composer.l();
            final ComposeModifier2 v4 = tv7.v0(composer, k);
            e41.b.getClass();
            final i51 constructorBlock = d41.b;
            // Emit the column node, then apply its measure policy, locals, key and modifier.
            composer.Z();
            if (composer.S) {
                composer.k(constructorBlock);
            }
            else {
                composer.j0();
            }
            ee3.W(a, composer, d41.e);
            ee3.W(compositionLocals, composer, d41.d);
            final wl f = d41.f;
            if (composer.S || !ee3.j(composer.K(), n4)) {
                unnamed.e.a(n4, composer, n4, f);
            }
            ee3.W(v4, composer, d41.c);
            final float padding = 16;
            final ComposeModifier2 titleModifier = androidx.compose.foundation.layout.b.f(baseModifier, padding);
            final long color = de3.O().a;
            final long sp = vw2.D(18);
            final to2 a2 = ro2.a;
            final qp2 x = qp2.x;
            yn6.b("Select a prescriber", titleModifier, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, new uo6(color, sp, x, null, a2, 0L, 0, 0L, 16777176), composer, 54, 0, 131068);
            if (!(1.0f > 0.0)) {
                eb3.a("invalid weight; must be greater than zero");
            }
            // Weight 1 with fill lets the list take the height the title and button leave.
            final ComposeModifier2 k2 = androidx.compose.foundation.layout.b.i(new LayoutWeightElement(1.0f, true), 0.0f, 0.0f, 0.0f, padding, 7).then(baseModifier);
            final s76 listArrangement = qw.c;
            // Rebuilt whenever h reports the list changed; the selection state and handler stay
            // the same objects.
            final boolean changed = composer.h(list);
            Object value3 = composer.K();
            if (changed || value3 == empty) {
                value3 = new DispatchLambda(21, list, selectedValue, onItemSelected);
                composer.g0(value3);
            }
            n01.H(k2, null, null, listArrangement, horizontalAlignment, null, false, null, (qu2) value3, composer, 221184, 462);
            // True only once a row has set selectedValue to something other than "-1".
            final boolean b = !ee3.j((String) selectedValue.getValue(), "-1");
            final ComposeModifier2 h = androidx.compose.foundation.layout.b.h(androidx.compose.foundation.layout.c.l(androidx.compose.foundation.layout.b.i(baseModifier, 0.0f, 0.0f, 0.0f, padding, 7), 3), 15, 0.0f, 2);
            // Locale.ROOT keeps the uppercase text independent of the device locale, e.g. "i"
            // never becomes a dotted capital I.
            final String s = lk1.J(R.string.prescriber_info_submit, composer).toUpperCase(Locale.ROOT);
            ee3.p("toUpperCase(...)", s);
            final long sp2 = vw2.D(15);
            // True only when function1's slot is exactly 32, as with the shifted 4 from
            // showPriorAuthContent. Otherwise the cached handler, which holds the earlier
            // function1, is kept.
            final boolean functionChanged = (n3 & 0x70) == 32;
            Object o2 = composer.K();
            if (functionChanged || o2 == empty) {
                o2 = new SubmitClickLambda(18, function1, submitValue);
                composer.g0(o2);
            }
            p24.b(h, s, sp2, b, (ou2) o2, false, composer, 3078, 66);
            composer.p(true);
        }
        else {
            composer.Q();
        }
        final ii5 endRestartGroup = composer.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new PrescriberListLambda(list, function1, n);
        }
    }

    public static final void showPrescriberNotFoundDialog(final boolean b, final kotlin.jvm.functions.Function0 supplier, final kotlin.jvm.functions.Function0 supplier2, final q41 composer, final int n) {
        ee3.q("onConfirmButtonClick", supplier);
        ee3.q("onDismissRequest", supplier2);
        composer.X(-1659615946);
        // Only b adds flags, so bits 16 and 128 come from n alone. With n=0 the masked value is 2
        // or 4, never 0x92.
        final int n2 = n | (composer.g(b) ? 4 : 2);
        if (composer.N(n2 & 0x1, (n2 & 0x93) != 0x92)) {
            // b is the third argument of alertDialog, so its slot shifts from 0x6 into 0x380, e.g. 4
            // becomes 256.
            AppAlertDialogKt.alertDialog("Prescriber not found", "Please correct prescriber information.", b, null, supplier, null, null, supplier2, 0L, composer, (n2 << 6 & 0x380) | 0xC06036, 360);
        }
        else {
            composer.Q();
        }
        final ii5 endRestartGroup = composer.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new DispatchFunction(b, supplier, supplier2, n, 0);
        }
    }
}
