package garteto;

/**
 * The notification settings repository Koin hands to the notification view models
 * (ViewModelFactory cases 3 and 4); callers use its implementation.
 */
public interface NotificationSettingsRepository {}
