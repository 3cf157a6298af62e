/*
 * Drives one RecyclerView through several unrelated lists, picking the list by the mode number in
 * viewType. Each constructor fixes the mode and fills source, host and data. getItemCount,
 * onCreateViewHolder and onBindViewHolder each switch on that mode to read the right field and to
 * cast holders to the matching type. Order rows in mode 0 come from a paging differ and build
 * their drug lines through bindPrescriptions. Selecting a payment method or a shipping option
 * rewrites every item's selected flag and then redraws the whole list.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.paging.AsyncPagedListDiffer;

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
/**
 * One adapter for the modes chosen by viewType. What source, host and data hold depends on the
 * mode: 3 prescriptions, activity and status; 4 activity, card host and methods; 5 activity,
 * shipping options in host and view model; 2 the tax reports page's members (their reports) and the
 * default its years (a name list), each with the page's delegate in host; 1 the EOB letters
 * screen's documents (its context, the letters in host and the row callback in data); 0 the orders
 * page's order history, its pages in the paging library's differ (source), the activity in host and
 * the page in data.
 */
public final class PharmacyListAdapter extends RecyclerAdapterBase {
   /**
    * Shared by every mode-0 adapter as the item comparison its paging differ uses to work out
    * which orders changed.
    */
   public static final ItemDiffCallback fallbackSpec = new ItemDiffCallback(12);
   /**
    * Public and not final, yet every switch reads it. Holders made under one mode are cast to that
    * mode's types, so changing it while holders exist breaks those casts.
    */
   public int viewType;
   /**
    * Depends on the mode: the status string in mode 3, the payment method list in mode 4, the view
    * model in mode 5 and the page in mode 0. In mode 2 and the default it holds a LayoutInflater
    * cached on first inflation.
    */
   public Object data;
   /**
    * Not final: the mode-5 constructor leaves it null, and mode 5 reads its shipping option list
    * from here, so that list has to be assigned before any rows appear.
    */
   public Object host;
   public final Object source;

   /**
    * Binds one prescription row in mode 3. It sets the prescription and its formatted cost as the
    * title, shows the copay group according to the order status in data, and hides the divider
    * below the last row.
    */
   private final void bindPrescription(PagingSourceBase holder, int position) {
      OrderPrescriptionViewHolder viewHolder = (OrderPrescriptionViewHolder)holder;
      BasePrescriptionItemBinding binding = viewHolder.binding;
      ArrayList prescriptions = (ArrayList)this.source;
      Intrinsics.checkNotNull(prescriptions);
      Prescription prescription = (Prescription)prescriptions.get(position);
      PrescriptionItemBinding bindingImpl = (PrescriptionItemBinding)binding;
      bindingImpl.prescription = prescription;
      // As a data-binding setter does, this marks the variable's dirty bit under the binding's
      // lock, notifies observers, and then schedules a rebind that re-reads the variable.
      synchronized (bindingImpl) {
         bindingImpl.mDirtyFlags |= 2L;
      }
      bindingImpl.notifyPropertyChanged(90);
      bindingImpl.requestRebind();
      binding.setTitle(CommonUtils.formatAmount(((Prescription)((ArrayList)this.source).get(position)).getCost()));
      String status = (String)this.data;
      // The copay group shows for Processing, shipped, Scheduled or Active status,
      // case-insensitively. A null or other status hides it.
      if ((status == null || !status.equalsIgnoreCase("Processing")) && !OrderHistoryKt.isShipped((String)this.data)) {
         status = (String)this.data;
         if (status != null && status.equalsIgnoreCase("Scheduled")) {
            binding.copayGroup.setVisibility(View.VISIBLE);
         } else {
            status = (String)this.data;
            if (status != null && status.equalsIgnoreCase("Active")) {
               binding.copayGroup.setVisibility(View.VISIBLE);
            } else {
               binding.copayGroup.setVisibility(View.GONE);
            }
         }
      } else {
         binding.copayGroup.setVisibility(View.VISIBLE);
      }

      // With three prescriptions, position 2 is the last row and gets no divider; positions 0 and
      // 1 keep theirs.
      if (position == ((ArrayList)this.source).size() - 1) {
         binding.divider.setVisibility(View.GONE);
      } else {
         binding.divider.setVisibility(View.VISIBLE);
      }

   }

   /**
    * Binds a payment row in mode 4 from the list in data and wires the row and its radio button to
    * the same position. It sets the brand icon and the FSA icon only when a card host is present.
    */
   private final void bindPaymentMethod(PagingSourceBase holder, int position) {
      PaymentMethodRowHolder viewHolder = (PaymentMethodRowHolder)holder;
      PaymentMethodViewHolder binding = viewHolder.options;
      ArrayList methods = (ArrayList)this.data;
      Intrinsics.checkNotNull(methods);
      PaymentMethodsModel paymentMethod = (PaymentMethodsModel)methods.get(position);
      PaymentMethodCardBinding bindingImpl = (PaymentMethodCardBinding)binding;
      bindingImpl.paymentMethod = paymentMethod;
      synchronized (bindingImpl) {
         bindingImpl.mDirtyFlags |= 1L;
      }
      bindingImpl.notifyPropertyChanged(83);
      bindingImpl.requestRebind();
      viewHolder.options.getRoot().setOnClickListener(new PaymentMethodClickListener(this, position, 0));
      viewHolder.options.radioButton.setOnClickListener(new PaymentMethodClickListener(this, position, 1));
      PaymentController cardHost = (PaymentController)this.host;
      // Starts at 0 (View.VISIBLE) and drops to 8 (View.GONE) below when the card is not FSA or
      // the model is null.
      int fsaVisibility = 0;
      if (cardHost != null) {
         PaymentMethodsModel model = (PaymentMethodsModel)((ArrayList)this.data).get(position);
         int iconRes;
         if (model != null) {
            String cardType = model.getCardType();
            if (cardType != null) {
               // The brand names must match exactly, including case. Any other type, a null type
               // or a null model leaves id 0, so no card drawable is chosen.
               switch (cardType) {
               case "MASTER CARD":
                  iconRes = R.drawable.ic_mastercard;
                  break;
               case "AMERICAN EXPRESS":
                  iconRes = R.drawable.ic_american_express;
                  break;
               case "VISA":
                  iconRes = R.drawable.ic_visa;
                  break;
               case "DISCOVER":
                  iconRes = R.drawable.ic_discover;
                  break;
               default:
                  iconRes = 0;
                  break;
               }
            } else {
               iconRes = 0;
            }
         } else {
            iconRes = 0;
         }

         viewHolder.options.leftIcon.setImageResource(iconRes);
      }

      ImageView fsaIcon = viewHolder.options.rightIcon;
      PaymentController currentHost = (PaymentController)this.host;
      // Stays View.GONE when there is no card host. With a host, an FSA card gives VISIBLE, and a
      // non-FSA card or a null model gives GONE; a null getFsaCard fails the not-null check.
      int visibility = 8;
      if (currentHost != null) {
         PaymentMethodsModel model = (PaymentMethodsModel)((ArrayList)this.data).get(position);
         if (model != null) {
            Boolean fsaCard = model.getFsaCard();
            Intrinsics.checkNotNull(fsaCard);
            if (!fsaCard) {
               fsaVisibility = 8;
            }
         } else {
            fsaVisibility = 8;
         }

         visibility = fsaVisibility;
      }

      fsaIcon.setVisibility(visibility);
   }

   /**
    * Binds a shipping row in mode 5 from the list in host. It attaches a bundle carrying the
    * option's name under "shipping_type" to both the row and its radio button.
    */
   private final void bindShippingOption(PagingSourceBase holder, int position) {
      ConfigWrapper viewHolder = (ConfigWrapper)holder;
      ShippingOptionViewHolder binding = viewHolder.source;
      ArrayList options = (ArrayList)this.host;
      Intrinsics.checkNotNull(options);
      ShippingOption option = (ShippingOption)options.get(position);
      ShippingOptionViewHolderImpl bindingImpl = (ShippingOptionViewHolderImpl)binding;
      bindingImpl.selectedShippingOption = option;
      synchronized (bindingImpl) {
         bindingImpl.dirtyFlags |= 1L;
      }
      bindingImpl.notifyPropertyChanged(108);
      bindingImpl.requestRebind();
      Bundle params = new Bundle();
      ArrayList currentOptions = (ArrayList)this.host;
      Intrinsics.checkNotNull(currentOptions);
      params.putString("shipping_type", ((ShippingOption)currentOptions.get(position)).name);
      viewHolder.source.getRoot().setOnClickListener(new ShippingClickListener(this, position, params, 0));
      viewHolder.source.radioButton.setOnClickListener(new ShippingClickListener(this, position, params, 1));
   }

   @Override
   public final int getItemCount() {
      // Modes 3, 4 and 5 count zero for a missing list. Modes 1, 2 and the default call size
      // directly, so their list must be set.
      switch (this.viewType) {
      case 0:
         // The order history's pages, as the paging library's differ holds them.
         return ((AsyncPagedListDiffer)this.source).getItemCount();
      case 3: {
         ArrayList prescriptions = (ArrayList)this.source;
         return prescriptions != null ? prescriptions.size() : 0;
      }
      case 4: {
         ArrayList methods = (ArrayList)this.data;
         return methods != null ? methods.size() : 0;
      }
      case 5: {
         ArrayList options = (ArrayList)this.host;
         int size;
         if (options != null) {
            Intrinsics.checkNotNull(options);
            size = options.size();
         } else {
            size = 0;
         }

         return size;
      }
      case 1:
         return ((ArrayList)this.host).size();
      case 2:
         return ((ArrayList)this.source).size();
      default:
         return ((ArrayList)this.source).size();
      }
   }

   /**
    * Modes 1 and 4 use the position itself as the id, so row 3 gets id 3; every other mode takes
    * the base adapter's id.
    */
   @Override
   public long getItemId(int position) {
      int type = this.viewType;
      long id;
      if (type != 1 && type != 4) {
         id = super.getItemId(position);
      } else {
         id = (long)position;
      }

      return id;
   }

   /**
    * Each case casts the holder to the type that onCreateViewHolder made for the same mode, so the
    * cases of the two switches must stay in step.
    */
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
         // The order is fetched again from the differ. A null order here leaves the number null,
         // so the row falls through to the N/A title.
         OrderHistory currentOrder = (OrderHistory)this.getItem(position);
         ArrayList noPrescriptions = null;
         String orderNumber;
         if (currentOrder != null) {
            orderNumber = currentOrder.getOrderNumber();
         } else {
            orderNumber = null;
         }

         // A null order number, or one rejected by StringsKt.isBlank, is shown as "# " plus the N/A text.
         if (orderNumber == null || StringsKt.isBlank(orderNumber)) {
            orderNumber = null;
         }

         String title;
         if (orderNumber != null) {
            String format = ((AppActivity)this.host).getString(R.string.order_number);
            Intrinsics.checkNotNullExpressionValue(format, "getString(...)");
            // For order number 12345 the format gets "# 12345" as its single argument.
            title = String.format(format, Arrays.copyOf(new Object[]{"# ".concat(orderNumber)}, 1));
         } else {
            String format = ((AppActivity)this.host).getString(R.string.order_number);
            Intrinsics.checkNotNullExpressionValue(format, "getString(...)");
            title = String.format(format, Arrays.copyOf(new Object[]{CommonUtils2.concat("# ", ((AppActivity)this.host).getString(R.string.na_only))}, 1));
         }

         orderHolder.binding.setTitle(title);
         orderHolder.binding.detailsView.setOnClickListener(new OrderClickListener(this, position, 0));
         OrderHistory orderWithPrescriptions = (OrderHistory)this.getItem(position);
         prescriptionsBound: {
            if ((orderWithPrescriptions != null ? orderWithPrescriptions.getPrescriptions() : noPrescriptions) != null) {
               Collection prescriptions = orderWithPrescriptions.getPrescriptions();
               Intrinsics.checkNotNull(prescriptions);
               if (!prescriptions.isEmpty()) {
                  this.bindPrescriptions(orderHolder.binding, orderWithPrescriptions.getPrescriptions());
                  break prescriptionsBound;
               }
            }

            // Without prescriptions a single empty row is shown
            ArrayList placeholder = new ArrayList();
            placeholder.add(new Prescription());
            this.bindPrescriptions(orderHolder.binding, placeholder);
         }

         // Unlike the steps above, the status colour needs a loaded order: a null item fails the
         // not-null check. Shipped orders are green and all others secondary gray.
         Object item = this.getItem(position);
         Intrinsics.checkNotNull(item);
         int colorRes = OrderHistoryKt.isShipped(((OrderHistory)item).getStatus()) ? R.color.green : R.color.secondary_gray;
         orderHolder.binding.statusView.setTextColor(((AppActivity)this.host).getColor(colorRes));
         orderHolder.binding.root.setOnClickListener(new OrderClickListener(this, position, 1));
         break;
      }
      case 3:
         this.bindPrescription(holder, position);
         break;
      case 4:
         this.bindPaymentMethod(holder, position);
         break;
      case 5:
         this.bindShippingOption(holder, position);
         break;
      case 1: {
         ItemViewHolder4 documentHolder = (ItemViewHolder4)holder;
         EOBData document = (EOBData)((ArrayList)this.host).get(position);
         SummaryCardBinding documentBinding = documentHolder.source;
         documentBinding.root.setOnClickListener(new ActionClickListener4(11, this, document));
         documentBinding.titleView.setText(document.getDocumentName() + " Document");
         documentBinding.valueView.setText(document.getDocumentType());
         TextView dateView = documentBinding.subtitleView;
         String startDate = document.getStartDate();
         Object utils = CommonUtils.INSTANCE;
         Calendar calendar = Calendar.getInstance();
         Locale locale = Locale.US;
         try {
            // The start date must match MM/dd/yyyy; a parse failure is rethrown unchecked through
            // sneakyThrow.
            calendar.setTime(new SimpleDateFormat("MM/dd/yyyy", locale).parse(startDate));
         } catch (ParseException e) {
            throw sneakyThrow(e);
         }
         // Field 2 is Calendar.MONTH, so the month shown is one after the start month. Because the
         // calendar is lenient, a December start rolls over to January of the next year.
         calendar.set(2, calendar.get(2) + 1);
         dateView.setText(new SimpleDateFormat("MMMM yyyy", locale).format(calendar.getTime()));
         break;
      }
      case 2: {
         // Builds "First Last" from the translated names. A missing first name drops its trailing
         // space, and a missing last name leaves the first name followed by a space. Every tax
         // report row is shown checked.
         CheckBoxViewHolder taxBinding = ((TaxNameViewHolder)holder).binding;

         try {
            Taxreport taxreport = (Taxreport)((ArrayList)this.source).get(position);
            StringBuilder name = new StringBuilder();
            if (taxreport.getFirstName() != null) {
               name.append(CommonUtils.getTranslatedName(taxreport.getFirstName()));
               name.append(" ");
            }

            if (taxreport.getLastName() != null) {
               name.append(CommonUtils.getTranslatedName(taxreport.getLastName()));
            }

            taxBinding.titleView.setText(name.toString());
            taxBinding.checkBox.setChecked(true);
         } catch (Exception e) {
         }
         break;
      }
      default: {
         // The default mode shows plain names from source, and only the row at position 0 is
         // explicitly checked.
         CheckBoxViewHolder nameBinding = ((NameViewHolder)holder).binding;

         try {
            String name = (String)((ArrayList)this.source).get(position);
            nameBinding.titleView.setText(name);
            if (position == 0) {
               nameBinding.checkBox.setChecked(true);
            }
         } catch (Exception e) {
         }
      }
      }

   }

   /**
    * The mode comes from the viewType field, not from the itemViewType argument, so every row of
    * one adapter gets the same layout.
    */
   @Override
   public final PagingSourceBase onCreateViewHolder(ViewGroup parent, int itemViewType) {
      switch (this.viewType) {
      case 0: {
         // Modes 0 and 3 inflate with the activity in host, while modes 1, 4 and 5 take their
         // context from source.
         ViewDataBinding3 binding = DataBindingUtil.inflate(LayoutInflater.from((AppActivity)this.host), R.layout.order_list_item, parent, false);
         Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
         return new OrderHistoryViewHolder((OrderListItemBase)binding);
      }
      case 3: {
         ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from((OrderDetailActivity)this.host), R.layout.order_detail_prescription_item, parent, false);
         Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
         return new OrderPrescriptionViewHolder((BasePrescriptionItemBinding)binding);
      }
      case 4: {
         ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from((android.content.Context)this.source), R.layout.payment_method_list_item, parent, false);
         Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
         return new PaymentMethodRowHolder((PaymentMethodViewHolder)binding);
      }
      case 5: {
         ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from((SubmitOrderActivity)this.source), R.layout.shipping_options_list_item, parent, false);
         Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
         return new ConfigWrapper((ShippingOptionViewHolder)binding);
      }
      case 1: {
         ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from((Context)this.source), R.layout.eob_doc_item_view, parent, false);
         Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
         return new ItemViewHolder4((SummaryCardBinding)binding);
      }
      case 2: {
         // The inflater is created from the parent's context on first use and reused afterwards,
         // so data must be null or a LayoutInflater in this mode.
         if ((LayoutInflater)this.data == null) {
            this.data = LayoutInflater.from(parent.getContext());
         }

         LayoutInflater inflater = (LayoutInflater)this.data;
         Intrinsics.checkNotNull(inflater);
         ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.taxreports_name_checked_item, parent, false);
         Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
         return new TaxNameViewHolder(this, (CheckBoxViewHolder)binding);
      }
      // Uses the same layout as mode 2 but wraps it in NameViewHolder, which the default bind case
      // expects.
      default: {
         if ((LayoutInflater)this.data == null) {
            this.data = LayoutInflater.from(parent.getContext());
         }

         LayoutInflater inflater = (LayoutInflater)this.data;
         Intrinsics.checkNotNull(inflater);
         ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.taxreports_name_checked_item, parent, false);
         Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
         return new NameViewHolder(this, (CheckBoxViewHolder)binding);
      }
      }
   }

   /**
    * Rebuilds an order row's drug lines. The container is emptied first so that a recycled row
    * does not keep earlier lines; then one order_drug_name view per prescription is inflated and
    * added.
    */
   public void bindPrescriptions(OrderListItemBase binding, ArrayList prescriptions) {
      binding.drugContainer.removeAllViews();
      Intrinsics.checkNotNull(prescriptions);
      int size = prescriptions.size();

      for(int index = 0; index < size; ++index) {
         Prescription prescription = (Prescription)prescriptions.get(index);
         ViewDataBinding3 inflated = DataBindingUtil.inflate(LayoutInflater.from((AppActivity)this.host), R.layout.order_drug_name, binding.drugContainer, false);
         Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
         OrderDrugNameBinding drugBinding = (OrderDrugNameBinding)inflated;
         drugBinding.drugName = prescription.getDrugName();
         synchronized (drugBinding) {
            drugBinding.dirtyFlags |= 1L;
         }
         drugBinding.notifyPropertyChanged(73);
         drugBinding.requestRebind();
         String dosage = prescription.getDosage();
         String formText = null;
         if (dosage == null || StringsKt.isBlank(dosage)) {
            dosage = null;
         }

         // A null or blank dosage shows nothing, and a dosage of "10 mg" shows " - 10 mg".
         drugBinding.setDosageText(dosage != null ? " - ".concat(dosage) : null);
         String form = prescription.getForm();
         if (form == null || StringsKt.isBlank(form)) {
            form = null;
         }

         if (form != null) {
            // The separator goes before the form only when no dosage is shown
            String currentDosage = prescription.getDosage();
            // Dosage "10 mg" with form "tablet" gives the form text "tablet"; a blank dosage with
            // form "tablet" gives " - tablet", so the separator leads whichever part comes first.
            formText = currentDosage != null && !StringsKt.isBlank(currentDosage) ? form : " - ".concat(form);
         }

         drugBinding.setFormText(formText);
         binding.drugContainer.addView(drugBinding.root);
      }

   }

   /** The order at a position; the paging library's differ loads around it. */
   public Object getItem(int position) {
      // Only mode 0 keeps a differ in source, so calling this in any other mode fails the cast.
      return ((AsyncPagedListDiffer)this.source).getItem(position);
   }

   /**
    * Marks as selected every method whose card sequence number equals the chosen one's, clears the
    * rest, then redraws all rows. With numbers A and B and B chosen, only B ends up selected;
    * Intrinsics.areEqual also treats two null numbers as equal.
    */
   public void selectPaymentMethod(PaymentMethodsModel paymentMethod) {
      ArrayList methods = (ArrayList)this.data;
      Intrinsics.checkNotNull(methods);
      Iterator iterator = methods.iterator();
      Intrinsics.checkNotNullExpressionValue(iterator, "iterator(...)");

      while(iterator.hasNext()) {
         Object next = iterator.next();
         Intrinsics.checkNotNullExpressionValue(next, "next(...)");
         PaymentMethodsModel model = (PaymentMethodsModel)next;
         model.setSelected(Intrinsics.areEqual(model.getCardSeqNum(), paymentMethod.getCardSeqNum()));
      }

      this.notifyDataSetChanged();
   }

   /**
    * Publishes the chosen option to the view model's presenter when both exist. It then flags as
    * selected the options whose id matches and redraws the list; list elements must not be null.
    */
   public void selectShippingOption(ShippingOption option) {
      SubmitOrderViewModel viewModel = (SubmitOrderViewModel)this.data;
      if (viewModel != null) {
         MessagePresenter presenter = viewModel.getPresenter();
         if (presenter != null) {
            presenter.setValue(option);
         }
      }

      ArrayList options = (ArrayList)this.host;
      Intrinsics.checkNotNull(options);
      Iterator iterator = options.iterator();
      Intrinsics.checkNotNullExpressionValue(iterator, "iterator(...)");

      while(iterator.hasNext()) {
         Object next = iterator.next();
         Intrinsics.checkNotNullExpressionValue(next, "next(...)");
         ShippingOption current = (ShippingOption)next;
         current.setSelected(Intrinsics.areEqual(current.getShippingOptionId(), option.getShippingOptionId()));
      }

      this.notifyDataSetChanged();
   }

   /**
    * Leaves data null, which mode 2 and the default take as the signal to create their inflater on
    * first inflation.
    */
   public PharmacyListAdapter(ArrayList source, Object host, int viewType) {
      this.viewType = viewType;
      this.source = source;
      this.host = host;
   }

   public PharmacyListAdapter(int viewType, Object source, Object host, Object data) {
      this.viewType = viewType;
      this.source = source;
      this.host = host;
      this.data = data;
   }


   /**
    * Sets up mode 5, with the activity as source for inflating and the view model in data. Host
    * starts null, so the count is zero until the options are set.
    */
   public PharmacyListAdapter(SubmitOrderActivity activity, SubmitOrderViewModel viewModel) {
      this.viewType = 5;
      this.source = activity;
      this.host = null;
      this.data = viewModel;
   }

   /**
    * The orders page's order history (mode 0): the paging library's differ, with the order history's
    * diff callback, holds the pages.
    */
   public PharmacyListAdapter(AppActivity activity, OrderListFragment2 page) {
      this.viewType = 0;
      // The differ is given this adapter so that it can dispatch list updates to it.
      this.source = new AsyncPagedListDiffer(this, fallbackSpec);
      this.host = activity;
      this.data = page;
   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is erased, so the cast is unchecked and the throw needs no throws clause. The
      // RuntimeException return type only lets callers write throw sneakyThrow(e); the method
      // never actually returns.
      throw (T)thrown;
   }
}
