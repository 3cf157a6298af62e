/*
 * Dispatches one Function1 callback to one of nine unrelated behaviours, chosen by the index fixed
 * at construction: expanding or collapsing a drug-price pharmacy list, configuring a Ktor HTTP
 * client, building the app's navigation graphs, parsing input and launching refill,
 * prior-authorization or prescription work, splitting a medicine-chest response into active and
 * inactive lists, and shaping a geocoding GET request. Each call to invoke reads index, casts
 * first, second and the argument to the types that branch expects, and returns Unit.INSTANCE. The
 * two captured fields carry the state a branch needs, such as an activity, view model, adapter or
 * string. Nothing ties the arguments to the index, so a mismatch only shows up as a
 * ClassCastException when invoke runs.
 */
package garteto;

import kotlin.jvm.functions.Function1;


import kotlin.Unit;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.LaunchComposeActivity;
import com.ixrilix.IxriLix;
import com.ixrilix.common.network.models.Status;
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData;
import com.ixrilix.modules.medicinechest.model.request.MCUpdateRefillCount;
import com.ixrilix.modules.medicinechest.model.response.MedicineChestListResponse;
import com.ixrilix.modules.medicinechest.views.activities.MedicineChestActivity;
import com.ixrilix.modules.prescriptions.models.network.PrescriptionDetailResponse;
import com.ixrilix.modules.prescriptions.presentation.ui.activities.PrescriptionDetailActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import io.ktor.client.HttpClientConfig;
import io.ktor.client.plugins.DefaultRequestKt;
import io.ktor.client.plugins.HttpCallValidatorKt;
import io.ktor.client.plugins.HttpTimeoutKt;
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationKt;
import io.ktor.client.plugins.cookies.HttpCookies;
import io.ktor.client.plugins.logging.LoggingKt;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.http.URLBuilder;
import io.ktor.http.URLProtocol;

/**
 * Implements the raw Function1, so invoke takes and returns Object, and callers must pass the
 * argument type the chosen branch casts to.
 */
public final class SwitchLambda implements Function1 {

    /**
     * Selects the switch branch on every invoke; it is final, so one instance always runs the same
     * branch.
     */
    public final int index;
    /**
     * First captured value, whose runtime type depends on index: for example a DrugPriceAdapter
     * for 7, a String address for 25, or a possibly null prescription detail for the default
     * branch.
     */
    public final Object first;
    /**
     * Second captured value, also typed by index: for example a ListSectionBinding for 7, a
     * validator handler for 14, or a language String for 25.
     */
    public final Object second;

    /**
     * Indexes that were renamed library internals live in SwitchLambdaLibraryCopies, out of the
     * build. Any index without a case here runs the default branch.
     */
    public SwitchLambda(int i, Object obj, Object obj2) {
        // The constructor only stores its arguments and checks neither their types nor the index.
        this.index = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch, including default, ends by returning Unit.INSTANCE, so callers get no
        // result beyond the side effects.
        switch (this.index) {
            case 7: {
                // Here obj is the expand flag; only Boolean.TRUE expands, while false or null take
                // the collapse branch, because areEqual against TRUE is false for both.
                Boolean bool = (Boolean) obj;
                DrugPriceAdapter drugPriceAdapter = (DrugPriceAdapter) this.first;
                // The fragment comes from the adapter's coroutineScope field; the expand path
                // calls getContext on it with no null check, so it must be set before a true flag
                // arrives.
                BaseFragment baseFragment = (BaseFragment) drugPriceAdapter.coroutineScope;
                ListSectionBinding listSectionBinding = (ListSectionBinding) this.second;
                if (kotlin.jvm.internal.Intrinsics.areEqual(bool, Boolean.TRUE)) {
                    // Analytics fire only when the fragment is a LocalPriceFragment; other
                    // BaseFragment subclasses expand without logging.
                    if (baseFragment instanceof LocalPriceFragment) {
                        IxriLix ixriLix = IxriLix.instance;
                        IxriLix.logEventWithDefaults(AppContext.getIxriLix(), "pharmacy_card_more_locations", null,
                                "DRUG PRICE CHECK(LOCAL PRICE)", 2);
                    }
                    RecyclerView.LayoutManager layoutManager;
                    RecyclerView recyclerView;
                    // The layout manager stays null when either the binding or its secondList is
                    // null, and the cast below passes null through unchanged; a non-linear manager
                    // would make that cast throw.
                    if (listSectionBinding != null && (recyclerView = listSectionBinding.secondList) != null) {
                        layoutManager = recyclerView.getLayoutManager();
                    } else {
                        layoutManager = null;
                    }
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    DividerDecoration dividerDecoration = new DividerDecoration(baseFragment.getContext());
                    if (listSectionBinding != null) {
                        RecyclerView recyclerView4 = listSectionBinding.secondList;
                        if (recyclerView4 != null) {
                            // Walks the decorations from the last index down so that removing one
                            // does not shift the indices still to visit; with dividers at 0, 1 and
                            // 2 it removes 2, then 1, then 0. Clearing every DividerDecoration
                            // before adding the new one keeps repeated expands from stacking
                            // dividers.
                            for (int d = recyclerView4.getItemDecorationCount() - 1; d >= 0; d--) {
                                if (recyclerView4.getItemDecorationAt(d) instanceof DividerDecoration) {
                                    recyclerView4.removeItemDecorationAt(d);
                                }
                            }
                            recyclerView4.addItemDecoration(dividerDecoration);
                        }
                    }
                    if (listSectionBinding != null) {
                        RecyclerView recyclerView3 = listSectionBinding.secondList;
                        if (recyclerView3 != null) {
                            recyclerView3.setLayoutManager(linearLayoutManager);
                        }
                    }
                    if (listSectionBinding != null) {
                        View recyclerView2 = listSectionBinding.secondList;
                        if (recyclerView2 != null) {
                            // The list is shown only after its divider and layout manager are in
                            // place.
                            recyclerView2.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Collapsing logs a different event name and hides the list with GONE, so it
                    // takes no layout space, unlike INVISIBLE.
                    if (baseFragment instanceof LocalPriceFragment) {
                        IxriLix ixriLix = IxriLix.instance;
                        IxriLix.logEventWithDefaults(AppContext.getIxriLix(), "pharmacy_card_view_less", null,
                                "DRUG PRICE CHECK(LOCAL PRICE)", 2);
                    }
                    if (listSectionBinding != null) {
                        View recyclerView5 = listSectionBinding.secondList;
                        if (recyclerView5 != null) {
                            recyclerView5.setVisibility(View.GONE);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 14: {
                // The string from first feeds the default request builder, and the handler from
                // second feeds the response validator; obj is the HttpClient config receiver.
                String str2 = (String) this.first;
                SuspendFunction2 suspendFunction2 = (SuspendFunction2) this.second;
                HttpClientConfig config = (HttpClientConfig) obj;
                // Throws if the config receiver is null, before any setting is applied.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(config, "$this$HttpClient");
                // With expectSuccess off, Ktor does not throw on non-2xx responses by itself; the
                // HttpCallValidator installed at the end, built from second, gets those responses
                // instead.
                config.setExpectSuccess(false);
                InvokeCallback invokeCallback = new InvokeCallback(12);
                // engine { } keeps the earlier configuration block and runs it before the new one
                // (as the combined lambda, index 12, does).
                config.engine(invokeCallback);
                // defaultRequest applies this builder, carrying the string from first, to every
                // request the client makes.
                ApiRequestBuilder2 apiRequestBuilder2 = new ApiRequestBuilder2(str2, 12);
                DefaultRequestKt.defaultRequest(config, (kotlin.jvm.functions.Function1) apiRequestBuilder2);
                // Each plugin gets its own InvokeCallback configuration block, and the number
                // passed selects that block's behaviour inside InvokeCallback.
                config.install(ContentNegotiationKt.getContentNegotiation(), new InvokeCallback(13));
                config.install(LoggingKt.getLogging(), new InvokeCallback(14));
                config.install(HttpTimeoutKt.getHttpTimeout(), new InvokeCallback(15));
                // install(Resources): the typed client.get/post(resource) calls need it.
                config.install(io.ktor.client.plugins.resources.Resources.INSTANCE, new InvokeCallback(16));
                config.install(HttpCookies.Companion, new InvokeCallback(17));
                config.install(io.ktor.client.plugins.HttpRequestRetryKt.getHttpRequestRetry(), new InvokeCallback(18));
                // The validator callback wraps the handler taken from second, so response checking
                // runs through it.
                HttpPluginCallback httpPluginCallback = new HttpPluginCallback(0, suspendFunction2);
                // HttpResponseValidator { }
                config.install(HttpCallValidatorKt.getHttpCallValidator(), httpPluginCallback);
                return Unit.INSTANCE;
            }
            case 15: {
                // obj is the NavHost graph builder receiver; first is the launching activity and
                // second its navigation controller, shared by every destination added here.
                androidx.navigation.NavGraphBuilder navGraphBuilder = (androidx.navigation.NavGraphBuilder) obj;
                LaunchComposeActivity launchComposeActivity = (LaunchComposeActivity) this.first;
                NavigationController navigationController = (NavigationController) this.second;
                int i15 = LaunchComposeActivity.stableFlag;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(navGraphBuilder, "$this$NavHost");
                // Reading the Lazy here creates the state holder on first access; it is later
                // handed to the forgot-password screen.
                StateHolder2 stateHolder2 = (StateHolder2) ((kotlin.Lazy) launchComposeActivity.scopeLazy).getValue();
                FragmentManager supportFragmentManager = launchComposeActivity.getSupportFragmentManager();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                // Extras can be null when the intent carries none, and they go to the login
                // destination as they are.
                Bundle extras = launchComposeActivity.getIntent().getExtras();
                ItemClickLambda itemClickLambda = new ItemClickLambda(9, launchComposeActivity, navigationController);
                LambdaBridge lambdaBridge = new LambdaBridge(launchComposeActivity, navigationController);
                IndexedLambda indexedLambda = new IndexedLambda(10);
                ExtrasLambda extrasLambda = new ExtrasLambda(13, launchComposeActivity, navigationController);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stateHolder2, "config");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(navigationController, "navController");
                androidx.navigation.NavigatorProvider navProvider = navGraphBuilder.getProvider();
                // The auth graph starts at the "login" route, which is added right below; a nested
                // graph whose start route is never added would fail when built.
                androidx.navigation.NavGraphBuilder navGraphBuilder2 = new androidx.navigation.NavGraphBuilder(navProvider, "login", "AuthGraph");
                LoginDestination loginDestination = new LoginDestination(extras, navigationController, itemClickLambda,
                        lambdaBridge, indexedLambda, extrasLambda);
                Intrinsics.composable(navGraphBuilder2, "login", androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1225389688, true, loginDestination));
                // Neither back nor a tap outside dismisses the sign-in dialog.
                androidx.compose.ui.window.DialogProperties transitionSpec = new androidx.compose.ui.window.DialogProperties(false, false, true);
                GraphContent graphContent = new GraphContent(navigationController, 1);
                Object graphContentLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(203420779, true, graphContent);
                androidx.navigation.NavigatorProvider navProvider2 = navGraphBuilder2.getProvider();
                androidx.navigation.compose.DialogNavigator navFactory = navProvider2.getNavigator(androidx.navigation.compose.DialogNavigator.class);
                // This destination is built through the provider's dialog navigator with the
                // dialog properties instead of the composable helper used for the others.
                androidx.navigation.NavDestinationBuilder routeSource = new androidx.navigation.compose.DialogNavigatorDestinationBuilder(navFactory,
                        "login-submit/{userName}", transitionSpec, (kotlin.jvm.functions.Function3) graphContentLambda);
                // The built dialog destination joins the auth graph like the composable ones,
                // under a route that takes a userName path argument.
                navGraphBuilder2.addDestination(routeSource.build());
                // Forgot-password is the only auth screen given the fragment manager and the state
                // holder.
                ComposableAction composableAction = new ComposableAction(supportFragmentManager, stateHolder2, navigationController);
                Intrinsics.composable(navGraphBuilder2, "forgot-password", androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-291760257, true, composableAction));
                // The index passed to NavDestinations picks its screen: 0 for mfa, 1 register, 2
                // terms-of-use, 3 change-password, 4 add-address.
                NavDestinations navDestinations = new NavDestinations(navigationController, 0);
                // This route takes nine path arguments, and navigation must fill every segment in
                // this order, or the route will not match.
                Intrinsics.composable(navGraphBuilder2,
                        "mfa/{stateToken}/{verifyLink}/{enrollLink}/{factorId}/{status}/{phoneNumber}/{signInClicked}/{rememberMeChecked}/{userName}",
                        androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1523052800, true, navDestinations));
                NavDestinations navDestinations2 = new NavDestinations(navigationController, 1);
                Intrinsics.composable(navGraphBuilder2, "register", androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1540621953, true, navDestinations2));
                NavDestinations navDestinations3 = new NavDestinations(navigationController, 2);
                Intrinsics.composable(navGraphBuilder2, "terms-of-use", androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(309329410, true, navDestinations3));
                // The auth graph is built and added only after all five of its destinations, since
                // a destination added after build would not be part of it.
                navGraphBuilder.addDestination(navGraphBuilder2.build());
                // Binds a callable reference to the activity's finish(), so the home content can
                // close the activity.
                FinishReference finishReference = new FinishReference(0, launchComposeActivity, LaunchComposeActivity.class,
                        "finish", "finish()V", 0, 0, 4);
                // The home graph uses the same provider as the outer builder and starts at its
                // "home" route.
                androidx.navigation.NavGraphBuilder navGraphBuilder3 = new androidx.navigation.NavGraphBuilder(navProvider, "home", "HomeGraph");
                ActionFunction actionFunction = new ActionFunction(3, finishReference);
                Intrinsics.composable(navGraphBuilder3, "home", androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(2111268934, true, actionFunction));
                // Profile reuses one shared static composable from HttpClientFactory instead of
                // building a new lambda instance.
                Intrinsics.composable(navGraphBuilder3, "profile", HttpClientFactory.profileLambda);
                navGraphBuilder.addDestination(navGraphBuilder3.build());
                FinishReference finishReference2 = new FinishReference(0, launchComposeActivity, LaunchComposeActivity.class,
                        "finish", "finish()V", 0, 0, 5);
                // The startup graph's only destination gets the controller and its own finish
                // reference.
                androidx.navigation.NavGraphBuilder navGraphBuilder4 = new androidx.navigation.NavGraphBuilder(navProvider, "startup", "LaunchGraph");
                StartupContent startupContent = new StartupContent(navigationController, finishReference2);
                Intrinsics.composable(navGraphBuilder4, "startup", androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1409703086, true, startupContent));
                navGraphBuilder.addDestination(navGraphBuilder4.build());
                NavDestinations navDestinations4 = new NavDestinations(navigationController, 3);
                // Change-password and add-address go straight into the outer graph instead of a
                // nested one, so any graph can navigate to them by route.
                Intrinsics.composable(navGraphBuilder, "change-password/{href}/{userName}/{stateToken}",
                        androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(838731757, true, navDestinations4));
                NavDestinations navDestinations5 = new NavDestinations(navigationController, 4);
                Intrinsics.composable(navGraphBuilder, "add-address", androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(213005142, true, navDestinations5));
                return Unit.INSTANCE;
            }
            case 20: {
                // obj is the entered refill count text; Double.parseDouble throws
                // NumberFormatException on text that is not a number, so the caller must pass
                // numeric text.
                String str3 = (String) obj;
                MedicineChestActivity medicineChestActivity = (MedicineChestActivity) this.first;
                String str4 = (String) this.second;
                int i17 = MedicineChestActivity.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str3, "it");
                double parseDouble = Double.parseDouble(str3);
                // Only positive counts launch an update: "2.5" sends 2.5, while "0", "-3" or "NaN"
                // launch nothing and return quietly.
                if (parseDouble > 0.0d) {
                    // The update runs in the activity's lifecycle scope and carries the string
                    // from second beside the count.
                    JobKt.launch(AppContext.getLifecycleScope(medicineChestActivity), null, null,
                            new CoroutineTaskLambda2(medicineChestActivity, new MCUpdateRefillCount(parseDouble), str4, null, 11), 3);
                }
                return Unit.INSTANCE;
            }
            case 21: {
                // obj is the loaded list response and may be null; second is the result callback
                // taking the response and a success flag.
                MedicineChestListResponse medicineChestListResponse = (MedicineChestListResponse) obj;
                MedicineChestViewModel medicineChestViewModel = (MedicineChestViewModel) this.first;
                // observeDialog's callback: any Function2 (the chest pages pass Function2 handlers and lambdas).
                kotlin.jvm.functions.Function2 suspendFunction22 = (kotlin.jvm.functions.Function2) this.second;
                // A null response, null data or null status all take this path: both lists are
                // reset to fresh empty lists and the callback gets false.
                if ((medicineChestListResponse != null ? medicineChestListResponse.getData() : null) == null
                        || medicineChestListResponse.getStatus2() == null) {
                    medicineChestViewModel.pillStatusLiveData.setValue(new ArrayList<>());
                    medicineChestViewModel.medicineListLiveData.setValue(new ArrayList<>());
                    suspendFunction22.invoke(medicineChestListResponse, Boolean.FALSE);
                } else {
                    Status status = medicineChestListResponse.getStatus2();
                    // Only status code 200 with non-empty data counts as success; a null code, any
                    // other code or an empty list falls through to the reset after these checks.
                    if ((status != null ? status.getCode() : null) != null) {
                        Status status2 = medicineChestListResponse.getStatus2();
                        Integer code = status2 != null ? status2.getCode() : null;
                        if (code != null && code.intValue() == 200) {
                            Collection data = medicineChestListResponse.getData();
                            if (!(data == null || data.isEmpty())) {
                                Iterable data2 = medicineChestListResponse.getData();
                                kotlin.jvm.internal.Intrinsics.checkNotNull(data2);
                                ArrayList arrayList6 = new ArrayList();
                                // Two passes over the same data split it by isActive: 1 goes to
                                // the pill status list and 0 to the medicine list, and any other
                                // value lands in neither. For flags 1, 0, 1, 2 the first list gets
                                // two items, the second one, and the last item is dropped.
                                Iterator it = data2.iterator();
                                while (it.hasNext()) {
                                    Object next = it.next();
                                    if (((MCDrugInfoData) next).isActive() == 1) {
                                        arrayList6.add(next);
                                    }
                                }
                                Iterable data3 = medicineChestListResponse.getData();
                                kotlin.jvm.internal.Intrinsics.checkNotNull(data3);
                                ArrayList arrayList7 = new ArrayList();
                                Iterator it2 = data3.iterator();
                                while (it2.hasNext()) {
                                    Object next2 = it2.next();
                                    if (((MCDrugInfoData) next2).isActive() == 0) {
                                        arrayList7.add(next2);
                                    }
                                }
                                // The filtered items are copied into fresh typed lists, so each
                                // load posts new list objects.
                                ArrayList<MCDrugInfoData> arrayList8 = new ArrayList<>();
                                ArrayList<MCDrugInfoData> arrayList9 = new ArrayList<>();
                                arrayList8.addAll(arrayList6);
                                arrayList9.addAll(arrayList7);
                                medicineChestViewModel.pillStatusLiveData.setValue(arrayList8);
                                medicineChestViewModel.medicineListLiveData.setValue(arrayList9);
                                // isFirstLoad is static and cleared only on success, so failed
                                // loads leave it as it was.
                                MedicineChestViewModel.isFirstLoad = false;
                                // The callback runs only after both lists are posted, so it sees
                                // the new values; the return then skips the reset below.
                                suspendFunction22.invoke(medicineChestListResponse, Boolean.TRUE);
                                return Unit.INSTANCE;
                            }
                        }
                    }
                    // Reached when a status exists but is not a 200 with items, and it clears both
                    // lists the same way as the null case.
                    medicineChestViewModel.pillStatusLiveData.setValue(new ArrayList<>());
                    medicineChestViewModel.medicineListLiveData.setValue(new ArrayList<>());
                    suspendFunction22.invoke(medicineChestListResponse, Boolean.FALSE);
                }
                return Unit.INSTANCE;
            }
            case 25: {
                // obj is the GET request builder; first is the address to look up and second the
                // response language.
                HttpRequestBuilder requestBuilder3 = (HttpRequestBuilder) obj;
                String str5 = (String) this.first;
                String str6 = (String) this.second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestBuilder3, "$this$GET");
                URLBuilder requestAttributes = requestBuilder3.getUrl();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestAttributes, "$this$url");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestAttributes, "it");
                // The host and path are set first and the protocol is then forced to HTTPS on the
                // same URL builder.
                RequestConfigurer.setUrl(requestBuilder3, "maps.googleapis.com/maps/api/geocode/json");
                URLProtocol urlProtocol = URLProtocol.Companion.getHTTPS();
                // getClass here only dereferences the URL builder, so a null builder throws before
                // the protocol is set.
                requestAttributes.getClass();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(urlProtocol, "value");
                requestAttributes.setProtocol(urlProtocol);
                // The address and language strings go on as query parameters as they are, with no
                // trimming.
                HttpClientFactory.setParameter(requestBuilder3, "address", str5);
                HttpClientFactory.setParameter(requestBuilder3, "key", null);
                HttpClientFactory.setParameter(requestBuilder3, "language", str6);
                return Unit.INSTANCE;
            }
            case 27: {
                // obj is the prescriber NPI text; Long.parseLong throws NumberFormatException on
                // non-digit text or values past the long range, while "1234567890" becomes
                // 1234567890.
                String str7 = (String) obj;
                PriorAuthViewModel priorAuthViewModel = (PriorAuthViewModel) this.first;
                String str8 = (String) this.second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str7, "prescriberNpi");
                Long prescriberNpi = Long.parseLong(str7);
                // The request runs in the prior-auth view model's scope and pairs the string from
                // second with the parsed number.
                JobKt.launch(ViewModelScope.scopeOf(priorAuthViewModel), null, null,
                        new ApiCoroutine(priorAuthViewModel, str8, prescriberNpi, null, 11), 3);
                return Unit.INSTANCE;
            }
            case 28: {
                MyPrescriptionFragment myPrescriptionFragment = (MyPrescriptionFragment) this.first;
                PrescriptionItem prescriptionItem = (PrescriptionItem) this.second;
                ((Integer) obj).getClass();
                EventStreamViewModel prescriptionViewModel = myPrescriptionFragment.getPrescriptionViewModel();
                String str9 = prescriptionItem.prescriptionId;
                prescriptionViewModel.getClass();
                // The add-to-cart work is launched with the item's prescription id, and the event
                // bundle carries the item's drug name under "drug_name".
                JobKt.launch(ViewModelScope.scopeOf(prescriptionViewModel), null, null,
                        new CoroutineTask(prescriptionViewModel, str9, null, 7), 3);
                IxriLix ixriLix = IxriLix.instance;
                IxriLix ixriLix2 = AppContext.getIxriLix();
                Bundle bundle = new Bundle();
                bundle.putString("drug_name", prescriptionItem.drugName);
                ixriLix2.logEvent(bundle, "PRESCRIPTION LIST SCREEN", "prescription_add_to_cart_cta");
                return Unit.INSTANCE;
            }
            default: {
                // The prescription detail from first may be null; then the logged drug name and
                // the rxId handed to the view model are both null, but the launch still happens.
                PrescriptionDetailResponse.PrescriptionDetail prescriptionDetail =
                        (PrescriptionDetailResponse.PrescriptionDetail) this.first;
                PrescriptionDetailActivity prescriptionDetailActivity = (PrescriptionDetailActivity) this.second;
                ((Integer) obj).getClass();
                int i20 = PrescriptionDetailActivity.DEFAULT_ZERO;
                Bundle bundle = new Bundle();
                // The analytics event is logged before the add-to-cart work is launched; second
                // must be a non-null activity, because its view model is fetched next.
                bundle.putString("drug_name", prescriptionDetail != null ? prescriptionDetail.getDispensedMedName() : null);
                IxriLix ixriLix = IxriLix.instance;
                IxriLix.logEventWithDefaults(AppContext.getIxriLix(), "prescription_add_to_cart_cta", bundle, null, 4);
                PrescriptionDetailViewModel detailViewModel = prescriptionDetailActivity.viewModel();
                String rxId = prescriptionDetail != null ? prescriptionDetail.getRxId() : null;
                detailViewModel.getClass();
                JobKt.launch(ViewModelScope.scopeOf(detailViewModel), null, null,
                        new ApiCoroutine(detailViewModel, rxId, null, 12), 3);
                return Unit.INSTANCE;
            }
        }
    }
}
