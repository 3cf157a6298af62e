/*
 * Renders a login screen as a composable lambda: invoke takes the composer and its change flags
 * and either skips or emits a tree of boxes, columns and a row. The tree holds a banner, a logo,
 * optional promo text, a title, username and password fields, a checkbox with a link, a primary
 * button, two more links and a footer image. Every layout node goes through the same steps: start
 * the node, create or reuse it, then set its policy, locals, key hash and modifier. Each node is
 * closed later by endGroup(true). Field text, an error flag, a focus link and a promo flag live in
 * remembered state created on the first pass. The click actions wrap the constructor's callbacks
 * and are rebuilt only when the composer reports that a callback changed.
 */
package garteto;

import androidx.compose.runtime.MutableState;


import kotlin.Unit;
import kotlin.Pair;

import android.content.res.Configuration;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.ixrilix.cpp.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.RandomAccess;
import java.util.TreeSet;

/**
 * Holds everything the screen needs from its caller as final fields; invoke reads them on each
 * pass, so a caller changes what is shown by passing a new instance rather than by mutating this
 * one.
 */
public final class LoginScreenContent implements SuspendFunction2 {
    /**
     * Passed only to the username field; the password field gets a fixed false in the same
     * argument position.
     */
    public final boolean enabled;
    /**
     * Reached only through the remembered ToggleAction given to the checkbox; the checkbox itself
     * displays rememberMe.
     */
    public final Application2 onRememberMeChange;
    public final Supplier onForgotPassword;
    public final Supplier onRegister;
    public final Supplier onTermsOfUse;
    /**
     * Applied to the username field; the password field is given null in the same argument
     * position.
     */
    public final FieldColors textFieldColors;
    /**
     * Wrapped, together with the remembered username, password and error states, in the action the
     * primary button runs.
     */
    public final SuspendFunction2 onSignIn;
    public final boolean rememberMe;
    /**
     * Seeds the username state only when that remembered slot is still empty, so a later instance
     * carrying a different username does not reset the text already in the field.
     */
    public final String username;

    /**
     * Stores the arguments as given; no null checks are made here.
     */
    public LoginScreenContent(String username, boolean enabled, FieldColors textFieldColors, SuspendFunction2 onSignIn, boolean rememberMe, Application2 onRememberMeChange, Supplier onForgotPassword, Supplier onRegister, Supplier onTermsOfUse) {
        this.username = username;
        this.enabled = enabled;
        this.textFieldColors = textFieldColors;
        this.onSignIn = onSignIn;
        this.rememberMe = rememberMe;
        this.onRememberMeChange = onRememberMeChange;
        this.onForgotPassword = onForgotPassword;
        this.onRegister = onRegister;
        this.onTermsOfUse = onTermsOfUse;
    }

    /**
     * Expects a ComposableLambda and a boxed Integer of change flags; other argument types fail
     * the casts with ClassCastException, and a null flag fails on unboxing.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposableLambda composer = (ComposableLambda) obj;
        int changed = (Integer) obj2;
        // The second argument is true unless the two low flag bits equal 2; for example changed =
        // 2 gives shouldExecute(0, false) and changed = 3 gives shouldExecute(1, true). When the
        // composer declines, skipToGroupEnd leaves the previously emitted tree in place.
        if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            composer.skipToGroupEnd();
        } else {
            BoxAlignment rootAlignment = DefaultKeyType.TOP_START;
            FillElement fillMaxSize = androidx.compose.foundation.layout.c.c;
            BoxPolicy rootPolicy = BoxPolicies.rememberPolicy(rootAlignment, false);
            long rootKey = composer.compoundKeyHash;
            // Folds the 64-bit compound key into an int by XORing its upper half into its lower
            // half; a key of 0x0000000100000002 gives 1 ^ 2 = 3. Every node below repeats this
            // fold for its own key.
            int rootHash = (int) (rootKey ^ rootKey >>> 32);
            LocalMap rootLocals = composer.currentLocals();
            ComposeModifier2 rootModifier = CoroutineRunner.materialize(composer, fillMaxSize);
            DefaultsHolder2.DEFAULT.getClass();
            NodeFactory nodeFactory = NodeOps.FACTORY;
            // Opens the root box node; while the composer is inserting, a new node is created from
            // the factory, otherwise the existing one is reused, and the setters that follow write
            // into whichever node that is.
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeSetter setPolicy = NodeOps.SET_MEASURE_POLICY;
            // Policy, locals and modifier go through Intrinsics.update on every pass, while the
            // key hash below is written only when inserting or when the remembered hash differs
            // from the freshly folded one.
            Intrinsics.update(rootPolicy, composer, setPolicy);
            NodeSetter setLocals = NodeOps.SET_LOCALS;
            Intrinsics.update(rootLocals, composer, setLocals);
            NodeSetter setKeyHash = NodeOps.SET_KEY_HASH;
            if (composer.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), rootHash)) {
                unnamed.KeyHashUpdater.update(rootHash, composer, rootHash, setKeyHash);
            }
            NodeSetter setModifier = NodeOps.SET_MODIFIER;
            Intrinsics.update(rootModifier, composer, setModifier);
            // The remember blocks below read slots in a fixed order, each replacing the EMPTY
            // marker with a new object on the first pass and getting the stored object back after
            // that; moving, adding or dropping one would hand the later casts the wrong object.
            Object rememberedUsername = composer.rememberedValue();
            ConstantValue empty = ComposerConstants.EMPTY;
            if (rememberedUsername == empty) {
                String initialUsername = this.username;
                // Created once from the constructor's username; later passes reuse this state, so
                // typed text survives recomposition.
                rememberedUsername = StateFlowFactory.stateOf(new TextFieldValue(6, initialUsername, 0L));
                composer.updateRememberedValue(rememberedUsername);
            }
            MutableState usernameState = (MutableState) rememberedUsername;
            Object rememberedPassword = composer.rememberedValue();
            if (rememberedPassword == empty) {
                // The password always starts empty, whatever the constructor received.
                rememberedPassword = StateFlowFactory.stateOf(new TextFieldValue(6, "", 0L));
                composer.updateRememberedValue(rememberedPassword);
            }
            MutableState passwordState = (MutableState) rememberedPassword;
            Object rememberedError = composer.rememberedValue();
            if (rememberedError == empty) {
                // Starts false; both field-change actions and the sign-in action are built over
                // this one state object.
                rememberedError = StateFlowFactory.stateOf(Boolean.FALSE);
                composer.updateRememberedValue(rememberedError);
            }
            MutableState errorState = (MutableState) rememberedError;
            Object rememberedFocus = composer.rememberedValue();
            if (rememberedFocus == empty) {
                // One FocusLink is shared by the username and password fields.
                rememberedFocus = new FocusLink();
                composer.updateRememberedValue(rememberedFocus);
            }
            FocusLink focusLink = (FocusLink) rememberedFocus;
            // Taken on each pass and handed to the scrollable modifier of the column below.
            LazyScrollInfo scrollState = ResponseUtils.rememberScroll(composer);
            Object rememberedPromo = composer.rememberedValue();
            if (rememberedPromo == empty) {
                // Starts false, so on a first pass the promo branch is skipped and only its empty
                // replace group is emitted.
                rememberedPromo = StateFlowFactory.stateOf(Boolean.FALSE);
                composer.updateRememberedValue(rememberedPromo);
            }
            MutableState promoVisible = (MutableState) rememberedPromo;
            Configuration configuration = (Configuration) composer.consume(AndroidCompositionLocals_androidKt.a);
            ComposeModifier2 columnModifier = CoroutineRunner.decorate(ResponseUtils.scrollable(fillMaxSize, scrollState), new ModifierAction(4));
            ConstantValue top = Arrangements.TOP;
            ColumnPolicy scrollPolicy = ColumnPolicies.columnPolicy(top, DefaultKeyType.START, composer, 0);
            long scrollKey = composer.compoundKeyHash;
            int scrollHash = (int) (scrollKey ^ scrollKey >>> 32);
            LocalMap scrollLocals = composer.currentLocals();
            ComposeModifier2 scrollModifier = CoroutineRunner.materialize(composer, columnModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Intrinsics.update(scrollPolicy, composer, setPolicy);
            Intrinsics.update(scrollLocals, composer, setLocals);
            if (composer.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), scrollHash)) {
                unnamed.KeyHashUpdater.update(scrollHash, composer, scrollHash, setKeyHash);
            }
            Intrinsics.update(scrollModifier, composer, setModifier);
            FillElement fillMaxWidth = androidx.compose.foundation.layout.c.a;
            HorizontalAlignment centerHorizontally = DefaultKeyType.CENTER_HORIZONTALLY;
            // Header column: children stacked from the top and centred horizontally. It stays open
            // past the promo block, so the title, fields, options row, button and links are also
            // placed inside it.
            ColumnPolicy headerPolicy = ColumnPolicies.columnPolicy(top, centerHorizontally, composer, 48);
            long headerKey = composer.compoundKeyHash;
            int headerHash = (int) (headerKey ^ headerKey >>> 32);
            LocalMap headerLocals = composer.currentLocals();
            ComposeModifier2 headerModifier = CoroutineRunner.materialize(composer, fillMaxWidth);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Intrinsics.update(headerPolicy, composer, setPolicy);
            Intrinsics.update(headerLocals, composer, setLocals);
            if (composer.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), headerHash)) {
                unnamed.KeyHashUpdater.update(headerHash, composer, headerHash, setKeyHash);
            }
            Intrinsics.update(headerModifier, composer, setModifier);
            // The base that every padding and size helper below builds its modifier on.
            IdentityModifier identityModifier = IdentityModifier.INSTANCE;
            // Combines the helper result for the value 279 with full width; Crop fills the bounds
            // and trims whatever overflows.
            ComposeModifier2 bannerModifier = androidx.compose.foundation.layout.c.b(identityModifier, 0.0F, 279, 1).then(fillMaxWidth);
            Modifier2 bannerPainter = LayoutWidgets.painter(R.drawable.login_banner_header, composer);
            ConstantValue crop = ContentScales.CROP;
            ResponseStatusHelper.image(bannerPainter, "Banner Header", bannerModifier, null, crop, 0.0F, composer, 25008, 104);
            BoxAlignment center = DefaultKeyType.CENTER;
            // Centres the logo column inside a full-width box.
            BoxPolicy logoBoxPolicy = BoxPolicies.rememberPolicy(center, false);
            long logoBoxKey = composer.compoundKeyHash;
            int logoBoxHash = (int) (logoBoxKey ^ logoBoxKey >>> 32);
            LocalMap logoBoxLocals = composer.currentLocals();
            ComposeModifier2 logoBoxModifier = CoroutineRunner.materialize(composer, fillMaxWidth);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Intrinsics.update(logoBoxPolicy, composer, setPolicy);
            Intrinsics.update(logoBoxLocals, composer, setLocals);
            if (composer.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), logoBoxHash)) {
                unnamed.KeyHashUpdater.update(logoBoxHash, composer, logoBoxHash, setKeyHash);
            }
            Intrinsics.update(logoBoxModifier, composer, setModifier);
            // 20 is reused for the footer image's padding, so changing it moves both.
            float largePadding = 20;
            ComposeModifier2 logoColumnPadding = androidx.compose.foundation.layout.b.h(identityModifier, 0.0F, largePadding, 1);
            ColumnPolicy logoColumnPolicy = ColumnPolicies.columnPolicy(top, centerHorizontally, composer, 48);
            long logoColumnKey = composer.compoundKeyHash;
            int logoColumnHash = (int) (logoColumnKey ^ logoColumnKey >>> 32);
            LocalMap logoColumnLocals = composer.currentLocals();
            ComposeModifier2 logoColumnModifier = CoroutineRunner.materialize(composer, logoColumnPadding);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Intrinsics.update(logoColumnPolicy, composer, setPolicy);
            Intrinsics.update(logoColumnLocals, composer, setLocals);
            if (composer.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), logoColumnHash)) {
                unnamed.KeyHashUpdater.update(logoColumnHash, composer, logoColumnHash, setKeyHash);
            }
            Intrinsics.update(logoColumnModifier, composer, setModifier);
            // The logo is drawn with Fit scaling and an empty content description string.
            ComposeModifier2 logoSize = androidx.compose.foundation.layout.c.h(identityModifier, 124, 35);
            ResponseStatusHelper.image(LayoutWidgets.painter(R.drawable.ixrilix_logo, composer), "", logoSize, null, ContentScales.FIT, 0.0F, composer, 24624, 104);
            // Runs only while promoVisible holds true and wraps its content in a replace group
            // keyed 946969996; the else branch opens a different key so the two shapes stay apart,
            // and endGroup(false) afterwards closes whichever one was opened.
            if ((Boolean) promoVisible.getValue()) {
                composer.startReplaceGroup(946969996);
                StyledTextBuilder builder = new StyledTextBuilder();
                builder.append("Save");
                builder.append(" ");
                long promoFontSize = CartSessionManager.sp(30);
                long accent = PaletteColors.ACCENT;
                // Only text appended between pushStyle and pop takes the accent colour and sp(30)
                // size; the leading "Save " keeps the outer style.
                int styleIndex = builder.pushStyle(new SpanStyleSpec(accent, promoFontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null,
                        65532));
                // The finally pops the pushed style index even if append throws, keeping the
                // builder's style stack balanced.
                try {
                    builder.append("up to $30");
                } finally {
                    builder.pop(styleIndex);
                }
                StyledText promoText = builder.build();
                StyledText emptyText = StyledTexts.EMPTY;
                LocaleSet defaultLocales = LocaleSet.DEFAULT;
                LocaleSet currentLocales = ViewCompatHolder.IMPL.current();
                TextTransform upperCase = new TextTransform(1, currentLocales);
                Integer zero = 0;
                // Split points start as 0 and the full text length; with "Save up to $30" (14
                // chars) and one span from 5 to 14 the sorted set becomes {0, 5, 14}, the TreeSet
                // dropping the second 14.
                Integer[] bounds = {zero, promoText.text.length()};
                TreeSet boundaries = new TreeSet<>();
                ArrayCollections.addAll(bounds, boundaries);
                List spans = promoText.spans;
                // Adds each span's start and end so every span edge becomes a segment boundary;
                // with no spans only 0 and the length remain and the whole text is one segment.
                if (spans != null) {
                    int size = spans.size();
                    for (int index = 0; index < size; index++) {
                        SpanRange span = (SpanRange) spans.get(index);
                        boundaries.add(span.start);
                        boundaries.add(span.end);
                    }
                }
                // Accumulator for the transformed string, starting empty; the mapper gets it along
                // with upperCase, the source text and the offsets map seeded with 0 -> 0.
                ValueHolder2 transformedText = new ValueHolder2();
                transformedText.value = "";
                LinkedHashMap offsets = MapUtils.mapOf(new Pair(zero, zero));
                SpanRangeMapper mapper = new SpanRangeMapper(transformedText, upperCase, promoText, offsets, 5);
                BindingAdapters.checkWindow(2, 1);
                // Passes each pair of adjacent boundaries through the mapper.
                if (boundaries instanceof RandomAccess && boundaries instanceof List) {
                    List boundaryList = (List) boundaries;
                    int size = boundaryList.size();
                    int extra = size % 1 == 0 ? 0 : 1;
                    ArrayList mapped = new ArrayList<>(extra + size);
                    ReadOnlyListView pairView = new ReadOnlyListView(boundaryList);
                    for (int from = 0; from >= 0 && from < size; from++) {
                        int count = size - from;
                        if (2 <= count) {
                            count = 2;
                        }
                        if (count < 2) {
                            break;
                        }
                        int to = count + from;
                        BoxContainer.checkRange(from, to, pairView.source.size());
                        pairView.offset = from;
                        pairView.length = to - from;
                        mapped.add(mapper.map(pairView));
                    }
                } else {
                    ArrayList mapped = new ArrayList<>();
                    Iterator iterator = boundaries.iterator();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iterator, "iterator");
                    Iterator pairIterator;
                    // An empty boundary set yields EmptyIterator and no mapper calls; otherwise
                    // the boundaries are read in ascending TreeSet order.
                    if (!iterator.hasNext()) {
                        pairIterator = EmptyIterator.INSTANCE;
                    } else {
                        pairIterator = HttpClientFactory.iterate(new WindowIteratorSource(iterator, null, 1));
                    }
                    while (pairIterator.hasNext()) {
                        mapped.add(mapper.map((List) pairIterator.next()));
                    }
                }
                ArrayList mappedSpans;
                // Rebuilds each span against the transformed text by looking its old start and end
                // up in offsets; with 5 -> 5 and 14 -> 14 recorded the span stays 5 to 14.
                // checkNotNull throws if either edge was never recorded, so every span edge must
                // be among the mapped boundaries.
                if (spans != null) {
                    int size = spans.size();
                    mappedSpans = new ArrayList<>(size);
                    int count = spans.size();
                    for (int index = 0; index < count; index++) {
                        SpanRange span = (SpanRange) spans.get(index);
                        Object item = span.item;
                        Object start = offsets.get(span.start);
                        kotlin.jvm.internal.Intrinsics.checkNotNull(start);
                        int mappedStart = ((Number) start).intValue();
                        Object end = offsets.get(span.end);
                        kotlin.jvm.internal.Intrinsics.checkNotNull(end);
                        int mappedEnd = ((Number) end).intValue();
                        mappedSpans.add(new SpanRange(mappedStart, mappedEnd, item));
                    }
                } else {
                    // No spans in means no spans out: the new StyledText then carries null.
                    mappedSpans = null;
                }
                String transformed = (String) transformedText.value;
                StyledText upperPromoText = new StyledText(mappedSpans, transformed);
                long primary = PaletteColors.PRIMARY;
                FontFamilyRef promoFamily = FontFamilies.DEFAULT;
                long promoTextSize = CartSessionManager.sp(30);
                FontWeight promoWeight = FontWeight.SEMI_BOLD;
                // The promo line is drawn in the primary colour at sp(30), semi-bold; the accent
                // span from the builder travels with it through mappedSpans.
                ComposeTextKt.styledText(upperPromoText, null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, null,
                        new TextStyleSpec(primary, promoTextSize, promoWeight, null, promoFamily, 0L, 0, 0L, 16777176), composer, 0);
                LayoutWidgets.spacer(composer, androidx.compose.foundation.layout.c.g(identityModifier, 3));
                // Locale.ROOT keeps this uppercasing independent of the device locale, unlike
                // upperCase above, which is built from the current locales.
                String promoCaption = "on your new rx".toUpperCase(Locale.ROOT);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(promoCaption, "toUpperCase(...)");
                long captionSize = CartSessionManager.sp(30);
                ComposeTextKt.text(promoCaption, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, new TextStyleSpec(primary, captionSize, promoWeight, null, promoFamily, 0L, 0, 0L, 16777176),
                        composer, 0, 0, 131070);
            } else {
                composer.startReplaceGroup(940421122);
            }
            // Closes the replace group opened by either branch, then the logo column and the logo
            // box; the header column remains open.
            composer.endGroup(false);
            composer.endGroup(true);
            composer.endGroup(true);
            ComposeModifier2 titlePadding = androidx.compose.foundation.layout.b.i(identityModifier, 10, 0.0F, 0.0F, 0.0F, 14);
            FillElement fillWidth = androidx.compose.foundation.layout.c.a;
            ComposeModifier2 titleModifier = titlePadding.then(fillWidth);
            // The title string resource is uppercased with Locale.ROOT and drawn bold at sp(18)
            // across the full width.
            String title = StringResources.string(R.string.text_login, composer).toUpperCase(Locale.ROOT);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "toUpperCase(...)");
            long titleColor = PaletteColors.TITLE;
            long titleSize = CartSessionManager.sp(18);
            FontFamilyRef titleFamily = FontFamilies.DEFAULT;
            FontWeight titleWeight = FontWeight.BOLD;
            ComposeTextKt.text(title, titleModifier, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, new TextStyleSpec(titleColor, titleSize, titleWeight, null, titleFamily, 0L, 0, 0L, 16777176), composer,
                    48, 0, 131068);
            float fieldSpacing = 12;
            LayoutWidgets.spacer(composer, androidx.compose.foundation.layout.c.g(identityModifier, fieldSpacing));
            long fieldColor = PaletteColors.PRIMARY;
            String usernameLabel = StringResources.string(R.string.username, composer);
            // Created once without a change check: the only thing it captures is errorState, which
            // is itself remembered and stays the same object.
            Object usernameChange = composer.rememberedValue();
            if (usernameChange == empty) {
                usernameChange = new StateAction(errorState, 4);
                composer.updateRememberedValue(usernameChange);
            }
            Application2 onUsernameChange = (Application2) usernameChange;
            // Only this field takes this.enabled and textFieldColors; focusLink ties it to the
            // password field below.
            InputFields.textField(usernameState, usernameLabel, false, 0, false, null, 0L, 0L, fieldColor, 0L, 0L, false, this.enabled, onUsernameChange, focusLink, this.textFieldColors, composer, 805306374, 221184,
                    7676);
            LayoutWidgets.spacer(composer, androidx.compose.foundation.layout.c.g(identityModifier, fieldSpacing));
            String passwordLabel = StringResources.string(R.string.password, composer);
            Object passwordChange = composer.rememberedValue();
            if (passwordChange == empty) {
                // Same pattern as the username callback, with variant 5 instead of 4, over the
                // same errorState.
                passwordChange = new StateAction(errorState, 5);
                composer.updateRememberedValue(passwordChange);
            }
            // Differs from the username field by passing true in third position, a fixed false
            // where the username field passes enabled, and null instead of textFieldColors.
            InputFields.textField(passwordState, passwordLabel, true, 0, false, null, 0L, 0L, fieldColor, 0L, 0L, true, false, (Application2) passwordChange, focusLink, null, composer, 805309446,
                    221568, 77300);
            LayoutWidgets.spacer(composer, androidx.compose.foundation.layout.c.g(identityModifier, 16));
            float sidePadding = 15;
            ComposeModifier2 optionsPadding = androidx.compose.foundation.layout.b.h(identityModifier, sidePadding, 0.0F, 2);
            // Options area: a start-aligned box holding a full-width row that pushes the checkbox
            // and the link apart with SpaceBetween.
            BoxPolicy optionsPolicy = BoxPolicies.rememberPolicy(DefaultKeyType.CENTER_START, false);
            long optionsKey = composer.compoundKeyHash;
            int optionsHash = (int) (optionsKey ^ optionsKey >>> 32);
            LocalMap optionsLocals = composer.currentLocals();
            ComposeModifier2 optionsModifier = CoroutineRunner.materialize(composer, optionsPadding);
            // Reads the same NodeOps factory and setters as the root node, so these locals are
            // interchangeable with the earlier ones.
            NodeFactory optionsFactory = NodeOps.FACTORY;
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(optionsFactory);
            } else {
                composer.useNode();
            }
            NodeSetter optionsSetPolicy = NodeOps.SET_MEASURE_POLICY;
            Intrinsics.update(optionsPolicy, composer, optionsSetPolicy);
            NodeSetter optionsSetLocals = NodeOps.SET_LOCALS;
            Intrinsics.update(optionsLocals, composer, optionsSetLocals);
            NodeSetter optionsSetKeyHash = NodeOps.SET_KEY_HASH;
            if (composer.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), optionsHash)) {
                unnamed.KeyHashUpdater.update(optionsHash, composer, optionsHash, optionsSetKeyHash);
            }
            NodeSetter optionsSetModifier = NodeOps.SET_MODIFIER;
            Intrinsics.update(optionsModifier, composer, optionsSetModifier);
            RowPolicy rowPolicy = RowPolicies.rowPolicy(Arrangements.SPACE_BETWEEN, DefaultKeyType.CENTER_VERTICALLY, composer, 6);
            long rowKey = composer.compoundKeyHash;
            int rowHash = (int) (rowKey ^ rowKey >>> 32);
            LocalMap rowLocals = composer.currentLocals();
            ComposeModifier2 rowModifier = CoroutineRunner.materialize(composer, fillWidth);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(optionsFactory);
            } else {
                composer.useNode();
            }
            Intrinsics.update(rowPolicy, composer, optionsSetPolicy);
            Intrinsics.update(rowLocals, composer, optionsSetLocals);
            if (composer.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), rowHash)) {
                unnamed.KeyHashUpdater.update(rowHash, composer, rowHash, optionsSetKeyHash);
            }
            Intrinsics.update(rowModifier, composer, optionsSetModifier);
            Application2 rememberMeCallback = this.onRememberMeChange;
            // Every callback below follows one pattern: composer.changed is called before
            // rememberedValue, and the wrapper is rebuilt when the caller passes a different
            // callback or the slot is still EMPTY; otherwise the stored wrapper, built around that
            // same callback, is reused.
            boolean rememberMeCallbackChanged = composer.changed(rememberMeCallback);
            Object toggle = composer.rememberedValue();
            if (rememberMeCallbackChanged || toggle == empty) {
                toggle = new ToggleAction(rememberMeCallback, 0);
                composer.updateRememberedValue(toggle);
            }
            Application2 onToggle = (Application2) toggle;
            // The checkbox shows this.rememberMe directly and clicks go to the remembered toggle
            // around onRememberMeChange; this class keeps no checkbox state of its own.
            Checkboxes.checkbox(this.rememberMe, onToggle, composer, 0);
            String forgotPassword = StringResources.string(R.string.login_forgot_password, composer);
            long forgotSize = CartSessionManager.sp(15);
            FontWeight forgotWeight = FontWeight.MEDIUM;
            Supplier forgotCallback = this.onForgotPassword;
            boolean forgotCallbackChanged = composer.changed(forgotCallback);
            Object forgotClick = composer.rememberedValue();
            if (forgotCallbackChanged || forgotClick == empty) {
                forgotClick = new ClickAction(forgotCallback, 3);
                composer.updateRememberedValue(forgotClick);
            }
            // Link at sp(15), medium weight, clicking through a remembered ClickAction with
            // variant 3.
            LinkTexts.link(0L, forgotPassword, forgotSize, forgotWeight, (Supplier) forgotClick, composer, 27648, 5);
            // Closes the row and then the options box.
            composer.endGroup(true);
            composer.endGroup(true);
            float sectionSpacing = 24;
            LayoutWidgets.spacer(composer, androidx.compose.foundation.layout.c.g(identityModifier, sectionSpacing));
            // Full width with sidePadding, the same value used around the options row.
            ComposeModifier2 signInModifier = androidx.compose.foundation.layout.b.h(androidx.compose.foundation.layout.c.l(fillWidth, 3), sidePadding, 0.0F, 2);
            String signIn = StringResources.string(R.string.text_sign_in, composer);
            SuspendFunction2 signInCallback = this.onSignIn;
            boolean signInCallbackChanged = composer.changed(signInCallback);
            Object signInClick = composer.rememberedValue();
            if (signInCallbackChanged || signInClick == empty) {
                // Holds the three state objects rather than their current values; it is rebuilt
                // only when onSignIn changes, since the remembered states stay the same objects
                // across passes.
                signInClick = new SignInAction(signInCallback, usernameState, passwordState, errorState);
                composer.updateRememberedValue(signInClick);
            }
            Buttons.primary(signInModifier, signIn, 0L, false, (Supplier) signInClick, true, composer, 1572870, 26);
            LayoutWidgets.spacer(composer, androidx.compose.foundation.layout.c.g(identityModifier, sectionSpacing));
            // Links column, centred horizontally, holding two links at sp(12) with a spacer of
            // sidePadding between them.
            ColumnPolicy linksPolicy = ColumnPolicies.columnPolicy(top, centerHorizontally, composer, 48);
            long linksKey = composer.compoundKeyHash;
            int linksHash = (int) (linksKey ^ linksKey >>> 32);
            LocalMap linksLocals = composer.currentLocals();
            ComposeModifier2 linksModifier = CoroutineRunner.materialize(composer, fillWidth);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(optionsFactory);
            } else {
                composer.useNode();
            }
            Intrinsics.update(linksPolicy, composer, optionsSetPolicy);
            Intrinsics.update(linksLocals, composer, optionsSetLocals);
            if (composer.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), linksHash)) {
                unnamed.KeyHashUpdater.update(linksHash, composer, linksHash, optionsSetKeyHash);
            }
            Intrinsics.update(linksModifier, composer, optionsSetModifier);
            String registerNow = StringResources.string(R.string.login_register_now_text, composer);
            long registerSize = CartSessionManager.sp(12);
            FontWeight linkWeight = FontWeight.NORMAL;
            Supplier registerCallback = this.onRegister;
            boolean registerCallbackChanged = composer.changed(registerCallback);
            Object registerClick = composer.rememberedValue();
            if (registerCallbackChanged || registerClick == empty) {
                registerClick = new ClickAction(registerCallback, 4);
                composer.updateRememberedValue(registerClick);
            }
            LinkTexts.link(0L, registerNow, registerSize, linkWeight, (Supplier) registerClick, composer, 27648, 5);
            LayoutWidgets.spacer(composer, androidx.compose.foundation.layout.c.g(identityModifier, sidePadding));
            String termsOfUse = StringResources.string(R.string.terms_of_use, composer);
            long termsSize = CartSessionManager.sp(12);
            Supplier termsCallback = this.onTermsOfUse;
            boolean termsCallbackChanged = composer.changed(termsCallback);
            Object termsClick = composer.rememberedValue();
            if (termsCallbackChanged || termsClick == empty) {
                termsClick = new ClickAction(termsCallback, 5);
                composer.updateRememberedValue(termsClick);
            }
            LinkTexts.link(0L, termsOfUse, termsSize, linkWeight, (Supplier) termsClick, composer, 27648, 5);
            // Closes the links column and then the header column opened before the banner, so the
            // footer below sits directly in the scroll column.
            composer.endGroup(true);
            composer.endGroup(true);
            LayoutWidgets.spacer(composer, androidx.compose.foundation.layout.c.g(identityModifier, sidePadding));
            // Footer box spans the full width and centres its image, which uses largePadding, the
            // helper value 70 and Crop scaling.
            ComposeModifier2 footerBoxSize = androidx.compose.foundation.layout.c.l(fillWidth, 3);
            BoxPolicy footerPolicy = BoxPolicies.rememberPolicy(center, false);
            long footerKey = composer.compoundKeyHash;
            int footerHash = (int) (footerKey ^ footerKey >>> 32);
            LocalMap footerLocals = composer.currentLocals();
            ComposeModifier2 footerBoxModifier = CoroutineRunner.materialize(composer, footerBoxSize);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(optionsFactory);
            } else {
                composer.useNode();
            }
            Intrinsics.update(footerPolicy, composer, optionsSetPolicy);
            Intrinsics.update(footerLocals, composer, optionsSetLocals);
            if (composer.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), footerHash)) {
                unnamed.KeyHashUpdater.update(footerHash, composer, footerHash, optionsSetKeyHash);
            }
            Intrinsics.update(footerBoxModifier, composer, optionsSetModifier);
            ComposeModifier2 footerModifier = androidx.compose.foundation.layout.c.b(androidx.compose.foundation.layout.b.h(identityModifier, largePadding, 0.0F, 2),
                    0.0F, 70, 1).then(fillWidth);
            ResponseStatusHelper.image(LayoutWidgets.painter(R.drawable.login_banner_footer, composer), "Login Footer", footerModifier, null, crop, 0.0F, composer, 25008, 104);
            // Closes the footer box, the scroll column and the root box, balancing the nine
            // startNode calls above.
            composer.endGroup(true);
            composer.endGroup(true);
            composer.endGroup(true);
        }
        // Reached on both the skip path and the render path.
        return Unit.INSTANCE;
    }
}
