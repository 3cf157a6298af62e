/*
 * Runs a drug details screen: attributes from the price answer in an expandable list, uses text,
 * images, a title, and a button that can add the selected prescription to the cart. setupViews
 * reads the arguments (ndc, selected position, cta_gone) and the price answer kept on the
 * application. loadData then attaches the list and loads details by NDC. The callbacks
 * onPriceLoaded, onMoreImagesLoaded, onDrugImageLoaded and onAddToCartResponse share
 * priceResponse, priceRequest and the selection, and rebuild the list or the button.
 * onDrugImageLoaded builds priceRequest, and onPriceLoaded re-sends it only if it already exists.
 */
package garteto;



import android.app.Activity;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import android.content.Intent;
import android.os.BaseBundle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.Attribute;
import com.ixrilix.modules.dpc.api.DrugImageResponse;
import com.ixrilix.modules.dpc.api.DrugInput;
import com.ixrilix.modules.dpc.api.DrugPriceRequest;
import com.ixrilix.modules.dpc.api.DrugPriceResponse;
import com.ixrilix.modules.dpc.api.LocatedDrug;
import com.ixrilix.modules.dpc.api.MoreDrugImagesResponse;
import com.ixrilix.modules.prescriptions.models.network.OrderLineItemResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class DrugAttributesFragment extends BaseFragment2<DrugDetailUiState> {
    /**
     * The fields typed Object here hold Lazy instances; each getter casts to Lazy and calls
     * getValue, which builds the value on first use and returns the same one after that.
     */
    public final Object viewModel;
    public final Object sessionState;
    /**
     * Taken from the application in setupViews. onPriceLoaded replaces it only with an answer that
     * has drug info, and onMoreImagesLoaded edits its attribute list in place.
     */
    public DrugPriceResponse priceResponse;
    /**
     * Value of the "ndc" argument; when null, the located drug's NDC code is used instead.
     */
    public String ndc;
    /**
     * Title built from priceResponse by onDrugImageLoaded and shown on both title views.
     */
    public String priceText;
    /**
     * Replaced by a new request on each onDrugImageLoaded, and posted again to requestLive by
     * onPriceLoaded.
     */
    public DrugPriceRequest priceRequest;
    public final Object featureFlags;
    public final Object syncLock1;
    public final Object cartViewModel;
    public final Object cartRefresher;
    /**
     * Cart list index from the "prescription_selected_position" argument; null when that argument
     * is missing or -1, and cleared by resetCartState.
     */
    public Integer selectedPosition;
    /**
     * rx id of the cart item at selectedPosition; onActivityResult compares it with the ids of
     * deleted prescriptions.
     */
    public String selectedRxId;
    /**
     * Written only by resetCartState in this class.
     */
    public boolean isCartActionPending;
    public final Object placeholderLazy;


    public DrugAttributesFragment() {
        super();
        final DrugAttributesInitializer init1 = new DrugAttributesInitializer(this, 2);
        // NONE does no locking, so the lazies made with this mode must be first read from a single
        // thread.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        viewModel = LazyKt.lazy(mode, new ViewModelLazyFactory(this, init1, 23));

        final DrugAttributesInitializer init2 = new DrugAttributesInitializer(this, 3);
        sessionState = LazyKt.lazy(mode, new ViewModelLazyFactory(this, init2, 24));

        // SYNCHRONIZED locks on first read, so these two lazies may be read from any thread.
        LazyThreadSafetyMode mode2 = LazyThreadSafetyMode.SYNCHRONIZED;
        featureFlags = LazyKt.lazy(mode2, new DrugAttributesInitializer(this, 0));

        syncLock1 = LazyKt.lazy(mode2, new DrugAttributesInitializer(this, 1));

        final DrugAttributesInitializer init5 = new DrugAttributesInitializer(this, 4);
        cartViewModel = LazyKt.lazy(mode, new ViewModelLazyFactory(this, init5, 25));

        final DrugAttributesInitializer init6 = new DrugAttributesInitializer(this, 5);
        cartRefresher = LazyKt.lazy(mode, new ViewModelLazyFactory(this, init6, 26));

        final DrugAttributesInitializer init7 = new DrugAttributesInitializer(this, 6);
        placeholderLazy = LazyKt.lazy(mode, new ViewModelLazyFactory(this, init7, 22));
    }

    @Override
    public final void onPriceLoaded(DrugPriceResponse response) {

        // A response without drug info is ignored completely, so the earlier priceResponse and its
        // list stay in place.
        if (response != null && response.getData() != null && response.getData().getDrugInfo() != null) {
            this.priceResponse = response;
            // The list is rebuilt from the new answer before the request is sent again.
            attachAttributeAdapter();

            // Re-send the stored price request
            if (this.priceRequest != null) {
                // priceRequest exists only after onDrugImageLoaded has run. If getDpcViewModel
                // returns null, nothing is posted.
                DpcViewModel dpcViewModel = getDpcViewModel();
                if (dpcViewModel != null) {
                    dpcViewModel.requestLive.setValue(this.priceRequest);
                }
            }
        }

        // The same uses text fills both the short view and the detailed view.
        if (response != null && response.getData() != null && response.getData().getDrugInfo() != null
                && response.getData().getDrugInfo().getUses() != null) {
            getBinding().usesText.setText(response.getData().getDrugInfo().getUses());
            getBinding().usesDetailText.setText(response.getData().getDrugInfo().getUses());
        }

    }


    @Override
    public final void onMoreImagesLoaded(MoreDrugImagesResponse data) {
        // Only a status code of 200 with an image code passes; anything else leaves the list
        // unchanged.
        if (data != null && data.getStatus2() != null && data.getStatus2().getCode() != null
                && data.getStatus2().getCode().intValue() == 200 && data.getDrugImageCode() != null) {

            if (data.getDrugImageCode() != null && !data.getDrugImageCode().isEmpty()) {
                // The image becomes one more attribute, with key and title "image", in the same
                // list the adapter shows.
                Attribute attribute = new Attribute();
                attribute.setKey("image");
                attribute.setTitle("image");
                attribute.setDrugImageCode(data.getDrugImageCode());

                Collection<Attribute> attributes = null;
                if (priceResponse != null
                        && priceResponse.getData() != null
                        && priceResponse.getData().getDrugInfo() != null) {
                    attributes = priceResponse.getData().getDrugInfo().getAttributes();
                }
                // A non-empty list gets the image appended in place. Each successful call appends
                // another image attribute, and nothing here removes an earlier one.
                if (attributes != null && !attributes.isEmpty()) {
                    if (priceResponse != null
                            && priceResponse.getData() != null
                            && priceResponse.getData().getDrugInfo() != null) {
                        ArrayList<Attribute> list = priceResponse.getData()
                                                                 .getDrugInfo().getAttributes();
                        if (list != null) {
                            list.add(attribute);

                        }
                    }
                } else {
                    // With no attributes the list is replaced by a new one holding only the
                    // image attribute.
                    if (priceResponse != null
                            && priceResponse.getData() != null
                            && priceResponse.getData().getDrugInfo() != null) {
                        ArrayList<Attribute> newList = new ArrayList<>();
                        newList.add(attribute);
                        priceResponse.getData().getDrugInfo().setAttributes(newList);
                    }
                }

                // If priceResponse has no drug info, the new attribute is dropped and this call
                // returns early.
                attachAttributeAdapter();
            }
        }
    }

    @Override
    public final void onDrugImageLoaded(DrugImageResponse dpcDrugImageResponse) {

        // Only the first URL in drugImageRefUrls is used.
        if (dpcDrugImageResponse != null && dpcDrugImageResponse.getData() != null
                && dpcDrugImageResponse.getData().getDrugImageRefUrls() != null
                && !dpcDrugImageResponse.getData().getDrugImageRefUrls().isEmpty()) {
            String drugUrl = dpcDrugImageResponse.getData().getDrugImageRefUrls().get(0);
            if (drugUrl != null) {

                // The same placeholder drawable is shown while loading and on error.
                BaseRequestOptions requestOptions =
                        new RequestOptions().placeholder(R.drawable.ic_placeholder_image)
                                .error(R.drawable.ic_placeholder_image);
                // Throws if the options builder returned null.
                Intrinsics.checkNotNullExpressionValue((Object) requestOptions,
                        "placeholder(...)");
                RequestOptions requestOptions2 =
                        (RequestOptions) requestOptions;

                // Both image views load the same URL with the same options.
                Glide.with(getBinding().drugImage.getContext()).load(drugUrl).apply(requestOptions2).into(getBinding().drugImage);

                Glide.with(getBinding().drugImageSecondary.getContext()).load(drugUrl).apply(requestOptions2).into(getBinding().drugImageSecondary);
            }
        }

        // The title and the request below are rebuilt even when no image URL came back.
        DrugPriceLogic drugPriceLogic = DrugPriceLogic.instance;
        priceText = DrugPriceLogic.buildDrugTitle(priceResponse);
        getBinding().titleText.setText(priceText);
        getBinding().titleTextSecondary.setText(priceText);

        // Each call replaces the request, so onPriceLoaded always posts the latest input.
        priceRequest = new DrugPriceRequest();

        DrugInput priceInput = new DrugInput();

        // The NDC argument comes first; otherwise the located drug's numeric code is used as
        // decimal text, for example 12345 becomes "12345". The chosen NDC is also posted to
        // ndcLive.
        if (ndc != null) {
            DpcViewModel dpcViewModel = getDpcViewModel();
            if (dpcViewModel != null) {
                dpcViewModel.ndcLive.setValue(ndc);
            }
            priceInput.setNdc(ndc);
        } else if (priceResponse != null && priceResponse.getData() != null && priceResponse.getData().getLocatedDrug() != null) {
            final LocatedDrug drugInfo = priceResponse.getData().getLocatedDrug();
            final Long ndc = drugInfo.getNdcCode();
            if (ndc != null) {
                String ndcString = String.valueOf(ndc.longValue());
                if (ndcString != null) {
                    DpcViewModel dpcViewModel = getDpcViewModel();
                    if (dpcViewModel != null) {
                        dpcViewModel.ndcLive.setValue(ndcString);
                    }
                    priceInput.setNdc(ndcString);
                }
            }
        }

        // A located drug fills in the input. Its code is used for the NDC only when no ndc
        // argument was given, so the NDC set above from the argument is kept.
        if(priceResponse != null && priceResponse.getData() != null
                && priceResponse.getData().getLocatedDrug() != null){
            final LocatedDrug drugInfo = priceResponse.getData().getLocatedDrug();
            final Long ndc = drugInfo.getNdcCode();
            if (this.ndc == null) {
                priceInput.setNdc(ndc != null ? String.valueOf(ndc.longValue()) : null);
            }
            // Name, GCN and strength come from the located drug even when the NDC came from the
            // argument. Without a located drug, the input holds only the NDC, if there is one.
            priceInput.setName(drugInfo.getBrandName());
            priceInput.setGcn(String.valueOf(drugInfo.getGcn()));
            priceInput.setStrength(drugInfo.getStrengthDesc());
        }
        if (priceRequest != null) {
            priceRequest.setDrugInput(priceInput);
        }
    }

    public final DrugPriceViewModel getSessionState() {
        // The first call builds the view model through its lazy; later calls return that same
        // object.
        return (DrugPriceViewModel) ((Lazy) this.sessionState).getValue();
    }

    /**
     * The same lazy read for the cart view model, which supplies currentItems, storeItems and
     * refresh.
     */
    public final DashboardViewModel getCartViewModel() {
        return (DashboardViewModel) ((Lazy) this.cartViewModel).getValue();
    }

    /**
     * Binds a new DrugInfoAdapter over priceResponse's own attribute list object, so in-place
     * changes show after the next call. Nothing happens when there is no drug info or no attribute
     * list.
     */
    public final void attachAttributeAdapter() {
        if (priceResponse == null || priceResponse.getData() == null
                || priceResponse.getData().getDrugInfo() == null) {
            return;
        }

        ArrayList<Attribute> attribute = priceResponse.getData().getDrugInfo().getAttributes();
        if (attribute == null) return;

        DrugInfoAdapter adapter = new DrugInfoAdapter(attribute);

        getBinding().attributeList.setAdapter(adapter);

        // Both group listeners receive the same list object as the adapter.
        getBinding().attributeList.setOnGroupExpandListener(new AttributeExpandListener(this, attribute, 1));
        getBinding().attributeList.setOnGroupCollapseListener(new GroupCollapseTracker(this, attribute, 1));
    }

    public final void refreshCtaState() {
        // The button reads "get pricing" only when the config's drug price check is off and the
        // account store has pricing on. Otherwise the button is only disabled, and its text and
        // visibility stay as they were.
        final boolean drugPriceCheck = ((SettingsRepository) ((DpcViewModel) ((Lazy) viewModel).getValue()).config).isDrugPriceCheckEnabled();

        if (!drugPriceCheck && ((UserAccountStore) ((Lazy) featureFlags).getValue()).isPricingEnabled()) {
            getBinding().setCtaText(getString(R.string.get_pricing));
            getBinding().setCtaVisible(Boolean.TRUE);
            getBinding().setCtaEnabled(Boolean.TRUE);
        } else {
            getBinding().setCtaEnabled(Boolean.FALSE);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_drug_attributes;
    }

    @Override
    public final void setupViews() {
        final BaseBundle arguments = getArguments();
        // The analytics origin is the screen name tracked, as on the local price screen.
        trackScreen(arguments != null ? arguments.getString("AnalyticsOrigin") : null);

        // Starts from the price answer left on the application; onPriceLoaded may replace it
        // later.
        this.priceResponse = getApp().getDrugPriceResponse();


        BaseBundle arguments2 = getArguments();
        this.ndc = arguments2 != null ? arguments2.getString("ndc") : null;

        BaseBundle arguments3 = getArguments();
        // getInt returns -1 when the key is absent, and the next line turns -1 into null.
        Integer selectedPos = arguments3 != null ? Integer.valueOf(arguments3.getInt("prescription_selected_position", -1)) : null;

        if (selectedPos != null && selectedPos.intValue() == -1) selectedPos = null;
        this.selectedPosition = selectedPos;

        Integer local_sp = this.selectedPosition;
        if (local_sp != null) {
            int sp = local_sp.intValue();
            // The position must be a valid index into the cart list, because get is called on it
            // without a bounds check.
            ArrayList<Prescription2> list = (ArrayList) getCartViewModel().currentItems();
            this.selectedRxId = (list != null && list.get(sp) != null) ? list.get(sp).rxId : null;
        } else {
            this.selectedRxId = null;
        }

        // With no ndc argument, neither ndcLive nor the button is set up here.
        if (this.ndc != null) {
            DpcViewModel dpcViewModel = getDpcViewModel();
            if (dpcViewModel != null) {
                dpcViewModel.ndcLive.setValue(this.ndc);
            }

            BaseBundle arguments4 = getArguments();
            // The button is set up unless "cta_gone" is true; missing arguments count as visible.
            boolean isVisibleCta = arguments4 == null || !arguments4.getBoolean("cta_gone");

            if (isVisibleCta) {
                Integer local_sp2 = selectedPosition;
                // With a selected prescription, updateRefillButton decides the button through a
                // callback. Otherwise refreshCtaState decides it from the pricing flags.
                if (local_sp2 != null && local_sp2.intValue() >= 0) {
                    DpcViewModel dpcVm = (DpcViewModel) ((Lazy) viewModel).getValue();
                    ArrayList<Prescription2> list2 = (ArrayList) getCartViewModel().currentItems();
                    Prescription2 prescription = (list2 != null) ? list2.get(selectedPosition.intValue()) : null;
                    ActionFunction3 restoreCtaCallback = new ActionFunction3(9, this);
                    dpcVm.getClass();
                    DpcViewModel.updateRefillButton(prescription, restoreCtaCallback);
                } else {
                    this.refreshCtaState();
                }
            }
        }

        getBinding().moreDetailsLayout.setOnClickListener(new DrugInfoClickListener3(this, 0));
        getBinding().lessDetailsLayout.setOnClickListener(new DrugInfoClickListener3(this, 1));
        getBinding().actionButton.setOnClickListener(new DrugInfoClickListener3(this, 2));

}
    /**
     * Shows the sections of the drug's price answer (the pick left it on the application), then
     * loads the drug's details and images by its NDC: the argument's, else the located drug's.
     */
    @Override
    public final void loadData() {
        attachAttributeAdapter();
        String ndcText = this.ndc;
        if (ndcText == null && priceResponse != null && priceResponse.getData() != null
                && priceResponse.getData().getLocatedDrug() != null && priceResponse.getData().getLocatedDrug().getNdcCode() != null) {
            // String.valueOf gives the Long as decimal text. If no source has an NDC, ndcText
            // stays null and loadDrugDetails receives null.
            ndcText = String.valueOf(priceResponse.getData().getLocatedDrug().getNdcCode());
        }
        loadDrugDetails(ndcText);
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Launches StartupLambda in the scope obtained for the view lifecycle owner, so every
        // onStart launches it again.
        CoroutineLauncher.launch(AppContext.getLifecycleScope(getViewLifecycleOwner()), null, null,
                new StartupLambda(this, null, 1), 3);

    }
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only request code 1001 with RESULT_OK and non-null data is handled; other results are
        // ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001 && data != null) {
            List<String> deletedRxIds = data.getStringArrayListExtra("deleted_rxs");
            // If the selected rx id is among the deleted ids, the selection is cleared and the
            // button offers "ADD TO CART" again. The loop stops at the first match.
            if (this.selectedRxId != null && deletedRxIds != null && !deletedRxIds.isEmpty()) {
                for (String dRx : deletedRxIds) {


                    if (Intrinsics.areEqual(dRx, this.selectedRxId)) {
                        this.resetCartState(false, false);
                        getBinding().setCtaText("ADD TO CART");
                        getBinding().setCtaVisible(Boolean.TRUE);
                        getBinding().setCtaEnabled(Boolean.TRUE);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Sets whether a cart action is pending; without a kept selection the selected prescription
     * (its position and rx id) is cleared too.
     */
    public final void resetCartState(final boolean cartActionPending, final boolean keepSelection) {
        this.isCartActionPending = cartActionPending;
        if (!keepSelection) {
            this.selectedPosition = null;
            this.selectedRxId = null;
        }
    }

    @Override
    public final void onAddToCartResponse(final OrderLineItemResponse response) {
        // Success needs messageStatus to equal Boolean.TRUE; null or false counts as failure.
        boolean success = false;
        if (response != null && response.getData() != null
                && Intrinsics.areEqual(response.getData().getMessageStatus(), Boolean.TRUE)) {
            success = true;
        }

        if (success) {
            AnalyticsTracker.trackEvent(this, "dpc_add_to_cart_success", null, null, 6);
            CommonUtils.showToast(0, this.getString(R.string.prescription_added_to_cart));

            // Rebuilds the cart list in order, replacing only the item at selectedPosition with a
            // copy that has changed fields.
            final List<Prescription2> list = getCartViewModel().currentItems();
            ArrayList<Prescription2> modifiedList = null;

            if (list != null) {
                modifiedList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(list, 10));
                for (int i = 0; i < list.size(); ++i) {
                    Prescription2 item = list.get(i);
                    if (this.selectedPosition != null && this.selectedPosition.intValue() == i)
                        item = Prescription2.copy(item, null, null, false, null, null, null,
                                false, false, true, -1, 1572863);
                    modifiedList.add(item);
                }
            }

            // If the cart list was null, storeItems receives null. After success the button reads
            // "IN CART" but is hidden.
            final DashboardViewModel cartVm = getCartViewModel();
            cartVm.storeItems(modifiedList);

            // The filter view model and the cart view model both refresh after the new list is
            // stored.
            final PrescriptionFilterViewModel refresher = ((PrescriptionFilterViewModel) ((Lazy) this.cartRefresher).getValue());
            refresher.refresh();
            getCartViewModel().refresh();

            getBinding().setCtaText("IN CART");
            getBinding().setCtaVisible(Boolean.FALSE);
            getBinding().setCtaEnabled(Boolean.TRUE);
        } else {
            // On failure only the event is tracked, and the button keeps its state.
            AnalyticsTracker.trackEvent(this, "dpc_add_to_cart_failure", null, null, 6);
        }

}
}
