/*
 * Composable content lambda with two modes chosen by type. Mode 0 passes the owner's view q and
 * the stored content to AndroidCompositionLocals_androidKt.a. Any other mode looks for a Set
 * tagged inspection_slot_table_set on that view or on its direct parent. When it finds one, it
 * adds the composer's b51 object to the set. It then calls u04.e twice with remembered nf7 lambdas
 * and runs a mode-0 copy of itself inside ee1.a. In both modes the body is skipped through Q()
 * when composer.N returns false.
 */
package garteto;

import android.view.View;
import android.view.ViewParent;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.ixrilix.cpp.R;

import java.util.Set;
import kotlin.jvm.functions.Function2;

public final class InspectionSlotLambda extends Lambda implements Function2<Object, Object, Object> {
    public final int type;
    public final pf7 composition;
    public final Function2 content;

    public InspectionSlotLambda(pf7 composition, Function2 content, int type) {
        super(2);
        this.type = type;
        this.composition = composition;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        View view;
        q41 composer = (q41) obj;
        int intValue = ((Number) obj2).intValue();
        switch (this.type) {
            case 0:
                // Bit 1 of the flags, and whether its low two bits differ from 2, go to N; a false
                // result means Q() is called and the content is not run this pass.
                if (!composer.N(intValue & 1, (intValue & 3) != 2)) {
                    composer.Q();
                    break;
                } else {
                    pf7 owner = this.composition;
                    AndroidCompositionLocals_androidKt.a(owner.q, this.content, composer, 0);
                    break;
                }
            default:
                if (!composer.N(intValue & 1, (intValue & 3) != 2)) {
                    composer.Q();
                    break;
                } else {
                    pf7 owner = this.composition;
                    View hostView = owner.q;
                    Object tag = hostView.getTag(R.id.inspection_slot_table_set);
                    // A tag counts only when it is a Set and, if it is also a ui3, a yi3 as well;
                    // any other tag is treated as absent.
                    Set set = tag instanceof Set ? (!(tag instanceof ui3) || (tag instanceof yi3)) ? (Set) tag : null : null;
                    if (set == null) {
                        // Only the immediate parent is checked; ancestors further up are never
                        // consulted.
                        ViewParent parent = hostView.getParent();
                        if (parent instanceof View) {
                            view = (View) parent;
                        } else {
                            view = null;
                        }
                        Object parentTag;
                        if (view != null) {
                            parentTag = view.getTag(R.id.inspection_slot_table_set);
                        } else {
                            parentTag = null;
                        }
                        set = parentTag instanceof Set ? (!(parentTag instanceof ui3) || (parentTag instanceof yi3)) ? (Set) parentTag : null : null;
                    }
                    if (set != null) {
                        b51 slotTable = composer.U;
                        // The b51 is built once from composer.h and cached in U, so later passes
                        // add that same object to the set again.
                        if (slotTable == null) {
                            slotTable = new b51(composer.h);
                            composer.U = slotTable;
                        }
                        set.add(slotTable);
                        composer.q = true;
                        composer.C = true;
                        composer.c.c();
                        composer.H.c();
                        p86 writer = composer.I;
                        m86 table = writer.a;
                        writer.e = table.z;
                        writer.f = table.A;
                    }
                    boolean changed = composer.h(owner);
                    Object remembered = composer.K();
                    s76 emptyMarker = h41.a;
                    // A new nf7 is stored when the owner reports a change or the slot still holds
                    // the empty marker h41.a; otherwise the cached lambda is reused. The second
                    // block repeats this with variant 1.
                    if (changed || remembered == emptyMarker) {
                        remembered = new nf7(owner, null, 0);
                        composer.g0(remembered);
                    }
                    u04.e(hostView, composer, (Function2) remembered);
                    boolean changedAgain = composer.h(owner);
                    Object rememberedAgain = composer.K();
                    if (changedAgain || rememberedAgain == emptyMarker) {
                        rememberedAgain = new nf7(owner, null, 1);
                        composer.g0(rememberedAgain);
                    }
                    u04.e(hostView, composer, (Function2) rememberedAgain);
                    // The nested lambda is built with type 0, so inside ee1.a the content takes
                    // the mode-0 path with the same owner view.
                    ee1.a(nc3.a.a(set), bl7.l0(-280240369, new InspectionSlotLambda(owner, this.content, 0), composer), composer, 56);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
