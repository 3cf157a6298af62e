/*
 * Composable lambda that shows the wrapped content with a content color taken from ThemeColors by
 * the selected flag, providing it through ContentLocals.CONTENT_COLOR around a composable lambda
 * that wraps the content; when the composer reports nothing to do it skips to the group end.
 */
package garteto;

import kotlin.jvm.functions.Function2;


import kotlin.Unit;
public final class ThemedContentLambda implements Function2 {
    public final ThemeColors colors;
    public final boolean selected;
    public final ComposableContent content;
    
    public ThemedContentLambda(final ThemeColors colors, final boolean selected, final ComposableContent content) {
        this.colors = colors;
        this.selected = selected;
        this.content = content;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        // The second argument carries the caller's change flags as a boxed number.
        final int changed = ((Number)o2).intValue();
        if (composer.shouldExecute(changed & 1, (changed & 0x3) != 0x2)) {
            composer.startGroup(-864293207);
            composer.endGroup(false);
            final ProvidableLocal contentColor = ContentLocals.CONTENT_COLOR;
            final boolean isSelected = this.selected;
            final ThemeColors themeColors = this.colors;
            long color;
            // Example: selected true gives selectedColor, false gives defaultColor; the long is
            // wrapped in ColorTint before it is provided.
            if (isSelected) {
                color = themeColors.selectedColor;
            }
            else {
                color = themeColors.defaultColor;
            }
            LocalProviders.provide(contentColor.provides(new ColorTint(color)), ComposableLambdas.composableLambda(-893579015, new ContentLambda(4, this.content), composer), composer, 56);
            composer.startGroup(-863072055);
            composer.endGroup(false);
        }
        else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
