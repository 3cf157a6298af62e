/*
 * Supplies a composable helper that returns a remembered value built from a modifier and the
 * current Android context, plus two constants created when the class loads. The helper closes
 * every group it opens on both paths: one group when it returns the modifier as is, and two when
 * it builds or reuses a value.
 */
package garteto;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class ModifierDefaults {
    public static final EmptyState4 emptyState;
    public static final long zeroConstraints;

    public static final ComposeModifier rememberDefaultModifier(ComposeModifier modifier, ComposerImpl composer) {
        composer.startReplaceGroup(1087186730);
        // When isComplete accepts the modifier, it is returned unchanged and the context is never
        // read.
        if (StringFormatter.isComplete(modifier)) {
            composer.endGroup(false);
            return modifier;
        }

        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        composer.startReplaceGroup(-1245195153);

        boolean changed = composer.changed(context) | composer.changed(modifier);
        Object value = composer.rememberedValue();
        // Rebuilt when either the context or the modifier changed, or when the remembered slot
        // still holds the empty marker.
        if (changed || value == ComposerEmpty.marker) {
            ImageRequestBuilder builder = new ImageRequestBuilder(context);
            builder.defaults = modifier;
            value = builder.build();
            composer.updateRememberedValue(value);
        }

        ComposeModifier result = (ComposeModifier) value;
        composer.endGroup(false);
        composer.endGroup(false);
        return result;
    }

    static {
        zeroConstraints = ConstraintsFactory.create(0, 0, 0, 0);
        // Reading the field makes sure its class is initialized first.
        DefaultsHolder defaults = DefaultsHolder.instance;
        emptyState = new EmptyState4();
    }
}
