/*
 * A coroutine lambda whose kind picks its action. Kind 0 calls resetDocuments on the DocumentHost.
 * Any other kind shows the please_select_doc_less_than_five_mb string as a toast. It finishes in
 * one pass and returns Unit.
 */
package garteto;

import com.ixrilix.cpp.R;
import kotlin.jvm.functions.Function2;

public final class DocumentSizeCheck extends SuspendLambda implements Function2<Object, Object, Object> {

    public final int kind;
    public final DocumentHost viewModel;

    /**
     * @param kind 0 = resetDocuments(), any other value = documents too large warning
     */
    public DocumentSizeCheck(DocumentHost viewModel, kotlin.coroutines.Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public Object invokeSuspend(Object result) {
        switch (kind) {
            case 0:
                Object cs0 = CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwOnFailure runs on the incoming result before any work, so a failed result
                // raises an error and the action is skipped.
                ResultUtils.throwOnFailure(result);
                viewModel.resetDocuments();
                break;

            default:
                Object cs1 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(result);
                CommonUtils.showToast(1,
                        viewModel.getString(R.string.please_select_doc_less_than_five_mb));
                break;
        }
        // Neither branch suspends, so the result is always Unit.INSTANCE.
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // p1 is ignored; a fresh instance of the same kind runs with kotlin.Unit.INSTANCE as its result.
        DocumentSizeCheck subtypedInstance =
                (DocumentSizeCheck) create(p1, (kotlin.coroutines.Continuation) p2);
        return subtypedInstance.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public kotlin.coroutines.Continuation create(Object object, kotlin.coroutines.Continuation continuation) {
        // Any non-zero kind is stored as 1. This keeps the behaviour, since invokeSuspend only
        // tells 0 apart from all other kinds.
        switch (kind) {
            case 0:
                return new DocumentSizeCheck(viewModel, continuation, 0);
            default:
                return new DocumentSizeCheck(viewModel, continuation, 1);
        }
    }
}
