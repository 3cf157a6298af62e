package garteto;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * The header of the prescriber details accordion (PrescriberFormKt.showPrescriberInfo): what a
 * click on it runs and what it shows.
 */
public final class BottomSheetProps {
    public final ou2 onHeaderClick;
    public final ComposableLambda headerContent;

    public BottomSheetProps(ou2 onHeaderClick, ComposableLambda headerContent) {
        this.onHeaderClick = onHeaderClick;
        this.headerContent = headerContent;
    }
}
