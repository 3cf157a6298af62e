package garteto

/**
 * A drug row as the lists and cards show it: the prescription's ids (id, rxId), its type, whether
 * it is active, the card's texts (subtitle, primaryInfo, secondaryInfo, status), the refill count
 * and the details/notice flags (AutoRefillBinding, DrugInfoBinding, ValueMatcher, the cart's and
 * the prescription list's items). Fields, so the Java bindings read them directly.
 */
data class DrugItem(
    @JvmField val id: Long? = null,
    @JvmField val rxId: String? = null,
    @JvmField val type: String? = null,
    @JvmField val active: Boolean = false,
    @JvmField val subtitle: String? = null,
    @JvmField val primaryInfo: String? = null,
    @JvmField val secondaryInfo: String? = null,
    @JvmField val status: String? = null,
    @JvmField val count: Int? = null,
    @JvmField val showDetails: Boolean = false,
    @JvmField val showNotice: Boolean? = null
)
