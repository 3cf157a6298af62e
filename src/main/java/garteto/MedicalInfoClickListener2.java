/*
 * Routes a click on a medical info widget to one of three actions, chosen by the code passed to
 * the constructor.
 */
package garteto;

import android.view.View;

import com.ixrilix.modules.medicalinfo.widget.MedicalInfoWidget;

public final class MedicalInfoClickListener2
        implements View.OnClickListener {
    public final int action;
    public final MedicalInfoWidget widget;

    public MedicalInfoClickListener2(
            MedicalInfoWidget medicalInfoWidget,
            int i
    ) {
        action = i;
        widget = medicalInfoWidget;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            // Code 0 turns the call-to-action off.
            case 0:
                int i = MedicalInfoWidget.defaultValue;
                widget.setCtaEnabled(false);
                break;
            case 1:
                final MedicalInfoWidget medicalInfoWidget = widget;
                // Code 1 hands the click, with its view, to the widget's refresh listener; nothing
                // happens while none is set.
                View.OnClickListener onClickListener = medicalInfoWidget.refreshListener;
                if (onClickListener != null)
                    onClickListener.onClick(view);
                break;
            // Any other code adds the selected item.
            default:
                i = MedicalInfoWidget.defaultValue;
                widget.addSelectedItem();
                break;
        }
    }
}
