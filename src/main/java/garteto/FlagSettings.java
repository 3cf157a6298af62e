/*
 * An immutable holder pairing a settings action with two boolean options, all fixed at
 * construction.
 */
package garteto;

public final class FlagSettings {
    public final SettingsAction action;
    public final boolean firstOption;
    public final boolean secondOption;

    public FlagSettings(SettingsAction action, boolean firstOption, boolean secondOption) {
        this.action = action;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
    }
}
