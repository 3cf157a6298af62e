package garteto;

import java.util.ArrayList;

/**
 * The drug interaction screens' applied selection: the drugs the member applied last
 * (DrugInteractionClickListener's apply, a copy of DrugInteractionInfoFragment.selectedDrugs).
 */
public final class DrugInteractionScreen {
    public static ArrayList appliedDrugs = new ArrayList();

    private DrugInteractionScreen() {
    }
}
