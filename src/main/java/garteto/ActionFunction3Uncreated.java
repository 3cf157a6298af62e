package garteto;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.ixrilix.modules.autorefill.views.activities.AutoRefillConfirmationActivity;
import com.ixrilix.modules.cart.network.response.OrderCartDetail;
import com.ixrilix.modules.cart.ui.activities.CartActivity;
import com.ixrilix.modules.dpc.api.DrugPriceCTA;
import com.ixrilix.modules.dpc.api.DrugPriceRow;

import java.util.ArrayList;

import kotlin.coroutines.CoroutineContext;

/*
 * Cases 0, 2, 3, 5, 7, 15 of ActionFunction3, moved out of it unchanged. No code in the tree creates these
 * cases, so this file stays out of the build (README's list).
 */

/**
 * Runs one of several unrelated actions, chosen by kind. Target is the captured object for that
 * action and is cast to a different type in each branch. The library kinds this class once held
 * are in ActionFunction3LibraryCopies.
 */
public final class ActionFunction3Uncreated implements kotlin.jvm.functions.Function3 {
    public final int kind;
    public final Object target;

    public ActionFunction3Uncreated(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object target, Object target2, Object target3) {
        final int kind = this.kind;
        final kotlin.Unit unit = VoidResult.INSTANCE;
        final Object target4 = this.target;
        switch (kind) {
            case 15:
                final HeightHolder heightHolder = (HeightHolder)target4;
                final ItemScope itemScope = (ItemScope)target;
                final ComposerHandle composerImpl = (ComposerHandle)target2;
                final int intValue = (int)target3;
                NullChecks.checkParameter("$this$item", itemScope);
                // When the composer reports nothing to run, the whole group is skipped.
                if (composerImpl.shouldExecute(intValue & 0x1, (intValue & 0x11) != 0x10)) {
                    final int height = heightHolder.getHeight();
                    final boolean heightChanged = composerImpl.changed(heightHolder);
                    Object heightCallback = composerImpl.rememberedValue();
                    // The callback is rebuilt only when the height holder changed or nothing was
                    // remembered yet. Otherwise the same instance is reused across recompositions.
                    if (heightChanged || heightCallback == RememberSentinel.EMPTY) {
                        heightCallback = new IndexedAction(3, heightHolder);
                        composerImpl.updateRememberedValue(heightCallback);
                    }
                    AppContext.Content(height, (Continuation3)heightCallback, composerImpl, 0);
                    Preconditions.Spacer(composerImpl, androidx.compose.foundation.layout.c.g(BaseModifier.INSTANCE, 20));
                }
                else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            case 7:
                final PositionObserver positionObserver = (PositionObserver)target4;
                final ListItem listItem = (ListItem)target;
                final ListItem listItem2 = (ListItem)target2;
                final FloatPacking floatPacking = (FloatPacking)target3;
                // Only the position of the second item is forwarded. The first item and the packed
                // floats are ignored.
                positionObserver.listener.updatePosition(listItem2.position);
                return unit;
            case 5:
                final DpcDrugDetailFragment dpcDrugDetailFragment = (DpcDrugDetailFragment)target4;
                final DrugPriceRow selectedRow = (DrugPriceRow)target;
                ((Integer)target2).intValue();
                dpcDrugDetailFragment.drugPriceCta = (DrugPriceCTA)target3;
                dpcDrugDetailFragment.selectedRow = selectedRow;
                // onCtaClick takes no arguments, so the CTA and row are stored on the fragment
                // before it is called.
                dpcDrugDetailFragment.onCtaClick();
                return unit;
            case 3:
                final CartActivity cartActivity = (CartActivity)target4;
                final Prescription prescription2 = (Prescription)target;
                final boolean booleanValue3 = (boolean)target2;
                final int intValue7 = (int)target3;
                final int defaultIndex = CartActivity.DEFAULT_INDEX;
                NullChecks.checkParameter("prescription", prescription2);
                final ManageAutoRefill manageAutoRefill2 = prescription2.manageAutoRefill;
                final boolean boolean4 = ((SharedPreferences)((LazyValue)cartActivity.cartSettings).getValue()).getBoolean("card-list-available", false);
                cartActivity.getRefillViewModel().getClass();
                final ChannelType refillState2 = AutoRefillViewModel.getRefillState(prescription2, booleanValue3, boolean4);
                // This matches the prescription list flow, except that it uses request code 100
                // and stores manageAutoRefill under the cart key.
                if (refillState2.ordinal() != 14) {
                    if (refillState2.ordinal() != 15) {
                        final Bundle bundle2 = new Bundle();
                        bundle2.putBoolean("is_checked", booleanValue3);
                        boolean boolean5 = false;
                        if (manageAutoRefill2 != null && manageAutoRefill2.autoRefillEnabled) {
                            boolean5 = true;
                        }
                        bundle2.putBoolean("auto_refill_server_status", boolean5);
                        bundle2.putBoolean("is_card_available", boolean4);
                        bundle2.putBoolean("is_drug_eligible", RefillStatusUtils.isFillBlocked(prescription2, false));
                        bundle2.putBoolean("drug", RefillStatusUtils.getRefillActionLabel(prescription2, false).equals("IN CART"));
                        bundle2.putParcelable("manage_auto_refill", manageAutoRefill2);
                        bundle2.putInt("scenario", refillState2.ordinal());
                        bundle2.putInt("position", intValue7);
                        bundle2.putParcelable("auto_refill_cart", manageAutoRefill2);
                        bundle2.putString("drug_name", prescription2.drugName);
                        final Intent intent2 = new Intent(cartActivity, AutoRefillConfirmationActivity.class);
                        intent2.putExtras(bundle2);
                        cartActivity.startActivityForResult(intent2, 100);
                        return unit;
                    }
                }
                final MultiTypeListAdapter cartAdapter = cartActivity.cartAdapter;
                // For direct updates, the cart adapter must exist and the index must be inside its
                // items.
                NullChecks.checkNotNull(cartAdapter);
                final CartItemHolder cartItemHolder = (CartItemHolder)cartAdapter.items.get(intValue7);
                final OrderCartDetail orderDetail = cartItemHolder.orderDetail;
                // The change is recorded before either request is sent.
                cartActivity.autoRefillChanged = true;
                // When the box is checked and the server already has auto refill enabled, the rxId
                // is only applied to the summary and the refill update is skipped.
                if (booleanValue3 && manageAutoRefill2 != null && manageAutoRefill2.autoRefillEnabled) {
                    cartActivity.getCartSummaryViewModel().applyAutoRefill((orderDetail != null) ? orderDetail.getRxId() : null);
                    return unit;
                }
                // The rxId is null when the item has no order detail.
                cartActivity.getRefillViewModel().updateDrugRefill((orderDetail != null) ? orderDetail.getRxId() : null, booleanValue3, null, new CartCallbackLambda(cartActivity, intValue7, orderDetail, 0));
                return unit;
            case 2:
                final CallbackDispatcher3 callbackDispatcher3 = (CallbackDispatcher3)target4;
                // Only the throwable is forwarded. The second argument is never read.
                final Throwable t = (Throwable)target;
                final CoroutineContext executionContext = (CoroutineContext)target3;
                callbackDispatcher3.invoke(t);
                return unit;
            case 0:
                final AccordionItemProp accordionItemProp = (AccordionItemProp)target4;
                final VisibilityScope animatedVisibilityScope = (VisibilityScope)target;
                final ComposerHandle composerImpl2 = (ComposerHandle)target2;
                ((Integer)target3).getClass();
                NullChecks.checkParameter("$this$AnimatedVisibility", animatedVisibilityScope);
                final boolean changed = composerImpl2.changed(accordionItemProp);
                Object rememberedValue = composerImpl2.rememberedValue();
                // The thunk is rebuilt only when the item changed or nothing was remembered yet.
                if (changed || rememberedValue == RememberSentinel.EMPTY) {
                    rememberedValue = new IndexedThunk(1, accordionItemProp);
                    composerImpl2.updateRememberedValue(rememberedValue);
                }
                CartSessionManager.renderContent(BaseModifier.INSTANCE, (Supplier)rememberedValue, accordionItemProp.content, composerImpl2, 0);
                return unit;
            default:
                throw new IllegalArgumentException("no app case for kind " + kind);
        }
    }
}
