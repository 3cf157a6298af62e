/*
 * Composable UI for choosing a prescriber and submitting a prior authorization, plus a prescriber
 * info accordion and a not-found dialog. showPriorAuthScreen passes its callbacks and list to a
 * scaffold body, showPriorAuthContent wraps showPrescriberList in the given padding, and
 * showPrescriberList keeps the selection in remembered string states that set the submit button's
 * flag. Each function opens a restart group under a fixed key, folds per-argument changed bits
 * into an int, runs or skips its body, then closes the group and registers a same-argument lambda
 * for recomposition. Remembered slots are matched by call order, so reordering remember calls
 * breaks them.
 */
package garteto;

import kotlin.text.StringsKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.node.ComposeUiNode;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.priorauth.models.PrescriberFindResponseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class PrescriberFormKt {

    /**
     * Builds a one-item accordion: a header made of a remembered click action plus content from
     * the model, and an item whose content receives the model and the street-address-2 flag. The
     * expanded flag, both handlers and the address flag are remembered across runs.
     */
    public static final void showPrescriberInfo(final PrescriberFindResponseModel.PrescriberData.PrescriberInfoDataModel prescriberInfoDataModel, final Composer composer, final int n) {
        composer.startRestartGroup(-2069390618);
        // Only the model adds flags: 4 when changedInstance reports true for it, else 2. With n=0 and
        // no change, n2 is 2, the one low-bit value that makes the first argument to shouldExecute false.
        final int n2 = (composer.changedInstance(prescriberInfoDataModel) ? 4 : 2) | n;
        // Worked case: n=0 and a changed model give n2=4; 4&3 is 0, not 2, so the body runs.
        if (composer.shouldExecute((n2 & 0x3) != 0x2, n2 & 0x1)) {
            Object headerClick = composer.rememberedValue();
            final Object empty = ComposerEmpty.EMPTY;
            // Each cached value below is built only when rememberedValue returns the empty sentinel,
            // then stored with updateRememberedValue; any other remembered value is used as is.
            if (headerClick == empty) {
                headerClick = new ActionLambda(27);
                composer.updateRememberedValue(headerClick);
            }
            final ou2 onHeaderClick = (ou2) headerClick;
            final ComposableLambda headerContent = ComposableLambdaKt.rememberComposableLambda(-1176430204, true, new PrescriberInfoLambda(prescriberInfoDataModel), composer, 54);
            final BottomSheetProps bottomSheetProps = new BottomSheetProps(onHeaderClick, headerContent);
            // Passed both to LayoutPadding.symmetric for the item animation and to
            // prescriberAccordion as its second argument.
            final float spacing = 1;
            final Modifier companion = Modifier.Companion;
            // Only pads the empty modifier by spacing and 0 through symmetric; nothing here fills
            // the width.
            final Modifier fillWidth = LayoutPadding.symmetric(companion, spacing, 0.0f);
            final AccordionVisibilityAnimation accordionVisibilityAnimation = new AccordionVisibilityAnimation(fillWidth);
            Object v = composer.rememberedValue();
            if (v == empty) {
                // Starts false; only the remembered item click handler receives this state, and
                // nothing else in this method reads it.
                v = AppContext.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(v);
            }
            final MutableState expandedState = (MutableState) v;
            // Computed once from the first model seen; a later model with a different street
            // address 2 does not change it. Null, or a value for which StringsKt.isBlank is true, gives
            // false.
            Object o = composer.rememberedValue();
            if (o == empty) {
                // The model must be non-null here on first composition, since this dereferences it
                // without a check.
                final String streetAddress2 = prescriberInfoDataModel.getStreetAddress2();
                final boolean b = streetAddress2 == null || StringsKt.isBlank(streetAddress2);
                o = AppContext.mutableStateOf(!b);
                composer.updateRememberedValue(o);
            }
            final MutableState hasStreetAddress2 = (MutableState) o;
            // A new list on each run of the body; only the item's handler and content lambda come
            // from remembered slots.
            final ArrayList<AccordionItemProp> list = new ArrayList<AccordionItemProp>();
            Object value = composer.rememberedValue();
            if (value == empty) {
                // Created once with the first expandedState; since that state is itself
                // remembered, the handler keeps pointing at the live one.
                value = new FlagUpdater(expandedState, 19);
                composer.updateRememberedValue(value);
            }
            final ou2 onItemClick = (ou2) value;
            // The lambda object persists under its key while its captured model and flag state are
            // refreshed on each run.
            final ComposableLambda itemContent = ComposableLambdaKt.rememberComposableLambda(1371590859, true, new PrescriberAddressContent(prescriberInfoDataModel, hasStreetAddress2), composer, 54);
            list.add(new AccordionItemProp(accordionVisibilityAnimation, onItemClick, itemContent));
            final float v2 = 8;
            final Modifier padded = LayoutPadding.sides(companion, 0.0f, v2, 4, v2);
            // Changed bits of 0 make prescriberAccordion compare every argument itself.
            PrescriberFormParts.prescriberAccordion(padded, spacing, bottomSheetProps, list, composer, 0);
        }
        else {
            composer.skipToGroupEnd();
        }
        // When endRestartGroup returns a scope, it gets a lambda holding the same model and n, so this call can
        // run again with identical arguments.
        final ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((Function2) new PrescriberInfoLambda(prescriberInfoDataModel, n));
        }
    }

    /**
     * Fills the space inside the given padding with a top-start box and composes
     * showPrescriberList inside it, moving this call's changed bits to the callee's slots.
     */
    public static final void showPriorAuthContent(final kotlin.jvm.functions.Function1 function1, final List list, final PaddingValues paddingValues, final Composer composer, final int n) {
        // Each null check throws before any group starts, with the parameter name in the message.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "submitPriorAuth");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "prescriberList");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paddingValues, "innerPadding");
        composer.startRestartGroup(-532509783);
        int n2;
        // Each parameter owns a two-bit slot (0x6, 0x30, 0x180). A slot is filled from changedInstance, or
        // from changed for the padding, only when the caller left it zero; otherwise the caller's bits stand.
        if ((n & 0x6) == 0x0) {
            n2 = (composer.changedInstance(function1) ? 4 : 2) | n;
        }
        else {
            n2 = n;
        }
        if ((n & 0x30) == 0x0) {
            n2 |= (composer.changedInstance(list) ? 32 : 16);
        }
        if ((n & 0x180) == 0x0) {
            n2 |= (composer.changed(paddingValues) ? 256 : 128);
        }
        // Worked cases with n=0: nothing changed gives 2|16|128 = 0x92, which may skip; a changed
        // list gives 2|32|128 = 0xA2, and 0xA2&0x93 = 0x82, so the body runs.
        if (composer.shouldExecute((n2 & 0x93) != 0x92, n2 & 0x1)) {
            // Padding comes before fillMaxSize, so the box fills only the area left inside the
            // padding.
            final Modifier modifier = PaddingKt.padding(Modifier.Companion, paddingValues).then(SizeKt.fillMaxSize(Modifier.Companion, 1.0f));
            final MeasurePolicy d = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            // The composition's key hash, an int in this Compose version.
            final int n3 = composer.getCompoundKeyHash();
            final CompositionLocalMap compositionLocals = composer.getCurrentCompositionLocalMap();
            // Resolves any composed modifiers against this composer before the node receives the
            // chain.
            final Modifier v = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, modifier);
            final Function0 constructorBlock = ComposeUiNode.Companion.getConstructor();
            // Emit the layout node, then apply its measure policy, locals, key and modifier.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructorBlock);
            }
            else {
                composer.useNode();
            }
            Intrinsics.update(d, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
            Intrinsics.update(compositionLocals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            final Function2 f = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key is written again only when inserting or the remembered key differs from n3.
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), n3)) {
                composer.updateRememberedValue(n3);
                composer.apply(n3, f);
            }
            Intrinsics.update(v, composer, ComposeUiNode.Companion.getSetModifier());
            // Swaps slots because the callee takes the list first: function1's bits move from 0x6
            // up to 0x30 and the list's from 0x30 down to 0x6. For n2 = 0xA2 (list changed) this
            // gives 0x10|0x4 = 20.
            showPrescriberList(list, function1, composer, n2 << 3 & 0x70 | (n2 >> 3 & 0xE));
            // Closes the box node; the column emitted by showPrescriberList above becomes its
            // child.
            composer.endNode();
        }
        else {
            composer.skipToGroupEnd();
        }
        final ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((Function2) new PriorAuthContentLambda(function1, list, paddingValues, n, 8));
        }
    }

    /**
     * Shows priorAuthScaffold with a top bar built from the back callback and a body lambda
     * holding both flags, the list, both callbacks and a remembered state. Unlike the callbacks,
     * the list is not null-checked.
     */
    public static final void showPriorAuthScreen(final kotlin.jvm.functions.Function1 function1, final kotlin.jvm.functions.Function0 supplier, final List list, final boolean b, final boolean b2, final Composer composer, final int n) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "submitPriorAuth");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(supplier, "onBackNavigation");
        composer.startRestartGroup(-774403927);
        // Unlike showPriorAuthContent, every slot is computed regardless of n and ORed onto it.
        // Booleans go through changed, objects through changedInstance.
        final int n2 = n | (composer.changedInstance(function1) ? 4 : 2) | (composer.changedInstance(supplier) ? 32 : 16) | (composer.changedInstance(list) ? 256 : 128) | (composer.changed(b) ? 2048 : 1024) | (composer.changed(b2) ? 16384 : 8192);
        // Worked case: n=0 with nothing changed gives 2|16|128|1024|8192 = 0x2492, which may skip;
        // any changed argument flips its slot to 4, 32, 256, 2048 or 16384 and the body runs.
        if (composer.shouldExecute((n2 & 0x2493) != 0x2492, n2 & 0x1)) {
            Object o = composer.rememberedValue();
            if (o == ComposerEmpty.EMPTY) {
                // Starts true and is created once; only the body lambda receives it.
                o = AppContext.mutableStateOf(Boolean.TRUE);
                composer.updateRememberedValue(o);
            }
            final MutableState state = (MutableState) o;
            // Both lambdas keep their objects under fixed keys while the captured values refresh
            // each run; the scaffold gets changed bits 0.
            PrescriberFormParts.priorAuthScaffold(ComposableLambdaKt.rememberComposableLambda(-814731667, true, new TopBarLambda(supplier, 0), composer, 54),
                    ComposableLambdaKt.rememberComposableLambda(951670776, true, new ScaffoldBodyLambda(b, list, function1, supplier, b2, state), composer, 54), composer, 0);
        }
        else {
            composer.skipToGroupEnd();
        }
        final ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((Function2) new ScaffoldDetailsLambda(function1, supplier, list, b, b2, n));
        }
    }

    /**
     * Lays out a full-size column: a padded title, a weighted lazy list of prescribers, and a
     * submit button whose flag is true once selectedValue is no longer "-1".
     */
    public static final void showPrescriberList(final List list, final kotlin.jvm.functions.Function1 function1, final Composer composer, final int n) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "prescriberList");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "submitPriorAuth");
        composer.startRestartGroup(584708353);
        int n2;
        if ((n & 0x6) == 0x0) {
            n2 = n | (composer.changedInstance(list) ? 4 : 2);
        }
        else {
            n2 = n;
        }
        // The function slot follows the same rule: for n=0 and an unchanged callback it adds 16,
        // for a changed one 32.
        final int n3 = (n & 0x30) == 0x0 ? n2 | (composer.changedInstance(function1) ? 32 : 16) : n2;
        // With n=0 and both unchanged, n3 = 2|16 = 0x12, the pattern that may skip.
        if (composer.shouldExecute((n3 & 0x13) != 0x12, n3 & 0x1)) {
            Object o = composer.rememberedValue();
            final Object empty = ComposerEmpty.EMPTY;
            if (o == empty) {
                // Starts as "0"; the select handler and the submit lambda both hold this state.
                o = AppContext.mutableStateOf("0");
                composer.updateRememberedValue(o);
            }
            final MutableState submitValue = (MutableState) o;
            Object value = composer.rememberedValue();
            if (value == empty) {
                // "-1" marks no selection; the submit flag below compares against exactly this
                // string.
                value = AppContext.mutableStateOf("-1");
                composer.updateRememberedValue(value);
            }
            final MutableState selectedValue = (MutableState) value;
            Object value2 = composer.rememberedValue();
            if (value2 == empty) {
                // Created once with both states; neither it nor the selection state is reset when
                // the list changes.
                value2 = new PrescriberSelectHandler(selectedValue, submitValue);
                composer.updateRememberedValue(value2);
            }
            final Function2 onItemSelected = (Function2) value2;
            final Modifier baseModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            // baseModifier fills the width alone and is reused for the title, list and button; k
            // adds full height for the column itself.
            final Modifier k = baseModifier.then(SizeKt.fillMaxHeight(Modifier.Companion, 1.0f));
            final Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.getTop();
            final Alignment.Horizontal horizontalAlignment = Alignment.Companion.getStart();
            final MeasurePolicy a = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 54);
            final int n4 = composer.getCompoundKeyHash();
            final CompositionLocalMap compositionLocals = composer.getCurrentCompositionLocalMap();
            final Modifier v4 = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, k);
            final Function0 constructorBlock = ComposeUiNode.Companion.getConstructor();
            // Emit the column node, then apply its measure policy, locals, key and modifier.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructorBlock);
            }
            else {
                composer.useNode();
            }
            Intrinsics.update(a, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
            Intrinsics.update(compositionLocals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            final Function2 f = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), n4)) {
                composer.updateRememberedValue(n4);
                composer.apply(n4, f);
            }
            Intrinsics.update(v4, composer, ComposeUiNode.Companion.getSetModifier());
            final float padding = 16;
            final Modifier titleModifier = LayoutPadding.all(baseModifier, padding);
            PrescriberFormParts.prescriberTitle("Select a prescriber", titleModifier, 18.0f, composer, 0);
            // The weight check of the layout API; with the fixed 1.0f it never throws.
            if (!(1.0f > 0.0)) {
                throw new IllegalArgumentException("invalid weight; must be greater than zero");
            }
            // Weight 1 with fill true gives the list the column height left after the title and
            // button are measured, then 16 of padding on one side and full width.
            final Modifier k2 = LayoutPadding.sides(new LayoutWeightElement(1.0f, true), 0.0f, 0.0f, 0.0f, padding).then(baseModifier);
            final Arrangement.Vertical listArrangement = Arrangement.INSTANCE.getTop();
            // Rebuilt whenever changedInstance reports the list changed; the selection state and handler stay
            // the same objects.
            final boolean changed = composer.changedInstance(list);
            Object value3 = composer.rememberedValue();
            if (changed || value3 == empty) {
                // Builds the list's content from the list, the selection state and the shared
                // select handler.
                value3 = new DispatchLambda(21, list, selectedValue, onItemSelected);
                composer.updateRememberedValue(value3);
            }
            LazyDslKt.LazyColumn(k2, null, null, false, listArrangement, horizontalAlignment, null, false, null, (kotlin.jvm.functions.Function1) value3, composer, 221184, 462);
            // For example "-1" gives false and "3" gives true; the value goes to the button as its
            // boolean argument.
            final boolean b = !kotlin.jvm.internal.Intrinsics.areEqual((String) selectedValue.getValue(), "-1");
            final Modifier h = LayoutPadding.symmetric(SizeKt.wrapContentHeight(LayoutPadding.sides(baseModifier, 0.0f, 0.0f, 0.0f, padding), Alignment.Companion.getCenterVertically(), false), 15, 0.0f);
            // Locale.ROOT keeps the upper-casing independent of the device locale.
            final String s = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.prescriber_info_submit, composer, 0).toUpperCase(Locale.ROOT);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(s, "toUpperCase(...)");
            // True only when the callback slot is exactly 32; 16 or a caller-set 48 keeps the
            // remembered lambda with the callback it first captured.
            final boolean functionChanged = (n3 & 0x70) == 32;
            Object o2 = composer.rememberedValue();
            if (functionChanged || o2 == empty) {
                // Captures the current callback and submitValue, the same state the select handler
                // holds.
                o2 = new SubmitClickLambda(18, function1, submitValue);
                composer.updateRememberedValue(o2);
            }
            PrescriberFormParts.prescriberSubmitButton(h, s, 15.0f, b, (ou2) o2, composer, 0);
            composer.endNode();
        }
        else {
            composer.skipToGroupEnd();
        }
        final ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((Function2) new PrescriberListLambda(list, function1, n));
        }
    }

    /**
     * Shows an alert dialog with fixed title and message, passing b through as its third argument,
     * the confirm callback fifth and the dismiss callback eighth.
     */
    public static final void showPrescriberNotFoundDialog(final boolean b, final kotlin.jvm.functions.Function0 supplier, final kotlin.jvm.functions.Function0 supplier2, final Composer composer, final int n) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(supplier, "onConfirmButtonClick");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(supplier2, "onDismissRequest");
        composer.startRestartGroup(-1659615946);
        // Only b's slot is computed here; the callbacks' slots 0x30 and 0x180 come solely from n.
        final int n2 = n | (composer.changed(b) ? 4 : 2);
        // With n=0 and b unchanged, n2 = 2 and 2&0x93 = 2, not 0x92, so the body runs; skipping
        // needs the caller to supply the callbacks' 0x10 and 0x80 bits.
        if (composer.shouldExecute((n2 & 0x93) != 0x92, n2 & 0x1)) {
            // b is the third argument of alertDialog, so its slot shifts from 0x6 into 0x380, e.g. 4
            // becomes 256.
            AppAlertDialogKt.alertDialog("Prescriber not found", "Please correct prescriber information.", b, null, supplier, null, null, supplier2, 0L, composer, (n2 << 6 & 0x380) | 0xC06036, 360);
        }
        else {
            composer.skipToGroupEnd();
        }
        final ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((Function2) new DispatchFunction(b, supplier, supplier2, n, 0));
        }
    }
}
