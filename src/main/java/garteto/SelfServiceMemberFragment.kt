package garteto

/** The self-service form's member page, as the continue step (SuspendTaskLambda 13) names it. */
typealias SelfServiceMemberFragment = MemberInfoFragment
