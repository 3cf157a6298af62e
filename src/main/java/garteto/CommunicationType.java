package garteto;

/** The preferred way to be contacted about notifications. */
public enum CommunicationType {
    EMAIL,
    CALL,
    SMS,
    NONE
}
