/*
 * Adds nothing to JsonFormat; both constructor arguments pass straight through.
 */
package garteto;

public final class GenericBinding extends JsonFormat {
    public GenericBinding(FormatConfig formatConfig, ShadowHost shadowHost) {
        super(formatConfig, shadowHost);
    }
}
