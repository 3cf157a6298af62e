/*
 * Holds three shared text MimeType constants, for plain, html and event-stream. Each is built
 * once, when the class loads, with EmptyValues.INSTANCE as its third argument.
 */
package garteto;

public abstract class MediaTypes
{
    public static final MimeType EVENT_STREAM;
    public static final MimeType TEXT_HTML;
    public static final MimeType TEXT_PLAIN;
    
    static {
        new MimeType("text", "*", EmptyValues.INSTANCE);
        TEXT_PLAIN = new MimeType("text", "plain", EmptyValues.INSTANCE);
        new MimeType("text", "css", EmptyValues.INSTANCE);
        new MimeType("text", "csv", EmptyValues.INSTANCE);
        TEXT_HTML = new MimeType("text", "html", EmptyValues.INSTANCE);
        new MimeType("text", "javascript", EmptyValues.INSTANCE);
        new MimeType("text", "vcard", EmptyValues.INSTANCE);
        new MimeType("text", "xml", EmptyValues.INSTANCE);
        EVENT_STREAM = new MimeType("text", "event-stream", EmptyValues.INSTANCE);
    }
}
