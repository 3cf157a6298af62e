/*
 * Listener whose only behaviour of its own is printing itself as "<Head>".
 */
package garteto;

public final class HeadEntry extends AbstractListener
{
    @Override
    public final String toString() {
        return "<Head>";
    }
}
