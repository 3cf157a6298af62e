/*
 * Composes one lazy-list item that works as a dropdown. A bordered box holds a clickable row
 * showing the selected option and a down-arrow icon, and a popup surface lists the options while
 * expandedState is true. The seven constructor values are shared state. Layout callbacks built
 * from controller write offsetState and widthState, and the popup offset is derived from those two
 * values. Clicking the row and dismissing the popup both go through ExpandToggle on expandedState.
 * selectedOptionState is reset from options at the index held by selectedIndex on each run.
 */
package garteto;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.MutableState;


import kotlin.Unit;
import androidx.compose.foundation.BorderModifierNodeElement;
import androidx.compose.foundation.layout.LayoutWeightElement;

import com.ixrilix.cpp.R;

import java.util.ArrayList;

public final class DropdownItemContent implements Function3 {
    public final Density controller;
    public final MutableState expandedState;
    public final MutableState offsetState;
    public final ArrayList options;
    public final MutableState selectedOptionState;
    public final IndexState selectedIndex;
    public final MutableState widthState;

    public DropdownItemContent(Density controller, MutableState offsetState,
                               MutableState expandedState, MutableState selectedOptionState, ArrayList options,
                               IndexState selectedIndex, MutableState widthState) {
        this.controller = controller;
        this.offsetState = offsetState;
        this.expandedState = expandedState;
        this.selectedOptionState = selectedOptionState;
        this.options = options;
        this.selectedIndex = selectedIndex;
        this.widthState = widthState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        ComposerImpl composerImpl = (ComposerImpl) obj2;
        int iIntValue = (Integer) obj3;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
        // The second argument is false only when bit 4 of the mask is set and bit 0 is clear: for
        // example 16 or 18 give false, while 17 or 0 give true.
        if (composerImpl.N(iIntValue & 1, (iIntValue & 17) != 16)) {
            ComposeModifier2 composeModifier2H = androidx.compose.foundation.layout.b.h(IdentityModifier.INSTANCE, 10, 0.0f, 2);
            boolean zF = composerImpl.f(this.controller);
            Object objK = composerImpl.K();
            Object obj4 = ComposerEmpty.EMPTY;
            // The callback is rebuilt when controller changed or nothing is remembered yet;
            // otherwise the remembered instance is reused.
            if (zF || objK == obj4) {
                objK = new MagnifierCenterUpdater(this.controller, this.offsetState, 0);
                composerImpl.g0(objK);
            }
            ComposeModifier2 composeModifier2D0 = androidx.compose.ui.layout.a.d(composeModifier2H, (Function1) objK);
            long j = Colors.h;
            Alignment alignment = ViewModelScope.H;
            ComposeModifier2 composeModifier2B = androidx.compose.foundation.layout.c.c(androidx.compose.foundation.a.a(composeModifier2D0, j, alignment), 50);
            float f = 2;
            // Both the border width and the stroke use the same value f = 2.
            ComposeModifier2 composeModifier2K = composeModifier2B.k(new BorderModifierNodeElement(f, new SolidColorBrush(Colors.l), BorderStrokeFactory.a(f)));
            MeasurePolicy measurePolicyD = BoxKt.d(DefaultKeyType.w, false);
            long j3 = composerImpl.T;
            // The 64-bit composite key is folded into an int by XOR of its high and low halves,
            // the same way Long.hashCode works.
            int i = (int) (j3 ^ (j3 >>> 32));
            CompositionLocalValue compositionLocalValueL = composerImpl.l();
            ComposeModifier2 composeModifier2V0 = CoroutineRunner.v0(composerImpl, composeModifier2K);
            NodeConstructor nodeConstructor = ComposeUiNode.b;
            composerImpl.Z();
            if (composerImpl.S) {
                composerImpl.k(nodeConstructor);
            } else {
                composerImpl.j0();
            }
            Intrinsics.update(measurePolicyD, composerImpl, ComposeUiNode.e);
            Intrinsics.update(compositionLocalValueL, composerImpl, ComposeUiNode.d);
            NodeSetter nodeSetter = ComposeUiNode.f;
            // The key is written again only when it differs from the stored one, which avoids
            // redundant node updates.
            if (composerImpl.S || !kotlin.jvm.internal.Intrinsics.areEqual(composerImpl.K(), Integer.valueOf(i))) {
                unnamed.e.a(i, composerImpl, i, nodeSetter);
            }
            Intrinsics.update(composeModifier2V0, composerImpl, ComposeUiNode.c);
            HorizontalArrangement horizontalArrangement = Arrangement.h;
            VerticalBias verticalBias = DefaultKeyType.C;
            ComposeModifier2 composeModifier2H2 = androidx.compose.foundation.layout.b.h(IdentityModifier.INSTANCE, 10, 0.0f, 2);
            Object objK2 = composerImpl.K();
            if (objK2 == obj4) {
                // This toggle has no key, so it is created once per slot and reused on later
                // passes.
                objK2 = new ExpandToggle(this.expandedState, 11);
                composerImpl.g0(objK2);
            }
            ComposeModifier2 composeModifier2C2 = androidx.compose.foundation.a.c(composeModifier2H2, null, (Supplier) objK2, 15);
            RowMeasurePolicy rowMeasurePolicyA = RowKt.a(horizontalArrangement, verticalBias, composerImpl, 54);
            long j4 = composerImpl.T;
            int i2 = (int) (j4 ^ (j4 >>> 32));
            CompositionLocalValue compositionLocalValueL2 = composerImpl.l();
            ComposeModifier2 composeModifier2V02 = CoroutineRunner.v0(composerImpl, composeModifier2C2);
            composerImpl.Z();
            if (composerImpl.S) {
                composerImpl.k(nodeConstructor);
            } else {
                composerImpl.j0();
            }
            Intrinsics.update(rowMeasurePolicyA, composerImpl, ComposeUiNode.e);
            Intrinsics.update(compositionLocalValueL2, composerImpl, ComposeUiNode.d);
            if (composerImpl.S || !kotlin.jvm.internal.Intrinsics.areEqual(composerImpl.K(), Integer.valueOf(i2))) {
                unnamed.e.a(i2, composerImpl, i2, nodeSetter);
            }
            Intrinsics.update(composeModifier2V02, composerImpl, ComposeUiNode.c);
            // This runs on every pass, so the text always follows the current index; an index
            // outside options throws IndexOutOfBoundsException.
            this.selectedOptionState.setValue(this.options.get(this.selectedIndex.h()));
            if (1.0f <= 0.0d) {
                PreconditionsKt.throwIllegalArgument("invalid weight; must be greater than zero");
            }
            // A weight of 1 with fill true gives the text all row width the icon leaves, which
            // pushes the arrow to the end.
            LayoutWeightElement layoutWeightElement = new LayoutWeightElement(1.0f, true);
            String str = (String) this.selectedOptionState.getValue();
            String str2 = (String) this.selectedOptionState.getValue();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "<this>");
            // Placeholder colour while nothing or the "State" hint is selected
            long textColor = str2.length() == 0 || str2.equalsIgnoreCase("State") ? Colors.m : Colors.d;
            TextStyleSpec textStyleSpec = new TextStyleSpec(textColor, CartSessionManager.D(16), TextFontWeight.v, null, FontFamilies.a, 0L, 0, 0L, 16777176);
            ComposeText.b(str, layoutWeightElement, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, textStyleSpec, composerImpl, 0, 0, 131068);
            ComposeIcon.b(StateFlowFactory.N(R.drawable.ic_down_arrow, composerImpl), "DropDown Icon", androidx.compose.foundation.layout.c.g(IdentityModifier.INSTANCE, 15), ResultUtils.O().a, composerImpl, 432, 0);
            // This closes the row; the next call of the same kind closes the surrounding box.
            composerImpl.p(true);
            boolean zF2 = composerImpl.f(this.controller);
            Object objK3 = composerImpl.K();
            if (zF2 || objK3 == obj4) {
                objK3 = new MagnifierCenterUpdater(this.controller, this.widthState, 1);
                composerImpl.g0(objK3);
            }
            ComposeModifier2 composeModifier2D = androidx.compose.ui.layout.a.d(IdentityModifier.INSTANCE, (Function1) objK3);
            ComposeModifier2 composeModifier2C3 = androidx.compose.foundation.a.a(androidx.compose.foundation.layout.c.c(androidx.compose.foundation.layout.c.k(composeModifier2D, 200), 500), Colors.i, alignment);
            ShapeHolder shapeHolder = new ShapeHolder(1, new SolidColorBrush(Colors.j));
            // The X offset goes in the high 32 bits as offset/2 - width/2 and the Y offset of 100
            // goes in the low bits. For example, offset 300 and width 200 give X = 150 - 100 = 50.
            long jFloatToRawIntBits = ((long) Float.floatToRawIntBits(((Dp) this.offsetState.getValue()).q / f - ((Dp) this.widthState.getValue()).q / f) << 32) | (4294967295L & Float.floatToRawIntBits(100));
            // The popup is shown exactly while expandedState holds true.
            boolean zBooleanValue = ((Boolean) this.expandedState.getValue()).booleanValue();
            Object objK4 = composerImpl.K();
            MutableState flagStateFlow = this.expandedState;
            if (objK4 == obj4) {
                // Variant 12 is the toggle the surface gets, separate from the row's click toggle
                // (variant 11).
                objK4 = new ExpandToggle(flagStateFlow, 12);
                composerImpl.g0(objK4);
            }
            MutableState flagStateFlow2 = flagStateFlow;
            // The popup content is an ItemLambda over the same options, selectedIndex and
            // expandedState, so picking an item can update the index and close the popup.
            SurfaceKt.a(zBooleanValue, (Supplier) objK4, composeModifier2C3, jFloatToRawIntBits, null, null, null, 0L, 0.0f, 0.0f, shapeHolder, CoroutineLauncher.l0(164923142, new ItemLambda(1, this.options, this.selectedIndex, flagStateFlow2), composerImpl), composerImpl, 48);
            composerImpl.p(true);
        } else {
            composerImpl.Q();
        }
        return Unit.a;
    }
}
