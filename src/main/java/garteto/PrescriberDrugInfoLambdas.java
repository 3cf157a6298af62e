/*
 * Renders parts of a prescriber drug-information screen through one invoke that switches on the
 * caseId fixed at construction. Each case casts the three arguments to its own types, checks its
 * receiver for null, passes bits of its change mask to the composer's N, and emits only when that
 * returns true, calling skipToGroupEnd otherwise. Cases 0 to 2 emit text from string resources,
 * cases 3 to 6 emit identical spacers built with c.g(modifier, 20), and case 7 remembers one
 * DrugRowLambdas and draws a drug row from fixed text values.
 */
package garteto;

import kotlin.Unit;
import com.ixrilix.cpp.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * Several lambdas in one class, with caseId picking the body. Cases 0 to 6 draw list items and 7
 * draws the screen content. The retry predicates this class once held (8, 9) are in
 * PrescriberDrugInfoLambdasLibraryCopies.
 */
public final class PrescriberDrugInfoLambdas implements ComposableContent2 {
    public final int caseId;

    public PrescriberDrugInfoLambdas(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        // Every case builds its modifier on this identity modifier rather than on one passed in.
        IdentityModifier modifier = IdentityModifier.INSTANCE;
        Unit unit = Unit.INSTANCE;

        switch (this.caseId) {
            case 0:
                ListItemScope listScope3 = (ListItemScope) arg1;
                ComposerImpl composer2 = (ComposerImpl) arg2;
                // arg3 is the change mask supplied by the caller; it is unboxed here, so a null
                // would throw.
                int changed = (Integer) arg3;
                // checkNotNullParameter throws on a null scope before the composer is used.
                Intrinsics.checkNotNullParameter(listScope3, "$this$item");
                // The second argument to N is false only when bits 0x11 of the mask read exactly
                // 16: a mask of 16 gives false, while 17 or 0 gives true.
                if (!composer2.N(changed & 1, (changed & 0x11) != 16)) {
                    composer2.skipToGroupEnd();
                } else {
                    float pad = 10;
                    // Each text case builds its own modifier chain, so a spacing change in one
                    // case leaves the others untouched.
                    ComposeModifier2 mod = androidx.compose.foundation.layout.b
                            .i(modifier, pad, pad, pad, 0.0F, 8)
                            .combine(androidx.compose.foundation.layout.c.a);
                    // The text comes from a string resource read with the composer; cases 0, 1 and
                    // 2 each use a different id.
                    String title = ResponseUtils.loadString(R.string.prescriber_drug_information, composer2);
                    long color = TextColors.DEFAULT;
                    // Cases 0 and 1 use size 16 with weight x; case 2 uses 12 with weight v.
                    long textSize = CartSessionManager.toSp(16);
                    FontFamilyRef font = FontFamilies.DEFAULT;
                    FontWeight weight = FontWeight.x;
                    // All three text cases pass the same style arguments apart from size, weight
                    // and text; only case 2 passes 48 instead of 0 in the first of the three
                    // trailing integers.
                    ComposeTextKt.StyledText(
                            title,
                            mod,
                            0L,
                            0L,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            new TextStyleSpec(color, textSize, weight, null, font, 0L, 0, 0L, 16777176),
                            composer2,
                            0,
                            0,
                            131068
                    );
                }
                // Returned whether the item was drawn or skipped.
                return unit;
            case 1:
                ListItemScope listScope2 = (ListItemScope) arg1;
                ComposerImpl composer1 = (ComposerImpl) arg2;
                int changedInfo = (Integer) arg3;
                Intrinsics.checkNotNullParameter(listScope2, "$this$item");
                if (!composer1.N(changedInfo & 1, (changedInfo & 0x11) != 16)) {
                    composer1.skipToGroupEnd();
                } else {
                    float pad = 10;
                    // The 15 here, in place of case 0's second 10, is the only modifier difference
                    // between cases 0 and 1.
                    ComposeModifier2 mod = androidx.compose.foundation.layout.b
                            .i(modifier, pad, 15, pad, 0.0F, 8)
                            .combine(androidx.compose.foundation.layout.c.a);
                    String title = ResponseUtils.loadString(R.string.prescriber_info_title, composer1);
                    long color = TextColors.DEFAULT;
                    long textSize = CartSessionManager.toSp(16);
                    FontFamilyRef font = FontFamilies.DEFAULT;
                    FontWeight weight = FontWeight.x;
                    ComposeTextKt.StyledText(
                            title,
                            mod,
                            0L,
                            0L,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            new TextStyleSpec(color, textSize, weight, null, font, 0L, 0, 0L, 16777176),
                            composer1,
                            0,
                            0,
                            131068
                    );
                }
                return unit;
            case 2:
                ListItemScope listScope1 = (ListItemScope) arg1;
                ComposerImpl composerSub = (ComposerImpl) arg2;
                int changedSub = (Integer) arg3;
                Intrinsics.checkNotNullParameter(listScope1, "$this$item");
                if (!composerSub.N(changedSub & 1, (changedSub & 0x11) != 16)) {
                    composerSub.skipToGroupEnd();
                } else {
                    float pad = 10;
                    // Case 2 calls b.g with 10 twice instead of b.i with five arguments.
                    ComposeModifier2 mod = androidx.compose.foundation.layout.b
                            .g(modifier, pad, pad)
                            .combine(androidx.compose.foundation.layout.c.a);
                    String title = ResponseUtils.loadString(R.string.prescriber_info_sub_title, composerSub);
                    long color = TextColors.DEFAULT;
                    long textSize = CartSessionManager.toSp(12);
                    FontFamilyRef font = FontFamilies.DEFAULT;
                    FontWeight weight = FontWeight.v;
                    ComposeTextKt.StyledText(
                            title,
                            mod,
                            0L,
                            0L,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            new TextStyleSpec(color, textSize, weight, null, font, 0L, 0, 0L, 16777176),
                            composerSub,
                            48,
                            0,
                            131068
                    );
                }
                return unit;
            case 3:
                ListItemScope listScope_spacer1 = (ListItemScope) arg1;
                ComposerImpl composerSpacer1 = (ComposerImpl) arg2;
                int changedSpacer1 = (Integer) arg3;
                Intrinsics.checkNotNullParameter(listScope_spacer1, "$this$item");
                if (!composerSpacer1.N(changedSpacer1 & 1, (changedSpacer1 & 0x11) != 16)) {
                    composerSpacer1.skipToGroupEnd();
                } else {
                    // Cases 3 to 6 are copies of each other; a spacing change meant for all
                    // spacers must be made in all four.
                    ComposeModifier2 spacerMod = androidx.compose.foundation.layout.c.g(modifier, 20);
                    StateFlowFactory.spacer(composerSpacer1, spacerMod);
                }
                return unit;
            case 4:
                ListItemScope listScope_spacer2 = (ListItemScope) arg1;
                ComposerImpl composerSpacer2 = (ComposerImpl) arg2;
                int changedSpacer2 = (Integer) arg3;
                Intrinsics.checkNotNullParameter(listScope_spacer2, "$this$item");
                if (!composerSpacer2.N(changedSpacer2 & 1, (changedSpacer2 & 0x11) != 16)) {
                    composerSpacer2.skipToGroupEnd();
                } else {
                    ComposeModifier2 spacerMod = androidx.compose.foundation.layout.c.g(modifier, 20);
                    StateFlowFactory.spacer(composerSpacer2, spacerMod);
                }
                return unit;
            case 5:
                ListItemScope listScope_spacer3 = (ListItemScope) arg1;
                ComposerImpl composerSpacer3 = (ComposerImpl) arg2;
                int changedSpacer3 = (Integer) arg3;
                Intrinsics.checkNotNullParameter(listScope_spacer3, "$this$item");
                if (!composerSpacer3.N(changedSpacer3 & 1, (changedSpacer3 & 0x11) != 16)) {
                    composerSpacer3.skipToGroupEnd();
                } else {
                    ComposeModifier2 spacerMod = androidx.compose.foundation.layout.c.g(modifier, 20);
                    StateFlowFactory.spacer(composerSpacer3, spacerMod);
                }
                return unit;
            case 6:
                ListItemScope listScope_spacer4 = (ListItemScope) arg1;
                ComposerImpl composerSpacer4 = (ComposerImpl) arg2;
                int changedSpacer4 = (Integer) arg3;
                Intrinsics.checkNotNullParameter(listScope_spacer4, "$this$item");
                if (!composerSpacer4.N(changedSpacer4 & 1, (changedSpacer4 & 0x11) != 16)) {
                    composerSpacer4.skipToGroupEnd();
                } else {
                    ComposeModifier2 spacerMod = androidx.compose.foundation.layout.c.g(modifier, 20);
                    StateFlowFactory.spacer(composerSpacer4, spacerMod);
                }
                return unit;
            case 7:
                // Case 7 is called with the screen's padding rather than a list scope, and its
                // mask uses different bit slots.
                PaddingValues paddingValues = (PaddingValues) arg1;
                ComposerImpl composerContent = (ComposerImpl) arg2;
                int changedContent = (Integer) arg3;
                Intrinsics.checkNotNullParameter(paddingValues, "it");
                // When bits 0x6 are clear the caller did not report the padding's state, so the
                // composer is asked: changed gives 4, unchanged gives 2. With mask 0 and unchanged
                // padding the mask becomes 2.
                if ((changedContent & 6) == 0) {
                    changedContent |= composerContent.changed(paddingValues) ? 4 : 2;
                }
                // Here the second argument to N is false only when bits 0x13 read exactly 18, so a
                // mask of 2 gives true and a mask of 18 gives false.
                if (composerContent.N(changedContent & 1, (changedContent & 0x13) != 18)) {
                    Object result = composerContent.rememberedValue();
                    // ComposerEmpty.EMPTY means nothing was stored yet; the DrugRowLambdas is
                    // created on the first pass only and the stored instance is reused on later
                    // passes.
                    if (result == ComposerEmpty.EMPTY) {
                        result = new DrugRowLambdas(0);
                        composerContent.updateRememberedValue(result);
                    }
                    QuintFunction quad = (QuintFunction) result;
                    // Every row value is a fixed literal, including the empty string argument, so
                    // only the padding and the remembered lambda vary. The mask passed on takes
                    // the padding bits shifted left by 3 and masked with 0x70, so a mask of 4
                    // contributes 32, then ORs in a fixed constant.
                    LazyKt.drugInfoRow(
                            quad,
                            paddingValues,
                            "LIPITOR",
                            "Tablet",
                            "10 MG",
                            true,
                            "",
                            "ATORVASTATIN CALCIUM",
                            "$0.9 - $0.10 per day",
                            composerContent,
                            ((changedContent << 3) & 0x70) | 0x6db6d86
                    );
                } else {
                    composerContent.skipToGroupEnd();
                }
                return unit;
            default:
                // Any caseId outside 0 to 7 draws nothing and returns Unit without touching the
                // arguments.
                return unit;
        }
    }
}
