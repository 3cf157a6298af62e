package garteto

import androidx.recyclerview.widget.RecyclerView

/** A shipping address row (shipping_address_list_item). */
class AddressItemViewHolder(val binding: ShippingAddressListItemBinding) : RecyclerView.ViewHolder(binding.root)
