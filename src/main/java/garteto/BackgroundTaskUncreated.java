/*
 * Runs one of fourteen suspend blocks, picked by a stage number fixed at construction, with the
 * block's arguments held in owner, input and extra. A coroutine builder calls invoke with a
 * receiver and a completion; invoke asks create for a fresh copy with the same stage and
 * arguments, sometimes with the receiver stored as owner, and runs invokeSuspend on that copy.
 * Stage 5 saves a Base64 payload as a PDF and returns its Uri, and stage 1 pairs vaccine media
 * with configs. The other stages launch child coroutines, dispatch to listeners, update state, or
 * forward a state to a fragment or handler.
 */
package garteto;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.Pair;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.ixrilix.common.activities.WebViewActivity;
import com.ixrilix.modules.vaccine.models.network.VaccineAdapterModel;
import com.ixrilix.modules.vaccine.models.network.VaccineConfig;
import com.ixrilix.modules.vaccine.models.network.VaccineMedia;
import com.ixrilix.modules.vaccine.models.network.VaccineMediaResponse;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/*
 * Stages 1, 2, 5, 6, 8, 9, 10, 11, 12, 13, 14, 15, 16, 20 of BackgroundTask, moved out of it unchanged (with the
 * stage 5 constructor only they use). No code in the tree creates these stages (13 is started only from
 * stage 14, which nothing creates), so this file stays out of the build (README's list). Stages 18 and 19
 * (the prescriptions tab's list state, CartStateHolder kind 19) moved back.
 */

/**
 * The app's suspend blocks, one per stage. The library stages this class once held (4, 7) are in
 * BackgroundTaskLibraryCopies.
 */
public final class BackgroundTaskUncreated extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Copied into every instance create makes, so a copy always runs the same block as its
     * template; a value outside the fourteen handled ones throws IllegalArgumentException in
     * invoke, create and invokeSuspend alike.
     */
    public final int stage;
    /**
     * Not final because create sets it after construction for stages 2, 6, 11, 12, 13, 14, 15 and
     * 20, where it holds the receiver: a CoroutineScope, the MutableStorageBundle for stage 6, or
     * the DialogState for stage 14. For stages 1, 8, 9, 10 and 16 it is the first constructor
     * argument, and for stage 5 it is a Context.
     */
    public Object owner;
    /**
     * These two stage-specific arguments are cast back to their stage's types in create and
     * invokeSuspend, so a value of the wrong type fails there with a ClassCastException.
     */
    public final Object input;
    public final Object extra;

    /**
     * Stages that carry their owner from the start are rebuilt through this constructor; create
     * passes the template's owner on for stages 1, 8, 9, 10 and 16.
     */
    public BackgroundTaskUncreated(Object owner, Object input, Object extra, Continuation completion, int stage) {
        super(2, completion);
        this.stage = stage;
        this.owner = owner;
        this.input = input;
        this.extra = extra;
    }

    /**
     * The template itself is never run, so the same template can be started more than once.
     * Whatever invokeSuspend returns is passed straight back: stage 5 yields a Uri or null, stage
     * 1 its list, stage 11 the second launch result, and the rest Unit.
     */
    @Override
    public final Object invoke(Object receiver, Object completion) {
        // Every stage builds a fresh copy through create and starts it with Unit. Only the cast of
        // the receiver differs: MutableStorageBundle for stage 6 and DialogState for 14 and 19.
        switch (this.stage) {
            case 20:
                return ((BackgroundTaskUncreated) this.create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 16:
                return ((BackgroundTaskUncreated) this.create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 13:
                return ((BackgroundTaskUncreated) this.create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 9:
                return ((BackgroundTaskUncreated) this.create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((BackgroundTaskUncreated) this.create((MutableStorageBundle) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 8:
                return ((BackgroundTaskUncreated) this.create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((BackgroundTaskUncreated) this.create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 12:
                return ((BackgroundTaskUncreated) this.create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((BackgroundTaskUncreated) this.create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 11:
                return ((BackgroundTaskUncreated) this.create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 15:
                return ((BackgroundTaskUncreated) this.create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 10:
                return ((BackgroundTaskUncreated) this.create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 14:
                return ((BackgroundTaskUncreated) this.create((DialogState) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((BackgroundTaskUncreated) this.create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            default:
                throw new IllegalArgumentException("no uncreated copy for stage " + this.stage);
        }
    }

    /**
     * Two patterns apply. Stages 2, 6, 11, 12, 13, 14, 15 and 20 use the four-argument constructor
     * and then store value as owner. Stages 1, 5, 8, 9, 10 and 16 ignore value and keep the
     * template's owner.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (this.stage) {
            case 2: {
                BackgroundTaskUncreated task = new BackgroundTaskUncreated((ValueHolder2) this.input, (Clock) this.extra, completion, 2);
                // The receiver scope becomes owner so invokeSuspend can launch into it; without
                // this assignment owner would stay null for the launch.
                task.owner = value;
                return task;
            }
            case 20: {
                // Same shape as stage 2: the dialog state and observer are kept, and the scope
                // comes in as value.
                BackgroundTaskUncreated task = new BackgroundTaskUncreated((DialogState) this.input, (StateObserver) this.extra, completion, 20);
                task.owner = value;
                return task;
            }
            case 1:
                // The value is ignored here: the view model, the response and the config list all
                // come from the template.
                return new BackgroundTaskUncreated((UserInfoViewModel) this.owner, (VaccineMediaResponse) this.input, (List) this.extra, completion, 1);
            case 5:
                // Stage 5 uses its own constructor, and that constructor takes (path, data,
                // context) in a different order from the fields.
                return new BackgroundTaskUncreated((String) this.input, (String) this.extra, (Context) this.owner, completion);
            case 6: {
                // The item and the Long travel in input and extra, while the bundle received by
                // invoke becomes owner and is where the value gets put.
                BackgroundTaskUncreated task = new BackgroundTaskUncreated((NamedItem) this.input, (Long) this.extra, completion, 6);
                task.owner = value;
                return task;
            }
            case 8:
                return new BackgroundTaskUncreated((ActionState) this.owner, (ActionHandler) this.input, (ActionContext) this.extra, completion, 8);
            case 9:
                return new BackgroundTaskUncreated((State) this.owner, (Function0) this.input, (MutableState) this.extra, completion, 9);
            case 10:
                // The receiver is cast in invoke but not used by stage 10, which launches in the
                // view model's scope instead.
                return new BackgroundTaskUncreated((BiometricViewModel) this.owner, (String) this.input, (String) this.extra, completion, 10);
            case 11: {
                // Source and listener are kept, and the receiver scope becomes owner so both sync
                // tasks can be launched into it.
                BackgroundTaskUncreated task = new BackgroundTaskUncreated((AppEventSource) this.input, (TextSelectionListener) this.extra, completion, 11);
                task.owner = value;
                return task;
            }
            case 12: {
                BackgroundTaskUncreated task = new BackgroundTaskUncreated((DialogState) this.input, (MedicineChestFragment2) this.extra, completion, 12);
                task.owner = value;
                return task;
            }
            // Stage 14 builds this stage with owner unset and no completion; the scope it is
            // launched in arrives here as value and is copied into owner.
            case 13: {
                BackgroundTaskUncreated task = new BackgroundTaskUncreated((DialogState) this.input, (PharmacyFragment) this.extra, completion, 13);
                task.owner = value;
                return task;
            }
            case 14: {
                // For this stage input is the fragment and extra the scope that stage 13 is later
                // launched in; the dialog state itself arrives as value.
                BackgroundTaskUncreated task = new BackgroundTaskUncreated((PharmacyFragment) this.input, (CoroutineScope) this.extra, completion, 14);
                task.owner = value;
                return task;
            }
            case 15: {
                BackgroundTaskUncreated task = new BackgroundTaskUncreated((DialogState) this.input, (OrderStatusFragment) this.extra, completion, 15);
                task.owner = value;
                return task;
            }
            case 16:
                // The registry comes from the template's owner, so the receiver passed to invoke
                // plays no part in this stage.
                return new BackgroundTaskUncreated((ListenerRegistry) this.owner, (ActionContext) this.input, (ActionEvent) this.extra, completion, 16);
            default:
                throw new IllegalArgumentException("no uncreated copy for stage " + this.stage);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure in any stage, including a ClassCastException from a wrong field type, leaves
        // through rethrow as the same Throwable object.
        try {
            switch (this.stage) {
                case 2: {
                    // Stage 2 launches a DataLoader for the clock in the receiver scope and stores
                    // what launch returns in the holder's value field, overwriting any earlier
                    // value; Unit is returned right after the launch call.
                    CoroutineScope scope = (CoroutineScope) this.owner;
                    ResultUtils.throwIfFailure(result);
                    ((ValueHolder2) this.input).value = CoroutineLauncher.launch(scope, null, new DataLoader((Clock) this.extra, null, 0), 3);
                    return Unit.INSTANCE;
                }
                case 20: {
                    // Stage 20 starts a StateObserverTask for the dialog state and observer in the
                    // receiver scope and returns Unit at once, leaving the observing to that
                    // child.
                    CoroutineScope scope = (CoroutineScope) this.owner;
                    ResultUtils.throwIfFailure(result);
                    CoroutineLauncher.launch(scope, null, new StateObserverTask((DialogState) this.input, (StateObserver) this.extra, null, 26), 3);
                    return Unit.INSTANCE;
                }
                case 16: {
                    ResultUtils.throwIfFailure(result);
                    // The registry holds WeakReferences to two-argument listeners, and each live
                    // one is called with the same context and event.
                    ArrayList listeners = ((ListenerRegistry) this.owner).listeners;
                    // The list is sorted in place by order before dispatch, so the registry keeps
                    // that order afterwards.
                    ListUtils.sortWith(listeners, OrderComparators.BY_ORDER);
                    ActionContext context = (ActionContext) this.input;
                    ActionEvent event = (ActionEvent) this.extra;
                    int index = 0;
                    // Size is read once before the loop. Listeners whose weak reference has been
                    // cleared are skipped, not removed.
                    int size = listeners.size();
                    // A listener added during dispatch sits beyond the size read above, so it is
                    // not called in this pass.
                    while (index < size) {
                        Object reference = listeners.get(index);
                        index++;
                        Function2 listener = (Function2) ((WeakReference) reference).get();
                        if (listener != null) {
                            // A listener that throws ends the loop; the exception leaves through
                            // the catch below and the remaining listeners are not called.
                            listener.invoke(context, event);
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 15: {
                    // Stage 15 launches a RequestSuspendLambda for the order status fragment and
                    // its dialog state in the receiver scope, the same pattern as stages 12, 13
                    // and 20.
                    CoroutineScope scope = (CoroutineScope) this.owner;
                    ResultUtils.throwIfFailure(result);
                    CoroutineLauncher.launch(scope, null, new RequestSuspendLambda((DialogState) this.input, (OrderStatusFragment) this.extra, null, 25), 3);
                    return Unit.INSTANCE;
                }
                case 14: {
                    // In stage 14, owner is the dialog state itself rather than a scope, because
                    // create stored the receiver there.
                    PharmacyFragment fragment = (PharmacyFragment) this.input;
                    DialogState state = (DialogState) this.owner;
                    ResultUtils.throwIfFailure(result);
                    // No branch here hides the error view again once a Failure has shown it.
                    if (state instanceof AddressErrorEvent) {
                        PharmacyFragment.updatePharmacyPhone(fragment, null);
                    } else if (state instanceof Failure) {
                        ((FragmentPharmacyBinding) fragment.getBinding()).errorView.setVisibility(View.VISIBLE);
                    } else if (state instanceof AddressSuccessEvent) {
                        // Runs stage 13 in the given scope. Error and null states both clear the
                        // phone, and Failure only shows the error view.
                        CoroutineLauncher.launch((CoroutineScope) this.extra, null, null, new BackgroundTaskUncreated(state, fragment, null, 13), 3);
                    } else {
                        // Any other non-null DialogState subtype throws
                        // NoWhenBranchMatchedException, so a new subtype needs its own branch here
                        // and in stage 9.
                        if (state != null) {
                            throw new NoWhenBranchMatchedException();
                        }
                        PharmacyFragment.updatePharmacyPhone(fragment, null);
                    }
                    return Unit.INSTANCE;
                }
                case 13: {
                    // Stage 13 is what stage 14 starts on success: one ActionCoroutine for the
                    // pharmacy fragment, launched in the scope it receives.
                    CoroutineScope scope = (CoroutineScope) this.owner;
                    ResultUtils.throwIfFailure(result);
                    CoroutineLauncher.launch(scope, null, new ActionCoroutine((DialogState) this.input, (PharmacyFragment) this.extra, null, 24), 3);
                    return Unit.INSTANCE;
                }
                case 12: {
                    // Stage 12 does for the medicine chest fragment what stage 13 does for the
                    // pharmacy fragment: it launches one ActionCoroutine in the receiver scope.
                    CoroutineScope scope = (CoroutineScope) this.owner;
                    ResultUtils.throwIfFailure(result);
                    CoroutineLauncher.launch(scope, null, new ActionCoroutine((DialogState) this.input, (MedicineChestFragment2) this.extra, null, 23), 3);
                    return Unit.INSTANCE;
                }
                case 11: {
                    ResultUtils.throwIfFailure(result);
                    CoroutineScope scope = (CoroutineScope) this.owner;
                    // Both sync tasks start undispatched, so each runs in the caller's thread up
                    // to its first suspension, first 1 and then 2. Only the second Job is
                    // returned.
                    CoroutineStart start = CoroutineStart.UNDISPATCHED;
                    // Both sync tasks share the same source and listener and differ only in their
                    // last argument, 1 or 2.
                    AppEventSource source = (AppEventSource) this.input;
                    TextSelectionListener listener = (TextSelectionListener) this.extra;
                    CoroutineLauncher.launch(scope, null, start, new RepositorySyncTask(source, listener, null, 1), 1);
                    return CoroutineLauncher.launch(scope, null, start, new RepositorySyncTask(source, listener, null, 2), 1);
                }
                case 10: {
                    ResultUtils.throwIfFailure(result);
                    // Stage 10 launches a LogInTask in the scope ScopeUtils gives for the view
                    // model, not in the receiver scope. The two strings are passed in order, with
                    // the flags true and false placed around the second.
                    BiometricViewModel viewModel = (BiometricViewModel) this.owner;
                    String primaryValue = (String) this.input;
                    String secondaryValue = (String) this.extra;
                    CoroutineLauncher.launch(ScopeUtils.getViewModelScope(viewModel), null, null, new LogInTask(viewModel, primaryValue, true, secondaryValue, false, null), 3);
                    return Unit.INSTANCE;
                }
                case 9: {
                    Function0 onFinished = (Function0) this.input;
                    MutableState loading = (MutableState) this.extra;
                    ResultUtils.throwIfFailure(result);
                    // The state's value is read once, when the stage runs, and later changes are
                    // not followed, so each change needs a new run of this stage.
                    DialogState state = (DialogState) ((State) this.owner).getValue();
                    // Loading stays true only for Failure. Both error and success clear it and
                    // call onFinished. A null state changes nothing.
                    if (state instanceof AddressErrorEvent) {
                        loading.setValue(Boolean.FALSE);
                        onFinished.invoke();
                    } else if (state instanceof Failure) {
                        loading.setValue(Boolean.TRUE);
                    } else if (state instanceof AddressSuccessEvent) {
                        loading.setValue(Boolean.FALSE);
                        onFinished.invoke();
                    } else if (state != null) {
                        throw new NoWhenBranchMatchedException();
                    }
                    return Unit.INSTANCE;
                }
                case 8: {
                    ResultUtils.throwIfFailure(result);
                    // Stage 8 launches nothing: the handler is called directly in the running
                    // coroutine with the template's context.
                    ActionState state = (ActionState) this.owner;
                    // Only an ActionResult is passed on. Any other state is ignored.
                    if (state instanceof ActionResult) {
                        ((ActionHandler) this.input).handle((ActionContext) this.extra, (ActionResult) state);
                    }
                    return Unit.INSTANCE;
                }
                case 6: {
                    // Stage 6 puts the Long under the item key in the bundle that arrived as the
                    // receiver.
                    ResultUtils.throwIfFailure(result);
                    ((MutableStorageBundle) this.owner).put((NamedItem) this.input, (Long) this.extra);
                    return Unit.INSTANCE;
                }
                case 5: {
                    ResultUtils.throwIfFailure(result);
                    // Stage 5 writes a Base64 payload as a PDF under Documents and returns the
                    // file's Uri, or null when the folder could not be created.
                    String path = (String) this.input;
                    // The second path segment names the file. With fewer than two segments, or a
                    // blank one, "EOB_Letter" is used.
                    List parts = StringUtils.splitBy(path, new String[]{"/"});
                    if (parts.isEmpty() || parts.size() <= 1) {
                        parts = null;
                    }

                    // For "claims/jan/extra" the name is "jan"; any segments after the second are
                    // not used.
                    String fileName = parts != null ? (String) ListUtils.getItemAt(1, parts) : null;
                    if (fileName != null) {
                        if (fileName.length() <= 0 || StringUtils.isBlank(fileName)) {
                            fileName = null;
                        }
                        if (fileName == null) {
                            fileName = "EOB_Letter";
                        }
                    } else {
                        fileName = "EOB_Letter";
                    }

                    // Splitting again keeps the one-segment case that the name check above
                    // discarded.
                    List folderParts = StringUtils.splitBy(path, new String[]{"/"});
                    if (folderParts.isEmpty()) {
                        folderParts = null;
                    }

                    String subFolder;
                    if (folderParts != null) {
                        // The first segment is always the subfolder, even when it is the only
                        // segment. So "letter" lands in ExampleHealth/letter/EOB_Letter.pdf, while
                        // "claims/jan" lands in ExampleHealth/claims/jan.pdf.
                        subFolder = (String) ListUtils.getItemAt(0, folderParts);
                    } else {
                        subFolder = null;
                    }
                    StringBuilder folderBuilder = new StringBuilder("ExampleHealth");
                    // A blank first segment adds no subfolder, so the file goes straight into
                    // ExampleHealth.
                    if (subFolder != null && !StringUtils.isBlank(subFolder)) {
                        folderBuilder.append("/" + subFolder);
                    }

                    String folderPath = folderBuilder.toString();
                    // The extension is always .pdf; the decoded bytes are not checked.
                    String pdfName = fileName + ".pdf";
                    // The folder sits under the public Documents directory. When it cannot be
                    // created uri stays null and nothing is written.
                    File directory = new File(Environment.getExternalStoragePublicDirectory("Documents"), folderPath);
                    Uri uri = null;
                    // mkdirs also creates ExampleHealth itself when it is missing; an existing
                    // directory skips the call.
                    if (!directory.exists() && !directory.mkdirs()) {
                        Log.e("FileUriCreator", "Failed to create directory: " + directory.getAbsolutePath());
                    } else {
                        // Uri.fromFile gives a file: URI, so the is_pending update below, which
                        // needs a content: scheme, does not run for a URI built here.
                        uri = Uri.fromFile(new File(directory, pdfName));
                    }

                    // Flag 0 is Base64.DEFAULT. Input that is not valid Base64 throws here, before
                    // any stream is opened.
                    byte[] data = Base64.decode((String) this.extra, 0);
                    Context context = (Context) this.owner;
                    // Base64.decode either returns an array or throws, so only a missing directory
                    // reaches the else branch.
                    if (uri != null && data != null) {
                        ContentResolver contentResolver = context.getContentResolver();
                        ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
                        OutputStream outputStream = null;
                        try {
                            outputStream = contentResolver.openOutputStream(uri);
                            if (outputStream == null) {
                                Log.e("SaveFile", "Failed to open OutputStream for URI: " + uri);
                            } else {
                                // Copies in 4096-byte chunks until read returns -1. An empty
                                // payload still opens and flushes the stream, which yields an
                                // empty file.
                                byte[] chunk = new byte[4096];
                                while (true) {
                                    int read = inputStream.read(chunk);
                                    if (read == -1) {
                                        break;
                                    }

                                    outputStream.write(chunk, 0, read);
                                }

                                outputStream.flush();
                                // is_pending exists only from API 29, so the update is skipped on
                                // older releases.
                                if (Build.VERSION.SDK_INT >= 29 && "content".equals(uri.getScheme())) {
                                    ContentValues values = new ContentValues();
                                    // A value of 0 clears the MediaStore pending flag, which makes
                                    // the item visible to other apps.
                                    values.put("is_pending", 0);
                                    contentResolver.update(uri, values, null, null);
                                }
                            }
                        } catch (IOException e) {
                            // Read and write errors are logged, not rethrown, so a failed write
                            // can leave a partial file behind the returned URI.
                            Log.e("SaveFile", "Error saving file content: " + e.getMessage(), e);
                        } finally {
                            // Both streams are closed on every path, and a failure to close is
                            // only logged.
                            try {
                                if (outputStream != null) {
                                    outputStream.close();
                                }

                                inputStream.close();
                            } catch (IOException e) {
                                Log.e("SaveFile", "Error closing streams: " + e.getMessage(), e);
                            }
                        }
                    } else {
                        Log.e("SaveFile", "File URI or dataBytes cannot be null.");
                    }
                    // The URI is returned whenever the directory exists, whether or not the write
                    // succeeded.
                    return uri;
                }
                case 1: {
                    ResultUtils.throwIfFailure(result);
                    // Stage 1 builds VaccineAdapterModel pairs; media without a config are left
                    // out, so the result can be shorter than the media list.
                    List<VaccineMedia> mediaList = ((VaccineMediaResponse) this.input).getData();
                    List configs = (List) this.extra;
                    ArrayList models = new ArrayList();
                    // A null data list gives an empty result, not null.
                    if (mediaList != null) {
                        int size = mediaList.size();
                        for (int index = 0; index < size; index++) {
                            VaccineMedia media = mediaList.get(index);
                            // Named media are matched by name and unnamed ones by position, and
                            // the two rules never mix for one item.
                            if (media.getVaccineName() != null) {
                                String vaccineName = media.getVaccineName();
                                VaccineConfig config;
                                // A null config list drops every media item.
                                if (configs != null) {
                                    // the only config whose normalized name equals the media's name, else none
                                    Iterator iterator = configs.iterator();
                                    Object match = null;
                                    boolean found = false;
                                    while (true) {
                                        if (iterator.hasNext()) {
                                            Object item = iterator.next();
                                            VaccineConfig candidate = (VaccineConfig) item;
                                            String candidateName;
                                            // A null config or config name gives a null normalized
                                            // name, which never matches because the media name on
                                            // this path is non-null.
                                            if (candidate != null && (candidateName = candidate.getVaccineName()) != null) {
                                                // An empty name skips the upper-casing and stays
                                                // empty, so it can match only an empty media name.
                                                if (candidateName.length() > 0) {
                                                    StringBuilder nameBuilder = new StringBuilder();
                                                    char first = candidateName.charAt(0);
                                                    String head;
                                                    if (Character.isLowerCase(first)) {
                                                        Locale locale = Locale.getDefault();
                                                        head = CoroutineRunner.uppercaseChar(first, locale);
                                                    } else {
                                                        head = String.valueOf(first);
                                                    }

                                                    nameBuilder.append(head);
                                                    candidateName = nameBuilder.append(candidateName.substring(1)).toString();
                                                }
                                            } else {
                                                candidateName = null;
                                            }

                                            String normalized;
                                            if (candidateName != null) {
                                                Pattern whitespace = Pattern.compile("\\s+");
                                                normalized = whitespace.matcher(candidateName).replaceAll(" ");
                                            } else {
                                                normalized = null;
                                            }

                                            // A config matches when its name, with the first
                                            // letter upper-cased in the default locale, whitespace
                                            // runs collapsed to one space and spaces turned to
                                            // underscores, equals the media name. For example "flu
                                            // shot" becomes "Flu_shot".
                                            if (!ObjectChecks.areEqual(vaccineName, normalized != null ? StringUtils2.replaceLiteral(normalized, " ", "_") : null)) {
                                                continue;
                                            }

                                            // The first match is kept and the scan goes on. A
                                            // second match falls through to clear it, so two
                                            // matching configs give no config at all.
                                            if (!found) {
                                                match = item;
                                                found = true;
                                                continue;
                                            }
                                        } else if (found) {
                                            // Reaching the end with exactly one match breaks with
                                            // match still set.
                                            break;
                                        }
                                        // Reached on a second match or on a scan that found
                                        // nothing; in both cases no config is paired.
                                        match = null;
                                        break;
                                    }
                                    config = (VaccineConfig) match;
                                } else {
                                    config = null;
                                }

                                if (config != null) {
                                    models.add(new VaccineAdapterModel(media, config));
                                }
                            } else {
                                VaccineConfig config;
                                if (configs != null) {
                                    // Media without a name are paired by position. An index past
                                    // the end of configs, or a null config at that index, drops the
                                    // media.
                                    config = (VaccineConfig) ListUtils.getOrNull(index, configs);
                                } else {
                                    config = null;
                                }

                                if (config != null) {
                                    models.add(new VaccineAdapterModel(media, config));
                                }
                            }
                        }
                    }

                    // The models keep the order of the media list.
                    return ListUtils.wrapList(models);
                }
                default:
                    throw new IllegalArgumentException("no uncreated copy for stage " + this.stage);
            }
        }
        catch(Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Leaves owner null. Create sets it right after for the stages that use it, and stage 14 uses
     * this constructor to start stage 13 with no completion.
     */
    public BackgroundTaskUncreated(Object input, Object extra, Continuation completion, int stage) {
        super(2, completion);
        this.stage = stage;
        this.input = input;
        this.extra = extra;
    }

    /**
     * Stage 5 is fixed here, so a caller cannot pair this field layout with another stage number.
     */
    public BackgroundTaskUncreated(String path, String encodedData, Context context, Continuation completion) {
        super(2, completion);
        this.stage = 5;
        this.input = path;
        this.extra = encodedData;
        this.owner = context;
    }

    /**
     * The unchecked generic cast throws any Throwable, checked ones included, without declaring
     * it; the return type only lets callers write throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
