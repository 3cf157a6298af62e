package garteto

import android.content.Context
import android.graphics.Rect
import android.location.Address
import android.text.TextUtils
import android.view.ScrollCaptureSession
import com.google.android.gms.maps.model.LatLng
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.autorefill.views.activities.AutoRefillConfirmationActivity
import com.ixrilix.modules.benefitcard.models.BenefitCardRequestData
import com.ixrilix.modules.benefitcard.models.BenefitCardResponseData
import com.ixrilix.modules.cart.network.response.DeleteCartItemData
import com.ixrilix.modules.cart.network.response.DeleteCartItemResponse
import com.ixrilix.modules.claimhistory.models.ClaimHistoryRequestData
import com.ixrilix.modules.claimhistory.models.ClaimHistoryResponseData
import com.ixrilix.modules.document.api.Document
import com.ixrilix.modules.document.api.DocumentItem
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import com.ixrilix.modules.dpc.api.DrugPriceRow
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.dpc.api.PharmacyLocateResult
import com.ixrilix.modules.drugsearch.api.QtyDaysResponse
import com.ixrilix.modules.eob.model.EOBData
import com.ixrilix.modules.eob.model.EOBLettersResponse
import com.ixrilix.modules.forgotpassword.models.ForgotPasswordRequestData
import com.ixrilix.modules.home.models.CPPContentURLDataResponse
import com.ixrilix.modules.home.models.CPPContentURLResponse
import com.ixrilix.modules.home.models.LogoConfigurationModel
import com.ixrilix.modules.home.models.LogoConfigurationV2Model
import com.ixrilix.modules.home.models.UploadPageConfigurationModel
import com.ixrilix.modules.home.models.WebContentV2ResponseModel
import com.ixrilix.modules.login.network.response.UserInfoResponseModel
import com.ixrilix.modules.myletter.model.PADenialLetterResponse
import com.ixrilix.modules.registration.models.CheckUserNameResponseModel
import com.ixrilix.modules.useraccount.models.response.Datum
import com.ixrilix.modules.useraccount.models.response.PaymentMethodsResponseModel
import com.ixrilix.modules.vaccine.models.network.VaccineConfig
import com.ixrilix.modules.vaccine.models.network.VaccineConfigDetailResponse
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.function.Consumer

/**
 * Suspend blocks for several screens and flows; [kind] selects which body runs and
 * [label] records the suspension point to resume from. Kinds that were renamed library internals
 * live in SuspendBlockLibraryCopies, out of the build.
 */
@Suppress("UNCHECKED_CAST")
class SuspendBlock : SuspendBlockBase, BinaryFunction {
    /**
     * Suspension point to resume from. 0 means a fresh start, and every body throws
     * IllegalStateException on a value it does not know. Each body sets it just before a call that
     * may return COROUTINE_SUSPENDED.
     */
    @JvmField
    var label = 0

    /**
     * Fixed at construction and read by invoke, create and invokeSuspend. All three must agree on
     * what each number means.
     */
    @JvmField
    val kind: Int

    /**
     * Most kinds receive the scope passed to create here. Bodies also reuse it to keep a value
     * across a suspension, and set it to null before suspending when nothing after the resume
     * reads it.
     */
    @JvmField
    var receiver: Any? = null

    /**
     * Mutable because bodies reuse it to keep locals, usually the deferred task, across a
     * suspension. The resume branch for a label reads it back.
     */
    @JvmField
    var arg1: Any? = null

    /**
     * Also reused across suspensions, for example to keep a state holder that a resume branch
     * reloads.
     */
    @JvmField
    var arg2: Any? = null

    /**
     * Never reassigned after construction, so it keeps the block's input for the whole run.
     */
    @JvmField
    val arg3: Any?

    constructor(
        receiver: Any?,
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
        completion: CoroutineContinuation?,
        kind: Int,
    ) : super(2, completion) {
        this.kind = kind
        this.receiver = receiver
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    constructor(arg1: Any?, arg2: Any?, arg3: Any?, completion: CoroutineContinuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    constructor(arg2: Any?, arg3: Any?, completion: CoroutineContinuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.arg2 = arg2
        this.arg3 = arg3
    }

    constructor(arg3: Any?, completion: CoroutineContinuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.arg3 = arg3
    }

    /**
     * Forgot-password flow (kind 24). It shows the progress dialog, sends the request, and runs
     * one of two dialog steps on the main dispatcher depending on success. It then posts the
     * response status code, or null on failure.
     */
    private fun runForgotPassword(result: Any?): Any? {
        val viewModel = arg2 as ForgotPasswordViewModel
        val scope = receiver as TaskScope?
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val step = label
        var outcome: Any? = null
        run finished@{
            lateinit var deferred: AsyncResult
            run confirmed@{
                val firstOutcome: Any?
                if (step != 0) {
                    if (step != 1) {
                        if (step != 2) {
                            if (step != 3) {
                                if (step != 4) {
                                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                                }
                                FlowSupport.throwOnFailure(result)
                                viewModel.statusCodes().post(null)
                                return UnitValue.INSTANCE
                            }
                            FlowSupport.throwOnFailure(result)
                            outcome = result
                            return@finished
                        }
                        deferred = arg1 as AsyncResult
                        FlowSupport.throwOnFailure(result)
                        return@confirmed
                    }
                    deferred = arg1 as AsyncResult
                    FlowSupport.throwOnFailure(result)
                    firstOutcome = result
                } else {
                    FlowSupport.throwOnFailure(result)
                    // The dialog singleton is created on first use. The theme is set before every
                    // show.
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.themeRes = R.style.IxriLixAlertDialogStyle
                    val dialogUtils = DialogUtils.instance as DialogUtils
                    DialogUtils.showProgress(dialogUtils, "forgot-password", null, null, false, 1015)
                    val task = AppTools.startAsync(
                        scope,
                        null,
                        LaunchedTask(viewModel, arg3 as ForgotPasswordRequestData, null, 22),
                        3,
                    )
                    deferred = task
                    receiver = null
                    arg1 = deferred
                    label = 1
                    firstOutcome = task.awaitValue(this)
                    if (firstOutcome === suspended) {
                        return suspended
                    }
                }
                // Failure path: dialog step 10 on main (label 4), then a null status.
                if (!(firstOutcome as ApiResult).isSuccess) {
                    val dialogStep = DialogActionContinuation(2, null, 10)
                    receiver = null
                    arg1 = null
                    label = 4
                    if (AppTools.switchContext(UiDispatchers.main, dialogStep, this) === suspended) {
                        return suspended
                    }
                    viewModel.statusCodes().post(null)
                    return UnitValue.INSTANCE
                }
                // Success path: dialog step 9 on main (label 2). The deferred stays in arg1 so the
                // label-3 wait can read the response.
                val dialogStep = DialogActionContinuation(2, null, 9)
                receiver = null
                arg1 = deferred
                label = 2
                if (AppTools.switchContext(UiDispatchers.main, dialogStep, this) === suspended) {
                    return suspended
                }
            }
            receiver = null
            arg1 = null
            label = 3
            outcome = deferred.await(this)
            if (outcome === suspended) {
                return suspended
            }
        }
        val response = (outcome as ApiResult).response
        val statusCodes = viewModel.statusCodes()
        val status = response.status2
        // Posts null when the response has no status.
        statusCodes.post(status?.code)
        return UnitValue.INSTANCE
    }

    /**
     * Loads document and logo content (kind 25). It collects the wanted logo ids, requests the
     * content, stores the raw response, sorts the entries into document lists and publishes the
     * result.
     */
    private fun fetchDocuments(result: Any?): Any? {
        val screen = arg3 as HomeScreen
        val scope = receiver as TaskScope?
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val step = label
        lateinit var logoIds: MutableSet<String>
        var outcome: Any? = null
        run loaded@{
            lateinit var deferred: AsyncTask
            val firstOutcome: Any?
            if (step != 0) {
                if (step != 1) {
                    if (step != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    logoIds = arg1 as MutableSet<String>
                    FlowSupport.throwOnFailure(result)
                    outcome = result
                    return@loaded
                }
                deferred = arg2 as AsyncTask
                logoIds = arg1 as MutableSet<String>
                FlowSupport.throwOnFailure(result)
                firstOutcome = result
            } else {
                FlowSupport.throwOnFailure(result)
                val userKey = (screen.session.value as UserSessionImpl).userKey()
                // A LinkedHashSet keeps insertion order and drops repeated ids.
                logoIds = LinkedHashSet()
                val settings = (screen.viewModel().configRepository as ConfigRepositoryImpl).store.settings
                val logoKey = ProfileFields.applyUploadDocuments
                val storedIds = settings.read(logoKey) as String?
                if (!TextTools.isBlank(storedIds ?: "")) {
                    val idsText = (screen.viewModel().configRepository as ConfigRepositoryImpl).store.settings
                        .read(logoKey) as String?
                    val parts: Iterable<*> = TextTools.splitText(idsText ?: "", arrayOf(","))
                    val filtered = ArrayList<String>()
                    for (part in parts) {
                        val text = part as String
                        // Empty parts and "0" are dropped. Example: "12,,0,7" yields {"12", "7"}.
                        if (text != "" && text != "0") {
                            filtered.add(text)
                        }
                    }
                    logoIds.addAll(filtered)
                }
                // "{}" means no logo configuration, so only the stored ids are used.
                if ((screen.viewModel().configRepository as ConfigRepositoryImpl).logoConfigJson() != "{}") {
                    val model: LogoConfigurationV2Model? =
                        (screen.viewModel().configRepository as ConfigRepositoryImpl).logoConfigV2()
                    if (model != null) {
                        val headerPrimaryLogo = model.headerPrimaryLogo
                        if (headerPrimaryLogo != null) {
                            // Only id sources with a null or non-zero id are added. An empty
                            // source is skipped, and any other source type throws.
                            if (headerPrimaryLogo is StringOrInt.IntValue) {
                                val id = headerPrimaryLogo.value
                                if (id == null || id != 0) {
                                    // The source's string form is the key that later matches entry
                                    // ids under "logo".
                                    logoIds.add(headerPrimaryLogo.toString())
                                }
                            } else if (headerPrimaryLogo !is StringOrInt.StringValue) {
                                throw NoWhenBranchMatchedException()
                            }
                        }
                    }
                    if (model != null) {
                        val headerSecondaryLogo = model.headerSecondaryLogo
                        if (headerSecondaryLogo != null) {
                            if (headerSecondaryLogo is StringOrInt.IntValue) {
                                val id = headerSecondaryLogo.value
                                if (id == null || id != 0) {
                                    logoIds.add(headerSecondaryLogo.toString())
                                }
                            } else if (headerSecondaryLogo !is StringOrInt.StringValue) {
                                throw NoWhenBranchMatchedException()
                            }
                        }
                    }
                    if (model != null) {
                        val idCardPrimaryLogo = model.idCardPrimaryLogo
                        if (idCardPrimaryLogo != null) {
                            if (idCardPrimaryLogo is StringOrInt.IntValue) {
                                val id = idCardPrimaryLogo.value
                                if (id == null || id != 0) {
                                    logoIds.add(idCardPrimaryLogo.toString())
                                }
                            } else if (idCardPrimaryLogo !is StringOrInt.StringValue) {
                                throw NoWhenBranchMatchedException()
                            }
                        }
                    }
                    if (model != null) {
                        val idCardSecondaryLogo = model.idCardSecondaryLogo
                        if (idCardSecondaryLogo != null) {
                            if (idCardSecondaryLogo is StringOrInt.IntValue) {
                                val id = idCardSecondaryLogo.value
                                if (id == null || id != 0) {
                                    logoIds.add(idCardSecondaryLogo.toString())
                                }
                            } else if (idCardSecondaryLogo !is StringOrInt.StringValue) {
                                throw NoWhenBranchMatchedException()
                            }
                        }
                    }
                }
                deferred = AppTools.startAsync(scope, null, ContentStep(screen, logoIds, userKey, null, 0), 3)
                // If the scope stopped after the request was started, return without waiting for
                // it.
                if (!ScopeTools.isScopeActive(scope)) {
                    return UnitValue.INSTANCE
                }
                receiver = null
                arg1 = logoIds
                arg2 = deferred
                label = 1
                firstOutcome = deferred.awaitValue(this)
                if (firstOutcome === suspended) {
                    return suspended
                }
            }
            // On failure nothing is cached and the current document state stays as it was.
            if (!(firstOutcome as ApiResult).isSuccess) {
                return UnitValue.INSTANCE
            }
            receiver = null
            arg1 = logoIds
            arg2 = null
            label = 2
            outcome = deferred.await(this)
            if (outcome === suspended) {
                return suspended
            }
        }
        val response = (outcome as ApiResult).response as CPPContentURLResponse
        // Logo URLs are rebuilt from this response only, so ids it does not return are dropped.
        AppState.app().logoUrls.clear()
        AppTools.preferences()
        val encoded = kotlinx.serialization.json.Json.Default.encodeToString(CPPContentURLResponse.Companion.serializer(), response)
        // Kind 5 reads this key to find the level of the primary logo.
        AppPreferences.putString("document_response_v2", encoded)
        val spanishItems = ArrayList<DocumentItem>()
        val levelItems = ArrayList<DocumentItem>()
        val levelOneItems = ArrayList<DocumentItem>()
        val otherItems = ArrayList<DocumentItem>()
        val data: Collection<*>? = response.data
        if (data != null && !data.isEmpty()) {
            val entries = response.data!!
            val iterator = entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next() as CPPContentURLDataResponse
                val item = DocumentItem(entry.title, entry.url, entry.modifiedDate)
                // "document" entries need a URL starting with "http" and containing ".pdf", both
                // checked case-insensitively. Level 1 goes to levelOneItems, Spanish entries go to
                // spanishItems, other non-null levels go to levelItems, and anything else is
                // dropped.
                when (entry.documentType) {
                    "document" -> {
                        screen.viewModel()
                        val url = item.url
                        val lowerUrl = url?.lowercase(Locale.getDefault())
                        // A non-null level other than 1 on a non-Spanish PDF goes to levelItems.
                        // The URL check is repeated by each branch below.
                        if (entry.levelId != null) {
                            val levelId = entry.levelId
                            if (levelId == null || levelId != 1) {
                                val spanish = entry.isSpanish
                                if ((spanish == null || spanish != 1) && lowerUrl != null &&
                                    PrefixTools.startsWithText(lowerUrl, "http", false) &&
                                    TextTools.containsText(lowerUrl, ".pdf", false)
                                ) {
                                    levelItems.add(item)
                                    continue
                                }
                            }
                        }
                        screen.viewModel()
                        val levelId = entry.levelId
                        val levelUrl = item.url
                        val lowerLevelUrl = levelUrl?.lowercase(Locale.getDefault())
                        if (levelId == null || levelId != 1 || lowerLevelUrl == null ||
                            !PrefixTools.startsWithText(lowerLevelUrl, "http", false) ||
                            !TextTools.containsText(lowerLevelUrl, ".pdf", false)
                        ) {
                            screen.viewModel()
                            val spanish = entry.isSpanish
                            val spanishUrl = item.url
                            val lowerSpanishUrl = spanishUrl?.lowercase(Locale.getDefault())
                            if (spanish != null && spanish == 1 && lowerSpanishUrl != null &&
                                PrefixTools.startsWithText(lowerSpanishUrl, "http", false) &&
                                TextTools.containsText(lowerSpanishUrl, ".pdf", false)
                            ) {
                                spanishItems.add(item)
                            }
                            continue
                        }
                        levelOneItems.add(item)
                    }
                    "logo" -> {
                        // Only logos whose id was collected above, and that have a URL, are
                        // recorded.
                        if (logoIds.contains(entry.id.toString())) {
                            val url = entry.url
                            if (url != null) {
                                AppState.app().logoUrls.put(entry.id.toString(), url)
                            }
                        }
                    }
                    "link" -> {
                        val levelId = entry.levelId
                        if (levelId == null || levelId != 1) {
                            if (entry.levelId != null) {
                                val spanish = entry.isSpanish
                                if (spanish == null || spanish != 1) {
                                    levelItems.add(item)
                                    continue
                                }
                            }
                            val spanish = entry.isSpanish
                            if (spanish == null || spanish != 1) {
                                continue
                            }
                            spanishItems.add(item)
                            continue
                        }
                        levelOneItems.add(item)
                    }
                    else -> otherItems.add(item)
                }
            }
        }
        // Only the three document lists are sorted. otherItems keeps the response order.
        val order = HomeScreen.DOCUMENT_ORDER
        Collections.sort(spanishItems, order)
        Collections.sort(levelItems, order)
        Collections.sort(levelOneItems, order)
        AppState.app().document = Document(spanishItems, levelItems, levelOneItems, AppState.app().logoUrls, otherItems)
        val homeViewModel = screen.viewModel()
        val document = AppState.app().document
        val privateDocs: Collection<*>? = document?.privateDocs
        homeViewModel.hasPrivateDocs = privateDocs != null && !privateDocs.isEmpty()
        return UnitValue.INSTANCE
    }

    /**
     * Loads the prior-authorization denial letter (kind 26). It does nothing when one is already
     * cached and clears the cache on failure.
     */
    private fun loadPaDenialLetter(result: Any?): Any? {
        val scope = receiver as TaskScope?
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val step = label
        var current = result
        val deferred: AsyncResult
        if (step != 0) {
            if (step != 1) {
                if (step != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val app = arg2 as IxriLix
                FlowSupport.throwOnFailure(current)
                app.paDenialLetter = (current as ApiResult).response as PADenialLetterResponse
                return UnitValue.INSTANCE
            }
            deferred = arg1 as AsyncTask
            FlowSupport.throwOnFailure(current)
        } else {
            FlowSupport.throwOnFailure(current)
            if (AppState.app().paDenialLetter != null) {
                return UnitValue.INSTANCE
            }
            val task = AppTools.startAsync(scope, null, LetterStep(arg3 as HomeScreen, null, 5), 3)
            if (!ScopeTools.isScopeActive(scope)) {
                return UnitValue.INSTANCE
            }
            receiver = null
            arg1 = task
            label = 1
            val awaited = task.awaitValue(this)
            if (awaited === suspended) {
                return suspended
            }
            deferred = task
            current = awaited
        }
        if (!(current as ApiResult).isSuccess) {
            AppState.app().paDenialLetter = null
        } else {
            val app = AppState.app()
            receiver = null
            arg1 = null
            // The application object is kept in arg2 so the label-2 resume stores the letter on
            // the same instance.
            arg2 = app
            label = 2
            val awaited = deferred.await(this)
            if (awaited === suspended) {
                return suspended
            }
            current = awaited
            app.paDenialLetter = (current as ApiResult).response as PADenialLetterResponse
        }
        return UnitValue.INSTANCE
    }

    /**
     * Loads web content for a page type (kind 27) and posts loading, success or error states to
     * uiState.
     */
    private fun loadWebContent(result: Any?): Any? {
        val pageTypeId = arg3 as Int?
        val viewModel = arg2 as HelpCenterViewModel
        val configRepository = viewModel.configRepository
        val uiState = viewModel.uiState
        val scope = receiver as TaskScope?
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val step = label
        var current = result
        run loaded@{
            lateinit var deferred: AsyncTask
            if (step != 0) {
                if (step != 1) {
                    if (step != 2) {
                        if (step != 3) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        FlowSupport.throwOnFailure(current)
                        UiStateTools.postError((current as ApiResult).response, uiState, null)
                        return UnitValue.INSTANCE
                    }
                    FlowSupport.throwOnFailure(current)
                    return@loaded
                }
                deferred = arg1 as AsyncTask
                FlowSupport.throwOnFailure(current)
            } else {
                FlowSupport.throwOnFailure(current)
                val loading = LoadingEvent()
                uiState.updateState(null, loading)
                val selected = ValueBox()
                val settings = (configRepository as ConfigRepositoryImpl).store.settings
                val pagesKey = ProfileFields.applyUploadPage
                // "[]" means no page configurations are stored. The selection box is then left as
                // created.
                if (AppTools.jsonArrayOrEmpty(settings.read(pagesKey) as String?) != "[]") {
                    val repository = configRepository as ConfigRepositoryImpl
                    val pages = JsonFactory.create(JsonConfigurer(23)).decodeFromString(
                        kotlinx.serialization.builtins.ArraySerializer(
                            UploadPageConfigurationModel::class,
                            UploadPageConfigurationModel.Companion.serializer(),
                        ),
                        AppTools.jsonArrayOrEmpty(repository.store.settings.read(pagesKey) as String?),
                    ) as Array<Any?>
                    val iterator = pages.asList().iterator()
                    var match: Any?
                    // first page configuration whose type matches the requested one
                    while (true) {
                        if (iterator.hasNext()) {
                            match = iterator.next()
                            if ((match as UploadPageConfigurationModel).pageTypeId != pageTypeId) {
                                continue
                            }
                        } else {
                            match = null
                        }
                        selected.value = match
                        break
                    }
                }
                // The selected page configuration, or none, is passed to the content request.
                deferred = AppTools.startAsync(scope, null, ContentStep(selected, viewModel, pageTypeId, null, 2), 3)
                receiver = null
                arg1 = deferred
                label = 1
                current = deferred.awaitValue(this)
                if (current === suspended) {
                    return suspended
                }
            }
            if (!(current as ApiResult).isSuccess) {
                receiver = null
                arg1 = null
                label = 3
                current = deferred.await(this)
                if (current === suspended) {
                    return suspended
                }
                UiStateTools.postError((current as ApiResult).response, uiState, null)
                return UnitValue.INSTANCE
            }
            receiver = null
            arg1 = null
            label = 2
            current = deferred.await(this)
            if (current === suspended) {
                return suspended
            }
        }
        val content = (current as ApiResult).response as WebContentV2ResponseModel
        val success = SuccessState(2, content)
        uiState.updateState(null, success)
        return UnitValue.INSTANCE
    }

    /**
     * Location flow (kind 16). It geocodes on the IO dispatcher, then hands the finished task to a
     * kind-15 block on the main dispatcher, which updates the screen.
     */
    private fun handleLocation(result: Any?): Any? {
        val screen = arg3 as LocalPriceFragment
        val latLng = arg2 as LatLng
        val scope = receiver as TaskScope?
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val step = label
        val lookup: AsyncTask
        if (step != 0) {
            if (step != 1) {
                if (step != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                FlowSupport.throwOnFailure(result)
                return UnitValue.INSTANCE
            }
            lookup = arg1 as AsyncTask
            FlowSupport.throwOnFailure(result)
        } else {
            FlowSupport.throwOnFailure(result)
            lookup = AppTools.startAsync(scope, WorkerDispatchers.io, LocationStep(latLng, screen, null, 11), 2)
            receiver = null
            arg1 = lookup
            label = 1
            // join only waits for completion. The kind-15 block reads the task's value.
            if (lookup.join(this) === suspended) {
                return suspended
            }
        }
        val update = SuspendBlock(lookup, screen, latLng, null, 15)
        receiver = null
        arg1 = null
        label = 2
        if (AppTools.switchContext(UiDispatchers.main, update, this) === suspended) {
            return suspended
        }
        return UnitValue.INSTANCE
    }

    /**
     * Drug price load (kind 17). Besides the price state, it sets the prior-authorization flags
     * from the first price row.
     */
    private fun loadDrugPrice(result: Any?): Any? {
        val viewModel = arg2 as DrugPriceViewModel
        val priceState = viewModel.priceState
        val scope = receiver as TaskScope?
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val step = label
        var current = result
        run loaded@{
            lateinit var deferred: AsyncTask
            if (step != 0) {
                if (step != 1) {
                    if (step != 2) {
                        if (step != 3) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        FlowSupport.throwOnFailure(current)
                        UiStateTools.postError((current as ApiResult).response, priceState, null)
                        return UnitValue.INSTANCE
                    }
                    FlowSupport.throwOnFailure(current)
                    return@loaded
                }
                deferred = arg1 as AsyncTask
                FlowSupport.throwOnFailure(current)
            } else {
                FlowSupport.throwOnFailure(current)
                val loading = LoadingEvent()
                priceState.updateState(null, loading)
                val impact = viewModel.application as IxriLix
                deferred = AppTools.startAsync(
                    scope,
                    null,
                    DrugPriceStep(arg3 as DrugRequestModel, impact, viewModel, null, 21),
                    3,
                )
                receiver = null
                arg1 = deferred
                label = 1
                current = deferred.awaitValue(this)
                if (current === suspended) {
                    return suspended
                }
            }
            if (!(current as ApiResult).isSuccess) {
                receiver = null
                arg1 = null
                label = 3
                current = deferred.await(this)
                if (current === suspended) {
                    return suspended
                }
                UiStateTools.postError((current as ApiResult).response, priceState, null)
                return UnitValue.INSTANCE
            }
            receiver = null
            arg1 = null
            label = 2
            current = deferred.await(this)
            if (current === suspended) {
                return suspended
            }
        }
        val response = (current as ApiResult).response as DrugPriceResponse
        val success = SuccessState(2, response)
        priceState.updateState(null, success)
        val paRequiredState = viewModel.paRequired
        val createPAStatus = (response.data?.drugPriceTable?.drugPriceRows
            ?.let { ListTools.getOrNull(0, it) } as DrugPriceRow?)?.createPAStatus
        // "YES" marks prior authorization as required. No rows, or any other status, gives false.
        paRequiredState.updateState(null, createPAStatus == "YES")
        val paDeniedState = viewModel.paDenied
        val deniedStatus = (response.data?.drugPriceTable?.drugPriceRows
            ?.let { ListTools.getOrNull(0, it) } as DrugPriceRow?)?.createPAStatus
        // Reads the same field of the same first row. Only "DENIED" sets the denied flag.
        paDeniedState.updateState(null, deniedStatus == "DENIED")
        return UnitValue.INSTANCE
    }

    /**
     * Price screen refresh (kind 19). It marks the filter as not loaded, loads two price sets one
     * after the other, applies the second and then the first, removes repeated mail-order rows and
     * refreshes the screen on main.
     */
    private fun loadMailOrderPharmacies(result: Any?): Any? {
        val screen = arg3 as PriceScreen
        val scope = receiver as TaskScope?
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val step = label
        val done = UnitValue.INSTANCE
        run refreshed@{
            lateinit var firstPrices: ValueBox
            run firstChecked@{
                lateinit var secondPrices: ValueBox
                run secondChecked@{
                    if (step != 0) {
                        if (step != 1) {
                            if (step != 2) {
                                if (step != 3) {
                                    if (step != 4) {
                                        if (step != 5) {
                                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                                        }
                                        FlowSupport.throwOnFailure(result)
                                        return done
                                    }
                                    FlowSupport.throwOnFailure(result)
                                    return@refreshed
                                }
                                firstPrices = arg1 as ValueBox
                                FlowSupport.throwOnFailure(result)
                                return@firstChecked
                            }
                            secondPrices = arg2 as ValueBox
                            firstPrices = arg1 as ValueBox
                            FlowSupport.throwOnFailure(result)
                            return@secondChecked
                        }
                        secondPrices = arg2 as ValueBox
                        firstPrices = arg1 as ValueBox
                        FlowSupport.throwOnFailure(result)
                    } else {
                        FlowSupport.throwOnFailure(result)
                        val filter = screen.filterViewModel()
                        val loaded = filter.loaded
                        // With loaded reset to false, ready is recomputed as false and that value
                        // is posted, whatever enabled holds.
                        loaded.updateState(null, false)
                        val ready = filter.ready
                        val enabled = filter.enabled
                        val isReady = enabled.value as Boolean && loaded.value as Boolean
                        ready.updateState(null, isReady)
                        filter.readyEvents().post(enabled.value as Boolean && loaded.value as Boolean)
                        firstPrices = ValueBox()
                        secondPrices = ValueBox()
                        val job = AppTools.startJob(scope, null, null, PriceStep(screen, firstPrices, null, 1), 3)
                        receiver = scope
                        arg1 = firstPrices
                        arg2 = secondPrices
                        label = 1
                        if (job.join(this) === suspended) {
                            return suspended
                        }
                    }
                    // The second price load starts only after the first job has been joined.
                    val job = AppTools.startJob(scope, null, null, PriceStep(screen, secondPrices, null, 0), 3)
                    receiver = null
                    arg1 = firstPrices
                    arg2 = secondPrices
                    label = 2
                    if (job.join(this) === suspended) {
                        return suspended
                    }
                }
                val second = secondPrices.value as ApiResult?
                if (second != null && second.isSuccess) {
                    val priceResponse = second.response as? DrugPriceResponse
                    receiver = null
                    arg1 = firstPrices
                    arg2 = null
                    label = 3
                    // The second result is applied on the IO dispatcher, and only when it
                    // succeeded.
                    val switched = AppTools.switchContext(
                        WorkerDispatchers.io,
                        RetailPriceStep(priceResponse, screen, null, 0),
                        this,
                    )
                    if (switched === suspended) {
                        return suspended
                    }
                }
            }
            val first = firstPrices.value as ApiResult?
            if (first != null && first.isSuccess) {
                val priceResponse = first.response as? DrugPriceResponse
                receiver = null
                arg1 = null
                arg2 = null
                label = 4
                // The first result is applied after the second, and only when it succeeded.
                if (PriceScreen.applyRetailPrices(screen, priceResponse, this) === suspended) {
                    return suspended
                }
            }
        }
        val response = screen.sharedViewModel().drugPriceResponse
        val mailorderDetails: Iterable<*>? = response?.data?.mailorderDetails
        val uniqueDetails: ArrayList<Any?>?
        // keeps the first mail-order row for each pharmacy NPI
        if (mailorderDetails != null) {
            val seenNpis = HashSet<String?>()
            uniqueDetails = ArrayList()
            for (detail in mailorderDetails) {
                val row = detail as DrugPriceRow?
                val npi = row?.pharmacyLocateResult?.pharmacyIdentity?.npi
                // Example: rows with NPIs A, B, A, null, null keep A, B, null. A null NPI counts
                // as one key.
                if (seenNpis.add(npi)) {
                    uniqueDetails.add(detail)
                }
            }
        } else {
            uniqueDetails = null
        }
        val currentResponse = screen.sharedViewModel().drugPriceResponse
        if (currentResponse != null) {
            val data = currentResponse.data
            if (data != null) {
                // The de-duplicated rows replace the list in the shared response, which the
                // refresh step then reads.
                data.mailorderDetails = if (uniqueDetails != null) ListTools.toMutableList(uniqueDetails) else null
            }
        }
        receiver = null
        arg1 = null
        arg2 = null
        label = 5
        val switched = AppTools.switchContext(UiDispatchers.main, RefreshStep(screen, null, 0), this)
        if (switched === suspended) {
            return suspended
        }
        return done
    }

    /**
     * EOB letters load (kind 20). Success posts the response and its letters, or an empty list.
     * Failure posts an error state and an empty list.
     */
    private fun loadEobLetters(result: Any?): Any? {
        val viewModel = arg3 as EobViewModel
        val letters = viewModel.letters
        var uiState = viewModel.uiState
        val scope = receiver as TaskScope?
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val step = label
        val emptyList = EmptyCollections.EMPTY_LIST
        var current = result
        run failed@{
            run loaded@{
                lateinit var deferred: AsyncTask
                if (step != 0) {
                    if (step != 1) {
                        if (step != 2) {
                            if (step != 3) {
                                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                            }
                            uiState = arg2 as MutableStateValue
                            FlowSupport.throwOnFailure(current)
                            return@failed
                        }
                        FlowSupport.throwOnFailure(current)
                        return@loaded
                    }
                    deferred = arg1 as AsyncTask
                    FlowSupport.throwOnFailure(current)
                } else {
                    FlowSupport.throwOnFailure(current)
                    val loading = LoadingEvent()
                    uiState.updateState(null, loading)
                    deferred = AppTools.startAsync(scope, null, ServiceStep(viewModel, null, 14), 3)
                    receiver = null
                    arg1 = deferred
                    label = 1
                    current = deferred.awaitValue(this)
                    if (current === suspended) {
                        return suspended
                    }
                }
                if (!(current as ApiResult).isSuccess) {
                    receiver = null
                    arg1 = null
                    // uiState is kept in arg2 so the label-3 resume posts the error to the same
                    // holder.
                    arg2 = uiState
                    label = 3
                    current = deferred.await(this)
                    if (current === suspended) {
                        return suspended
                    }
                    return@failed
                }
                receiver = null
                arg1 = null
                label = 2
                current = deferred.await(this)
                if (current === suspended) {
                    return suspended
                }
            }
            val response = (current as ApiResult).response as EOBLettersResponse
            val success = SuccessState(2, response)
            uiState.updateState(null, success)
            val data: List<EOBData>? = response.data
            letters.updateState(null, data ?: emptyList)
            return UnitValue.INSTANCE
        }
        val failure = (current as ApiResult).response
        val error = ErrorState(failure)
        uiState.updateState(null, error)
        letters.updateState(null, emptyList)
        return UnitValue.INSTANCE
    }

    /**
     * User-name check for account recovery (kind 23). It has the same shape as the forgot-password
     * flow. Failure shows an error step on main (label 5). Success runs dialog step 8 and posts
     * the response to userNameResult, which is created on first use.
     */
    private fun checkUsername(result: Any?): Any? {
        val viewModel = arg3 as ForgotPasswordViewModel
        val scope = receiver as TaskScope?
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val step = label
        var failureOutcome: Any? = null
        run failed@{
            lateinit var deferred: AsyncResult
            run checked@{
                val firstOutcome: Any?
                if (step != 0) {
                    if (step != 1) {
                        if (step != 2) {
                            if (step != 3) {
                                if (step != 4) {
                                    if (step != 5) {
                                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                                    }
                                    FlowSupport.throwOnFailure(result)
                                    return UnitValue.INSTANCE
                                }
                                FlowSupport.throwOnFailure(result)
                                failureOutcome = result
                                return@failed
                            }
                            val liveResult = arg2 as MutableLiveValue
                            FlowSupport.throwOnFailure(result)
                            liveResult.post((result as ApiResult).response as CheckUserNameResponseModel)
                            return UnitValue.INSTANCE
                        }
                        deferred = arg1 as AsyncResult
                        FlowSupport.throwOnFailure(result)
                        return@checked
                    }
                    deferred = arg1 as AsyncResult
                    FlowSupport.throwOnFailure(result)
                    firstOutcome = result
                } else {
                    FlowSupport.throwOnFailure(result)
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.themeRes = R.style.IxriLixAlertDialogStyle
                    val dialogUtils = DialogUtils.instance as DialogUtils
                    DialogUtils.showProgress(dialogUtils, "forgot-password", null, null, false, 1015)
                    val task = AppTools.startAsync(scope, null, ServiceStep(viewModel, null, 17), 3)
                    deferred = task
                    receiver = null
                    arg1 = deferred
                    label = 1
                    firstOutcome = task.awaitValue(this)
                    if (firstOutcome === suspended) {
                        return suspended
                    }
                }
                if (!(firstOutcome as ApiResult).isSuccess) {
                    receiver = null
                    arg1 = null
                    label = 4
                    failureOutcome = deferred.await(this)
                    if (failureOutcome === suspended) {
                        return suspended
                    }
                    return@failed
                }
                val dialogStep = DialogActionContinuation(2, null, 8)
                receiver = null
                arg1 = deferred
                label = 2
                if (AppTools.switchContext(UiDispatchers.main, dialogStep, this) === suspended) {
                    return suspended
                }
            }
            if (viewModel.userNameResult == null) {
                viewModel.userNameResult = MutableLiveValue()
            }
            val liveResult = viewModel.userNameResult ?: return UnitValue.INSTANCE
            receiver = null
            arg1 = null
            arg2 = liveResult
            label = 3
            val outcome = deferred.await(this)
            if (outcome === suspended) {
                return suspended
            }
            liveResult.post((outcome as ApiResult).response as CheckUserNameResponseModel)
            return UnitValue.INSTANCE
        }
        val failure = (failureOutcome as ApiResult).response
        // On main: hide the forgot-password progress and show the failure's status message.
        val errorStep: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
            StatusDialogCoroutine(failure as com.ixrilix.common.network.models.ResponseStatusKtor, 0).invokeSuspend()
        }
        receiver = null
        arg1 = null
        arg2 = null
        label = 5
        if (AppTools.switchContext(UiDispatchers.main, errorStep, this) === suspended) {
            return suspended
        }
        return UnitValue.INSTANCE
    }

    /**
     * Every kind takes a scope as its value.
     */
    override fun invoke(value: Any?, completion: Any?): Any? =
        (createBlock(value as TaskScope?, completion as CoroutineContinuation?) as SuspendBlock)
            .resumeBlock(UnitValue.INSTANCE)

    // The coroutine machinery enters through create and invokeSuspend.
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> =
        createBlock(value, completion as CoroutineContinuation) as kotlin.coroutines.Continuation<Unit>

    // The body receives the raw result: the value, or the failure that throwOnFailure rethrows.
    override fun invokeSuspend(result: Result<Any?>): Any? =
        resumeBlock(result.exceptionOrNull()?.let { de3.y(it) } ?: result.getOrNull())

    /**
     * Builds a fresh block for one run with the same inputs and the given completion. In most
     * kinds the incoming value becomes receiver. Kinds 4, 12, 13 and 15 ignore the value.
     */
    fun createBlock(value: Any?, completion: CoroutineContinuation?): CoroutineContinuation {
        when (kind) {
            2 -> {
                val block = SuspendBlock(arg2 as AutoRefillViewModel?, arg3 as AutoRefillConfirmationActivity?, completion, 2)
                block.receiver = value
                return block
            }
            3 -> {
                val block = SuspendBlock(arg2 as AccountViewModel?, arg3 as Context?, completion, 3)
                block.receiver = value
                return block
            }
            4 -> return SuspendBlock(
                arg1 as VaccineRepository?,
                arg2 as ArrayList<*>?,
                arg3 as VaccineConfigDetailResponse?,
                completion,
                4,
            )
            5 -> {
                val block = SuspendBlock(arg3 as PhoneNumberViewModel?, completion, 5)
                block.receiver = value
                return block
            }
            6 -> {
                val block = SuspendBlock(arg2 as CartViewModel?, arg3 as String?, completion, 6)
                block.receiver = value
                return block
            }
            7 -> {
                val block = SuspendBlock(arg2 as kotlin.jvm.internal.Ref.BooleanRef?, arg3 as PaymentViewModel?, completion, 7)
                block.receiver = value
                return block
            }
            8 -> {
                val block = SuspendBlock(arg2 as ClaimHistoryViewModel?, arg3 as ClaimHistoryRequestData?, completion, 8)
                block.receiver = value
                return block
            }
            11 -> {
                val block = SuspendBlock(arg1 as DrugRequestModel?, arg2 as QtyDaysResponse?, arg3, completion, 11)
                block.receiver = value
                return block
            }
            12 -> return SuspendBlock(arg2 as ValueBox?, arg3 as TimedRequest?, completion, 12)
            13 -> return SuspendBlock(arg1 as ValueBox?, arg2 as ListLoader?, arg3 as List<*>?, completion, 13)
            14 -> {
                val block = SuspendBlock(arg3 as AccountValidationViewModel?, completion, 14)
                block.receiver = value
                return block
            }
            15 -> return SuspendBlock(arg1 as AsyncResult?, arg2 as LocalPriceFragment?, arg3 as LatLng?, completion, 15)
            16 -> {
                val block = SuspendBlock(arg2 as LatLng?, arg3 as LocalPriceFragment?, completion, 16)
                block.receiver = value
                return block
            }
            17 -> {
                val block = SuspendBlock(arg2 as DrugPriceViewModel?, arg3 as DrugRequestModel?, completion, 17)
                block.receiver = value
                return block
            }
            18 -> {
                val block = SuspendBlock(arg2 as DrugPriceViewModel?, arg3 as PharmacyLocateResult?, completion, 18)
                block.receiver = value
                return block
            }
            19 -> {
                val block = SuspendBlock(arg3 as PriceScreen?, completion, 19)
                block.receiver = value
                return block
            }
            20 -> {
                val block = SuspendBlock(arg3 as EobViewModel?, completion, 20)
                block.receiver = value
                return block
            }
            23 -> {
                val block = SuspendBlock(arg3 as ForgotPasswordViewModel?, completion, 23)
                block.receiver = value
                return block
            }
            24 -> {
                val block = SuspendBlock(arg2 as ForgotPasswordViewModel?, arg3 as ForgotPasswordRequestData?, completion, 24)
                block.receiver = value
                return block
            }
            25 -> {
                val block = SuspendBlock(arg3 as HomeScreen?, completion, 25)
                block.receiver = value
                return block
            }
            26 -> {
                val block = SuspendBlock(arg3 as HomeScreen?, completion, 26)
                block.receiver = value
                return block
            }
            27 -> {
                val block = SuspendBlock(arg2 as HelpCenterViewModel?, arg3 as Int?, completion, 27)
                block.receiver = value
                return block
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    /**
     * Dispatches on kind. Each branch is a resumable body: label 0 starts it, and any other label
     * resumes it after the call that suspended.
     */
    fun resumeBlock(result: Any?): Any? {
        val done = UnitValue.INSTANCE
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val step = label
        when (kind) {
            // Kind 2 loads user info. On failure it posts null. On success it posts the response
            // and copies the first consumer's addresses onto the application object.
            2 -> {
                val viewModel = arg2 as AutoRefillViewModel
                val scope = receiver as TaskScope?
                var outcome: Any? = null
                run loaded@{
                    lateinit var deferred: AsyncTask
                    val firstOutcome: Any?
                    if (step != 0) {
                        if (step != 1) {
                            if (step != 2) {
                                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                            }
                            FlowSupport.throwOnFailure(result)
                            outcome = result
                            return@loaded
                        }
                        deferred = arg1 as AsyncTask
                        FlowSupport.throwOnFailure(result)
                        firstOutcome = result
                    } else {
                        FlowSupport.throwOnFailure(result)
                        deferred = AppTools.startAsync(scope, null, AccountStep(viewModel, null, 0), 3)
                        receiver = null
                        arg1 = deferred
                        label = 1
                        firstOutcome = deferred.awaitValue(this)
                        if (firstOutcome === suspended) {
                            return suspended
                        }
                    }
                    // The first await only decides success. The response is read through a second
                    // await on the same deferred (label 2).
                    if (!(firstOutcome as ApiResult).isSuccess) {
                        if (viewModel.userInfoResult == null) {
                            viewModel.userInfoResult = MutableLiveValue()
                        }
                        viewModel.userInfoResult?.post(null)
                        return done
                    }
                    receiver = null
                    arg1 = null
                    label = 2
                    outcome = deferred.await(this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val userInfo = (outcome as ApiResult).response as UserInfoResponseModel
                if (viewModel.userInfoResult == null) {
                    viewModel.userInfoResult = MutableLiveValue()
                }
                viewModel.userInfoResult?.post(userInfo)
                if (userInfo.data != null && userInfo.data?.consumers != null) {
                    val consumers: Collection<*>? = userInfo.data?.consumers
                    // The non-empty check guards get(0) below.
                    if (consumers != null && !consumers.isEmpty()) {
                        val application = (arg3 as AutoRefillConfirmationActivity).applicationContext as IxriLix?
                        if (application != null) {
                            application.addresses = userInfo.data?.consumers?.get(0)?.addresses
                        }
                    }
                }
                return done
            }
            // Kind 3 loads payment methods. On failure it posts null. On success it posts the
            // response and stores the methods on the application object when data is present.
            3 -> {
                val viewModel = arg2 as AccountViewModel
                val scope = receiver as TaskScope?
                var outcome: Any? = null
                run loaded@{
                    lateinit var deferred: AsyncTask
                    val firstOutcome: Any?
                    if (step != 0) {
                        if (step != 1) {
                            if (step != 2) {
                                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                            }
                            FlowSupport.throwOnFailure(result)
                            outcome = result
                            return@loaded
                        }
                        deferred = arg1 as AsyncTask
                        FlowSupport.throwOnFailure(result)
                        firstOutcome = result
                    } else {
                        FlowSupport.throwOnFailure(result)
                        deferred = AppTools.startAsync(scope, null, AccountStep(viewModel, null, 1), 3)
                        receiver = null
                        arg1 = deferred
                        label = 1
                        firstOutcome = deferred.awaitValue(this)
                        if (firstOutcome === suspended) {
                            return suspended
                        }
                    }
                    if (!(firstOutcome as ApiResult).isSuccess) {
                        if (viewModel.paymentResult == null) {
                            viewModel.paymentResult = MutableLiveValue()
                        }
                        viewModel.paymentResult?.post(null)
                        return done
                    }
                    receiver = null
                    arg1 = null
                    label = 2
                    outcome = deferred.await(this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val payments = (outcome as ApiResult).response as PaymentMethodsResponseModel
                if (viewModel.paymentResult == null) {
                    viewModel.paymentResult = MutableLiveValue()
                }
                viewModel.paymentResult?.post(payments)
                if (payments.data != null) {
                    val impact = (arg3 as Context).applicationContext as IxriLix
                    impact.paymentMethods = payments.data?.paymentMethods
                }
                return done
            }
            // Kind 4 waits for all pending claim lookups, then flags each vaccine configuration
            // whose NDC codes equal a claimed record's code. It returns the matched
            // configurations.
            4 -> {
                val repository: VaccineRepository
                val claims: Any?
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    repository = receiver as VaccineRepository
                    FlowSupport.throwOnFailure(result)
                    claims = result
                } else {
                    FlowSupport.throwOnFailure(result)
                    repository = arg1 as VaccineRepository
                    val pending = arg2 as ArrayList<*>?
                    receiver = repository
                    label = 1
                    claims = CoroutineLauncher.awaitAll(pending, this)
                    if (claims === suspended) {
                        return suspended
                    }
                }
                val records = claims as List<*>?
                val configs = (arg3 as VaccineConfigDetailResponse).data
                val matches = ConcurrentLinkedQueue<VaccineConfig?>()
                // marks every configuration whose NDC codes match a claimed vaccine
                if (records != null) {
                    for (record in records as Iterable<VaccineRecord?>) {
                        if (configs != null) {
                            for (config in configs as Iterable<VaccineConfig?>) {
                                // A plain equality test, so a null code on both sides also counts
                                // as a match. A configuration matched by several records is queued
                                // once per match.
                                if (record?.ndcCode == config?.ndcCodes) {
                                    if (config != null) {
                                        config.isVaccineVisible = -1
                                    }
                                    if (config != null) {
                                        config.isClaimVerified = -1
                                    }
                                    if (config != null) {
                                        config.isTaken = -1
                                    }
                                    matches.add(config)
                                }
                            }
                        }
                    }
                }
                return matches
            }
            // Kind 5 builds the benefit-card request, sends it and posts loading, then success or
            // an error, to cardState.
            5 -> {
                val viewModel = arg3 as PhoneNumberViewModel
                var cardState = viewModel.phoneState
                val scope = receiver as TaskScope?
                var outcome: Any? = null
                run loaded@{
                    lateinit var deferred: AsyncTask
                    val firstOutcome: Any?
                    if (step != 0) {
                        if (step != 1) {
                            if (step != 2) {
                                if (step != 3) {
                                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                                }
                                FlowSupport.throwOnFailure(result)
                                UiStateTools.postError((result as ApiResult).response, cardState, null)
                                return done
                            }
                            cardState = arg2 as MutableStateValue
                            FlowSupport.throwOnFailure(result)
                            outcome = result
                            return@loaded
                        }
                        deferred = arg1 as AsyncTask
                        FlowSupport.throwOnFailure(result)
                        firstOutcome = result
                    } else {
                        FlowSupport.throwOnFailure(result)
                        val loading = LoadingEvent()
                        cardState.updateState(null, loading)
                        val request = ValueBox()
                        request.value = BenefitCardRequestData()
                        val repository = viewModel.pharmacyConfig as ConfigRepositoryImpl
                        val json = JsonFactory.create(JsonConfigurer(18))
                        var logoJson: String? = repository.logoConfigJson()
                        // "{}" is the stored value for "no logo configuration" and is treated as
                        // absent.
                        if (logoJson == "{}") {
                            logoJson = null
                        }
                        val model = if (logoJson != null) {
                            json.decodeFromString(LogoConfigurationModel.Companion.serializer(), logoJson)
                                as LogoConfigurationModel
                        } else {
                            null
                        }
                        // The fixed first field is set before any branch, so both request shapes
                        // below carry it.
                        val baseRequest = (request.value as BenefitCardRequestData).copy("ixrilix")
                        request.value = baseRequest
                        if (model != null) {
                            val member: Datum? = (viewModel.appState as UserAccountStore).getDisplayProfile()
                            // Member details go into fields 4 to 6 only when the app is not
                            // restricted. Otherwise they keep their base values.
                            if (!AppFlags.isRestricted()) {
                                val current = request.value as BenefitCardRequestData
                                val firstDetail = DrugPriceUtils.getHqCode(member)
                                val thirdDetail = DrugPriceUtils.getMemberId(member)
                                request.value = current.copy(
                                    current.component1(),
                                    current.component2(),
                                    current.component3(),
                                    firstDetail,
                                    DrugPriceUtils.getPersonCode(member),
                                    thirdDetail,
                                )
                            }
                            val current = request.value as BenefitCardRequestData
                            val primaryLogo = LogoResolver.getIdCardPrimaryLogo(AppState.app().logoUrls)
                            val secondaryLogo = LogoResolver.getIdCardSecondaryLogo(AppState.app().logoUrls)
                            val primary = (request.value as BenefitCardRequestData).primary
                            AppTools.preferences()
                            // Reads the document response that kind 25 stores under the same key.
                            // A missing or empty value gives level "1".
                            val stored = AppTools.sharedPreferences().getString("document_response_v2", "")
                            val levelId: String
                            // the level of the stored document whose id is the primary logo, "1" if none
                            if (primary != null && stored != null && !TextUtils.isEmpty(stored)) {
                                val response = JsonFactory.create(JsonConfigurer(1))
                                    .decodeFromString(CPPContentURLResponse.Companion.serializer(), stored)
                                    as CPPContentURLResponse
                                if (response.data != null) {
                                    val entries = response.data
                                    val match: CPPContentURLDataResponse?
                                    if (entries != null) {
                                        val size = entries.size
                                        var index = 0
                                        var found: Any?
                                        while (true) {
                                            if (index < size) {
                                                found = entries[index]
                                                index++
                                                if ((found as CPPContentURLDataResponse).id.toString() != primary) {
                                                    continue
                                                }
                                            } else {
                                                found = null
                                            }
                                            break
                                        }
                                        match = found as CPPContentURLDataResponse?
                                    } else {
                                        match = null
                                    }
                                    levelId = if (match != null) match.levelId.toString() else "1"
                                } else {
                                    levelId = "1"
                                }
                            } else {
                                levelId = "1"
                            }
                            request.value = current.copy(
                                current.component1(),
                                current.component2(),
                                current.component3(),
                                current.component4(),
                                current.component5(),
                                current.component6(),
                                primaryLogo,
                                secondaryLogo,
                                current.component9(),
                                levelId,
                            )
                        } else {
                            // Without a logo configuration, the level field is "0" and the logo
                            // fields keep their base values.
                            request.value = baseRequest.copy(
                                baseRequest.component1(),
                                baseRequest.component2(),
                                baseRequest.component3(),
                                baseRequest.component4(),
                                baseRequest.component5(),
                                baseRequest.component6(),
                                baseRequest.component7(),
                                baseRequest.component8(),
                                baseRequest.component9(),
                                "0",
                            )
                        }
                        deferred = AppTools.startAsync(scope, null, RepositoryStep(viewModel, request, null, 20), 3)
                        receiver = null
                        arg1 = deferred
                        label = 1
                        firstOutcome = deferred.awaitValue(this)
                        if (firstOutcome === suspended) {
                            return suspended
                        }
                    }
                    if (!(firstOutcome as ApiResult).isSuccess) {
                        receiver = null
                        arg1 = null
                        label = 3
                        val failure = deferred.await(this)
                        if (failure === suspended) {
                            return suspended
                        }
                        UiStateTools.postError((failure as ApiResult).response, cardState, null)
                        return done
                    }
                    receiver = null
                    arg1 = null
                    // cardState is kept in arg2 so the label-2 resume posts to the same holder.
                    arg2 = cardState
                    label = 2
                    outcome = deferred.await(this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val card = (outcome as ApiResult).response as BenefitCardResponseData
                val success = SuccessState(2, card)
                cardState.updateState(null, success)
                return done
            }
            // Kind 6 deletes the cart item whose id is in arg3 and posts loading, then success or
            // an error, to cartState.
            6 -> {
                val rxId = arg3 as String
                val viewModel = arg2 as CartViewModel
                val cartState = viewModel.cartState
                val scope = receiver as TaskScope?
                var outcome: Any? = null
                run loaded@{
                    lateinit var deferred: AsyncTask
                    val firstOutcome: Any?
                    if (step != 0) {
                        if (step != 1) {
                            if (step != 2) {
                                if (step != 3) {
                                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                                }
                                FlowSupport.throwOnFailure(result)
                                UiStateTools.postError((result as ApiResult).response, cartState, null)
                                return done
                            }
                            FlowSupport.throwOnFailure(result)
                            outcome = result
                            return@loaded
                        }
                        deferred = arg1 as AsyncTask
                        FlowSupport.throwOnFailure(result)
                        firstOutcome = result
                    } else {
                        FlowSupport.throwOnFailure(result)
                        val loading = LoadingEvent()
                        cartState.updateState(null, loading)
                        deferred = AppTools.startAsync(scope, null, RepositoryStep(viewModel, rxId, null, 28), 3)
                        receiver = null
                        arg1 = deferred
                        label = 1
                        firstOutcome = deferred.awaitValue(this)
                        if (firstOutcome === suspended) {
                            return suspended
                        }
                    }
                    if (!(firstOutcome as ApiResult).isSuccess) {
                        receiver = null
                        arg1 = null
                        label = 3
                        val failure = deferred.await(this)
                        if (failure === suspended) {
                            return suspended
                        }
                        UiStateTools.postError((failure as ApiResult).response, cartState, null)
                        return done
                    }
                    receiver = null
                    arg1 = null
                    label = 2
                    outcome = deferred.await(this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val deleted = (outcome as ApiResult).response as DeleteCartItemResponse
                val data: DeleteCartItemData? = deleted.data
                if (data != null) {
                    // The id that was sent is written into the response, so the success state
                    // names the removed item whatever the server returned in that field.
                    data.rxID = rxId
                }
                val success = SuccessState(2, deleted)
                cartState.updateState(null, success)
                return done
            }
            // Kind 7 sets the flag in arg2 to true only when the payment-method list is non-empty.
            // On a failed request the flag is left unchanged.
            7 -> {
                val scope = receiver as TaskScope?
                var outcome: Any? = null
                run loaded@{
                    lateinit var deferred: AsyncTask
                    val firstOutcome: Any?
                    if (step != 0) {
                        if (step != 1) {
                            if (step != 2) {
                                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                            }
                            FlowSupport.throwOnFailure(result)
                            outcome = result
                            return@loaded
                        }
                        deferred = arg1 as AsyncTask
                        FlowSupport.throwOnFailure(result)
                        firstOutcome = result
                    } else {
                        FlowSupport.throwOnFailure(result)
                        deferred = AppTools.startAsync(scope, null, ServiceStep(arg3 as PaymentViewModel, null, 6), 3)
                        receiver = null
                        arg1 = deferred
                        label = 1
                        firstOutcome = deferred.awaitValue(this)
                        if (firstOutcome === suspended) {
                            return suspended
                        }
                    }
                    if (!(firstOutcome as ApiResult).isSuccess) {
                        return done
                    }
                    receiver = null
                    arg1 = null
                    label = 2
                    outcome = deferred.await(this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val payments = (outcome as ApiResult).response as PaymentMethodsResponseModel
                val hasMethods = arg2 as kotlin.jvm.internal.Ref.BooleanRef
                var found = false
                if (payments.data != null && payments.data?.paymentMethods != null) {
                    val size = payments.data?.paymentMethods?.size ?: 0
                    if (size > 0) {
                        found = true
                    }
                }
                hasMethods.element = found
                return done
            }
            // Kind 8 loads claim history. On failure it posts null. On success it stores the first
            // claim's pharmacy postal code and posts the history.
            8 -> {
                val viewModel = arg2 as ClaimHistoryViewModel
                val scope = receiver as TaskScope?
                var outcome: Any? = null
                run loaded@{
                    lateinit var deferred: AsyncTask
                    val firstOutcome: Any?
                    if (step != 0) {
                        if (step != 1) {
                            if (step != 2) {
                                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                            }
                            FlowSupport.throwOnFailure(result)
                            outcome = result
                            return@loaded
                        }
                        deferred = arg1 as AsyncTask
                        FlowSupport.throwOnFailure(result)
                        firstOutcome = result
                    } else {
                        FlowSupport.throwOnFailure(result)
                        deferred = AppTools.startAsync(
                            scope,
                            null,
                            LaunchedTask(viewModel, arg3 as ClaimHistoryRequestData, null, 2),
                            3,
                        )
                        receiver = null
                        arg1 = deferred
                        label = 1
                        firstOutcome = deferred.awaitValue(this)
                        if (firstOutcome === suspended) {
                            return suspended
                        }
                    }
                    if (!(firstOutcome as ApiResult).isSuccess) {
                        viewModel.claims?.post(null)
                        return done
                    }
                    receiver = null
                    arg1 = null
                    label = 2
                    outcome = deferred.await(this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val history = (outcome as ApiResult).response as ClaimHistoryResponseData
                val data = history.data
                val claimInformations = data?.claimInformations
                // An empty claim list skips the get(0) below. A null data or null list gets
                // through but yields a null postal code, which is skipped.
                if (data == null || claimInformations == null || !claimInformations.isEmpty()) {
                    var postalCode: String? = history.data?.claimInformations?.get(0)?.pharmacyInfo?.postalCode
                    if (postalCode != null && postalCode.length != 0) {
                        AppTools.preferences()
                        // only the five-digit part of a ZIP+4 code is kept
                        if (TextTools.containsText(postalCode, "-", false)) {
                            // Example: "92127-1234" is stored as "92127".
                            postalCode = TextTools.splitText(postalCode, arrayOf("-")).get(0) as String
                        }
                        // Later screens read the last purchase location from this key.
                        AppPreferences.putString("lastPurchasedPostalCode", postalCode)
                    }
                }
                viewModel.claims?.post(history)
                return done
            }
            // Kind 11 builds the quantity query from the drug request. The day limits fall back to
            // "0" when no quantities, or no value for a limit, are known. The repository comes
            // from the lazy holder in arg3.
            11 -> {
                val request = arg1 as DrugRequestModel
                var outcome: Any?
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    FlowSupport.throwOnFailure(result)
                    outcome = result
                } else {
                    FlowSupport.throwOnFailure(result)
                    val params = HashMap<String, Any?>()
                    params["name"] = request.name
                    params["gcn"] = request.gcn
                    val quantities = arg2 as QtyDaysResponse?
                    var mailOrderDays = "0"
                    val data = quantities?.data
                    if (data != null) {
                        val retailDaysSupply = data.retailDaysSupply
                        val retailDays = retailDaysSupply?.toString() ?: "0"
                        params["maxRetailQtydays"] = retailDays
                        val mailOrderDaysSupply = data.mailOrderDaysSupply
                        if (mailOrderDaysSupply != null) {
                            mailOrderDays = mailOrderDaysSupply.toString()
                        }
                        // The mail-order limit defaults to "0" independently of the retail limit.
                        // For example, a retail supply of 30 with no mail-order value gives "30"
                        // and "0".
                        params["maxMailOrderQtydays"] = mailOrderDays
                    } else {
                        params["maxRetailQtydays"] = "0"
                        params["maxMailOrderQtydays"] = "0"
                    }
                    val repository = (arg3 as LazyValue).value as QuantityRepository
                    receiver = null
                    label = 1
                    outcome = repository.loadQuantities(params, this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Kind 12 runs the deferred step with a 60 000 ms (60 s) limit. That step leaves a
            // pending request in the holder. If it does, the request is joined and awaited, and
            // only a successful result writes a QtyDaysResponse, or null for any other type, into
            // arg2's box.
            12 -> {
                var succeeded = false
                lateinit var holder: ValueBox
                run checked@{
                    var awaited: Any? = null
                    run awaitedBlock@{
                        run joined@{
                            if (step != 0) {
                                if (step != 1) {
                                    if (step != 2) {
                                        if (step != 3) {
                                            if (step != 4) {
                                                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                                            }
                                            val target = arg1 as ValueBox
                                            FlowSupport.throwOnFailure(result)
                                            val response = (result as ApiResult).response
                                            target.value = if (response is QtyDaysResponse) response else null
                                            return done
                                        }
                                        holder = receiver as ValueBox
                                        FlowSupport.throwOnFailure(result)
                                        awaited = result
                                        return@awaitedBlock
                                    }
                                    holder = receiver as ValueBox
                                    FlowSupport.throwOnFailure(result)
                                    return@joined
                                }
                                holder = receiver as ValueBox
                                FlowSupport.throwOnFailure(result)
                            } else {
                                holder = ValueBox()
                                val deferredStep = DeferredStep(holder, arg3 as TimedRequest?, null, 2)
                                receiver = holder
                                label = 1
                                if (CoroutineLauncher.withTimeout(60000L, deferredStep, this) === suspended) {
                                    return suspended
                                }
                            }
                            val pending = holder.value as AsyncResult?
                            if (pending != null) {
                                receiver = holder
                                label = 2
                                if (pending.join(this) === suspended) {
                                    return suspended
                                }
                            }
                        }
                        // No request was left in the holder: finish without touching the target
                        // box.
                        val pending = holder.value as AsyncResult? ?: return@checked
                        receiver = holder
                        label = 3
                        awaited = pending.await(this)
                        if (awaited === suspended) {
                            return suspended
                        }
                    }
                    val apiResult = awaited as ApiResult?
                    if (apiResult != null && apiResult.isSuccess) {
                        succeeded = true
                    }
                }
                if (!succeeded) {
                    return done
                }
                // The request is awaited again here to read its response. The success check above
                // used the same result.
                val target = arg2 as ValueBox
                val pending = holder.value as AsyncResult
                receiver = null
                arg1 = target
                label = 4
                val awaited = pending.await(this)
                if (awaited === suspended) {
                    return suspended
                }
                val response = (awaited as ApiResult).response
                target.value = if (response is QtyDaysResponse) response else null
                return done
            }
            // Kind 13 loads the list from arg3 through the loader with the flag false and stores
            // whatever it returns in arg1's box.
            13 -> {
                val holder: ValueBox
                val loaded: Any?
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    holder = receiver as ValueBox
                    FlowSupport.throwOnFailure(result)
                    loaded = result
                } else {
                    FlowSupport.throwOnFailure(result)
                    holder = arg1 as ValueBox
                    val loader = arg2 as ListLoader
                    val items = arg3 as List<*>?
                    receiver = holder
                    label = 1
                    loaded = loader.load(false, items, this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                holder.value = loaded
                return done
            }
            // Kind 14 checks the user name and posts loading, success or error states to
            // userNameState. When that holder is null, nothing is posted on success.
            14 -> {
                val viewModel = arg3 as AccountValidationViewModel
                val scope = receiver as TaskScope?
                var failureOutcome: Any? = null
                run failed@{
                    lateinit var liveResult: MutableLiveValue
                    var checkOutcome: Any? = null
                    run checked@{
                        lateinit var deferred: AsyncTask
                        val firstOutcome: Any?
                        if (step != 0) {
                            if (step != 1) {
                                if (step != 2) {
                                    if (step != 3) {
                                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                                    }
                                    FlowSupport.throwOnFailure(result)
                                    failureOutcome = result
                                    return@failed
                                }
                                liveResult = arg2 as MutableLiveValue
                                FlowSupport.throwOnFailure(result)
                                checkOutcome = result
                                return@checked
                            }
                            deferred = arg1 as AsyncTask
                            FlowSupport.throwOnFailure(result)
                            firstOutcome = result
                        } else {
                            FlowSupport.throwOnFailure(result)
                            viewModel.userNameState?.post(LoadingEvent())
                            deferred = AppTools.startAsync(scope, null, ServiceStep(viewModel, null, 10), 3)
                            receiver = null
                            arg1 = deferred
                            label = 1
                            firstOutcome = deferred.awaitValue(this)
                            if (firstOutcome === suspended) {
                                return suspended
                            }
                        }
                        if (!(firstOutcome as ApiResult).isSuccess) {
                            receiver = null
                            arg1 = null
                            label = 3
                            failureOutcome = deferred.await(this)
                            if (failureOutcome === suspended) {
                                return suspended
                            }
                            return@failed
                        }
                        liveResult = viewModel.userNameState ?: return done
                        receiver = null
                        arg1 = null
                        arg2 = liveResult
                        label = 2
                        checkOutcome = deferred.await(this)
                        if (checkOutcome === suspended) {
                            return suspended
                        }
                    }
                    val check = (checkOutcome as ApiResult).response as CheckUserNameResponseModel
                    liveResult.post(SuccessState(2, check))
                    return done
                }
                val failure = (failureOutcome as ApiResult).response
                viewModel.userNameState?.post(ErrorState(failure))
                return done
            }
            // Kind 15 runs on the main dispatcher after the geocoding task in arg1 has finished.
            // It sets the screen's postal code from the first address, or null, and always
            // searches around the location.
            15 -> {
                val lookup = arg1 as AsyncResult
                val latLng = arg3 as LatLng
                val screen = arg2 as LocalPriceFragment
                var addresses: Any? = null
                run resolved@{
                    val found: Any?
                    if (step != 0) {
                        if (step != 1) {
                            if (step != 2) {
                                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                            }
                            receiver as LocationProvider
                            FlowSupport.throwOnFailure(result)
                            addresses = result
                            return@resolved
                        }
                        FlowSupport.throwOnFailure(result)
                        found = result
                    } else {
                        FlowSupport.throwOnFailure(result)
                        label = 1
                        found = lookup.await(this)
                        if (found === suspended) {
                            return suspended
                        }
                    }
                    // No addresses: search around the coordinates without a postal code.
                    val collection = found as Collection<*>?
                    if (collection == null || collection.isEmpty()) {
                        screen.postalCode = null
                        LocalPriceFragment.searchAround(screen, latLng)
                        return done
                    }
                    // The provider singleton is created if absent and held in receiver across the
                    // second wait, which the label-2 resume casts back.
                    if (LocationProvider.instance == null) {
                        LocationProvider.instance = LocationProvider()
                    }
                    val provider = LocationProvider.instance as LocationProvider
                    receiver = provider
                    label = 2
                    addresses = lookup.await(this)
                    if (addresses === suspended) {
                        return suspended
                    }
                }
                val results = addresses as List<*>?
                val address: Address? = if (results != null && results.isEmpty() || results == null) {
                    null
                } else {
                    results[0] as Address?
                }
                if (address != null) {
                    val postalCode = address.postalCode
                    if (postalCode != null) {
                        // Only the part before "-" is kept. For example, "92127-1234" becomes
                        // "92127".
                        val prefix = ListTools.getOrNull(0, TextTools.splitText(postalCode, arrayOf("-"))) as String?
                        if (prefix != null) {
                            screen.postalCode = prefix
                            LocalPriceFragment.searchAround(screen, latLng)
                            return done
                        }
                    }
                }
                screen.postalCode = null
                LocalPriceFragment.searchAround(screen, latLng)
                return done
            }
            16 -> return handleLocation(result)
            17 -> return loadDrugPrice(result)
            // Kind 18 looks up a pharmacy and posts whatever the lookup returns as a success
            // state, with no success check. pharmacyState is kept in arg1 across the suspension.
            18 -> {
                val viewModel = arg2 as DrugPriceViewModel
                var pharmacyState = viewModel.pharmacyState
                val scope = receiver as TaskScope?
                val loaded: Any?
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    pharmacyState = arg1 as MutableStateValue
                    FlowSupport.throwOnFailure(result)
                    loaded = result
                } else {
                    FlowSupport.throwOnFailure(result)
                    val loading = LoadingEvent()
                    pharmacyState.updateState(null, loading)
                    val lookup = AppTools.startAsync(
                        scope,
                        null,
                        LocationStep(viewModel, arg3 as PharmacyLocateResult, null, 12),
                        3,
                    )
                    receiver = null
                    arg1 = pharmacyState
                    label = 1
                    loaded = lookup.awaitValue(this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                val success = SuccessState(2, loaded)
                pharmacyState.updateState(null, success)
                return done
            }
            19 -> return loadMailOrderPharmacies(result)
            20 -> return loadEobLetters(result)
            23 -> return checkUsername(result)
            24 -> return runForgotPassword(result)
            25 -> return fetchDocuments(result)
            26 -> return loadPaDenialLetter(result)
            27 -> return loadWebContent(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
