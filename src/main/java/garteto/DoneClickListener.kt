package garteto

/** Listener the customize-dashboard widget keeps for its done action. */
interface DoneClickListener
