/*
 * Holds a static logger obtained from iv6.c under the Ktor DefaultRequest plugin name.
 */
package garteto;

public abstract class DefaultRequestPlugin {
    public static final RetryLogger logger = iv6.c("io.ktor.client.plugins.DefaultRequest");
}
