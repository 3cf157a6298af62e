package garteto;

/**
 * The theme colours' source as the detail's active/inactive update names it (RequestBuilderCallback
 * kind 3): the settings (SettingsRepository), whose light colour tints the switch.
 */
public interface ThemeProvider {
}
