package garteto;

import androidx.core.view.WindowInsetsCompat;

public abstract class Constants {
    public static final int DEFAULT_VALUE;
    // Analytics event names of the drug interaction checker's run and dismiss buttons
    // (DrugInfoPrescriptionFragment). value chosen here: not given in the tree
    public static final String KEY_DRUG_INTERACTION_CHECKER_RUN = "drug_interaction_checker_run";
    public static final String KEY_DRUG_INTERACTION_CHECKER_DISMISS = "drug_interaction_checker_dismiss";

    static {
        DEFAULT_VALUE = 0;
        // Runs WindowInsetsCompat.CONSUMED.toWindowInsets() once, when this class is first
        // initialized.
        WindowInsetsCompat.CONSUMED.toWindowInsets();
    }
}
