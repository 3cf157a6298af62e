package garteto;

import com.ixrilix.modules.priorauth.models.PriorAuthSummaryInfoModel;

/**
 * The row listener PriorAuthAdapter holds for its screen: a row's details button hands its summary
 * on (ClickListener kind 4).
 */
public interface PriorAuthItemListener {
    void onDetailsClick(PriorAuthSummaryInfoModel summary);
}
