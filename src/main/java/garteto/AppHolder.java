package garteto;

/** The application as UserAccountStore is handed it; AppHolderImpl holds it. */
public interface AppHolder {
}
