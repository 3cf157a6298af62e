package garteto;

/**
 * A dependency BannerFragment asks its Koin scope for (DependencyProvider kind 2). Only the
 * fragment's injectedService lazy looks it up, and nothing reads that lazy, so no member of it is
 * called and no Koin module registers an implementation.
 */
public interface AppNavigator {
}
