package garteto

/**
 * The marker of DrugInteractionStateHandler's second constructor, which picks its drug-info
 * branch; none is ever made (the caller passes null).
 */
class CollectorMarker private constructor()
