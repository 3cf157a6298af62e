package garteto;

/**
 * Title and message of an incomplete-profile alert, as CheckoutValidationHelper words it for
 * AlertDialogAction to show.
 */
public final class AlertContent {
    public String title;
    public String message;
}
