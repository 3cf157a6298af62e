/*
 * Two-argument callback for a medical info widget. Mode 0 refreshes the selection and enables the
 * CTA, ignoring its arguments. Any other mode deletes an entry from the widget's new list,
 * refreshes, and notifies the submit callback when one is set. Both paths return Unit.
 */
package garteto;


import kotlin.Unit;
import com.ixrilix.modules.medicalinfo.widget.MedicalInfoWidget;

import java.util.List;

public final class MedicalInfoItemAction
        implements SuspendFunction2 {
    public final int mode;
    public final MedicalInfoWidget widget;

    public MedicalInfoItemAction(MedicalInfoWidget receiver, int n) {
        mode = n;
        widget = receiver;
    }

    @Override
    public final Object invoke(Object medicalInfoItem, Object n) {
        final Unit result = Unit.INSTANCE;
        final Integer position = (Integer) n;
        switch (this.mode) {
            case 0: {
                this.widget.refreshSelection();
                this.widget.setCtaEnabled(true);
                return result;
            }
            default: {
                // Unboxing to int makes remove drop the element at this index rather than search
                // for an equal object. A null position throws here.
                final int index = position;
                final List list = this.widget.newMedicalList;
                if (list != null) {
                    list.remove(index);
                }
                this.widget.refreshNewList();
                final Supplier callback = this.widget.onSubmitEnableDisable;
                if (callback != null) {
                    callback.invoke();
                }
                return result;
            }
        }
    }
}
