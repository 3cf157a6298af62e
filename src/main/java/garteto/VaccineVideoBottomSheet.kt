package garteto

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.MediaController
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrilix.cpp.R

/**
 * Bottom sheet that plays a vaccine's video over the detail screen, as VideoPlayerActivity does
 * full screen: the URL from the arguments goes to a VideoView with media controls. A URL that is
 * not valid shows the cannot-play toast and leaves the view empty.
 */
class VaccineVideoBottomSheet : BottomSheetDialogFragment() {

    companion object {
        fun getInstance(videoUrl: String): VaccineVideoBottomSheet =
            VaccineVideoBottomSheet().apply {
                arguments = Bundle().apply { putString("video_url", videoUrl) }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.activity_video_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val videoView = view.findViewById<VideoView>(R.id.video_view)
        val videoUrl = arguments?.getString("video_url")
        if (videoUrl != null && URLUtil.isValidUrl(videoUrl)) {
            view.findViewById<TextView>(R.id.title_view).visibility = View.VISIBLE
            val mediaController = MediaController(requireContext())
            mediaController.setAnchorView(videoView)
            videoView.setMediaController(mediaController)
            videoView.setVideoURI(Uri.parse(videoUrl))
            videoView.start()
        } else {
            CommonUtils.showToast(Toast.LENGTH_SHORT, getString(R.string.cannot_play_video))
        }
    }

    override fun onStop() {
        super.onStop()
        view?.findViewById<VideoView>(R.id.video_view)?.stopPlayback()
    }
}
