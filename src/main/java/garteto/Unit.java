package garteto;

/** kotlin.Unit for Java callers (Kotlin files see the alias in KotlinAliases.kt). */
public final class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}
