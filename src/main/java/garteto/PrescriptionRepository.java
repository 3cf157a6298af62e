package garteto;

/** The prescription repository Koin hands to view models and fetchers; callers use its implementation. */
public interface PrescriptionRepository {}
