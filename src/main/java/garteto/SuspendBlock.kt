/*
 * Runs several resumable asynchronous screen flows, one per kind, such as password reset, drawer
 * documents, EOB letters, map reverse geocoding and the benefit card request. invoke and create
 * call createBlock to build a fresh block that holds the same inputs and the incoming scope, and
 * then resumeBlock dispatches on kind. Each body is a state machine. Before a suspending call it
 * saves what it still needs into arg1 or arg2, clears receiver, advances label and returns
 * COROUTINE_SUSPENDED if the call suspended. Most flows start a background task, test its first
 * value for success, await it again for the response and publish that response to a view model
 * holder or to shared application state.
 */
package garteto

import android.location.Address

import android.text.TextUtils
import com.google.android.gms.maps.model.LatLng
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.autorefill.views.activities.AutoRefillConfirmationActivity
import com.ixrilix.modules.benefitcard.models.BenefitCardRequestData
import com.ixrilix.modules.benefitcard.models.BenefitCardResponseData
import com.ixrilix.modules.document.api.Document
import com.ixrilix.modules.document.api.DocumentItem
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
import java.util.Collections
import java.util.Locale

/**
 * Suspend blocks for several screens and flows; [kind] selects which body runs and
 * [label] records the suspension point to resume from. Kinds that were renamed library internals
 * live in SuspendBlockLibraryCopies, out of the build.
 */
@Suppress("UNCHECKED_CAST")
class SuspendBlock : SuspendBlockBase, BinaryFunction {
    /**
     * Resume point of the running body. It starts at 0, and each body sets it just before a
     * suspending call. A body throws IllegalStateException for any label value it does not handle.
     */
    @JvmField
    var label = 0

    /**
     * Chooses the branch in both createBlock and resumeBlock. The shown kinds are 2, 5, 14, 15,
     * 16, 20 and 23 to 27, and any other value throws in both methods.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the TaskScope that createBlock passes in, which bodies read at step 0 to start their
     * tasks. Bodies set it to null before suspending. Kind 15 instead keeps the LocationProvider
     * singleton here across its second await.
     */
    @JvmField
    var receiver: Any? = null

    /**
     * Input only for kind 15, where it is the finished geocoding task. In every other kind it
     * starts null and serves as a holding slot for the started task, or for the logo id set in the
     * documents flow, while the body is suspended.
     */
    @JvmField
    var arg1: Any? = null

    /**
     * Input for kinds 2, 15, 16, 24 and 27, where it is a view model, a fragment or a LatLng
     * depending on the kind. The documents, denial-letter, EOB, username-check, benefit-card and
     * account-validation bodies reuse it to carry a state holder, task or application object
     * across a suspension.
     */
    @JvmField
    var arg2: Any? = null

    /**
     * The one input that every kind has. It is a val, so it stays fixed for the block's lifetime,
     * and createBlock copies it into each fresh block.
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
        // Fills all four slots. createBlock and handleLocation use the five-argument form below
        // instead, so with them receiver starts null.
        this.kind = kind
        this.receiver = receiver
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    /**
     * Form used for kind 15: arg1 is the geocoding task, arg2 the LocalPriceFragment and arg3 the
     * LatLng. Kind 16 stores the last two in the opposite slots, so code that moves values between
     * the kinds must swap them.
     */
    constructor(arg1: Any?, arg2: Any?, arg3: Any?, completion: CoroutineContinuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    /**
     * Two-input form for kinds 2, 16, 24 and 27. arg1 starts null here and is used only to hold
     * values across suspensions.
     */
    constructor(arg2: Any?, arg3: Any?, completion: CoroutineContinuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.arg2 = arg2
        this.arg3 = arg3
    }

    /**
     * One-input form for kinds 5, 14, 20, 23, 25 and 26. Only arg3 is an input, and arg1 and arg2
     * start null.
     */
    constructor(arg3: Any?, completion: CoroutineContinuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.arg3 = arg3
    }

    /**
     * Kind 24 body. It shows the forgot-password progress dialog and starts a LaunchedTask
     * carrying the request from arg3, then reads the task's first value. On failure it runs dialog
     * action 10 on the main dispatcher (label 4) and posts null to statusCodes. On success it runs
     * dialog action 9 on main (label 2), awaits the task again (label 3) and posts the response's
     * status code. Labels 1 to 4 each resume at the matching point in this sequence.
     */
    private fun runForgotPassword(result: Any?): Any? {
        val viewModel = arg2 as ForgotPasswordViewModel
        val scope = receiver as TaskScope?
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        // The label is read once on entry. Resuming at label N skips every step before suspension
        // point N.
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
                                // Resumed after the failure dialog step. Nothing remains except
                                // posting null.
                                FlowSupport.throwOnFailure(result)
                                viewModel.statusCodes().post(null)
                                return UnitValue.INSTANCE
                            }
                            // Resumed after the second await. The result is the ApiResult that
                            // carries the response.
                            FlowSupport.throwOnFailure(result)
                            outcome = result
                            return@finished
                        }
                        // Resumed after the success dialog step. The task comes back from arg1,
                        // because a local variable does not survive the return of
                        // COROUTINE_SUSPENDED.
                        deferred = arg1 as AsyncResult
                        FlowSupport.throwOnFailure(result)
                        return@confirmed
                    }
                    // Resumed after the first awaitValue. The result is the ApiResult whose
                    // isSuccess chooses the branch below.
                    deferred = arg1 as AsyncResult
                    FlowSupport.throwOnFailure(result)
                    firstOutcome = result
                } else {
                    FlowSupport.throwOnFailure(result)
                    // Creates the DialogUtils singleton on first use. The theme is set on every
                    // run, before showProgress reads it.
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
                    // Once the task has started, the scope is no longer needed. arg1 keeps the
                    // task for the resume at label 1 or 2.
                    receiver = null
                    arg1 = deferred
                    label = 1
                    firstOutcome = task.awaitValue(this)
                    if (firstOutcome === suspended) {
                        return suspended
                    }
                }
                // The failure branch clears arg1, because label 4 resumes without needing the task
                // again.
                if (!(firstOutcome as ApiResult).isSuccess) {
                    val dialogStep = DialogActionContinuation(2, null, 10)
                    receiver = null
                    arg1 = null
                    label = 4
                    // If switchContext finishes without suspending, control falls through to the
                    // same post(null) that the label 4 resume performs.
                    if (AppTools.switchContext(UiDispatchers.main, dialogStep, this) === suspended) {
                        return suspended
                    }
                    viewModel.statusCodes().post(null)
                    return UnitValue.INSTANCE
                }
                val dialogStep = DialogActionContinuation(2, null, 9)
                receiver = null
                // The task is kept in arg1 because the resume at label 2 must still await it for
                // the response.
                arg1 = deferred
                label = 2
                if (AppTools.switchContext(UiDispatchers.main, dialogStep, this) === suspended) {
                    return suspended
                }
            }
            receiver = null
            arg1 = null
            label = 3
            // The response is read by awaiting the task itself, separately from the success flag
            // that awaitValue gave.
            outcome = deferred.await(this)
            if (outcome === suspended) {
                return suspended
            }
        }
        val response = (outcome as ApiResult).response
        val statusCodes = viewModel.statusCodes()
        // status2 may be null, in which case null is posted, the same value the failure branch
        // posts.
        val status = response.status2
        statusCodes.post(status?.code)
        return UnitValue.INSTANCE
    }

    /**
     * Kind 25 body. It gathers the wanted logo ids and starts a ContentStep with them and the user
     * key. If the scope is no longer active once the task is started, it returns without waiting.
     * If the first value fails it stops, and otherwise it awaits the response and rebuilds the
     * shared logo map and Document from it. logoIds is saved in arg1 across both suspensions,
     * because the logo entries are matched against it after the await.
     */
    private fun fetchDocuments(result: Any?): Any? {
        val screen = arg3 as DrawerMenuFragment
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
                    // Resumed after the second await (label 2). Only the id set and the response
                    // are needed from here on.
                    logoIds = arg1 as MutableSet<String>
                    FlowSupport.throwOnFailure(result)
                    outcome = result
                    return@loaded
                }
                // Resumed after awaitValue (label 1). The task is in arg2 and the id set is in
                // arg1.
                deferred = arg2 as AsyncTask
                logoIds = arg1 as MutableSet<String>
                FlowSupport.throwOnFailure(result)
                firstOutcome = result
            } else {
                FlowSupport.throwOnFailure(result)
                // The user key is read before any suspension, because it is passed straight into
                // the ContentStep.
                val userKey = (screen.viewModel.permissions as UserSession).getUserKey()
                logoIds = LinkedHashSet()
                val settings = (screen.viewModel.userState as ConfigRepositoryImpl).preferenceStore.preferences
                val logoKey = ProfileFields.applyUploadDocuments
                val storedIds = settings.get(logoKey) as String?
                if (!TextTools.isBlank(storedIds ?: "")) {
                    val idsText = (screen.viewModel.userState as ConfigRepositoryImpl).preferenceStore.preferences
                        .get(logoKey) as String?
                    val parts: Iterable<*> = TextTools.splitText(idsText ?: "", arrayOf(","))
                    val filtered = ArrayList<String>()
                    for (part in parts) {
                        val text = part as String
                        if (text != "" && text != "0") {
                            filtered.add(text)
                        }
                    }
                    logoIds.addAll(filtered)
                }
                // The four logo fields are collected only when brandName differs from "{}".
                if ((screen.viewModel.userState as ConfigRepositoryImpl).brandName != "{}") {
                    val model: LogoConfigurationV2Model? =
                        (screen.viewModel.userState as ConfigRepositoryImpl).logoConfiguration
                    if (model != null) {
                        val headerPrimaryLogo = model.headerPrimaryLogo
                        if (headerPrimaryLogo != null) {
                            // An IntValue logo is added as its toString() unless its value is 0,
                            // and a null value is still added. A StringValue is ignored, and any
                            // other subtype throws NoWhenBranchMatchedException.
                            if (headerPrimaryLogo is StringOrInt.IntValue) {
                                val id = headerPrimaryLogo.value
                                if (id == null || id != 0) {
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
                // If the scope was cancelled, the flow ends here. The task may still run, but its
                // result is not read.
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
            // A failed first value leaves AppState's logoUrls and document untouched, because
            // clearing them happens only after a successful response.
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
        // The map is cleared before it is refilled, so logo ids missing from this response lose
        // their URLs.
        AppState.app().logoUrls.clear()
        AppTools.preferences()
        // The whole response is cached as JSON under "document_response_v2". The benefit card flow
        // reads that key to find the level of the primary logo.
        val encoded = kotlinx.serialization.json.Json.Default.encodeToString(CPPContentURLResponse.Companion.serializer(), response)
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
                // Entries are sorted into buckets by documentType. "document" and "link" entries
                // go to the Spanish, level or level-one lists, "logo" entries fill logoUrls, and
                // any other type, including null, goes to otherItems. A "document" or "link" entry
                // that fits no bucket is dropped.
                when (entry.documentType) {
                    "document" -> {
                        screen.viewModel
                        val url = item.url
                        val lowerUrl = url?.lowercase(Locale.getDefault())
                        // A document goes to levelItems when its levelId is present and not 1, it
                        // is not flagged Spanish, and its lowercased URL starts with "http" and
                        // contains ".pdf". For example, levelId 3 with isSpanish 0 and a URL in
                        // capitals ending ".PDF" qualifies after lowercasing.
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
                        screen.viewModel
                        val levelId = entry.levelId
                        val levelUrl = item.url
                        val lowerLevelUrl = levelUrl?.lowercase(Locale.getDefault())
                        // Otherwise, a levelId of 1 with an http PDF URL goes to levelOneItems.
                        // Failing that, only a Spanish-flagged (isSpanish 1) http PDF is kept, in
                        // spanishItems.
                        if (levelId == null || levelId != 1 || lowerLevelUrl == null ||
                            !PrefixTools.startsWithText(lowerLevelUrl, "http", false) ||
                            !TextTools.containsText(lowerLevelUrl, ".pdf", false)
                        ) {
                            screen.viewModel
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
                        // A logo URL is stored only for ids gathered above, keyed by the entry id
                        // as a string. Entries with a null URL are skipped.
                        if (logoIds.contains(entry.id.toString())) {
                            val url = entry.url
                            if (url != null) {
                                AppState.app().logoUrls.put(entry.id.toString(), url)
                            }
                        }
                    }
                    "link" -> {
                        // Links are not checked for URL shape. levelId 1 goes to levelOneItems.
                        // Otherwise a present levelId without the Spanish flag goes to levelItems,
                        // a Spanish-flagged link goes to spanishItems, and anything else is
                        // dropped.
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
        // Only the three grouped lists are sorted. otherItems keeps the order of the response.
        val order = DrawerMenuFragment.DOCUMENT_ORDER
        Collections.sort(spanishItems, order)
        Collections.sort(levelItems, order)
        Collections.sort(levelOneItems, order)
        AppState.app().document = Document(spanishItems, levelItems, levelOneItems, AppState.app().logoUrls, otherItems)
        val homeViewModel = screen.viewModel
        val document = AppState.app().document
        val privateDocs: Collection<*>? = document?.privateDocs
        // The restriction flag follows the new Document's privateDocs. It becomes true only when
        // that collection is non-null and non-empty.
        homeViewModel.documentsRestricted = privateDocs != null && !privateDocs.isEmpty()
        return UnitValue.INSTANCE
    }

    /**
     * Kind 26 body. It loads the PA denial letter once and caches it on the application object. If
     * a letter is already cached it returns at once. A failed first value stores null. A
     * successful one is awaited again, and its response is stored as the cached letter.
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
                // Resumed after the second await (label 2). The application object was saved in
                // arg2 before suspending, so the letter is stored on that same instance.
                val app = arg2 as IxriLix
                FlowSupport.throwOnFailure(current)
                app.paDenialLetter = (current as ApiResult).response as PADenialLetterResponse
                return UnitValue.INSTANCE
            }
            // Resumed after awaitValue (label 1). The task comes back from arg1.
            deferred = arg1 as AsyncTask
            FlowSupport.throwOnFailure(current)
        } else {
            FlowSupport.throwOnFailure(current)
            if (AppState.app().paDenialLetter != null) {
                return UnitValue.INSTANCE
            }
            val task = AppTools.startAsync(scope, null, LetterStep(arg3 as DrawerMenuFragment, null, 5), 3)
            // As in the documents flow, a cancelled scope ends the run without reading the task.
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
            // Failure clears any cached letter, so a later run tries the request again.
            AppState.app().paDenialLetter = null
        } else {
            val app = AppState.app()
            receiver = null
            arg1 = null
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
     * Kind 27 body. It posts a loading event, picks the upload page configuration that matches the
     * requested page type, and starts a ContentStep with that choice, the view model and the page
     * type id. A failed first value is awaited again (label 3) and posted as an error. A
     * successful one is awaited (label 2) and posted as SuccessState wrapping the
     * WebContentV2ResponseModel.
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
                        // Resumed on the failure path. The awaited response goes to postError.
                        FlowSupport.throwOnFailure(current)
                        UiStateTools.postError((current as ApiResult).response, uiState, null)
                        return UnitValue.INSTANCE
                    }
                    // Resumed on the success path. The result is the ApiResult that holds the web
                    // content.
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
                val settings = (configRepository as ConfigRepositoryImpl).preferenceStore.preferences
                val pagesKey = ProfileFields.applyUploadPage
                // When the stored value yields "[]", decoding is skipped and the box keeps its
                // initial value.
                if (AppTools.jsonArrayOrEmpty(settings.get(pagesKey) as String?) != "[]") {
                    val repository = configRepository as ConfigRepositoryImpl
                    val pages = JsonFactory.create(JsonConfigurer(23)).decodeFromString(
                        kotlinx.serialization.builtins.ArraySerializer(
                            UploadPageConfigurationModel::class,
                            UploadPageConfigurationModel.Companion.serializer(),
                        ),
                        AppTools.jsonArrayOrEmpty(repository.preferenceStore.preferences.get(pagesKey) as String?),
                    ) as Array<Any?>
                    val iterator = pages.asList().iterator()
                    var match: Any?
                    // first page configuration whose type matches the requested one
                    while (true) {
                        if (iterator.hasNext()) {
                            match = iterator.next()
                            // Ids are compared with nullable equality, so a null requested id
                            // matches an entry whose pageTypeId is null. When no entry matches,
                            // null is stored in the box.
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
                // The box itself is passed to the ContentStep, not its value.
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
        // The response must be a WebContentV2ResponseModel, or the cast throws.
        val content = (current as ApiResult).response as WebContentV2ResponseModel
        val success = SuccessState(2, content)
        uiState.updateState(null, success)
        return UnitValue.INSTANCE
    }

    /**
     * Kind 16 body. It starts a LocationStep with the coordinates and fragment on the IO
     * dispatcher and joins it, which waits for completion without reading its value (label 1). It
     * then runs a kind 15 block on the main dispatcher with the finished task (label 2), and that
     * block reads the addresses and updates the screen.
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
                // Resumed after the main-dispatcher step. All the work is done inside the kind 15
                // block.
                FlowSupport.throwOnFailure(result)
                return UnitValue.INSTANCE
            }
            // Resumed after the join. The finished task is restored from arg1 and passed on.
            lookup = arg1 as AsyncTask
            FlowSupport.throwOnFailure(result)
        } else {
            FlowSupport.throwOnFailure(result)
            lookup = AppTools.startAsync(scope, WorkerDispatchers.io, LocationStep(latLng, screen, null, 11), 2)
            receiver = null
            arg1 = lookup
            label = 1
            if (lookup.join(this) === suspended) {
                return suspended
            }
        }
        // The slots are arg1 for the task, arg2 for the screen and arg3 for the coordinates, which
        // is the layout that kind 15 reads. createBlock for kind 15 ignores the scope value that
        // switchContext supplies.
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
     * Kind 20 body. It posts a loading state and starts a ServiceStep for the letters. On success
     * it posts SuccessState with the EOBLettersResponse and publishes its data, or an empty list
     * when data is null. On failure it posts ErrorState with the failed response and publishes an
     * empty list. In both cases the letters holder receives a list.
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
                            // Resumed after the failure await (label 3). The state holder saved in
                            // arg2 is restored before ErrorState is posted.
                            uiState = arg2 as MutableStateValue
                            FlowSupport.throwOnFailure(current)
                            return@failed
                        }
                        // Resumed after the success await (label 2). The result holds the letters
                        // response.
                        FlowSupport.throwOnFailure(current)
                        return@loaded
                    }
                    // Resumed after awaitValue (label 1). The task comes back from arg1.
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
                    // Only the failure path saves uiState, because only its resume point reassigns
                    // the local variable from arg2.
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
     * Kind 23 body. It shows the forgot-password progress dialog and starts a ServiceStep for the
     * username check. On success it runs dialog action 8 on main (label 2), then awaits the task
     * (label 3) and posts the CheckUserNameResponseModel to userNameResult. On failure it awaits
     * the task (label 4) and runs a status dialog step on main (label 5) with the failed response.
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
                                    // Resumed after the failure dialog step on main. Nothing
                                    // remains to do.
                                    FlowSupport.throwOnFailure(result)
                                    return UnitValue.INSTANCE
                                }
                                FlowSupport.throwOnFailure(result)
                                failureOutcome = result
                                return@failed
                            }
                            // Resumed after the success await. The live holder saved in arg2
                            // receives the response.
                            val liveResult = arg2 as MutableLiveValue
                            FlowSupport.throwOnFailure(result)
                            liveResult.post((result as ApiResult).response as CheckUserNameResponseModel)
                            return UnitValue.INSTANCE
                        }
                        // Resumed after the success dialog step. The task is still needed to read
                        // the response.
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
                // The failure path awaits the task a second time to get the response that the
                // error dialog shows.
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
            // userNameResult is created on first use. It is saved in arg2 so that the resume at
            // label 3 posts to this same holder.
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
        // The response must be a ResponseStatusKtor, because the lambda casts it when it runs on
        // the main dispatcher.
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
        resumeBlock(result.exceptionOrNull()?.let { ResultKt.createFailure(it) } ?: result.getOrNull())

    /**
     * Builds a fresh block for one run with the same inputs and the given completion. In most
     * kinds the incoming value becomes receiver. Kinds 4, 12, 13 and 15 ignore the value.
     */
    fun createBlock(value: Any?, completion: CoroutineContinuation?): CoroutineContinuation {
        // Each branch passes only the inputs of its kind's constructor form, so values held by an
        // earlier run never reach the new block, which starts at label 0. Kind 15 is built without
        // the incoming value.
        when (kind) {
            2 -> {
                val block = SuspendBlock(arg2 as AutoRefillViewModel?, arg3 as AutoRefillConfirmationActivity?, completion, 2)
                block.receiver = value
                return block
            }
            5 -> {
                val block = SuspendBlock(arg3 as PhoneNumberViewModel?, completion, 5)
                block.receiver = value
                return block
            }
            14 -> {
                val block = SuspendBlock(arg3 as AccountValidationViewModel?, completion, 14)
                block.receiver = value
                return block
            }
            15 -> return SuspendBlock(arg1 as AsyncResult?, arg2 as LocalPriceFragment?, arg3 as LatLng?, completion, 15)
            16 -> {
                // Kind 16 keeps the LatLng in arg2 and the fragment in arg3, the reverse of kind
                // 15.
                val block = SuspendBlock(arg2 as LatLng?, arg3 as LocalPriceFragment?, completion, 16)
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
                val block = SuspendBlock(arg3 as DrawerMenuFragment?, completion, 25)
                block.receiver = value
                return block
            }
            26 -> {
                val block = SuspendBlock(arg3 as DrawerMenuFragment?, completion, 26)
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
     * Single entry point for the first run and every resume. Kinds 2, 5, 14 and 15 run inline, and
     * the rest delegate to the private bodies. It returns COROUTINE_SUSPENDED while a call is
     * pending and UnitValue.INSTANCE when a flow ends.
     */
    fun resumeBlock(result: Any?): Any? {
        val done = UnitValue.INSTANCE
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val step = label
        when (kind) {
            // Kind 2 loads user info through an AccountStep. On failure it posts null to
            // userInfoResult, creating the holder if needed. On success it posts the
            // UserInfoResponseModel and copies the first consumer's addresses onto the application
            // object.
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
                            // Resumed after the second await (label 2). The result holds the user
                            // info response.
                            FlowSupport.throwOnFailure(result)
                            outcome = result
                            return@loaded
                        }
                        // Resumed after awaitValue (label 1). The task comes back from arg1.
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
                // Addresses are copied only when data and its consumers list are present and
                // non-empty. Only the consumer at index 0 is used.
                if (userInfo.data != null && userInfo.data?.consumers != null) {
                    val consumers: Collection<*>? = userInfo.data?.consumers
                    if (consumers != null && !consumers.isEmpty()) {
                        // The application context is cast to the application class. If the cast
                        // yields null, the addresses are not set.
                        val application = (arg3 as AutoRefillConfirmationActivity).applicationContext as IxriLix?
                        if (application != null) {
                            application.addresses = userInfo.data?.consumers?.get(0)?.addresses
                        }
                    }
                }
                return done
            }
            // Kind 5 builds a BenefitCardRequestData and requests the benefit card through a
            // RepositoryStep. A failed first value is awaited again (label 3) and posted as an
            // error to phoneState. A successful one is awaited (label 2) and posted as
            // SuccessState with the BenefitCardResponseData.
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
                                // Resumed on the failure path. cardState here is the view model's
                                // phoneState read on entry.
                                FlowSupport.throwOnFailure(result)
                                UiStateTools.postError((result as ApiResult).response, cardState, null)
                                return done
                            }
                            // Resumed on the success path. The holder saved in arg2 is restored
                            // before the success state is posted.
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
                        // A stored logo configuration of "{}" is treated as absent, which leads to
                        // the branch that sets the tenth field to "0".
                        if (logoJson == "{}") {
                            logoJson = null
                        }
                        val model = if (logoJson != null) {
                            json.decodeFromString(LogoConfigurationModel.Companion.serializer(), logoJson)
                                as LogoConfigurationModel
                        } else {
                            null
                        }
                        // Every request starts from a copy with a fixed first field. Later copies
                        // keep that field through component1.
                        val baseRequest = (request.value as BenefitCardRequestData).copy("ixrilix")
                        request.value = baseRequest
                        if (model != null) {
                            val member: Datum? = (viewModel.appState as UserAccountStore).getDisplayProfile()
                            // Member fields are filled only when the app is not restricted. The HQ
                            // code goes in the fourth position, the person code in the fifth and
                            // the member id in the sixth.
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
                            // Both logos are looked up in the shared logoUrls, which the documents
                            // flow fills.
                            val primaryLogo = LogoResolver.getIdCardPrimaryLogo(AppState.app().logoUrls)
                            val secondaryLogo = LogoResolver.getIdCardSecondaryLogo(AppState.app().logoUrls)
                            val primary = primaryLogo
                            AppTools.preferences()
                            // This reads the same key that the documents flow writes. The entry
                            // whose URL equals the primary logo supplies the level. For example, a
                            // match with levelId 3 gives "3". A missing primary logo, stored
                            // response, data list or match gives "1".
                            val stored = AppTools.sharedPreferences().getString("document_response_v2", "")
                            val levelId: String
                            // the level of the stored document whose URL is the primary logo, "1" if none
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
                                                if ((found as CPPContentURLDataResponse).url != primary) {
                                                    continue
                                                }
                                            } else {
                                                found = null
                                            }
                                            break
                                        }
                                        match = found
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
                            // Without a logo configuration, the level field is "0", and the logo
                            // fields keep whatever the base copy holds.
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
                        // The request box is passed to the repository step, not its current value,
                        // so the step sees the final request built above.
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
            // Kind 14 validates the account through a ServiceStep and reports to submitResult. It
            // posts a LoadingEvent first, then SuccessState with the CheckUserNameResponseModel or
            // ErrorState with the failed response. When submitResult is null, the loading and
            // error posts are skipped, and the success path returns without awaiting.
            14 -> {
                val viewModel = arg3 as AccountValidationViewModel
                val scope = receiver as TaskScope?
                var failureOutcome: Any? = null
                run failed@{
                    lateinit var liveResult: ValueHolder5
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
                                    // Resumed after the failure await (label 3). The result holds
                                    // the failed response.
                                    FlowSupport.throwOnFailure(result)
                                    failureOutcome = result
                                    return@failed
                                }
                                // Resumed after the success await (label 2). The holder saved in
                                // arg2 receives the result, so a later change to submitResult does
                                // not redirect it.
                                liveResult = arg2 as ValueHolder5
                                FlowSupport.throwOnFailure(result)
                                checkOutcome = result
                                return@checked
                            }
                            deferred = arg1 as AsyncTask
                            FlowSupport.throwOnFailure(result)
                            firstOutcome = result
                        } else {
                            FlowSupport.throwOnFailure(result)
                            viewModel.submitResult?.postValue(LoadingEvent())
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
                        liveResult = viewModel.submitResult ?: return done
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
                    liveResult.postValue(SuccessState(2, check))
                    return done
                }
                val failure = (failureOutcome as ApiResult).response
                viewModel.submitResult?.postValue(ErrorState(failure))
                return done
            }
            // Kind 15 runs on the main dispatcher after the geocoding task in arg1 has finished.
            // It sets the screen's search query to the postal code of the first address, or null,
            // and always marks the location on the map (the search-here card keeps it).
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
                        // label is set without clearing receiver, because createBlock leaves
                        // receiver null for this kind.
                        label = 1
                        found = lookup.await(this)
                        if (found === suspended) {
                            return suspended
                        }
                    }
                    // No addresses: mark the coordinates without a postal code.
                    val collection = found as Collection<*>?
                    if (collection == null || collection.isEmpty()) {
                        screen.searchQuery = null
                        LocalPriceFragment.placeMapMarker(screen, latLng)
                        return done
                    }
                    // The LocationProvider singleton is created on first use and kept in receiver
                    // across the second await. The label 2 resume casts receiver back to it.
                    if (LocationProvider.instance == null) {
                        LocationProvider.instance = LocationProvider()
                    }
                    val provider = LocationProvider.instance as LocationProvider
                    receiver = provider
                    label = 2
                    // The same finished task is awaited again, and this result is treated as the
                    // address list.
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
                        // The postal code is split on "-" and its first part is used. For example,
                        // "12345-6789" gives "12345", and a code without "-" is used whole.
                        val prefix = ListTools.getOrNull(0, TextTools.splitText(postalCode, arrayOf("-"))) as String?
                        if (prefix != null) {
                            screen.searchQuery = prefix
                            LocalPriceFragment.placeMapMarker(screen, latLng)
                            return done
                        }
                    }
                }
                // An address without a postal code, or with a null first part, clears the query
                // but still places the marker.
                screen.searchQuery = null
                LocalPriceFragment.placeMapMarker(screen, latLng)
                return done
            }
            // The remaining kinds delegate to the private bodies, and each body reads its own
            // inputs from arg2 and arg3.
            16 -> return handleLocation(result)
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
