/*
 * Binds rows for two lists from one adapter class, chosen by a final id set in the constructor: id
 * 0 binds drug price rows, each holding a nested horizontally snapping list, and id 1 binds
 * recommended vaccine rows. p inflates the layout for the id and o casts that binding and the item
 * back and wires the listeners. The constructor used therefore fixes both the layout and the item
 * type the list must supply.
 */
package garteto;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.DrugPriceRow;
import com.ixrilix.modules.vaccine.models.network.VaccineAdapterModel;
import com.ixrilix.modules.vaccine.widget.VaccineRecommendedWidget;

public final class DpcAndVaccineAdapter extends ListAdapter2 {
  public final BaseFragment viewFragment;
  public final Object binding;
  public final Object listener;
  public final Object clickListener;
  public final SuspendFunction2 sizeSource;
  public final int $id;

  /**
   * Vaccine constructor: it fixes id 1, which routes p and o to their default branches. It does no
   * null checks, unlike the other constructor.
   */
  public DpcAndVaccineAdapter(final VaccineRecommendedFragment2 viewFragment, final VaccineActionClickListener listener, final VaccineActionClickListener clickListener, final VaccineActionHandler2 sizeSource, final VaccineActionHandler2 binding) {
    super();
    this.$id = 1;
    this.viewFragment = viewFragment;
    this.listener = listener;
    this.clickListener = clickListener;
    this.sizeSource = sizeSource;
    this.binding = binding;
  }

  /**
   * DPC constructor: it fixes id 0 and requires a non-null fragment and binding. The fragment is
   * later passed on to each nested DrugPriceAdapter.
   */
  public DpcAndVaccineAdapter(final BaseFragment viewFragment, final ClickCallback listener, final ClickCallback clickListener, final SuspendFunction2 sizeSource, final ListSectionBinding binding, final int flags) {
    super();
    this.$id = 0;
    ParamChecks.checkParameterNotNull("fragment", viewFragment);
    ParamChecks.checkParameterNotNull("dpcListItemBinding", binding);
    this.viewFragment = viewFragment;
    this.listener = listener;
    this.clickListener = clickListener;
    this.sizeSource = sizeSource;
    this.binding = binding;
  }

  @Override
  public final ViewDataBinding p(final ViewGroup viewGroup) {
    // Because $id is final and set only by the two constructors, it is always 0 or 1 here.
    switch (this.$id) {
      case 0: {
        // Each id inflates its own layout. The binding type returned here must match the cast in
        // o for the same id.
        return (DpcMoreItemBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.dpc_more_item, viewGroup, false);
      }
      // Id 1 inflates the vaccine row layout; o casts this result to VaccineItemBinding for the
      // same id.
      default: {
        return (VaccineItemBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.vaccine_recommended_item, viewGroup, false);
      }
    }
  }

  /**
   * Binds item o at adapter position n. The casts assume that p made the binding for this id and
   * that the items are DrugPriceRow for id 0 and VaccineAdapterModel for id 1; otherwise a
   * ClassCastException is thrown.
   */
  @Override
  public final void o(final ViewDataBinding baseViewHolder2, final Object o, final int n) {
    switch (this.$id) {
      case 0: {
        final DpcMoreItemBinding dpcMoreItemBinding = (DpcMoreItemBinding) baseViewHolder2;
        final DrugPriceRow row = (DrugPriceRow) o;
        ParamChecks.checkParameterNotNull("binding", dpcMoreItemBinding);
        ParamChecks.checkParameterNotNull("item", row);
        // Each nested callback captures position n, so an action inside the inner list can be
        // traced back to the outer row at that position.
        final ListAdapter2 drugAdapter = new DrugPriceAdapter(false, new CallbackDispatcher2(this), new CallbackInvoker(n, 0, this), new CallbackInvoker(n, 1, this), new ComposeLambda(this, row, n, 5), this.viewFragment, 64);
        final RecyclerView recyclerView = dpcMoreItemBinding.recyclerView;
        recyclerView.setAdapter(drugAdapter);
        // Holders are reused, so the fling and scroll listeners from any earlier bind are cleared
        // before attaching again.
        recyclerView.setOnFlingListener(null);
        recyclerView.clearOnScrollListeners();
        // The scroll listener wraps the snap helper together with a tracker built from n, so the
        // snapping behaviour and the reporting for this row are created again on each bind.
        final SnapHelperCompat attacher = new SnapHelperCompat(1);
        attacher.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new SnapScrollListener(attacher, new PositionTracker(n, 5, this)));
        // The nested adapter receives a two-element list that holds the same row object twice.
        drugAdapter.submitList(ResponseStatusHelper.toList(new DrugPriceRow[] { row, row }));
        return;
      }
      default: {
        final VaccineItemBinding vaccineItemBinding = (VaccineItemBinding) baseViewHolder2;
        final VaccineAdapterModel model = (VaccineAdapterModel) o;
        ParamChecks.checkParameterNotNull("binding", vaccineItemBinding);
        ParamChecks.checkParameterNotNull("item", model);
        final VaccineRecommendedWidget recommendedWidget = vaccineItemBinding.recommendedWidget;
        // Visibility is set on every bind because a recycled holder keeps whatever state its
        // widget had from the row it last showed.
        recommendedWidget.setVisibility(View.VISIBLE);
        recommendedWidget.setItem(model);
        recommendedWidget.setPastRecommended(false);
        // The trailing 0 or 1 chooses the action. Row and image clicks share
        // VaccineRowClickHandler, and the do-not-need and mark-as-done actions share
        // VaccineStatusHandler.
        recommendedWidget.setRowItemClickListener(new VaccineRowClickHandler(this, model, n, 0));
        recommendedWidget.setDrugImageClickListener(new VaccineRowClickHandler(this, model, n, 1));
        recommendedWidget.setDoNotNeedListener(new VaccineStatusHandler(model, recommendedWidget, this, 0));
        recommendedWidget.setMarkAsDoneListener(new VaccineStatusHandler(model, recommendedWidget, this, 1));
        // This cast only holds because id 1 is set solely by the constructor that takes a
        // VaccineRecommendedFragment2.
        recommendedWidget.bindItems(n, (VaccineRecommendedFragment2) this.viewFragment);
        return;
      }
    }
  }
}
