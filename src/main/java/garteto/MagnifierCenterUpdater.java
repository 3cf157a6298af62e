/*
 * A one-argument function whose type chooses what it does with its argument, its density and its
 * state. Types 0 to 3 take layout coordinates, convert the high 32 bits of the packed size to dp
 * and write that to the state. Type 4 builds a MagnifierElement from a CenterProvider and a new
 * updater of type 5 that shares this density and state. Any other type takes a PackedOffset,
 * rounds x and y to pixels and stores them packed in a TimeValue. Every branch but type 4 returns
 * UnitResult.INSTANCE.
 */
package garteto;

import androidx.compose.runtime.MutableState;

import android.os.Build;

import androidx.compose.foundation.MagnifierElement;

public final class MagnifierCenterUpdater implements ObjectFunction
{
    public final int type;
    public final DensityConverter density;
    public final MutableState state;
    
    public MagnifierCenterUpdater(final DensityConverter density, final MutableState state, final int type) {
        this.type = type;
        this.density = density;
        this.state = state;
    }
    
    @Override
    public final Object invoke(final Object o) {
        switch (this.type) {
            default: {
                final PackedOffset packedOffset = (PackedOffset)o;
                final float x = PackedOffset.getX(packedOffset.value);
                final DensityConverter density = this.density;
                // packs both rounded pixel values into one long: first in the high half, second in the low half
                final long value = (long)density.roundToPx(x) << 32 | density.roundToPx(PackedOffset.getY(packedOffset.value)) & 0xFFFFFFFFL;
                this.state.setValue(new TimeValue(value));
                break;
            }
            case 4: {
                final ValueSupplier supplier = (ValueSupplier)o;
                final CenterProvider centerProvider = new CenterProvider(supplier, 2);
                // Type 5 falls into the default branch, so this updater writes the rounded offset
                // into the same state.
                final MagnifierCenterUpdater sizeUpdater = new MagnifierCenterUpdater(this.density, this.state, 5);
                // Below API level 28 this throws instead of building the element.
                if (!MagnifierUtils.isSupported()) {
                    throw new UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.");
                }
                // API level 28 gets its own platform variant; any later level uses NEWER.
                final MagnifierPlatform platform = Build.VERSION.SDK_INT == 28 ? MagnifierPlatform.API_28 : MagnifierPlatform.NEWER;
                return MagnifierUtils.isSupported() ? new MagnifierElement(centerProvider, sizeUpdater, platform) : EmptyModifier.INSTANCE;
            }
            case 3: {
                final VisitorContext coordinates = (VisitorContext)o;
                NullChecks.checkParameter("coordinates", coordinates);
                // The cast takes the high 32 bits of the packed size as pixels, for example 200,
                // and toDp converts that for the current density.
                this.state.setValue(new DpValue(this.density.toDp((int)(coordinates.getPackedSize() >> 32))));
                break;
            }
            case 2: {
                final VisitorContext coordinates = (VisitorContext)o;
                NullChecks.checkParameter("coordinates", coordinates);
                this.state.setValue(new DpValue(this.density.toDp((int)(coordinates.getPackedSize() >> 32))));
                break;
            }
            case 1: {
                final VisitorContext coordinates = (VisitorContext)o;
                NullChecks.checkParameter("coordinates", coordinates);
                this.state.setValue(new DpValue(this.density.toDp((int)(coordinates.getPackedSize() >> 32))));
                break;
            }
            case 0: {
                final VisitorContext coordinates = (VisitorContext)o;
                NullChecks.checkParameter("coordinates", coordinates);
                this.state.setValue(new DpValue(this.density.toDp((int)(coordinates.getPackedSize() >> 32))));
                break;
            }
        }
        return UnitResult.INSTANCE;
    }
}
