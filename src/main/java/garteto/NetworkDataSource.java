package garteto;

/**
 * The single Koin binds as ReminderState (AppModuleLambda's singleOf, FactoryDispatcher kind 24):
 * it keeps the patient account client its callers go through and adds no methods of its own.
 */
public final class NetworkDataSource implements ReminderState, NotificationSettingsRepository {
    public final MedicalInfoSuggestionFetcher service;

    public NetworkDataSource(MedicalInfoSuggestionFetcher service) {
        this.service = service;
    }

    /** The patient account client, as the notification settings load reads it. */
    public final MedicalInfoSuggestionFetcher getSource() {
        return service;
    }
}
