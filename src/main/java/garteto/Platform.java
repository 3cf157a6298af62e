/*
 * Lists client platforms, each carrying a fixed integer code that getCode() returns.
 */
package garteto;

public enum Platform implements CodedEnum {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3);

    public final int code;

    private Platform(int code) {
        this.code = code;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
