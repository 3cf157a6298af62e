package garteto

/** The member page's check and save (kind 0, 1), as the continue step (SuspendTaskLambda 13) names it. */
typealias MemberFormTask = MemberInfoFormTask
