/*
 * Runs one of two actions on a click node, chosen by kind. Kind 0 reads the indication provided to
 * the node, insists that it is a factory, stores it, and rebuilds the node's indication when a
 * different factory replaces an earlier one. Every other kind runs the node's click callback and
 * returns true.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public final class IndicationLambda implements ValueProducer {
    public final int kind;
    public final ClickHandlingNode node;

    public IndicationLambda(ClickHandlingNode node, int kind) {
        this.kind = kind;
        this.node = node;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
            {
                final ClickHandlingNode instance = node;
                final KindSwitchedBuilder localIndication = androidx.compose.foundation.c.a;
                final Object value = LocalValueReader.read(instance, localIndication);
                String str = "clickable only supports IndicationNodeFactory instances provided to LocalIndication, but Indication was provided instead. Either migrate the Indication implementation to implement IndicationNodeFactory, or use the other clickable overload that takes an Indication parameter, and explicitly pass LocalIndication.current there. You can also use ComposeFoundationFlags.isNonComposedClickableEnabled to temporarily opt-out; note that this flag will be removed in a future release and is only intended to be a temporary migration aid. The Indication instance provided here was: ";
                // The type check runs before the factory is stored, so a null or non-factory value
                // is reported while the old factory is still in place.
                if (!(value instanceof IndicationFactory)) {
                    ErrorHelper.fail(str + value);
                }
                final IndicationFactory indication = (IndicationFactory) value;
                // A null previous value means this is the first factory, so nothing is rebuilt; an
                // equal factory also leaves the current indication node untouched.
                IndicationFactory previous = instance.indicationFactory;
                instance.indicationFactory = indication;
                if (previous != null && !Intrinsics.areEqual(indication, previous)) {
                    final ChangeSource indicationInstance = instance.indicationNode;
                    // A rebuild happens when a node already exists or when indication is not lazy;
                    // if it is lazy and no node exists yet, only the stored factory changes.
                    if (indicationInstance != null || !instance.lazyIndication) {
                        if (indicationInstance != null) {
                            instance.removeDelegate(indicationInstance);
                        }
                        // The old node is detached and the field cleared before initIndication, so
                        // that call starts with no leftover node.
                        instance.indicationNode = null;
                        instance.initIndication();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            default:
            {
                // Any kind other than 0 reaches here, not only 1.
                this.node.onClick.invoke();
                return Boolean.TRUE;
            }
        }
    }
}
