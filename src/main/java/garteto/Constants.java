package garteto;

public abstract class Constants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // Runs de7.b.g() once, when this class is first initialized.
        de7.b.g();
    }
}
