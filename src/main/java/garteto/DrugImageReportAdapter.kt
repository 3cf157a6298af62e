package garteto

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.DrugImageCode

/**
 * The drug images of a drug attribute's "image" row (DrugInfoAdapter): one image_view row per
 * image code, loaded from its reference URL. [kind] 0 is the only list it serves.
 */
class DrugImageReportAdapter(
    private val kind: Int,
    private val images: List<DrugImageCode>,
) : RecyclerView.Adapter<ImageViewHolder>() {

    override fun getItemCount(): Int = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding: ImageViewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.image_view, parent, false
        )
        return ImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val url = images[position].imageRefUrl
        // The same placeholder shows while loading and on error; a null URL shows it without loading.
        if (url != null) {
            val requestOptions = RequestOptions()
                .error(R.drawable.ic_placeholder_image)
                .placeholder(R.drawable.ic_placeholder_image)
            Glide.with(holder.binding.imageView.context)
                .load(CommonUtils.normalizeImageUrl(url))
                .apply(requestOptions)
                .into(holder.binding.imageView)
        } else {
            Glide.with(holder.binding.imageView.context).clear(holder.binding.imageView)
            holder.binding.imageView.setImageResource(R.drawable.ic_placeholder_image)
        }
    }
}
