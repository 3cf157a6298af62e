package garteto;

/**
 * Returns the shared serializer instance for update-alerts request models.
 */
public final class UpdateAlertsRequestCompanion {

    public final ModelSerializer serializer() {
        return UpdateAlertsRequestSerializer.INSTANCE;
    }
}
