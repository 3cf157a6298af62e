/*
 * Pretty-prints through a sink by tracking a nesting depth. activate raises the depth and onStop
 * lowers it. reset writes a newline followed by one indent string from settings per level. onStart
 * writes a single space.
 */
package garteto;

public final class IndentingWriter extends ParametersAdapter
{

    public int indentLevel;

    public final JsonSerializer settings;

    public IndentingWriter(Sink sink,
                           JsonSerializer s)
    {
        super(sink);
        settings = s;
    }

    @Override
    public final void onStart()
    {
        appendChar(' ');
    }

    @Override
    public final void onStop()
    {
        indentLevel--;
    }

    @Override
    public final void activate()
    {
        active = true;
        indentLevel++;
    }

    @Override
    public final void reset()
    {
        active = false;
        appendEscaped("\n");
        int i = 0;
        // Example: depth 2 with a two-space indent writes a newline and then four spaces.
        for (int j = indentLevel; i < j; i++)
        {
            appendEscaped(settings.format.indent);
        }
    }

    @Override
    public final void deactivate()
    {
        // Writes a line break only when no activate is pending; otherwise it just clears the flag.
        if (!active)
        {
            reset();
            return;
        } else
        {
            active = false;
            return;
        }
    }
}
