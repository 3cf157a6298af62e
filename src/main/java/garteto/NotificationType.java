package garteto;

/**
 * The notification preference sections, in the order the "Category" extra counts them: refill
 * reminder, order shipped, medication request.
 */
public enum NotificationType {
    REFILL_REMINDER,
    SHIPPING_NOTIFICATION,
    MEDICATION_REQUEST
}
