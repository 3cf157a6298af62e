package garteto;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.cart.network.response.ShippingOption;
import com.ixrilix.modules.cart.ui.activities.PaymentMethodListActivity;
import com.ixrilix.modules.cart.ui.activities.SubmitOrderActivity;
import com.ixrilix.modules.eob.model.EOBData;
import com.ixrilix.modules.orders.network.response.OrderHistory;
import com.ixrilix.modules.orders.network.response.OrderHistoryKt;
import com.ixrilix.modules.orders.network.response.Prescription;
import com.ixrilix.modules.orders.views.activities.OrderDetailActivity;
import com.ixrilix.modules.taxreports.models.Taxreport;
import com.ixrilix.modules.useraccount.models.response.PaymentMethodsModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

/*
 * PharmacyListAdapter's mode 0 (the orders page's order history) as the build had it: its item count,
 * item and constructor read the paging library's AsyncPagedListDiffer inlined (OrderSource, its
 * pages and listeners). The mode's rows and its constructor are back in PharmacyListAdapter, over the
 * real differ (androidx.paging); these inlined reads stay out of the build (README's list). Modes 1, 2
 * and the default are back in PharmacyListAdapter too.
 */
public final class PharmacyListAdapterUncreated extends RecyclerAdapterBase {
   public int viewType;
   public Object data;
   public Object host;
   public final Object source;

   @Override
   public final int getItemCount() {
      switch (this.viewType) {
      case 0: {
         // The primary page wins. The secondary is used only when there is no primary, and neither
         // gives a count of 0.
         OrderSource orderSource = (OrderSource)this.source;
         OrderPage page = orderSource.primaryPage;
         if (page == null) {
            page = orderSource.secondaryPage;
         }

         return page != null ? page.items.count() : 0;
      }
      }
      return 0;
   }

   /**
    * Reads from the primary page when present. Otherwise the secondary page first loads the
    * position, and with no page at all this throws.
    */
   public Object getItem(int position) {
      OrderSource orderSource = (OrderSource)this.source;
      OrderPage primary = orderSource.primaryPage;
      OrderPage secondary = orderSource.secondaryPage;
      if (primary != null) {
         return primary.items.get(position);
      }

      if (secondary == null) {
         throw new IndexOutOfBoundsException("Item count is zero, getItem() call is invalid");
      }

      secondary.loadItem(position);
      return secondary.items.get(position);
   }

   /**
    * The item listener is registered on the new OrderSource before host and query are stored.
    */
   public PharmacyListAdapterUncreated(AppActivity activity, OrderQuery query) {
      this.viewType = 0;
      this.viewType = 0;
      ListHandler handler = new ListHandler(6, this);
      this.source = new OrderSource(this);
      ItemListener itemListener = new ItemListener(handler);
      ((OrderSource)this.source).listeners.add(itemListener);
      this.host = activity;
      this.data = query;
   }

}
