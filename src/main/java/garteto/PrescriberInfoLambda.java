package garteto;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.ixrilix.modules.priorauth.models.PrescriberFindResponseModel;

/**
 * The prescriber details' two blocks, told apart by the constructor: with the model alone it is
 * the accordion header's content (the prescriber's name); with the caller's changed flags too it
 * is showPrescriberInfo's recompose block, which runs it again with the same model.
 */
public final class PrescriberInfoLambda implements kotlin.jvm.functions.Function2 {
    public final PrescriberFindResponseModel.PrescriberData.PrescriberInfoDataModel model;
    public final int changed;
    public final boolean recompose;

    public PrescriberInfoLambda(PrescriberFindResponseModel.PrescriberData.PrescriberInfoDataModel model) {
        this.model = model;
        this.changed = 0;
        this.recompose = false;
    }

    public PrescriberInfoLambda(PrescriberFindResponseModel.PrescriberData.PrescriberInfoDataModel model, int changed) {
        this.model = model;
        this.changed = changed;
        this.recompose = true;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        if (this.recompose) {
            PrescriberFormKt.showPrescriberInfo(this.model, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        } else {
            PrescriberFormParts.prescriberHeader(this.model, (Composer) composer, 0);
        }
        return kotlin.Unit.INSTANCE;
    }
}
