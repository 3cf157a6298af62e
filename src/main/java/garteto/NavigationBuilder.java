package garteto;

import androidx.navigation.NavOptionsBuilder;

/**
 * The options the login flow's navigate calls share (ConfigLambda's navigate cases): the
 * destination is opened single-top, so a repeated navigate does not stack a second copy.
 */
public final class NavigationBuilder {
    private NavigationBuilder() {
    }

    public static void applyDefaults(NavOptionsBuilder builder) {
        builder.setLaunchSingleTop(true);
    }
}
