package garteto

/** The binding PriorAuthDetailsActivity reads (activity_prior_auth_details). */
typealias ActivityPriorAuthDetailsBinding = PriorAuthDetailsBindingBase
