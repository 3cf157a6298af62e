/*
 * Submits a request from form state when invoked. It reads the text of the ActionEvent held in
 * each of the first three dependency states, takes the drug name from titleState and settles the
 * priority. It then copies the three texts into their sinks and passes all five strings to
 * submitAction. Each state must hold the type it is cast to, or the call fails with
 * ClassCastException.
 */
package garteto;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;


import kotlin.Unit;
public final class SubmitPreferencesAction implements Function0 {
    public final DependencyStates dependencyStates;
    public final MutableState titleState;
    public final MutableState priorityState;
    public final QuintFunction submitAction;
    public final TwoWay urgencyProvider;
    public final MutableState urlSink;
    public final MutableState maxRefillSink;
    public final MutableState quantityRemainingSink;

    public SubmitPreferencesAction(DependencyStates dependencyStates,
                                   MutableState titleState,
                                   MutableState priorityState,
                                   QuintFunction submitAction,
                                   TwoWay urgencyProvider,
                                   MutableState urlSink,
                                   MutableState maxRefillSink,
                                   MutableState quantityRemainingSink) {
        this.dependencyStates = dependencyStates;
        this.titleState = titleState;
        this.priorityState = priorityState;
        this.submitAction = submitAction;
        this.urgencyProvider = urgencyProvider;
        this.urlSink = urlSink;
        this.maxRefillSink = maxRefillSink;
        this.quantityRemainingSink = quantityRemainingSink;
    }

    @Override
    public final Object invoke() {
        DependencyStates dependencyStates = this.dependencyStates;
        String url = ((ActionEvent) ((MutableState) dependencyStates.get(0)).getValue()).content.text;
        String maxRefill = ((ActionEvent) ((MutableState) dependencyStates.get(1)).getValue()).content.text;
        String quantityRemaining = ((ActionEvent) ((MutableState) dependencyStates.get(2)).getValue()).content.text;
        String drugName = (String) this.titleState.getValue();
        // For example, "Urgent" at level 2, or any other priority at level 1, is sent as
        // "Standard". getLevel is called only when the value equals "Urgent".
        MutableState priorityState = this.priorityState;
        // Only an urgent request at level 1 keeps its priority
        String priority = (KotlinIntrinsics.areEqual(priorityState.getValue(), "Urgent") && this.urgencyProvider.getLevel() == 1) ? (String) priorityState.getValue() : "Standard";
        // The sinks are written before submit is called, so they already hold the new texts even
        // if submit throws.
        this.urlSink.setValue(url);
        this.maxRefillSink.setValue(maxRefill);
        this.quantityRemainingSink.setValue(quantityRemaining);
        this.submitAction.submit(url, maxRefill, quantityRemaining, drugName, priority);
        return Unit.INSTANCE;
    }
}
