package garteto;

import android.view.View;

import com.ixrilix.common.component.WheelView;

/**
 * The wheel picker sheet's header buttons: kind 0 (close) dismisses the sheet; kind 1 (done) hands
 * the wheel's selected item to the picker's callback, then dismisses it.
 */
public final class WheelPickerClickListener implements View.OnClickListener {
    public final WheelPickerFragment fragment;
    public final int kind;

    public WheelPickerClickListener(WheelPickerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 1) {
            BottomSheetWheelPickerBinding binding = this.fragment.binding;
            WheelView wheelView = binding != null ? binding.wheelView : null;
            if (wheelView != null) {
                this.fragment.callback.invoke(wheelView.getSelectedItemData());
            }
        }
        this.fragment.dismiss();
    }
}
