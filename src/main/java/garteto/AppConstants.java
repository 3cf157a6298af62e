package garteto;

public abstract class AppConstants {
    /** The coroutines library's IO dispatcher (the image loader's scope runs on it). */
    public static final kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getIO();

    /**
     * State values for the address form's state picker, from the states list CommonUtils loads;
     * abbreviated gives the two-letter codes, else the names.
     */
    public static java.util.List<String> getStates(boolean abbreviated) {
        java.util.ArrayList<String> states = new java.util.ArrayList<>();
        for (com.ixrilix.common.models.StatesModel state : CommonUtils.INSTANCE.loadStates()) {
            states.add(abbreviated ? state.getAbbreviation() : state.getName());
        }
        return states;
    }

    /**
     * Labels shown in the state picker, in the order of getStates; withAbbreviation adds the
     * two-letter code after the name.
     */
    public static java.util.List<String> getStateLabelList(boolean withAbbreviation) {
        java.util.ArrayList<String> labels = new java.util.ArrayList<>();
        for (com.ixrilix.common.models.StatesModel state : CommonUtils.INSTANCE.loadStates()) {
            labels.add(withAbbreviation ? state.getName() + " (" + state.getAbbreviation() + ")" : state.getName());
        }
        return labels;
    }
}
