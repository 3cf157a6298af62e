package garteto;

/**
 * A dependency DrawerMenuFragment asks its Koin scope for (ScopedFactory kind 3). Only the
 * fragment's secondDependency lazy looks it up, and nothing reads that lazy, so no member of it is
 * called and no Koin module registers an implementation.
 */
public interface TeamSubscriptionError {
}
