/*
 * Abstract holder for the views of a drug price card. A subclass passes in views it has already
 * inflated, and the constructor stores them in final fields. The two toggle views are not passed
 * in; the constructor looks them up by id under root.
 */
package garteto;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable;
import com.ixrilix.modules.dpcnew.widget.DpcMinPriceWidget;
import com.ixrilix.modules.dpcnew.widget.DpcQuantityDaySupplyWidget;
import com.ixrilix.modules.dpcnew.widget.DpcSearchCardWidget;

public abstract class DpcViewHolder extends BaseViewHolder2 {
  public final ThemeButton actionButton;
  public final RelativeLayout contentLayout;
  public final CoreBinding header;
  /**
   * header is a binding in its own right, not a plain view.
   */
  public final LinearLayout detailsContainer;
  public final ThemeTextViewWithDrawable subtitleView;
  public final DpcMinPriceWidget minPriceWidget;
  public final DpcQuantityDaySupplyWidget quantityWidget;
  public final DpcSearchCardWidget searchWidget;
  /** The two views the filter's toggles show or hide (DrugPriceCollector kinds 2 and 3). */
  public final View firstToggleView;
  public final View secondToggleView;

  public DpcViewHolder(BindingComponent component, View root,
      ThemeButton actionButton, RelativeLayout contentLayout, CoreBinding header, LinearLayout detailsContainer,
      ThemeTextViewWithDrawable subtitleView, DpcMinPriceWidget minPriceWidget,
      DpcQuantityDaySupplyWidget quantityWidget, DpcSearchCardWidget searchWidget) {
    super(1, root, component);
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.header = header;
    this.detailsContainer = detailsContainer;
    this.subtitleView = subtitleView;
    this.minPriceWidget = minPriceWidget;
    this.quantityWidget = quantityWidget;
    this.searchWidget = searchWidget;
    // findViewById returns null when root's hierarchy has no view with that id. Either toggle
    // field can therefore be null, and code that uses them must check.
    this.firstToggleView = root.findViewById(com.ixrilix.cpp.R.id.first_toggle_view);
    this.secondToggleView = root.findViewById(com.ixrilix.cpp.R.id.second_toggle_view);
  }
}
