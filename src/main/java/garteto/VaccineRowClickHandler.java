package garteto;

import android.view.View;

import com.ixrilix.modules.vaccine.models.network.VaccineAdapterModel;

/**
 * A recommended vaccine row's taps (DpcAndVaccineAdapter's vaccine rows): kind 0, the row, opens
 * the vaccine's details through the adapter's sizeSource handler; any other kind, the image, plays
 * its video through the adapter's binding handler. Both get the row's model and position.
 */
public final class VaccineRowClickHandler implements View.OnClickListener {
    public final DpcAndVaccineAdapter adapter;
    public final VaccineAdapterModel model;
    public final int position;
    public final int kind;

    public VaccineRowClickHandler(DpcAndVaccineAdapter adapter, VaccineAdapterModel model, int position, int kind) {
        this.adapter = adapter;
        this.model = model;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            this.adapter.sizeSource.invoke(this.model, this.position);
        } else {
            ((SuspendFunction2) this.adapter.binding).invoke(this.model, this.position);
        }
    }
}
