package garteto

import androidx.recyclerview.widget.RecyclerView

/** An image of a prescription's drug (image_view layout). */
class ImageViewHolder(val binding: ImageViewBinding) : RecyclerView.ViewHolder(binding.root)
