/*
 * Records a name and the elapsed-realtime clock reading taken at construction; the input file's
 * clock is only checked for null.
 */
package garteto;

import android.os.SystemClock;

public final class TimedRecord
{

    public final String name;
    public final long startTimeMillis;

    public TimedRecord(InputFile inputfile, String s)
    {
        name = s;
        inputfile.getClock().getClass();
        startTimeMillis = SystemClock.elapsedRealtime();
    }
}
