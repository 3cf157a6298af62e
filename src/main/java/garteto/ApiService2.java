package garteto;

/** The user account API Koin hands to view models; callers use its implementation. */
public interface ApiService2 {}
