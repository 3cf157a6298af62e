/*
 * Shows or hides one of two lists in a DpcMailOrderFragment's header panel as boolean values
 * arrive: id 0 drives firstList and any other id drives secondList. true maps to VISIBLE and false
 * to GONE, and each call returns the unit value.
 */
package garteto;
import android.view.View;

public final class VisibilityBinder implements ValueCollector {
  public final DpcMailOrderFragment owner;
  public final int $id;

  public VisibilityBinder(DpcMailOrderFragment owner, int id) {
    this.$id = id;
    this.owner = owner;
  }

  @Override
  public final Object applyVisibility(final Object value, final ContinuationHandle continuation) {
    switch (this.$id) {
      case 0: {
        // The value is cast and unboxed from Boolean, so a null or non-Boolean value throws before
        // any view is touched.
        boolean booleanValue = (Boolean) value;
        ((DpcLayoutBinding) owner.getBinding()).headerPanel.firstList.setVisibility(booleanValue ? View.VISIBLE : View.GONE);
        return UnitValue.INSTANCE;
      }
      default: {
        boolean booleanValue = (Boolean) value;
        ((DpcLayoutBinding) owner.getBinding()).headerPanel.secondList.setVisibility(booleanValue ? View.VISIBLE : View.GONE);
        return UnitValue.INSTANCE;
      }
    }
  }
}
