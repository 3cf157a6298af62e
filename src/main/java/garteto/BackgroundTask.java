package garteto;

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

/**
 * The app's suspend blocks, one per stage. The library stages this class once held (4, 7) are in
 * BackgroundTaskLibraryCopies.
 */
public final class BackgroundTask extends SuspendLambda implements Function2 {
    public final int stage;
    public Object owner;
    public final Object input;
    public final Object extra;

    public BackgroundTask(Object owner, Object input, Object extra, Continuation completion, int stage) {
        super(2, completion);
        this.stage = stage;
        this.owner = owner;
        this.input = input;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        // Every stage builds a fresh copy through create and starts it with Unit. Only the cast of
        // the receiver differs: MutableStorageBundle for stage 6 and DialogState for 14 and 19.
        switch (this.stage) {
            default:
                return ((BackgroundTask) this.create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 16:
                return ((BackgroundTask) this.create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 13:
                return ((BackgroundTask) this.create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 18:
                return ((BackgroundTask) this.create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 9:
                return ((BackgroundTask) this.create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((BackgroundTask) this.create((MutableStorageBundle) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 8:
                return ((BackgroundTask) this.create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((BackgroundTask) this.create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 12:
                return ((BackgroundTask) this.create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((BackgroundTask) this.create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 11:
                return ((BackgroundTask) this.create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 17:
                return ((BackgroundTask) this.create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 15:
                return ((BackgroundTask) this.create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 10:
                return ((BackgroundTask) this.create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 0:
                return ((BackgroundTask) this.create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((BackgroundTask) this.create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((BackgroundTask) this.create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 14:
                return ((BackgroundTask) this.create((DialogState) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 19:
                return ((BackgroundTask) this.create((DialogState) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (this.stage) {
            case 0:
                return new BackgroundTask((Context) this.owner, (String) this.input, (NavigationController) this.extra, completion, 0);
            case 1:
                return new BackgroundTask((UserInfoViewModel) this.owner, (VaccineMediaResponse) this.input, (List) this.extra, completion, 1);
            case 2: {
                BackgroundTask task = new BackgroundTask((ValueHolder2) this.input, (Clock) this.extra, completion, 2);
                task.owner = value;
                return task;
            }
            case 3:
                return new BackgroundTask(this.owner, (ValueHolder2) this.input, (Integer) this.extra, completion, 3);
            case 5:
                // Stage 5 uses its own constructor, and that constructor takes (path, data,
                // context) in a different order from the fields.
                return new BackgroundTask((String) this.input, (String) this.extra, (Context) this.owner, completion);
            case 6: {
                BackgroundTask task = new BackgroundTask((NamedItem) this.input, (Long) this.extra, completion, 6);
                task.owner = value;
                return task;
            }
            case 8:
                return new BackgroundTask((ActionState) this.owner, (ActionHandler) this.input, (ActionContext) this.extra, completion, 8);
            case 9:
                return new BackgroundTask((State) this.owner, (Function0) this.input, (MutableState) this.extra, completion, 9);
            case 10:
                return new BackgroundTask((BiometricViewModel) this.owner, (String) this.input, (String) this.extra, completion, 10);
            case 11: {
                BackgroundTask task = new BackgroundTask((AppEventSource) this.input, (TextSelectionListener) this.extra, completion, 11);
                task.owner = value;
                return task;
            }
            case 12: {
                BackgroundTask task = new BackgroundTask((DialogState) this.input, (MedicineChestFragment2) this.extra, completion, 12);
                task.owner = value;
                return task;
            }
            case 13: {
                BackgroundTask task = new BackgroundTask((DialogState) this.input, (PharmacyFragment) this.extra, completion, 13);
                task.owner = value;
                return task;
            }
            case 14: {
                BackgroundTask task = new BackgroundTask((PharmacyFragment) this.input, (CoroutineScope) this.extra, completion, 14);
                task.owner = value;
                return task;
            }
            case 15: {
                BackgroundTask task = new BackgroundTask((DialogState) this.input, (OrderStatusFragment) this.extra, completion, 15);
                task.owner = value;
                return task;
            }
            case 16:
                return new BackgroundTask((ListenerRegistry) this.owner, (ActionContext) this.input, (ActionEvent) this.extra, completion, 16);
            case 17:
                return new BackgroundTask((State) this.owner, (MutableState) this.input, (CounterState) this.extra, completion, 17);
            case 18: {
                BackgroundTask task = new BackgroundTask((DialogState) this.input, (MyPrescriptionFragment) this.extra, completion, 18);
                task.owner = value;
                return task;
            }
            case 19: {
                BackgroundTask task = new BackgroundTask((MyPrescriptionFragment) this.input, (CoroutineScope) this.extra, completion, 19);
                task.owner = value;
                return task;
            }
            default: {
                BackgroundTask task = new BackgroundTask((DialogState) this.input, (StateObserver) this.extra, completion, 20);
                task.owner = value;
                return task;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            switch (this.stage) {
                case 19: {
                    UtilityFactory factory = UtilityFactory.instance;
                    MyPrescriptionFragment fragment = (MyPrescriptionFragment) this.input;
                    DialogState state = (DialogState) this.owner;
                    ResultUtils.throwIfFailure(result);
                    if (state instanceof AddressErrorEvent) {
                        factory.setSkeletonVisible(false, (FragmentMyPrescriptionBinding) fragment.getBinding(), fragment.getLoadingLayout());
                        MyPrescriptionFragment.hideEmptyState(fragment);
                    } else if (state instanceof Failure) {
                        factory.setSkeletonVisible(true, (FragmentMyPrescriptionBinding) fragment.getBinding(), fragment.getLoadingLayout());
                    } else if (state instanceof AddressSuccessEvent) {
                        factory.setSkeletonVisible(false, (FragmentMyPrescriptionBinding) fragment.getBinding(), fragment.getLoadingLayout());
                        // Starts stage 18 with no completion. Its create step stores the new scope
                        // as owner, and stage 18 then launches the dashboard task inside it.
                        CoroutineLauncher.launchWithStart((CoroutineScope) this.extra, null, null, new BackgroundTask(state, fragment, null, 18), 3);
                    } else if (state != null) {
                        // Only the three known DialogState kinds or null are accepted. Any other
                        // subtype throws. A null state leaves the skeleton as it is.
                        throw new NoWhenBranchMatchedException();
                    }
                    return Unit.INSTANCE;
                }
                case 18: {
                    CoroutineScope scope = (CoroutineScope) this.owner;
                    ResultUtils.throwIfFailure(result);
                    CoroutineLauncher.launch(scope, null, new DashboardSuspendTask((DialogState) this.input, (MyPrescriptionFragment) this.extra, null, 0), 3);
                    return Unit.INSTANCE;
                }
                case 17: {
                    CounterState counter = (CounterState) this.extra;
                    MutableState loading = (MutableState) this.input;
                    ResultUtils.throwIfFailure(result);
                    // The state is read once at run time, so a later change is not seen by this
                    // pass. Error resets the counter to 0 and success sets it to 1.
                    DialogState state = (DialogState) ((State) this.owner).getValue();
                    if (state instanceof AddressErrorEvent) {
                        loading.setValue(Boolean.FALSE);
                        PriorAuthDialogsKt.setCounterValue(counter, 0);
                    } else if (state instanceof Failure) {
                        loading.setValue(Boolean.TRUE);
                    } else if (state instanceof AddressSuccessEvent) {
                        loading.setValue(Boolean.FALSE);
                        PriorAuthDialogsKt.setCounterValue(counter, 1);
                    } else {
                        // A null state is treated as not loading and leaves the counter untouched.
                        if (state != null) {
                            throw new NoWhenBranchMatchedException();
                        }
                        loading.setValue(Boolean.FALSE);
                    }
                    return Unit.INSTANCE;
                }
                case 16: {
                    ResultUtils.throwIfFailure(result);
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
                    while (index < size) {
                        Object reference = listeners.get(index);
                        index++;
                        Function2 listener = (Function2) ((WeakReference) reference).get();
                        if (listener != null) {
                            listener.invoke(context, event);
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 15: {
                    CoroutineScope scope = (CoroutineScope) this.owner;
                    ResultUtils.throwIfFailure(result);
                    CoroutineLauncher.launch(scope, null, new RequestSuspendLambda((DialogState) this.input, (OrderStatusFragment) this.extra, null, 25), 3);
                    return Unit.INSTANCE;
                }
                case 14: {
                    PharmacyFragment fragment = (PharmacyFragment) this.input;
                    DialogState state = (DialogState) this.owner;
                    ResultUtils.throwIfFailure(result);
                    if (state instanceof AddressErrorEvent) {
                        PharmacyFragment.updatePharmacyPhone(fragment, null);
                    } else if (state instanceof Failure) {
                        ((FragmentPharmacyBinding) fragment.getBinding()).errorView.setVisibility(View.VISIBLE);
                    } else if (state instanceof AddressSuccessEvent) {
                        // Runs stage 13 in the given scope. Error and null states both clear the
                        // phone, and Failure only shows the error view.
                        CoroutineLauncher.launchWithStart((CoroutineScope) this.extra, null, null, new BackgroundTask(state, fragment, null, 13), 3);
                    } else {
                        if (state != null) {
                            throw new NoWhenBranchMatchedException();
                        }
                        PharmacyFragment.updatePharmacyPhone(fragment, null);
                    }
                    return Unit.INSTANCE;
                }
                case 13: {
                    CoroutineScope scope = (CoroutineScope) this.owner;
                    ResultUtils.throwIfFailure(result);
                    CoroutineLauncher.launch(scope, null, new ActionCoroutine((DialogState) this.input, (PharmacyFragment) this.extra, null, 24), 3);
                    return Unit.INSTANCE;
                }
                case 12: {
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
                    AppEventSource source = (AppEventSource) this.input;
                    TextSelectionListener listener = (TextSelectionListener) this.extra;
                    CoroutineLauncher.launchWithStart(scope, null, start, new RepositorySyncTask(source, listener, null, 1), 1);
                    return CoroutineLauncher.launchWithStart(scope, null, start, new RepositorySyncTask(source, listener, null, 2), 1);
                }
                case 10: {
                    ResultUtils.throwIfFailure(result);
                    BiometricViewModel viewModel = (BiometricViewModel) this.owner;
                    String primaryValue = (String) this.input;
                    String secondaryValue = (String) this.extra;
                    CoroutineLauncher.launchWithStart(ScopeUtils.getViewModelScope(viewModel), null, null, new LogInTask(viewModel, primaryValue, true, secondaryValue, false, null), 3);
                    return Unit.INSTANCE;
                }
                case 9: {
                    Function0 onFinished = (Function0) this.input;
                    MutableState loading = (MutableState) this.extra;
                    ResultUtils.throwIfFailure(result);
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
                    ActionState state = (ActionState) this.owner;
                    // Only an ActionResult is passed on. Any other state is ignored.
                    if (state instanceof ActionResult) {
                        ((ActionHandler) this.input).handle((ActionContext) this.extra, (ActionResult) state);
                    }
                    return Unit.INSTANCE;
                }
                case 6: {
                    ResultUtils.throwIfFailure(result);
                    ((MutableStorageBundle) this.owner).put((NamedItem) this.input, (Long) this.extra);
                    return Unit.INSTANCE;
                }
                case 5: {
                    ResultUtils.throwIfFailure(result);
                    String path = (String) this.input;
                    // The second path segment names the file. With fewer than two segments, or a
                    // blank one, "EOB_Letter" is used.
                    List parts = StringUtils.splitBy(path, new String[]{"/"});
                    if (parts.isEmpty() || parts.size() <= 1) {
                        parts = null;
                    }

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
                    if (subFolder != null && !StringUtils.isBlank(subFolder)) {
                        folderBuilder.append("/" + subFolder);
                    }

                    String folderPath = folderBuilder.toString();
                    String pdfName = fileName + ".pdf";
                    // The folder sits under the public Documents directory. When it cannot be
                    // created uri stays null and nothing is written.
                    File directory = new File(Environment.getExternalStoragePublicDirectory("Documents"), folderPath);
                    Uri uri = null;
                    if (!directory.exists() && !directory.mkdirs()) {
                        Log.e("FileUriCreator", "Failed to create directory: " + directory.getAbsolutePath());
                    } else {
                        uri = Uri.fromFile(new File(directory, pdfName));
                    }

                    // Flag 0 is Base64.DEFAULT. Input that is not valid Base64 throws here, before
                    // any stream is opened.
                    byte[] data = Base64.decode((String) this.extra, 0);
                    Context context = (Context) this.owner;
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
                                if (Build.VERSION.SDK_INT >= 29) {
                                    ContentValues values = new ContentValues();
                                    values.put("is_pending", 0);
                                    contentResolver.update(uri, values, null, null);
                                }
                            }
                        } catch (IOException e) {
                            Log.e("SaveFile", "Error saving file content: " + e.getMessage(), e);
                        } finally {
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
                case 3: {
                    ValueHolder2 holder = (ValueHolder2) this.input;
                    ResultUtils.throwIfFailure(result);
                    Object value = this.owner;
                    // An Integer is taken as a string resource id and a String is used as is. Any
                    // other type leaves holder.value as it was.
                    if (value instanceof Integer) {
                        holder.value = ContextProvider.getAppContext().getResources().getString(((Number) value).intValue());
                    } else if (value instanceof String) {
                        holder.value = value;
                    }

                    if (holder.value == null) {
                        holder.value = null;
                    }

                    // opacity percentage to the hex alpha prefix of a color
                    Pair[] alphaSteps = {
                            new Pair(Integer.valueOf(100), "FF"), new Pair(Integer.valueOf(95), "F2"),
                            new Pair(Integer.valueOf(90), "E6"), new Pair(Integer.valueOf(85), "D9"),
                            new Pair(Integer.valueOf(80), "CC"), new Pair(Integer.valueOf(75), "BF"),
                            new Pair(Integer.valueOf(70), "B3"), new Pair(Integer.valueOf(65), "A6"),
                            new Pair(Integer.valueOf(60), "99"), new Pair(Integer.valueOf(55), "8C"),
                            new Pair(Integer.valueOf(50), "80"), new Pair(Integer.valueOf(45), "73"),
                            new Pair(Integer.valueOf(40), "66"), new Pair(Integer.valueOf(35), "59"),
                            new Pair(Integer.valueOf(30), "4D"), new Pair(Integer.valueOf(25), "40"),
                            new Pair(Integer.valueOf(20), "33"), new Pair(Integer.valueOf(15), "26"),
                            new Pair(Integer.valueOf(10), "1A"), new Pair(Integer.valueOf(5), "0D"),
                            new Pair(Integer.valueOf(0), "00")};
                    HashMap alphaByPercent = new HashMap<>(MapsKt.mapCapacity(21));
                    MapsKt.putAll(alphaByPercent, alphaSteps);
                    Integer opacity = (Integer) this.extra;
                    // A null opacity means 50 percent. A percentage missing from the table (say
                    // 33) leaves the color unchanged.
                    int percent = opacity != null ? opacity : 50;
                    if (alphaByPercent.containsKey(Integer.valueOf(percent))) {
                        // In the replacement "$0" is the matched "#", so the alpha goes right
                        // after it. At 50 percent "#1A2B3C" becomes "#801A2B3C".
                        String format = "$0" + "%s";
                        String replacement = String.format(format, Arrays.copyOf(new Object[]{alphaByPercent.get(Integer.valueOf(percent))}, 1));
                        Log.d("ColorValueCheck", "replacement is " + replacement);
                        String color = (String) holder.value;
                        // Only the first "#" is replaced. A null color stays null.
                        holder.value = color != null ? Pattern.compile("#").matcher(color).replaceFirst(replacement) : null;
                    }

                    int logResult = Log.d("ColorValueCheck", "Color is " + holder.value);
                    // The result is the return value of Log.d, boxed. The color itself is handed
                    // back through holder.value.
                    return new Integer(logResult);
                }
                case 2: {
                    CoroutineScope scope = (CoroutineScope) this.owner;
                    ResultUtils.throwIfFailure(result);
                    ((ValueHolder2) this.input).value = CoroutineLauncher.launch(scope, null, new DataLoader((Clock) this.extra, null, 0), 3);
                    return Unit.INSTANCE;
                }
                case 1: {
                    ResultUtils.throwIfFailure(result);
                    List<VaccineMedia> mediaList = ((VaccineMediaResponse) this.input).getData();
                    List configs = (List) this.extra;
                    ArrayList models = new ArrayList();
                    // A null data list gives an empty result, not null.
                    if (mediaList != null) {
                        int size = mediaList.size();
                        for (int index = 0; index < size; index++) {
                            VaccineMedia media = mediaList.get(index);
                            if (media.getVaccineName() != null) {
                                String vaccineName = media.getVaccineName();
                                VaccineConfig config;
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
                                            if (candidate != null && (candidateName = candidate.getVaccineName()) != null) {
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
                                            break;
                                        }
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
                                    // Media without a name are paired by position, so configs must
                                    // have at least as many entries as mediaList. A null config at
                                    // that index drops the media.
                                    config = (VaccineConfig) configs.get(index);
                                } else {
                                    config = null;
                                }

                                if (config != null) {
                                    models.add(new VaccineAdapterModel(media, config));
                                }
                            }
                        }
                    }

                    return ListUtils.wrapList(models);
                }
                case 0: {
                    ResultUtils.throwIfFailure(result);
                    Context context = (Context) this.owner;
                    // Opens the terms page before popping the back stack. PAGE_TITLE comes from
                    // input, and the content title is fixed.
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("preLogin", true);
                    intent.putExtra("WEB_CONTENT_TITLE", "Terms and Conditions");
                    intent.putExtra("PAGE_TITLE", (String) this.input);
                    context.startActivity(intent);
                    ((NavigationController) this.extra).popBackStack();
                    return Unit.INSTANCE;
                }
                default: {
                    CoroutineScope scope = (CoroutineScope) this.owner;
                    ResultUtils.throwIfFailure(result);
                    CoroutineLauncher.launch(scope, null, new StateObserverTask((DialogState) this.input, (StateObserver) this.extra, null, 26), 3);
                    return Unit.INSTANCE;
                }
            }
        }
        catch(Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public BackgroundTask(Object input, Object extra, Continuation completion, int stage) {
        super(2, completion);
        this.stage = stage;
        this.input = input;
        this.extra = extra;
    }

    public BackgroundTask(String path, String encodedData, Context context, Continuation completion) {
        super(2, completion);
        this.stage = 5;
        this.input = path;
        this.extra = encodedData;
        this.owner = context;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
