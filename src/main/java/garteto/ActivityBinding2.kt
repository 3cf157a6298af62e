package garteto

/** IndexedRunnable kind 22's name for the medicine chest's binding (R.layout.activity_medicine_chest). */
typealias ActivityBinding2 = MedicineChestActivityBinding
