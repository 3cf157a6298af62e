package garteto;

import com.ixrilix.modules.dpcnew.widget.DpcItemWidget;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;

/**
 * The app settings (StateHolder2) a drug price card's lazies read their theme colour from,
 * resolved through the card's Koin. The kind tells the card's three lazies apart (0 phone, 1
 * price, 2 current pharmacy); each resolves the same settings.
 */
public final class ColorProviderLambda implements Function0 {
    public final DpcItemWidget widget;
    public final int kind;

    public ColorProviderLambda(final DpcItemWidget widget, final int kind) {
        this.widget = widget;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return this.widget.getKoin().get(JvmClassMappingKt.getKotlinClass(StateHolder2.class), null, null);
    }
}
