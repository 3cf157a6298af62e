/*
 * Pairs a mutable int count with a Date timestamp in plain public fields, with no behaviour of its
 * own.
 */
package garteto;

import java.util.Date;

public final class DatedCount {

    public int count;

    public Date timestamp;
}
