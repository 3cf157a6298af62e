package garteto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.ixrilix.cpp.R

/**
 * The gallery screen's content (GalleryActivity, opened by CommonUtils.openGallery): the images of
 * "image_urls" one page each, swiped sideways, opening on "selected_position". Each page is a
 * gallery_item row of MultiViewTypeAdapter's gallery type (2).
 */
class GalleryFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_gallery, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val imageUrls = arguments?.getSerializable("image_urls") as List<String?>? ?: emptyList()
        val selectedPosition = arguments?.getInt("selected_position", 0) ?: 0
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_gallery)
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        val adapter = MultiViewTypeAdapter(null, 2)
        recyclerView.adapter = adapter
        adapter.submitList(imageUrls) { recyclerView.scrollToPosition(selectedPosition) }
    }
}
