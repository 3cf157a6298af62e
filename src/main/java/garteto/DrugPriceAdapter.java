/*
 * Binds drug price rows in one of two layouts, chosen by the constructor through viewType. Section
 * rows (viewType 1) may show a message and hold a nested list of card rows built by bindItem. When
 * the row has extra locations, a section row also holds a second nested list of those. Card rows
 * (viewType 0) show the full price widget at position 0 and a background view with two action
 * buttons at any other position. The priceDisabled and messagePosition fields persist across binds
 * and decide which row shows the message.
 */
package garteto;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.Data;
import com.ixrilix.modules.dpc.api.DrugPriceResponse;
import com.ixrilix.modules.dpc.api.DrugPriceRow;
import com.ixrilix.modules.dpcnew.widget.DpcItemWidget;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

public final class DrugPriceAdapter extends ListAdapter2 {
    public final Object coroutineScope;
    public final boolean cardView;
    public final kotlin.Function listener;
    public final SuspendFunction2 callback;
    public boolean priceDisabled;
    public final Object moreClickHandler;
    public final Object payload;
    public final int viewType;
    private int messagePosition = -1;

    /**
     * Builds the section adapter (viewType 1). If bit 128 of n is set, str is dropped and the
     * more-click handler stays null. Cards are always on, and priceDisabled starts false, so the
     * first non-preferred row can take the message.
     */
    public DrugPriceAdapter(BaseFragment coroutineScope, ComposableContent2 listener, SuspendFunction2 callback, String str, DrugPriceResponse payload, int n) {
        super();
        this.viewType = 1;
        String moreClickHandler = (n & 128) != 0 ? null : str;
        this.coroutineScope = coroutineScope;
        this.cardView = true;
        this.listener = listener;
        this.callback = callback;
        this.moreClickHandler = moreClickHandler;
        this.payload = payload;
    }

    /**
     * Builds the card adapter (viewType 0). priceDisabled is true unless bit 16 of n is set.
     * bindItem passes 80 (64 + 16), so nested cards start with prices enabled. The fields hold
     * different callback types than in the section constructor, so the casts elsewhere rely on
     * viewType.
     */
    public DrugPriceAdapter(boolean cardView, Function1 bindCallback, Supplier listener, Supplier rowCallback, SuspendFunction2 callback, BaseFragment baseFragment4, int n) {
        super();
        this.viewType = 0;
        Checks.notNullParam("fragment", baseFragment4);
        boolean priceDisabled = (n & 16) == 0;
        this.cardView = cardView;
        this.priceDisabled = priceDisabled;
        this.coroutineScope = bindCallback;
        this.listener = listener;
        this.moreClickHandler = rowCallback;
        this.callback = callback;
        this.payload = baseFragment4;
    }

    /**
     * Both binding entry points lead into bindViewHolder, which picks its branch by viewType, not
     * by the type of the binding passed in.
     */
    @Override
    public final void o(ViewDataBinding binding, Object item, int position) {
        bindViewHolder(binding, item, position);
    }

    @Override
    public final void bind(BaseViewHolder2 binding, Object item, int position) {
        bindViewHolder(binding, item, position);
    }

    public final void bindViewHolder(androidx.databinding.ViewDataBinding b, Object drugPriceRow, int n) {
        switch (this.viewType) {
            default: {
                ListSectionBinding binding = (ListSectionBinding) b;
                DrugPriceRow row = (DrugPriceRow) drugPriceRow;
                Checks.notNullParam("binding", binding);
                RecyclerView secondList = binding.secondList;
                Checks.notNullParam("item", row);
                // The message is hidden first because rows are recycled; it becomes visible again
                // only when the checks below pass.
                binding.messageView.setVisibility(View.GONE);
                DrugPriceResponse payload = (DrugPriceResponse) this.payload;
                if (payload != null) {
                    Data data = payload.getData();
                    if (data != null) {
                        Collection preferredList = data.getPreferredList();
                        if (preferredList != null && !preferredList.isEmpty()) {
                            ConfigManager configManager = ConfigManager.INSTANCE;
                            // The message shows on one row position per adapter, because the flag
                            // stays true and later non-preferred rows at other positions skip this branch.
                            if (!configManager.isPreferredRow(row) && (!this.priceDisabled || this.messagePosition == n)) {
                                binding.messageView.setVisibility(View.VISIBLE);
                                this.priceDisabled = true;
                                this.messagePosition = n;
                            }
                        }
                    }
                }
                // Both branches bind the card list through bindItem. A row with extra locations
                // also gets a second nested list of them, whose handlers are bound to this row and
                // position.
                Collection moreLocation = row.getMoreLocation();
                if (moreLocation != null && !moreLocation.isEmpty()) {
                    this.bindItem(row, n, binding);
                    secondList.setHasFixedSize(true);
                    secondList.setNestedScrollingEnabled(false);
                    ViewCompat.setNestedScrollingEnabled(secondList, false);
                    BaseFragment fragment = (BaseFragment) this.coroutineScope;
                    ListAdapter2 adapter = new DpcAndVaccineAdapter(fragment, new RowActionHandler(this, row, 0), new RowActionHandler(this, row, 1), new RowClickAction(this, row, n, 1), binding, n);
                    secondList.setAdapter(adapter);
                    // A new adapter is created on every bind, so the extra-location list never
                    // keeps items from a recycled row.
                    adapter.setItems(row.getMoreLocation());
                    break;
                }
                this.bindItem(row, n, binding);
                break;
            }
            case 0: {
                DpcLocalPriceBinding binding = (DpcLocalPriceBinding) b;
                DrugPriceRow row = (DrugPriceRow) drugPriceRow;
                Checks.notNullParam("binding", binding);
                View root = binding.getRoot();
                DpcLocalPriceItemBgBinding bgBinding = binding.bgBinding;
                DpcItemWidget dpcItemWidget = binding.widget;
                Checks.notNullParam("item", row);
                // bindItem always supplies the same row twice, so position 0 shows the full price
                // card and position 1 shows the background with start and end action buttons.
                if (n == 0) {
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The card fills the list's
                    // width, while later positions wrap their content.
                    root.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                    dpcItemWidget.setRootClickListener(new RowClickListener(this, row, n, 2));
                    dpcItemWidget.setonMoreClickListener(new ActionClickListener(this, 0));
                    dpcItemWidget.setCardView(this.cardView);
                    dpcItemWidget.setMapView(Boolean.FALSE);
                    dpcItemWidget.setPosition(n);
                    dpcItemWidget.setItem(row);
                    dpcItemWidget.setNestedRecyclerView(Boolean.FALSE);
                    dpcItemWidget.setMailOrder(Boolean.FALSE);
                    // Passes the adapter's current flag, which is false for adapters that bindItem
                    // creates with flags 80.
                    dpcItemWidget.setPriceDisabled(this.priceDisabled);
                    dpcItemWidget.setPharmacyNameSingleLine(Boolean.FALSE);
                    dpcItemWidget.setMoreLocationEnabled(true);
                    dpcItemWidget.bindItem();
                    dpcItemWidget.setVisibility(View.VISIBLE);
                    bgBinding.getRoot().setVisibility(View.GONE);
                    break;
                }
                root.setLayoutParams(new RecyclerView.LayoutParams(-2, -2));
                // The two views swap visibility because a recycled holder may previously have
                // shown the other one.
                dpcItemWidget.setVisibility(View.GONE);
                bgBinding.getRoot().setVisibility(View.VISIBLE);
                bgBinding.drawableStart.setOnClickListener(new ActionClickListener(this, 1));
                bgBinding.drawableEnd.setOnClickListener(new ActionClickListener(this, 2));
            }
        }
    }

    // The layout must match the viewType cast used in bindViewHolder, or the binding cast there
    // fails. Cards (viewType 0) are ViewDataBinding rows made here; section rows come from createViewHolder.
    @Override
    public final ViewDataBinding p(ViewGroup viewGroup) {
        switch (this.viewType) {
            default: {
                return null;
            }
            case 0: {
                return (DpcLocalPriceBinding) BindingInflater.inflate(viewGroup, R.layout.dpc_local_price_item, viewGroup, false, "inflate(...)");
            }
        }
    }

    @Override
    public final BaseViewHolder2 createViewHolder(ViewGroup viewGroup) {
        // Always inflates the section layout, whatever the viewType; the section branch of
        // bindViewHolder casts to this binding.
        return (ListSectionBinding) BindingInflater.inflate(viewGroup, R.layout.dpc_list_item, viewGroup, false, "inflate(...)");
    }

    /**
     * Fills the row's firstList with a fresh card adapter that carries this row's callbacks. It
     * then attaches a snap helper and a scroll listener tied to position n.
     */
    public void bindItem(DrugPriceRow drugPriceRow, int n, ListSectionBinding listSectionBinding) {
        BaseFragment baseFragment = (BaseFragment) this.coroutineScope;
        SwitchLambda switchLambda = new SwitchLambda(7, this, listSectionBinding);
        DirectionsClickAction directionsClickAction = new DirectionsClickAction(this, drugPriceRow, 0);
        DirectionsClickAction directionsClickAction2 = new DirectionsClickAction(this, drugPriceRow, 1);
        RowClickAction rowClickAction = new RowClickAction(this, drugPriceRow, n, 0);
        ListAdapter2 drugPriceAdapter = new DrugPriceAdapter(this.cardView, switchLambda, directionsClickAction, directionsClickAction2, rowClickAction, baseFragment, 80);
        listSectionBinding.firstList.setAdapter(drugPriceAdapter);
        // The fling and scroll listeners are cleared so the snap helper attaches to a list with no
        // listener left from an earlier bind of this reused view.
        listSectionBinding.firstList.setOnFlingListener(null);
        listSectionBinding.firstList.clearOnScrollListeners();
        SnapHelperCompat snapHelper = new SnapHelperCompat(1);
        snapHelper.attachToRecyclerView(listSectionBinding.firstList);
        // The scroll listener gets the snap helper and a PositionTracker built from the outer
        // position n, so each nested list's listener is bound to its own row.
        listSectionBinding.firstList.addOnScrollListener(new SnapScrollListener(snapHelper, new PositionTracker(n, 4, this)));
        drugPriceAdapter.setItems(ResponseStatusHelper.toList(new DrugPriceRow[]{drugPriceRow, drugPriceRow}));
    }
}
