/*
 * Event kinds for a message, each with the integer code that a() returns for CodedEnum.
 */
package garteto;

public enum MessageEvent implements CodedEnum {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2);

    public final int value;

    private MessageEvent(int i) {
        this.value = i;
    }

    @Override // garteto.CodedEnum
    public final int a() {
        return this.value;
    }
}
