/*
 * Coroutine body for three tasks, selected by kind, that share one input string. Kind 0 posts to
 * MedicineChestViewModel.dialogLiveData whether the input differs from "Skip" and records
 * analytics. Kinds 1 and 2 read the resource named by input as text and decode it with the
 * PillAttributes serializer; they differ only in the LambdaDispatcher2 argument. invoke always
 * builds a fresh instance through create and then runs invokeSuspend on it.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.ixrilix.modules.pillidentifier.api.PillAttributes;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

public final class PillAttributeLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final String input;

    public PillAttributeLoader(String str, kotlin.coroutines.Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.input = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                CoroutineScope scope = (CoroutineScope) obj;
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
                // Kind 0 ignores the result of invokeSuspend and returns Unit; kinds 1 and 2
                // return whatever invokeSuspend produces.
                PillAttributeLoader pillAttributeLoader = (PillAttributeLoader) create(scope, continuation);
                Object unit = kotlin.Unit.INSTANCE;
                pillAttributeLoader.invokeSuspend(unit);
                return unit;
            case 1:
                return ((PillAttributeLoader) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                return ((PillAttributeLoader) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The copy keeps input and kind and takes the new continuation; the scope argument is not
        // stored.
        switch (this.kind) {
            case 0:
                return new PillAttributeLoader(this.input, continuation, 0);
            case 1:
                return new PillAttributeLoader(this.input, continuation, 1);
            default:
                return new PillAttributeLoader(this.input, continuation, 2);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String str;
        switch (this.kind) {
            case 0:
                Object coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the resumed value is a failure result, before any side effect runs.
                ResultKt.throwOnFailure(obj);
                boolean firstLoad = MedicineChestViewModel.isFirstLoad;
                // The comparison ignores case, so "skip" and "SKIP" both count as skipped; a null
                // input is not equal and counts as not skipped.
                boolean skipped = StringsKt.equals(this.input, "Skip", true);
                boolean notSkipped = !skipped;
                MedicineChestViewModel.dialogLiveData.postValue(notSkipped);
                // isFirstRefresh becomes true whether or not the input was skipped, and
                // recordEnterMedicineChest always runs.
                MedicineChestViewModel.isFirstRefresh = true;
                if (!skipped) {
                    FbInsights.recordNotSkipped();
                }
                FbInsights.recordEnterMedicineChest(notSkipped);
                return kotlin.Unit.INSTANCE;
            case 1:
                Object coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // A null input throws NullPointerException here, before any resource lookup.
                Intrinsics.checkNotNull(this.input);
                str = Key2.getResourceAsText(this.input);
                // The text and the PillAttributes serializer go to b on the object that fm1.d
                // returns for LambdaDispatcher2(25); the default kind uses 26 instead.
                return fm1.d(new LambdaDispatcher2(25)).b(str, (cj3) PillAttributes.Companion.serializer());
            default:
                Object coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                Intrinsics.checkNotNull(this.input);
                str = Key2.getResourceAsText(this.input);
                return fm1.d(new LambdaDispatcher2(26)).b(str, (cj3) PillAttributes.Companion.serializer());
        }
    }
}
