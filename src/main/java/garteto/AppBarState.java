package garteto;

/**
 * Where MyAppBarLayout stands: fully open, fully collapsed, more than 70 percent collapsed, or in
 * between.
 */
public enum AppBarState {
    EXPANDED,
    COLLAPSED,
    CROSSED_MIDDLE,
    IDLE
}
