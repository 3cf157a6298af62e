/*
 * Runs several unrelated coroutine bodies in one suspend-lambda class, choosing the body by the
 * stage number fixed at construction. A launcher calls invoke with a receiver; invoke asks create
 * for a fresh task of the same stage carrying the captured values, then runs that task's
 * invokeSuspend with Unit. Stage 19 reacts to a dialog state on a prescription fragment and, on
 * success, launches a stage 18 task, which in turn launches a dashboard task. Stage 17 maps the
 * same state kinds onto a loading flag and a counter, stage 3 puts an alpha prefix on a color
 * string, and stage 0 opens a web page activity and pops navigation.
 */
package garteto;

import kotlin.jvm.functions.Function2;

import com.ixrilix.IxriLix;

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
 * BackgroundTaskLibraryCopies; the stages no code creates are in BackgroundTaskUncreated.
 */
public final class BackgroundTask extends SuspendLambda implements SuspendFunction2 {
    /**
     * Selects the body that invoke, create and invokeSuspend run; create copies it into each new
     * task, and any value other than 0, 3, 17, 18 or 19 makes create and invokeSuspend throw
     * IllegalStateException.
     */
    public final int stage;
    /**
     * Not final because stages 18 and 19 are built without it, and create then stores the launch
     * receiver here: a CoroutineScope for 18, a DialogState for 19. Other stages keep their first
     * captured value here, such as the Context for stage 0.
     */
    public Object owner;
    /**
     * Captured value whose type depends on the stage and is cast back on use, for example the page
     * title String for stage 0 or the color holder for stage 3.
     */
    public final Object input;
    /**
     * Second captured value: the NavigationController for stage 0, the opacity Integer for stage
     * 3, the CounterState for 17, the fragment for 18, or the scope that stage 19 launches into.
     */
    public final Object extra;

    /**
     * Arity 2 is passed to the base class because the block takes a receiver plus the
     * continuation.
     */
    public BackgroundTask(Object owner, Object input, Object extra, Continuation completion, int stage) {
        super(2, completion);
        this.stage = stage;
        this.owner = owner;
        this.input = input;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        // Every branch, default included, builds a fresh task through create and runs it with
        // Unit; only stage 19 casts the receiver as a DialogState, because that receiver is the
        // state it reacts to.
        switch (this.stage) {
            default:
                return ((BackgroundTask) this.create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 17:
                return ((BackgroundTask) this.create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 0:
                return ((BackgroundTask) this.create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((BackgroundTask) this.create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 18:
                return ((BackgroundTask) this.create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 19:
                return ((BackgroundTask) this.create((DialogState) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Returns a new task rather than reusing this one, so each launch works on its own copy of
        // the captured values.
        switch (this.stage) {
            case 0:
                return new BackgroundTask((Context) this.owner, (String) this.input, (NavigationController) this.extra, completion, 0);
            case 3:
                return new BackgroundTask(this.owner, (ValueHolder2) this.input, (Integer) this.extra, completion, 3);
            case 17:
                return new BackgroundTask((State) this.owner, (MutableState) this.input, (CounterState) this.extra, completion, 17);
            case 18: {
                // The four-argument constructor leaves owner null, so the receiver is stored
                // afterwards; stage 18 reads it as the scope it launches into.
                BackgroundTask task = new BackgroundTask((DialogState) this.input, (MyPrescriptionFragment) this.extra, completion, 18);
                task.owner = value;
                return task;
            }
            case 19: {
                // Here the stored receiver is the DialogState that invokeSuspend inspects.
                BackgroundTask task = new BackgroundTask((MyPrescriptionFragment) this.input, (CoroutineScope) this.extra, completion, 19);
                task.owner = value;
                return task;
            }
            // Stages 2 and 20 (the old default) live in BackgroundTaskUncreated, out of the build.
            default:
                // Stages other than the five handled above cannot be created.
                throw new IllegalStateException("BackgroundTask stage " + this.stage + " is created by no code");
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Any throwable, checked ones included, leaves through rethrow unchanged rather than
        // wrapped.
        try {
            switch (this.stage) {
                case 19: {
                    UtilityFactory factory = UtilityFactory.INSTANCE;
                    MyPrescriptionFragment fragment = (MyPrescriptionFragment) this.input;
                    DialogState state = (DialogState) this.owner;
                    // Rethrows a failure carried in result before any view is touched.
                    ResultUtils.throwIfFailure(result);
                    // A null state matches no branch and leaves the views as they are; any other
                    // unknown subtype throws NoWhenBranchMatchedException.
                    if (state instanceof AddressErrorEvent) {
                        factory.showPrescriptionSkeleton(false, fragment.getBinding(), fragment.requireContext());
                        MyPrescriptionFragment.hideEmptyState(fragment);
                    } else if (state instanceof Failure) {
                        factory.showPrescriptionSkeleton(true, fragment.getBinding(), fragment.requireContext());
                    } else if (state instanceof AddressSuccessEvent) {
                        factory.showPrescriptionSkeleton(false, fragment.getBinding(), fragment.requireContext());
                        // Launches a stage 18 task on the scope held in extra; its create fills
                        // owner with the scope it runs in, and it then launches the dashboard task
                        // with the same state and fragment.
                        CoroutineLauncher.launch((CoroutineScope) this.extra, null, null, new BackgroundTask(state, fragment, null, 18), 3);
                    } else if (state != null) {
                        throw new NoWhenBranchMatchedException();
                    }
                    return Unit.INSTANCE;
                }
                case 18: {
                    CoroutineScope scope = (CoroutineScope) this.owner;
                    ResultUtils.throwIfFailure(result);
                    // The state and fragment captured from stage 19 become the dashboard task's
                    // inputs.
                    CoroutineLauncher.launch(scope, null, null, new DashboardSuspendTask((DialogState) this.input, (MyPrescriptionFragment) this.extra, null, 0), 3);
                    return Unit.INSTANCE;
                }
                case 17: {
                    CounterState counter = (CounterState) this.extra;
                    MutableState loading = (MutableState) this.input;
                    ResultUtils.throwIfFailure(result);
                    // The state is read once, when the block runs.
                    DialogState state = (DialogState) ((State) this.owner).getValue();
                    // Error sets the counter to 0 and success to 1; failure only turns loading on,
                    // and a null state turns loading off and leaves the counter as it was.
                    if (state instanceof AddressErrorEvent) {
                        loading.setValue(Boolean.FALSE);
                        PriorAuthDialogsKt.setCounterValue(counter, 0);
                    } else if (state instanceof Failure) {
                        loading.setValue(Boolean.TRUE);
                    } else if (state instanceof AddressSuccessEvent) {
                        loading.setValue(Boolean.FALSE);
                        PriorAuthDialogsKt.setCounterValue(counter, 1);
                    } else {
                        if (state != null) {
                            throw new NoWhenBranchMatchedException();
                        }
                        loading.setValue(Boolean.FALSE);
                    }
                    return Unit.INSTANCE;
                }
                case 3: {
                    ValueHolder2 holder = (ValueHolder2) this.input;
                    ResultUtils.throwIfFailure(result);
                    // owner holds the color either as a string resource id, resolved through the
                    // application context, or as a literal string; any other type leaves
                    // holder.value as it was.
                    Object value = this.owner;
                    if (value instanceof Integer) {
                        holder.value = IxriLix.appContext().getResources().getString(((Number) value).intValue());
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
                    // The capacity from mapCapacity(21) lets all 21 steps fit without the map
                    // growing.
                    HashMap alphaByPercent = new HashMap<>(MapsKt.mapCapacity(21));
                    MapsKt.putAll(alphaByPercent, alphaSteps);
                    Integer opacity = (Integer) this.extra;
                    // A null opacity defaults to 50; only multiples of 5 from 0 to 100 are keys,
                    // so a value such as 52 skips the rewrite and the color is logged unchanged.
                    int percent = opacity != null ? opacity : 50;
                    if (alphaByPercent.containsKey(Integer.valueOf(percent))) {
                        // $0 in the replacement stands for the whole matched "#", and the digits
                        // after it stay literal because the pattern has no groups: with 50 the
                        // replacement is "$080", so "#FFFFFF" becomes "#80FFFFFF".
                        String format = "$0" + "%s";
                        String replacement = String.format(format, Arrays.copyOf(new Object[]{alphaByPercent.get(Integer.valueOf(percent))}, 1));
                        Log.d("ColorValueCheck", "replacement is " + replacement);
                        String color = (String) holder.value;
                        // Only the first # is replaced; a color with no # keeps its value.
                        holder.value = color != null ? Pattern.compile("#").matcher(color).replaceFirst(replacement) : null;
                    }

                    int logResult = Log.d("ColorValueCheck", "Color is " + holder.value);
                    // The block's result is the boxed return value of Log.d rather than Unit.
                    return new Integer(logResult);
                }
                case 0: {
                    ResultUtils.throwIfFailure(result);
                    // The Context in owner starts the activity; the extras mark it as pre-login
                    // and carry a fixed content title plus the page title from input.
                    Context context = (Context) this.owner;
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("preLogin", true);
                    intent.putExtra("WEB_CONTENT_TITLE", "Terms and Conditions");
                    intent.putExtra("PAGE_TITLE", (String) this.input);
                    context.startActivity(intent);
                    ((NavigationController) this.extra).popBackStack();
                    return Unit.INSTANCE;
                }
                default:
                    // Unreachable for tasks built by create, which rejects the same stages first.
                    throw new IllegalStateException("BackgroundTask stage " + this.stage + " is created by no code");
            }
        }
        catch(Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Used by stages 18 and 19, whose owner is filled in by create from the launch receiver.
     */
    public BackgroundTask(Object input, Object extra, Continuation completion, int stage) {
        super(2, completion);
        this.stage = stage;
        this.input = input;
        this.extra = extra;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
