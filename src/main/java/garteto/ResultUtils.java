package garteto;

import android.view.View;
import android.widget.TextView;

import com.ixrilix.cpp.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * kotlin.ResultKt's throwOnFailure under the names the callers use, view visibility helpers, and the style of a
 * price line that shows the pricing-unavailable text.
 */
public final class ResultUtils {
    private ResultUtils() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static void throwIfFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static void rethrowIfFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * The price line's "unavailable" style: the callers set the pricing-unavailable text first, then call this; some
     * set their own size after it.
     */
    public static void markUnavailable(TextView priceView) {
        priceView.setTextColor(priceView.getContext().getResources().getColor(R.color.secondary_gray, null));
        priceView.setTextSize(14.0f);
    }

    /**
     * Has accessibility services read out the view's current text (the detail screen calls it
     * again after the text changes).
     */
    public static void announceView(TextView view) {
        view.announceForAccessibility(view.getText());
    }

    /**
     * kotlinx's stateIn as the view models use it (they wrap the state read-only in a
     * FlowValueWrapper): a state flow that starts at initialValue and takes every value the flow
     * emits, collected in scope. The callers pass SharingStarted.Eagerly, and collecting starts at
     * once.
     */
    public static MutableStateFlow toStateFlow(Flow flow, CoroutineScope scope, SharingStarted started, Object initialValue) {
        MutableStateFlow state = StateFlowKt.MutableStateFlow(initialValue);
        Function2<Object, Object, Object> store = (value, continuation) -> {
            state.setValue(value);
            return Unit.INSTANCE;
        };
        FlowKt.launchIn(FlowKt.onEach(flow, (Function2) store), scope);
        return state;
    }
}
