package garteto;

import kotlin.jvm.functions.Function1;

import com.ixrilix.modules.dpc.api.DrugRequestModel;

/**
 * A stream filter as a Kotlin lambda, chosen by kind. Kind 26 (the request screen's drug suggestions) keeps the drugs
 * whose DEA schedule code is not "2", ignoring case, the same test as the screen's loop for older versions.
 */
public final class PredicateLambda implements Function1 {
    public final int kind;

    public PredicateLambda(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        DrugRequestModel drugRequestModel = (DrugRequestModel) obj;
        return Boolean.valueOf(!StringUtils2.equalsIgnoreCase(drugRequestModel.getDeaScheduleCode(), "2", true));
    }
}
