// Stand-in for the spotlight (showcase) overlay library's dismissal kinds (a renamed copy that no served artifact has).
package garteto;

/** How a member dismissed a showcase step: its dismiss button, or its skip control. */
public enum DismissType {
    NOF_CLICKED,
    SKIP_CLICKED
}
