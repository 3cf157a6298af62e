/*
 * Handles responses in a vaccine flow for BaseVaccineFragment, where kind picks one of six steps
 * that share lists and counters on its VaccineViewModel. Kind 4 saves the fetched configs and
 * launches one claim verification per request. Kind 3 gathers each answer into cardList and, once
 * all are in, marks configs by NDC and launches one update per marked config. The default kind
 * counts the updates and posts a verified state after the last one. Kind 2 reacts to that state,
 * kind 1 queues media for configs, and kind 0 collects one media item per response. Every branch
 * returns Unit.
 */
package garteto;

import com.ixrilix.IxriLix;
import com.ixrilix.common.network.models.Status;
import com.ixrilix.modules.vaccine.models.network.UpdateUserVaccineRequest;
import com.ixrilix.modules.vaccine.models.network.UpdateUserVaccineResponse;
import com.ixrilix.modules.vaccine.models.network.VaccineConfig;
import com.ixrilix.modules.vaccine.models.network.VaccineConfigDetailResponse;
import com.ixrilix.modules.vaccine.models.network.VaccineMedia;
import com.ixrilix.modules.vaccine.models.network.VaccineMediaResponse;
import com.ixrilix.modules.vaccine.models.network.VerifyRxClaimResponse;
import com.ixrilix.modules.vaccine.models.network.VerifyRxClaims;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class VaccineResponseHandler implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int kind;
    public final BaseVaccineFragment fragment;

    public VaccineResponseHandler(BaseVaccineFragment baseVaccineFragment, int i) {
        this.kind = i;
        this.fragment = baseVaccineFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        BaseVaccineFragment baseVaccineFragment = this.fragment;
        Object unit = UnitValue.INSTANCE;
        // Stays null unless the response carries at least one media item.
        Object vaccineMedia = null;
        switch (i) {
            case 0:
                VaccineMediaResponse vaccineMediaResponse = (VaccineMediaResponse) obj;
                NullChecks.checkParameter("vaccineMediaResponse", vaccineMediaResponse);
                VaccineViewModel viewModel = baseVaccineFragment.getViewModel();
                List<VaccineMedia> data = vaccineMediaResponse.getData();
                if (data != null && !data.isEmpty()) {
                    // Only the first item of each response is used, and the rest are ignored.
                    vaccineMedia = (VaccineMedia) data.get(0);
                }
                ArrayList arrayList = viewModel.results;
                // The counter advances even for an empty response, so the completion check still
                // fires. For example, with three pending media and one empty reply, a two-item
                // list is posted after the third answer.
                viewModel.pendingCount++;
                if (vaccineMedia != null) {
                    arrayList.add(vaccineMedia);
                }
                // publish once every requested media item has answered
                if (viewModel.pendingCount == viewModel.pendingMedia.size()) {
                    viewModel.getConfigList().getValue().postValue(arrayList);
                }
                return unit;
            case 1:
                VaccineConfigDetailResponse vaccineConfigDetailResponse = (VaccineConfigDetailResponse) obj;
                // A null response is passed on as a null list rather than being skipped.
                List<VaccineConfig> data2 = vaccineConfigDetailResponse != null ? vaccineConfigDetailResponse.getData() : null;
                baseVaccineFragment.enqueueMedia(data2);
                return unit;
            case 2:
                VerifyClaimsState verifyClaimsState = (VerifyClaimsState) obj;
                NullChecks.checkParameter("allDrugsClaimVerified", verifyClaimsState);
                // Within this handler, true is posted by the update-counting step, and false is
                // posted when kind 4 builds no claim requests.
                if (verifyClaimsState.allVerified) {
                    String fallbackText = ((SettingsRepository) baseVaccineFragment.getViewModel().config).getFallbackText();
                    if (fallbackText != null) {
                        baseVaccineFragment.getViewModel().queuedVaccines.update(fallbackText);
                    } else {
                        baseVaccineFragment.getViewModel().clearConfigs();
                    }
                } else {
                    IxriLix ixriLix = IxriLix.instance;
                    baseVaccineFragment.enqueueMedia(AppContext.current().vaccineConfigList);
                }
                return unit;
            case 3:
                VerifyRxClaimResponse verifyRxClaimResponse = (VerifyRxClaimResponse) obj;
                // A null response or null data adds nothing to cardList, so that claim never
                // counts toward completion.
                if (verifyRxClaimResponse != null) {
                    String data3 = verifyRxClaimResponse.getData();
                    if (data3 != null) {
                        VaccineViewModel viewModel2 = baseVaccineFragment.getViewModel();
                        Status status2 = verifyRxClaimResponse.getStatus2();
                        Integer code;
                        if (status2 != null) {
                            code = status2.getCode();
                        } else {
                            code = null;
                        }
                        ArrayList cardList = viewModel2.cardList;
                        // a 204 status is recorded with state 0, anything else with state 1
                        cardList.add(code == null || code.intValue() != 204 ? new ClaimResult(data3, 1, 0) : new ClaimResult(data3, 0, 0));
                        // Completion compares the number of stored answers with the number of
                        // claims sent. For example, with three claims, the third stored answer
                        // triggers the marking step.
                        if (cardList.size() == viewModel2.pendingClaims.size()) {
                            Sentinel sentinel = viewModel2.userData;
                            if (cardList != null) {
                                IxriLix ixriLix2 = IxriLix.instance;
                                // The marked queue is kept on the view model so that the
                                // update-counting step can compare against its size.
                                ConcurrentLinkedQueue queue = viewModel2.pendingVaccines = viewModel2.markConfigsByNdc(cardList, AppContext.current().vaccineConfigList);
                                // Reset before any update is launched, so counts from an earlier
                                // round do not carry over.
                                viewModel2.updatedCount = 0;
                                if (!queue.isEmpty()) {
                                    for (VaccineConfig config : (ConcurrentLinkedQueue<VaccineConfig>) viewModel2.pendingVaccines) {
                                        UserAccountStore sentinelImpl = (UserAccountStore) sentinel;
                                        String userId = sentinelImpl.getAccountName();
                                        NullChecks.checkNotNull(config);
                                        // Each request copies this config's flags, its entity
                                        // level, the account name and the stored user's master
                                        // person id. A null entity level makes checkNotNull throw,
                                        // and requests for earlier configs have already been
                                        // launched by then.
                                        int claimVerified = config.isClaimVerified();
                                        Integer dismissible = config.isDismissible();
                                        int pastRecommended = config.isPastRecommended();
                                        int recommended = config.isRecommended();
                                        int taken = config.isTaken();
                                        Integer entityLevel = config.getEntityLevel();
                                        NullChecks.checkNotNull(entityLevel);
                                        int intValue = entityLevel;
                                        String timestamp = DrugPriceUtils.toMasterPersonId(sentinelImpl.getStoredUser());
                                        int vaccineDetailId = config.getVaccineDetailId();
                                        int vaccineVisible = config.isVaccineVisible();
                                        UpdateUserVaccineRequest request = new UpdateUserVaccineRequest(userId,
                                                claimVerified, dismissible, pastRecommended, recommended, taken,
                                                intValue, timestamp, vaccineDetailId, vaccineVisible);
                                        // Launches one coroutine per config without waiting for
                                        // any of them. The default kind below counts
                                        // UpdateUserVaccineResponse results against the size of
                                        // this queue.
                                        CoroutineLauncher.launch(ViewModelScope.getScope(viewModel2), null, null, new SuspendTask(viewModel2, request, null, 3), 3);
                                    }
                                } else {
                                    viewModel2.clearConfigs();
                                }
                            } else {
                                viewModel2.clearConfigs();
                            }
                        }
                    }
                }
                return unit;
            case 4:
                VaccineConfigDetailResponse vaccineConfigDetailResponse2 = (VaccineConfigDetailResponse) obj;
                VaccineViewModel viewModel3 = baseVaccineFragment.getViewModel();
                List<VaccineConfig> data4 = vaccineConfigDetailResponse2 != null ? vaccineConfigDetailResponse2.getData() : null;
                // The configs are saved before the null-or-empty check, so a null or empty result
                // is saved too.
                VaccineViewModel.saveVaccineConfigs(data4);
                if (data4 != null && !data4.isEmpty()) {
                    viewModel3.pendingClaims = viewModel3.buildClaimRequests(data4);
                    if (viewModel3.pendingClaims.isEmpty()) {
                        // When there are no claims to verify, a not-verified state is posted,
                        // which kind 2 turns into queued media for the app-wide config list.
                        viewModel3.getAdapterList().getValue().postValue(new VerifyClaimsState(false));
                    } else {
                        // Cleared so that answers from an earlier round do not count toward this
                        // round's completion.
                        viewModel3.cardList.clear();
                        Iterator it = viewModel3.pendingClaims.iterator();
                        NullChecks.checkExpression("iterator(...)", it);
                        while (it.hasNext()) {
                            VerifyRxClaims verifyRxClaims = (VerifyRxClaims) it.next();
                            NullChecks.checkNotNull(verifyRxClaims);
                            // Each claim is verified in its own coroutine. Answers are matched to
                            // completion only by their count, not by which claim they belong to.
                            CoroutineLauncher.launch(ViewModelScope.getScope(viewModel3), null, null, new CoroutineTaskLambda(viewModel3, verifyRxClaims, null, 11), 3);
                        }
                    }
                } else {
                    viewModel3.clearConfigs();
                }
                return unit;
            default:
                UpdateUserVaccineResponse updateUserVaccineResponse = (UpdateUserVaccineResponse) obj;
                VaccineViewModel viewModel4 = baseVaccineFragment.getViewModel();
                // Every update response is counted, since its contents are not inspected. For
                // example, with two queued configs, the second response posts
                // VerifyClaimsState(true).
                int i2 = viewModel4.updatedCount + 1;
                viewModel4.updatedCount = i2;
                if (i2 == viewModel4.pendingVaccines.size()) {
                    viewModel4.getAdapterList().getValue().postValue(new VerifyClaimsState(true));
                }
                return unit;
        }
    }
}
