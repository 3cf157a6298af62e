/*
 * Shared static list of two header names, Transfer-Encoding and Upgrade, built once.
 */
package garteto;

import java.util.List;

public abstract class HopByHopHeaders {
    public static final List hopByHopHeaders = gx.P(new String[]{"Transfer-Encoding", "Upgrade"});
}
