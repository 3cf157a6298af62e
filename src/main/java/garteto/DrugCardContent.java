/*
 * Builds one list item as a bordered drug card by driving the composer directly. The constructor
 * stores seven display values, and invoke emits a fixed tree: a card box holds a column, the
 * column holds a header row and a footer row, the header row pairs an image box with a name
 * column, and the footer row holds a form row and a dosage row. All eight nodes are opened,
 * configured and later closed with end(true), innermost first, so any added node needs the same
 * pairing. While loading is true the image box shows a local drawable; otherwise it renders a
 * network request for imageUrl.
 */
package garteto;

import android.content.Context;

import androidx.compose.foundation.BorderModifierNodeElement;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.ixrilix.cpp.R;

/**
 * invoke reads only these final fields and the composer, so showing different values needs a new
 * instance.
 */
public final class DrugCardContent implements ComposableContent2 {
    /**
     * Selects the image branch: true shows the loading drawable and builds no request, false loads
     * imageUrl.
     */
    public final boolean loading;
    /**
     * Becomes the data of the image request and is ignored while loading is true.
     */
    public final String imageUrl;
    /**
     * Shown on its own line under the title, at 14sp in normal weight, using the configured light
     * color.
     */
    public final String genericName;
    /**
     * Starts the title line, which continues with a superscript mark, a space and the
     * manufacturer.
     */
    public final String drugName;
    public final String manufacturer;
    /**
     * form and dosage are shown as values after the bold "Form :" and "Dosage :" labels in the
     * footer.
     */
    public final String form;
    public final String dosage;

    /**
     * Stores each argument as given; nothing here checks for null.
     */
    public DrugCardContent(boolean loading, String imageUrl, String genericName, String drugName, String manufacturer,
            String form, String dosage) {
        this.loading = loading;
        this.imageUrl = imageUrl;
        this.genericName = genericName;
        this.drugName = drugName;
        this.manufacturer = manufacturer;
        this.form = form;
        this.dosage = dosage;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        ListItemScope lazyItemScope = (ListItemScope) scope;
        ComposerState composerImpl = (ComposerState) composer;
        // Unboxing means a null changed argument throws NullPointerException here.
        int intValue = (Integer) changed;
        boolean loading = this.loading;
        String imageUrl = this.imageUrl;
        String genericName = this.genericName;
        String drugName = this.drugName;

        String manufacturer = this.manufacturer;
        String form = this.form;
        String dosage = this.dosage;

        // Validates the item scope before any group or node is opened.
        RuntimeSupport.checkNotNullParameter("$this$item", lazyItemScope);
        // The first argument is bit 0 of changed. The second is whether bits 0x11 differ from 16:
        // changed=16 gives 16, so false, and changed=17 gives 17, so true. When the result is
        // false, the else branch skips to the group end instead of emitting.
        if (composerImpl.shouldExecute(intValue & 1, (intValue & 0x11) != 16)) {
            IdentityModifier identityModifier = IdentityModifier.INSTANCE;
            // One value feeds several layout calls and all three spacers, so changing it shifts
            // spacing across the whole card.
            float padding = 10;

            // Bordered card container
            UiModifier cardModifier = androidx.compose.foundation.layout.c.l(
                    androidx.compose.foundation.layout.b.f(identityModifier, padding), 3);
            // A shared fill element, appended to both the card modifier and the header modifier.
            FillElement fillElement = androidx.compose.foundation.layout.c.a;
            UiModifier filledModifier = cardModifier.then(fillElement);
            // The generic name's modifier also uses this width, so changing it moves that text as
            // well.
            float borderWidth = 2;
            // Also passed for the image box, not only for the border.
            long borderColor = ColorValues.BORDER;
            // The card border, the image box and the image clip all use this shape, so the three
            // change together.
            OutlineShape shape = ShapeModifiers.CARD_SHAPE;
            SolidColorBrush brush = new SolidColorBrush(borderColor);
            // then() appends each element after the existing chain, which keeps the order: outer
            // modifier, then fill, then border.
            UiModifier borderedModifier = filledModifier.then(new BorderModifierNodeElement(borderWidth, brush, shape));
            LayoutPolicy cardPolicy = BoxLayouts.measurePolicy(DefaultKeyType.TOP_START, false);
            long cardKey = composerImpl.compositeKeyHash;
            // Folds the 64-bit composite key into an int by XORing the high and low halves: key
            // 0x0000000100000002 gives 1 ^ 2 = 3 after the cast. Each node below repeats this
            // fold.
            int cardHash = (int) (cardKey ^ cardKey >>> 32);
            // Read before the node is opened and written onto the node below.
            LocalValueMap cardLocals = composerImpl.currentLocalMap();
            // Materialized against the composer before the node opens; the result becomes the
            // node's modifier.
            UiModifier cardMaterialized = CoroutineRunner.materialize(composerImpl, borderedModifier);
            DefaultsHolder2.DEFAULT.getClass();
            // This one constructor serves all eight nodes of the card.
            ComposeNodeConstructor nodeConstructor = UiNodeOps.CONSTRUCTOR;
            // Opens a node group that must be balanced by a later end(true); for the card box that
            // is the last call in this branch.
            composerImpl.startReusableNode();
            // inserting is true on first composition, so a new node is created; otherwise the node
            // already in the slot table is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setMeasurePolicy = UiNodeOps.SET_MEASURE_POLICY;
            // Each set call writes one property onto the current node, in a fixed order: measure
            // policy, local map, key hash, modifier.
            RuntimeSupport.set(cardPolicy, composerImpl, setMeasurePolicy);
            NodeSetter setLocalMap = UiNodeOps.SET_LOCAL_MAP;
            RuntimeSupport.set(cardLocals, composerImpl, setLocalMap);
            NodeSetter setKeyHash = UiNodeOps.SET_COMPOSITE_KEY_HASH;
            // The key hash is written only for a fresh node or when the stored slot value differs
            // from cardHash, so an unchanged recomposition leaves it alone.
            if (composerImpl.inserting || !RuntimeSupport.areEqual(composerImpl.nextSlot(), cardHash)) {
                unnamed.ComposeNodeHelper.insertIfNeeded(cardHash, composerImpl, cardHash, setKeyHash);
            }
            NodeSetter setModifier = UiNodeOps.SET_MODIFIER;
            RuntimeSupport.set(cardMaterialized, composerImpl, setModifier);

            // Card column
            ArrangementSpec startArrangement = Arrangements.START;
            HorizontalAlign startAlignment = DefaultKeyType.START;
            ColumnMeasurePolicy cardColumnPolicy = BoxLayout.measurePolicy(startArrangement, startAlignment,
                    composerImpl, 6);
            long columnKey = composerImpl.compositeKeyHash;
            int columnHash = (int) (columnKey ^ columnKey >>> 32);
            LocalValueMap columnLocals = composerImpl.currentLocalMap();
            // The column gets the bare identity modifier, so it adds no decoration of its own.
            UiModifier columnMaterialized = CoroutineRunner.materialize(composerImpl, identityModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            RuntimeSupport.set(cardColumnPolicy, composerImpl, setMeasurePolicy);
            RuntimeSupport.set(columnLocals, composerImpl, setLocalMap);
            if (composerImpl.inserting || !RuntimeSupport.areEqual(composerImpl.nextSlot(), columnHash)) {
                unnamed.ComposeNodeHelper.insertIfNeeded(columnHash, composerImpl, columnHash, setKeyHash);
            }
            RuntimeSupport.set(columnMaterialized, composerImpl, setModifier);

            // Header row with image and names
            UiModifier headerModifier = androidx.compose.foundation.layout.b.f(identityModifier, padding)
                    .then(fillElement);
            // The header row aligns its children, the image box and the name column, to the top.
            RowMeasurePolicy headerPolicy = RowLayouts.measurePolicy(startArrangement, DefaultKeyType.TOP,
                    composerImpl, 54);
            long headerKey = composerImpl.compositeKeyHash;
            int headerHash = (int) (headerKey ^ headerKey >>> 32);
            LocalValueMap headerLocals = composerImpl.currentLocalMap();
            UiModifier headerMaterialized = CoroutineRunner.materialize(composerImpl, headerModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            RuntimeSupport.set(headerPolicy, composerImpl, setMeasurePolicy);
            RuntimeSupport.set(headerLocals, composerImpl, setLocalMap);
            if (composerImpl.inserting || !RuntimeSupport.areEqual(composerImpl.nextSlot(), headerHash)) {
                unnamed.ComposeNodeHelper.insertIfNeeded(headerHash, composerImpl, headerHash, setKeyHash);
            }
            RuntimeSupport.set(headerMaterialized, composerImpl, setModifier);

            // Drug image box
            BoxAlign center = DefaultKeyType.CENTER;
            UiModifier imageBoxModifier = androidx.compose.foundation.a.a(
                    androidx.compose.foundation.layout.c.a(identityModifier, 120, 100), borderColor, shape);
            LayoutPolicy imageBoxPolicy = BoxLayouts.measurePolicy(center, false);
            long imageKey = composerImpl.compositeKeyHash;
            int imageHash = (int) (imageKey ^ imageKey >>> 32);
            LocalValueMap imageLocals = composerImpl.currentLocalMap();
            UiModifier imageMaterialized = CoroutineRunner.materialize(composerImpl, imageBoxModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            RuntimeSupport.set(imageBoxPolicy, composerImpl, setMeasurePolicy);
            RuntimeSupport.set(imageLocals, composerImpl, setLocalMap);
            if (composerImpl.inserting || !RuntimeSupport.areEqual(composerImpl.nextSlot(), imageHash)) {
                unnamed.ComposeNodeHelper.insertIfNeeded(imageHash, composerImpl, imageHash, setKeyHash);
            }
            RuntimeSupport.set(imageMaterialized, composerImpl, setModifier);

            // loading decides which replace group runs; both branches finish inside the still-open
            // image box node.
            if (loading) {
                // The two branches use distinct group keys, so when loading flips the composer
                // replaces one content with the other instead of matching old slots.
                composerImpl.startReplaceGroup(-2123297569);
                LayoutSpec loadingScale = ImageDefaults.LOADING_SCALE;
                Modifier1 painterResource = StateFlowFactory.painterResource(R.drawable.ic_loading_new, composerImpl);
                // "Loading Drug Image" is passed as the content description for accessibility.
                ResponseStatusHelper.image(painterResource, "Loading Drug Image", null, null, loadingScale, 0.0F,
                        composerImpl, 24624, 108);
                // end(false) closes the replace group, not a node.
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-2122867351);
                LocalProvider localProvider;
                // localProvider is assigned inside the argument so the same local can be consumed
                // again when no loader is supplied.
                ImageRequestBuilder imageRequestBuilder = new ImageRequestBuilder(
                        (Context) composerImpl.consume(localProvider = AndroidCompositionLocals_androidKt.b));
                // The URL is passed in unchanged; a null imageUrl becomes null request data.
                imageRequestBuilder.data = imageUrl;
                ImageRequestSpec request = imageRequestBuilder.build();
                // Two drawables are prepared: the loading one and the placeholder image.
                Modifier1 loadingPainter = StateFlowFactory.painterResource(R.drawable.ic_loading_new, composerImpl);
                Modifier1 placeholderPainter = StateFlowFactory.painterResource(R.drawable.ic_placeholder_image,
                        composerImpl);
                // The image is clipped to the card shape.
                UiModifier clipped = ShapeModifiers.clip(identityModifier, shape);
                ScaleSpec imageScale = ImageDefaults.IMAGE_SCALE;
                // This group and the one opened before the request data sit inside the replace
                // group, making three open groups; the three end(false) calls after the render
                // close them.
                composerImpl.startReplaceableGroup(1693837359);
                EventComparator eventComparator = ImageEventDefaults.eventComparator;
                // A loader supplied through the composition local takes precedence; the labeled
                // block does real work only when that loader is null.
                LoaderHandle imageLoader = (LoaderHandle) composerImpl.consume(ImageLocals.imageLoaderKey);
                // Fall back to a lazily created, shared image loader
                resolveLoader: {
                    if (imageLoader == null) {
                        Context context = (Context) composerImpl.consume(localProvider);
                        // The first read happens without the lock, so a loader that is already
                        // cached needs no synchronization.
                        CachedImageLoader cached = DefaultKeyType.imageLoader;
                        if (cached == null) {
                            synchronized (DefaultKeyType.LOCK) {
                                // Re-read under the lock, so compositions that both pass the first
                                // null check do not each create a loader.
                                cached = DefaultKeyType.imageLoader;
                                if (cached == null) {
                                    context.getApplicationContext();
                                    CachedImageLoader created = ResultUtils.create(context);
                                    imageLoader = created;
                                    // Stored in the shared static before leaving, so later cards
                                    // reuse this loader instead of creating another.
                                    DefaultKeyType.imageLoader = created;
                                    // Breaking out skips the assignment below, which would
                                    // otherwise overwrite the new loader with the null cached
                                    // value.
                                    break resolveLoader;
                                }
                            }
                        }
                        // Reached when either read found a cached loader.
                        imageLoader = cached;
                    }
                }
                composerImpl.startReplaceableGroup(-1481548872);
                // The request, the event comparator and the loader travel together into the render
                // call.
                ImageRequestData requestData = new ImageRequestData(request, eventComparator, imageLoader);
                PlaceholderSpec defaultPlaceholder = ModifierDefaults.DEFAULT_PLACEHOLDER;
                // When both painters are null the identity placeholder is used. Otherwise a
                // ChainedMapper gets the loading painter, with the placeholder painter in both
                // remaining slots.
                NetworkImage.render(requestData, clipped,
                        loadingPainter == null && placeholderPainter == null && placeholderPainter == null
                                ? ImagePlaceholder.IDENTITY
                                : new ChainedMapper(0, loadingPainter, placeholderPainter, placeholderPainter),
                        null, center, imageScale, composerImpl, 1573296, 0);
                // Closes the three groups opened in this branch, innermost first.
                composerImpl.end(false);
                composerImpl.end(false);
                composerImpl.end(false);
            }
            // Closes the image box node after either branch.
            composerImpl.end(true);

            // Name column
            UiModifier nameModifier = LocaleStringUtils.wrapModifier(
                    androidx.compose.foundation.layout.b.i(identityModifier, padding, 0.0F, 0.0F, 0.0F, 14));
            // The top arrangement stacks the title and the generic name from the top of the
            // column.
            ColumnMeasurePolicy nameColumnPolicy = BoxLayout.measurePolicy(Arrangements.TOP, startAlignment,
                    composerImpl, 0);
            long nameKey = composerImpl.compositeKeyHash;
            int nameHash = (int) (nameKey ^ nameKey >>> 32);
            LocalValueMap nameLocals = composerImpl.currentLocalMap();
            UiModifier nameMaterialized = CoroutineRunner.materialize(composerImpl, nameModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            RuntimeSupport.set(nameColumnPolicy, composerImpl, setMeasurePolicy);
            RuntimeSupport.set(nameLocals, composerImpl, setLocalMap);
            if (composerImpl.inserting || !RuntimeSupport.areEqual(composerImpl.nextSlot(), nameHash)) {
                unnamed.ComposeNodeHelper.insertIfNeeded(nameHash, composerImpl, nameHash, setKeyHash);
            }
            RuntimeSupport.set(nameMaterialized, composerImpl, setModifier);

            // Builds the title in this order: drug name, superscript mark, space, manufacturer.
            AnnotatedStringBuilder annotatedStringBuilder = new AnnotatedStringBuilder();
            annotatedStringBuilder.append(drugName);
            long baseSize = CartSessionManager.sp(16);
            TextUnitKind[] unitKinds = TextUnits.UNIT_KINDS;
            // Bits 32 to 39 of the packed sp value hold its unit type. Zero means unspecified,
            // which fails before any scaling.
            long unitMask = 0xff00000000L & baseSize;
            if (unitMask == 0L) {
                IllegalStateCheck.fail("Cannot perform operation for Unspecified type.");
            }
            // Registered mark at 70% of the base size, raised as superscript
            long superscriptSize = CartSessionManager.scale(TextUnits.getValueOf(baseSize) * 0.7F, unitMask);
            long defaultColor = ColorValues.DEFAULT;
            long valueColor;
            // valueColor is assigned inside the argument and reused for the form and dosage values
            // below.
            int styleIndex = annotatedStringBuilder.pushStyle(new SpanStyleSpec(valueColor = defaultColor,
                    superscriptSize, null, null, null, null, null, 0L, new BaselineOffset(0.5F), null, null, 0L,
                    null, null, 65276));
            // pop is in finally, so the superscript style cannot spill onto later text even if
            // append throws.
            try {
                annotatedStringBuilder.append("\u00ae");
            } finally {
                annotatedStringBuilder.pop(styleIndex);
            }
            // The space and the manufacturer are appended after the pop, so they carry no
            // superscript style.
            annotatedStringBuilder.append(" ");
            annotatedStringBuilder.append(manufacturer);
            ExtendedColor toAnnotatedString = annotatedStringBuilder.toAnnotatedString();
            long sp = CartSessionManager.sp(25);
            long labelColor = ColorValues.LABEL;
            long sp2 = CartSessionManager.sp(16);
            FontFamilySpec defaultFamily = FontFamilies.DEFAULT_FAMILY;
            FontWeightSpec bold = FontWeightSpec.BOLD;
            FontFamilySpec family;
            // Title style: label color, 16sp bold, and a 25sp value in a later slot. family is
            // assigned here and reused by all four footer texts.
            TextViews.richText(toAnnotatedString, null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, null,
                    new TextStyleSpec(labelColor, sp2, bold, null, family = defaultFamily, 0L, 0, sp, 16646104),
                    composerImpl, 0);
            // Spacer between the title and the generic name.
            StateFlowFactory.spacer(composerImpl, androidx.compose.foundation.layout.c.c(identityModifier, padding));
            UiModifier fillWidth = androidx.compose.foundation.layout.c.n(
                    androidx.compose.foundation.layout.b.i(identityModifier, 0.0F, borderWidth, 0.0F, 0.0F, 13));
            // The color is read from the configured colors each time this branch runs.
            long color3 = ResultUtils.toColor(((SettingsRepository) ConfigManager.instance.getColors()).getLightColor());
            long sp3 = CartSessionManager.sp(14);
            FontWeightSpec normal = FontWeightSpec.NORMAL;
            // The generic name uses fillWidth, built with borderWidth, at 14sp in normal weight.
            TextViews.text(genericName, fillWidth, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                    new TextStyleSpec(color3, sp3, normal, new FontFeatureSettings(1), null, 0L, 0, 0L, 16777200),
                    composerImpl, 48, 0, 131068);
            // Closes the name column, then the header row.
            composerImpl.end(true);
            composerImpl.end(true);
            // Spacer inside the card column that separates the header from the footer.
            StateFlowFactory.spacer(composerImpl, androidx.compose.foundation.layout.c.c(identityModifier, padding));

            // Footer row with form and dosage
            UiModifier footerModifier = androidx.compose.foundation.layout.b.i(identityModifier, padding, 0.0F, 15,
                    padding, 2);
            ArrangementSpec spaceBetween = Arrangements.SPACE_BETWEEN;
            VerticalAlign centerVertically = DefaultKeyType.CENTER_VERTICALLY;
            // The space-between arrangement puts the form row at the start and the dosage row at
            // the end, both centered vertically.
            RowMeasurePolicy footerPolicy = RowLayouts.measurePolicy(spaceBetween, centerVertically, composerImpl, 54);
            long footerKey = composerImpl.compositeKeyHash;
            int footerHash = (int) (footerKey ^ footerKey >>> 32);
            LocalValueMap footerLocals = composerImpl.currentLocalMap();
            UiModifier footerMaterialized = CoroutineRunner.materialize(composerImpl, footerModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            RuntimeSupport.set(footerPolicy, composerImpl, setMeasurePolicy);
            RuntimeSupport.set(footerLocals, composerImpl, setLocalMap);
            if (composerImpl.inserting || !RuntimeSupport.areEqual(composerImpl.nextSlot(), footerHash)) {
                unnamed.ComposeNodeHelper.insertIfNeeded(footerHash, composerImpl, footerHash, setKeyHash);
            }
            RuntimeSupport.set(footerMaterialized, composerImpl, setModifier);

            // Form row: a bold 18sp label, a spacer, then the value at 16sp in medium weight.
            UiModifier formRowModifier = LocaleStringUtils.wrapModifier(identityModifier);
            LayoutSpec rowStart = Arrangements.ROW_START;
            RowMeasurePolicy formRowPolicy = RowLayouts.measurePolicy(rowStart, centerVertically, composerImpl, 48);
            long formKey = composerImpl.compositeKeyHash;
            int formHash = (int) (formKey ^ formKey >>> 32);
            LocalValueMap formLocals = composerImpl.currentLocalMap();
            UiModifier formMaterialized = CoroutineRunner.materialize(composerImpl, formRowModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            RuntimeSupport.set(formRowPolicy, composerImpl, setMeasurePolicy);
            RuntimeSupport.set(formLocals, composerImpl, setLocalMap);
            if (composerImpl.inserting || !RuntimeSupport.areEqual(composerImpl.nextSlot(), formHash)) {
                unnamed.ComposeNodeHelper.insertIfNeeded(formHash, composerImpl, formHash, setKeyHash);
            }
            RuntimeSupport.set(formMaterialized, composerImpl, setModifier);
            long formLabelSize = CartSessionManager.sp(18);
            TextViews.text("Form :", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                    new TextStyleSpec(labelColor, formLabelSize, bold, null, family, 0L, 0, 0L, 16777176),
                    composerImpl, 6, 0, 131070);
            StateFlowFactory.spacer(composerImpl, androidx.compose.foundation.layout.c.k(identityModifier, padding));
            long formValueSize = CartSessionManager.sp(16);
            FontWeightSpec medium = FontWeightSpec.MEDIUM;
            TextViews.text(form, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                    new TextStyleSpec(valueColor, formValueSize, medium, null, family, 0L, 0, 0L, 16777176),
                    composerImpl, 0, 0, 131070);
            // Closes the form row before the dosage row opens, so the two stay siblings in the
            // footer.
            composerImpl.end(true);

            // The dosage row repeats the form row's layout with its own label and value.
            UiModifier dosageRowModifier = LocaleStringUtils.wrapModifier(identityModifier);
            RowMeasurePolicy dosageRowPolicy = RowLayouts.measurePolicy(rowStart, centerVertically, composerImpl, 48);
            long dosageKey = composerImpl.compositeKeyHash;
            int dosageHash = (int) (dosageKey ^ dosageKey >>> 32);
            LocalValueMap dosageLocals = composerImpl.currentLocalMap();
            UiModifier dosageMaterialized = CoroutineRunner.materialize(composerImpl, dosageRowModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            RuntimeSupport.set(dosageRowPolicy, composerImpl, setMeasurePolicy);
            RuntimeSupport.set(dosageLocals, composerImpl, setLocalMap);
            if (composerImpl.inserting || !RuntimeSupport.areEqual(composerImpl.nextSlot(), dosageHash)) {
                unnamed.ComposeNodeHelper.insertIfNeeded(dosageHash, composerImpl, dosageHash, setKeyHash);
            }
            RuntimeSupport.set(dosageMaterialized, composerImpl, setModifier);
            long dosageLabelSize = CartSessionManager.sp(18);
            TextViews.text("Dosage :", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                    new TextStyleSpec(labelColor, dosageLabelSize, bold, null, family, 0L, 0, 0L, 16777176),
                    composerImpl, 6, 0, 131070);
            StateFlowFactory.spacer(composerImpl, androidx.compose.foundation.layout.c.k(identityModifier, padding));
            long dosageValueSize = CartSessionManager.sp(16);
            TextViews.text(dosage, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                    new TextStyleSpec(valueColor, dosageValueSize, medium, null, family, 0L, 0, 0L, 16777176),
                    composerImpl, 0, 0, 131070);
            // These four calls close the dosage row, footer row, card column and card box in that
            // order, balancing every node opened in this branch.
            composerImpl.end(true);
            composerImpl.end(true);
            composerImpl.end(true);
            composerImpl.end(true);
        }
        else {
            // On a skipped pass no nodes are emitted and the previously emitted card stays in
            // place.
            composerImpl.skipToGroupEnd();
        }
        return VoidResult.INSTANCE;
    }
}
