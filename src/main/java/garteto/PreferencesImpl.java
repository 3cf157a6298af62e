/*
 * Preferences implementation that only keeps the UserSettingsAccessApi and DrugPriceFetcher passed
 * to its constructor, in public final fields.
 */
package garteto;

public final class PreferencesImpl implements Preferences {

    public final UserSettingsAccessApi userSettingsApi;
    public final DrugPriceFetcher drugPriceFetcher;

    public PreferencesImpl(UserSettingsAccessApi usersettingsaccessapi, DrugPriceFetcher drugpricefetcher) {
        userSettingsApi = usersettingsaccessapi;
        drugPriceFetcher = drugpricefetcher;
    }
}
