package garteto

/** Forced-update check state: this version may go on. The argument is unused. */
class UpToDate(marker: Any?)
