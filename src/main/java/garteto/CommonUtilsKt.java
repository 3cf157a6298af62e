package garteto;

/** The common preference writes, handed on to the app's shared preferences store. */
public final class CommonUtilsKt {

    private CommonUtilsKt() {
    }

    public static void saveString(String key, String value) {
        SavingsDataHolder.saveString(key, value);
    }

    public static void saveBoolean(String key, boolean value) {
        SavingsDataHolder.saveBoolean(key, value);
    }
}
