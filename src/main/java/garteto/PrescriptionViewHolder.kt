package garteto

/** Holds one prescription list row and its binding. */
class PrescriptionViewHolder(@JvmField val binding: PrescriptionListItemBinding) : PagingSourceBase(binding.root)
