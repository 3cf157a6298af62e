package garteto

/** Forced-update check state: the check has begun and no answer is known yet. */
class UpdateCheckStarted
