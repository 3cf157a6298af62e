package garteto;

/** The type of the source information ComposeStackTraceFrame is built with (not kept), under a short name. */
public final class p24 {
    private p24() {
    }
}
