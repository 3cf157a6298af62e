/*
 * Adapts one of five click listeners on a VaccineRecommendedWidget to a Supplier, chosen by idx: 0
 * the drug image listener, 1 the row item listener, 2 mark as done, 3 restore, and any other value
 * the do-not-need listener. Each case reads its listener field when invoke runs, so a listener set
 * after construction is still used. It then calls that listener with the widget as the clicked
 * view.
 */
package garteto;


import kotlin.Unit;
import android.view.View;

import com.ixrilix.modules.vaccine.widget.VaccineRecommendedWidget;

public final class VaccineWidgetClickAction
  implements Supplier
{
  public final int idx;
  public final VaccineRecommendedWidget widget;
  
  public VaccineWidgetClickAction(VaccineRecommendedWidget paramVaccineRecommendedWidget, int paramInt)
  {
    this.idx = paramInt;
    this.widget = paramVaccineRecommendedWidget;
  }
  
  @Override
  public final Object invoke()
  {
    View.OnClickListener localOnClickListener;
    switch (this.idx)
    {
    // A null listener makes the click do nothing, and every case returns Unit.INSTANCE.
    case 0: 
      localOnClickListener = this.widget.drugImageClickListener;
      if (localOnClickListener != null) {
        localOnClickListener.onClick(this.widget);
      }
      return Unit.INSTANCE;
    case 1: 
      localOnClickListener = this.widget.rowItemClickListener;
      if (localOnClickListener != null) {
        localOnClickListener.onClick(this.widget);
      }
      return Unit.INSTANCE;
    case 2: 
      localOnClickListener = this.widget.markAsDoneListener;
      if (localOnClickListener != null) {
        localOnClickListener.onClick(this.widget);
      }
      return Unit.INSTANCE;
    case 3: 
      localOnClickListener = this.widget.restoreListener;
      if (localOnClickListener != null) {
        localOnClickListener.onClick(this.widget);
      }
      return Unit.INSTANCE;
    default: 
      localOnClickListener = this.widget.doNotNeedListener;
      if (localOnClickListener != null) {
        localOnClickListener.onClick(this.widget);
      }
      return Unit.INSTANCE;
    }
  }
}
