package garteto;

/** The user settings repository Koin hands to view models; callers use its implementation. */
public interface Preferences {}
