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
 * The modes of PharmacyListAdapter that no code creates, moved out of it unchanged: 0 (an order
 * history list over an OrderSource of pages, with its activity and query); 1 (a context and its EOB
 * documents), 2 (tax report names) and the default (a name list) are back in PharmacyListAdapter,
 * whose EOB screen and tax reports page create them. No code in the tree creates the
 * adapter in these modes, so this file stays out of the build (README's list); they move back
 * unchanged once something creates them.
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
   }

   @Override
   public final void onBindViewHolder(PagingSourceBase holder, int position) {
      switch (this.viewType) {
      case 0: {
         OrderHistoryViewHolder orderHolder = (OrderHistoryViewHolder)holder;
         OrderListItemBase orderBinding = orderHolder.binding;
         OrderHistory order = (OrderHistory)this.getItem(position);
         OrderListItemBinding orderBindingImpl = (OrderListItemBinding)orderBinding;
         orderBindingImpl.order = order;
         synchronized (orderBindingImpl) {
            orderBindingImpl.dirtyFlags |= 2L;
         }
         orderBindingImpl.notifyPropertyChanged(78);
         orderBindingImpl.requestRebind();
         OrderHistory currentOrder = (OrderHistory)this.getItem(position);
         ArrayList noPrescriptions = null;
         String orderNumber;
         if (currentOrder != null) {
            orderNumber = currentOrder.getOrderNumber();
         } else {
            orderNumber = null;
         }

         // A null order number, or one rejected by je6.b1, is shown as "# " plus the N/A text.
         if (orderNumber == null || je6.b1(orderNumber)) {
            orderNumber = null;
         }

         String title;
         if (orderNumber != null) {
            String format = ((AppActivity)this.host).getString(R.string.order_number);
            ee3.p("getString(...)", format);
            title = String.format(format, Arrays.copyOf(new Object[]{"# ".concat(orderNumber)}, 1));
         } else {
            String format = ((AppActivity)this.host).getString(R.string.order_number);
            ee3.p("getString(...)", format);
            title = String.format(format, Arrays.copyOf(new Object[]{yr0.B("# ", ((AppActivity)this.host).getString(R.string.na_only))}, 1));
         }

         orderHolder.binding.setTitle(title);
         orderHolder.binding.detailsView.setOnClickListener(new OrderClickListener(this, position, 0));
         OrderHistory orderWithPrescriptions = (OrderHistory)this.getItem(position);
         prescriptionsBound: {
            if ((orderWithPrescriptions != null ? orderWithPrescriptions.getPrescriptions() : noPrescriptions) != null) {
               Collection prescriptions = orderWithPrescriptions.getPrescriptions();
               ee3.n(prescriptions);
               if (!prescriptions.isEmpty()) {
                  this.bindPrescriptions(orderHolder.binding, orderWithPrescriptions.getPrescriptions());
                  break prescriptionsBound;
               }
            }

            // Without prescriptions a single empty row is shown
            ArrayList placeholder = new ArrayList();
            placeholder.add(new Prescription(null, null, null, null, null, null, 63, null));
            this.bindPrescriptions(orderHolder.binding, placeholder);
         }

         Object item = this.getItem(position);
         ee3.n(item);
         // Shipped orders are green, all others secondary gray.
         int colorRes = OrderHistoryKt.isShipped(((OrderHistory)item).getStatus()) ? R.color.green : R.color.secondary_gray;
         orderHolder.binding.statusView.setTextColor(((AppActivity)this.host).getColor(colorRes));
         orderHolder.binding.root.setOnClickListener(new OrderClickListener(this, position, 1));
         break;
      }
      }

   }

   @Override
   public final PagingSourceBase onCreateViewHolder(ViewGroup parent, int itemViewType) {
      // The layout depends only on viewType. itemViewType is ignored.
      switch (this.viewType) {
      case 0: {
         ViewDataBinding3 binding = gk1.b(LayoutInflater.from((AppActivity)this.host), R.layout.order_list_item, parent, false);
         ee3.p("inflate(...)", binding);
         return new OrderHistoryViewHolder((OrderListItemBase)binding);
      }
      }
   }

   public void bindPrescriptions(OrderListItemBase binding, ArrayList prescriptions) {
      // The container is cleared first so a recycled row does not keep drug views from an earlier
      // order.
      binding.drugContainer.removeAllViews();
      ee3.n(prescriptions);
      int size = prescriptions.size();

      for(int index = 0; index < size; ++index) {
         Prescription prescription = (Prescription)prescriptions.get(index);
         ViewDataBinding3 inflated = gk1.b(LayoutInflater.from((AppActivity)this.host), R.layout.order_drug_name, binding.drugContainer, false);
         ee3.p("inflate(...)", inflated);
         OrderDrugNameBinding drugBinding = (OrderDrugNameBinding)inflated;
         drugBinding.drugName = prescription.getDrugName();
         synchronized (drugBinding) {
            drugBinding.dirtyFlags |= 1L;
         }
         drugBinding.notifyPropertyChanged(73);
         drugBinding.requestRebind();
         String dosage = prescription.getDosage();
         String formText = null;
         if (dosage == null || je6.b1(dosage)) {
            dosage = null;
         }

         // A dosage such as "10mg" is shown as " - 10mg".
         drugBinding.setDosageText(dosage != null ? " - ".concat(dosage) : null);
         String form = prescription.getForm();
         if (form == null || je6.b1(form)) {
            form = null;
         }

         if (form != null) {
            // The separator goes before the form only when no dosage is shown
            String currentDosage = prescription.getDosage();
            // With dosage "10mg" and form "tablet" the texts are " - 10mg" and "tablet". Without a
            // dosage the form text is " - tablet".
            formText = currentDosage != null && !je6.b1(currentDosage) ? form : " - ".concat(form);
         }

         drugBinding.setFormText(formText);
         binding.drugContainer.addView(drugBinding.root);
      }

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
