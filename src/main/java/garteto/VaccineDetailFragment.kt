/*
 * Shows one vaccine's details from the fragment arguments (media, description, status and
 * recommended date), then searches pharmacy prices for the vaccine's default NDC and shows them as
 * lists and as map pins with swipeable cards. setupViews wires every view and ends with
 * getVaccineData. getVaccineData runs the address lookup, zip prefix and price search in sequence
 * on IO, then hands the response to onDrugPriceLoaded on the main thread, which stores it and
 * calls renderPriceResults. Markers come from drawMapMarkers, called from renderPriceResults when
 * the GoogleMap already exists or from onMapReady when prices arrived first, so either order ends
 * with pins drawn. The ivMap tag holds a Boolean for whether the map is expanded, and the list and
 * map clicks, the toggle and renderPriceResults all read or reset it.
 */
package garteto

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Html
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewTreeObserver

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.ixrilix.cpp.R
import com.ixrilix.modules.cart.network.response.AddressItem
import com.ixrilix.modules.cart.network.response.AddressResponse
import com.ixrilix.modules.dpc.api.DaysSupply
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import com.ixrilix.modules.dpc.api.DrugPriceRow
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.dpc.api.LocatedDrug
import com.ixrilix.modules.dpc.api.Quantity
import com.ixrilix.modules.futurebenefits.FutureBenefitsView
import com.ixrilix.modules.vaccine.models.network.VaccineAdapterModel
import com.ixrilix.modules.webview.DraftJSContent

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Serves as the callback for the SupportMapFragment it adds in setupViews, and as the marker click
 * handler through the lambda set in onMapReady.
 */
class VaccineDetailFragment : BaseFragment<DpcPharmacyListBindingBase>(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    /**
     * Card list shown over the map. Its currentList indexes are the marker tags and the scroll
     * positions used by onMarkerClick and drawMapMarkers. A new adapter replaces it on each
     * successful render.
     */
    var mapAdapter: MapPinAdapter? = null
    /**
     * Stays null until onMapReady stores it, so every use goes through a null check or safe call.
     */
    var googleMap: GoogleMap? = null
    var fromScreen: String? = null
    /**
     * Latest price response set by onDrugPriceLoaded. renderPriceResults reads it and replaces its
     * locatedDrug with the current sort choice.
     */
    @JvmField var drugPriceResponse: DrugPriceResponse? = null
    /**
     * Zip prefix last computed by extractZipCode, which both stores and returns it.
     */
    var zipCode: String? = null
    /**
     * Null until the first loadDrugPrices call stores the value it used, which is 0.0 on the first
     * load. After each render the day-supply card shows it, trimmed.
     */
    var quantity: Double? = null
    /**
     * Same pattern as quantity: null at first, then 0 on the first load, then whatever
     * getVaccineData last passed in.
     */
    var daySupply: Int? = null
    var pendingRows: List<DaysSupply>? = null
    var pendingPins: List<Quantity>? = null
    /**
     * Coroutine started by getVaccineData. onDestroyView cancels it.
     */
    private var loadJob: Job? = null
    /**
     * Read from the "vaccine_adapter_model" argument in setupViews. It supplies the media, name,
     * description, dates and default NDC for the request, and the extras for finishWithResult.
     */
    @JvmField var vaccineModel: VaccineAdapterModel? = null
    /**
     * Adapter for the main pharmacy price list. The preferred list below gets its own adapter
     * built from the same response.
     */
    var drugPriceAdapter: DrugPriceAdapter? = null
    var preferredAdapter: DrugPriceAdapter? = null

    /**
     * Injected lazily on first access, like savedDrugsViewModel. vaccineViewModel is scoped to
     * this fragment through viewModel().
     */
    val additionalInformationArguments: IContactArguments by inject()
    val savedDrugsViewModel: SavedDrugsViewModel by inject()
    val vaccineViewModel: VaccineViewModel by viewModel()

    /**
     * Passed to futureBenefitsView as the handler for both the current-detail and the
     * future-detail links.
     */
    val listener = object : ClickableSpan() {
        override fun onClick(widget: View) {
        }
    }

    /**
     * Shared by every coroutine launched here, so a failure in any load step ends up here. It
     * posts to the view because it can run on an IO thread. The inner null check skips the change
     * if the view was torn down before the post ran, and nothing is posted if the view is already
     * null.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        view?.post {
            if (view != null) {
                binding.mainProgressbar.visibility = View.GONE
                binding.pharmacyErrorLayout.errorContainer.visibility = View.VISIBLE
            }
        }
    }

    /** The host activity, under the name the dialog listener (VaccineDialogClickListener2) calls. */
    fun k() = activity

    override fun getLayoutId(): Int = R.layout.vaccine_detail_fragment

    /**
     * Binds stateHolder first, then reads the arguments, because every branch below depends on
     * vaccineModel and fromScreen.
     */
    override fun setupViews() {
        binding.run {
            stateHolder = vaccineViewModel.config
        }

        fromScreen = arguments?.getString("from")
        vaccineModel = arguments?.getParcelable<VaccineAdapterModel>("vaccine_adapter_model")

        // Four media cases are tried in order, and video takes priority over image. With both
        // image and video blank or null, a no-image drawable is shown with no click. With a
        // non-null video, the image is loaded as a thumbnail and tapping plays the video. With
        // only an image, it is shown plainly. Anything else falls back to the no-image drawable.
        if (vaccineModel?.vaccineMedia?.image.isNullOrBlank() && vaccineModel?.vaccineMedia?.video.isNullOrBlank()) {
            binding.vaccineDetail.vaccinePlayIcon.visibility = View.GONE
            Glide.with(binding.root.context)
                .load(R.drawable.ic_no_image_available)
                .into(binding.vaccineDetail.imageVaccine)
            binding.vaccineDetail.imageParent.setOnClickListener(null)
        } else if (vaccineModel?.vaccineMedia?.video != null) {
            binding.vaccineDetail.vaccinePlayIcon.visibility = View.VISIBLE
            val vaccineImage = vaccineModel?.vaccineMedia?.image
            // A CustomTarget is used so that the play click is attached only in onResourceReady,
            // once the thumbnail is set. onDrugPriceLoaded attaches the same click again after
            // prices load.
            Glide.with(binding.vaccineDetail.imageVaccine)
                .load(vaccineImage)
                .placeholder(R.drawable.ic_loading_new)
                .error(R.drawable.ic_no_image_available)
                .into(object : CustomTarget<Drawable>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                        // do nothing
                    }

                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        binding.vaccineDetail.imageVaccine.setImageDrawable(resource)

                        binding.vaccineDetail.imageParent.setOnClickListener {
                            val videoUrl = vaccineModel?.vaccineMedia?.video ?: return@setOnClickListener
                            val bottomSheet = VaccineVideoBottomSheet.getInstance(videoUrl)
                            bottomSheet.show(childFragmentManager, bottomSheet.tag)
                        }
                    }
                })
        } else if (vaccineModel?.vaccineMedia?.image != null) {
            binding.vaccineDetail.imageParent.setOnClickListener(null)
            binding.vaccineDetail.vaccinePlayIcon.visibility = View.GONE
            Glide.with(binding.root.context)
                .load(vaccineModel?.vaccineMedia?.image)
                .placeholder(R.drawable.ic_loading_new)
                .error(R.drawable.ic_no_image_available)
                .into(binding.vaccineDetail.imageVaccine)
        } else {
            binding.vaccineDetail.imageParent.setOnClickListener(null)
            binding.vaccineDetail.vaccinePlayIcon.visibility = View.GONE
            Glide.with(binding.root.context)
                .load(R.drawable.ic_no_image_available)
                .into(binding.vaccineDetail.imageVaccine)
        }

        // The tag starts as false (collapsed). The toggle below compares it with false, so it must
        // hold a Boolean.
        binding.ivMap.tag = false
        binding.ivMap.setImageResource(R.drawable.ic_map_expand)

        binding.vaccineDetail.vaccineTitle.text = vaccineModel?.vaccineConfig?.vaccineName

        binding.vaccineDetail.vaccineInfoLayout.visibility = View.GONE
        // content holds Draft.js JSON. The block contents are joined with single spaces and
        // rendered as HTML, so blocks "a" and "<b>b</b>" become "a <b>b</b>". The run returns
        // Unit, so descriptionSet is non-null exactly when content was non-null.
        val descriptionSet = vaccineModel?.vaccineMedia?.content?.run {
            val blocks = Json { ignoreUnknownKeys = true }
                .decodeFromString(DraftJSContent.`$serializer`.INSTANCE as KSerializer<DraftJSContent>, this).blocks
            var fullDescRawString = blocks?.map { it.content }?.joinToString(" ")

            // FROM_HTML_MODE_COMPACT needs API 24 (N), so older devices use the single-argument
            // fromHtml.
            binding.vaccineDetail.vaccineDesc.text =
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    Html.fromHtml(fullDescRawString, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    Html.fromHtml(fullDescRawString)
                }
            Unit
        }
        if (descriptionSet != null) {
            val descriptionObserver = binding.vaccineDetail.vaccineDesc.viewTreeObserver
            if (descriptionObserver != null) {
                // Waits for layout because line and ellipsis counts exist only once the TextView
                // is laid out. The "more" control shows when the last line is ellipsized or there
                // are more than 3 lines: 5 lines shows it, 2 unellipsized lines hides it. The
                // listener removes itself only after a layout exists, so it keeps firing until
                // then.
                descriptionObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (binding.vaccineDetail.vaccineDesc.layout != null) {
                            if (binding.vaccineDetail.vaccineDesc.layout.getEllipsisCount(
                                    binding.vaccineDetail.vaccineDesc.lineCount - 1
                                ) > 0 || binding.vaccineDetail.vaccineDesc.lineCount > 3
                            ) {
                                binding.vaccineDetail.moreInfoLayout.visibility = View.VISIBLE
                            } else {
                                binding.vaccineDetail.moreInfoLayout.visibility = View.GONE
                            }
                            binding.vaccineDetail.vaccineDesc.viewTreeObserver?.removeGlobalOnLayoutListener(
                                this
                            )
                        } else {
                            binding.vaccineDetail.moreInfoLayout.visibility = View.GONE
                        }
                    }
                })
            } else {
                // Without an observer the text is never measured, so the description and its
                // "more" control are both hidden.
                binding.vaccineDetail.moreInfoLayout.visibility = View.GONE
                binding.vaccineDetail.vaccineDesc.visibility = View.GONE
            }
        } else {
            binding.vaccineDetail.moreInfoLayout.visibility = View.GONE
            binding.vaccineDetail.vaccineDesc.visibility = View.GONE
        }

        // Learn more is shown only with a link. Its click below opens that link with ACTION_VIEW,
        // and the underline is added on top of the existing paint flags.
        if (vaccineModel?.vaccineMedia?.link != null) {
            binding.vaccineDetail.learnMoreVaccine.visibility = View.VISIBLE
        } else {
            binding.vaccineDetail.learnMoreVaccine.visibility = View.GONE
        }
        binding.vaccineDetail.learnMoreVaccine.paintFlags =
            binding.vaccineDetail.learnMoreVaccine.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        binding.searchCardWidget.apply {
            setDrugNameText(vaccineModel?.vaccineConfig?.vaccineName)
            setFilterIconVisibility(false)
            setSearchIconVisibility(false)
            // The list button on the search card collapses the map, and resets the tag to false so
            // the next ivMap tap expands it again.
            setListClickListener(
                View.OnClickListener {
                    this@VaccineDetailFragment.binding.run {
                        ivMap.tag = false
                        pharmacyList.visibility = View.VISIBLE
                    }
                    setMapVisibility(View.GONE)
                }
            )
        }

        // Each of these handlers gets this fragment and an action code, and the handler chooses
        // what to do from that code.
        binding.sortByText.setOnClickListener(VaccineDetailClickHandler(this, 5))
        binding.vaccineDetail.markAsTaken.setOnClickListener(VaccineDetailClickHandler(this, 11))
        binding.vaccineDetail.iDontNeedIt.setOnClickListener(VaccineDetailClickHandler(this, 12))

        binding.vaccineDetail.learnMoreVaccine.setOnClickListener {
            val link = vaccineModel?.vaccineMedia?.link ?: return@setOnClickListener
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }

        val moreInfoLayout = binding.vaccineDetail.moreInfoLayout
        moreInfoLayout.setOnClickListener {
            // Expands the description to unlimited lines and hides the "more" control, so it
            // cannot be tapped twice.
            binding.vaccineDetail.vaccineDesc.maxLines = Int.MAX_VALUE
            moreInfoLayout.visibility = View.GONE
        }

        binding.vaccineDetail.stopAlertLayout.setOnClickListener {
            // Both of these finish the activity. The flag becomes the "viewAllRecommendations"
            // extra: false here, true for the view-all button.
            finishWithResult(false)
        }

        binding.vaccineDetail.viewAllRecommendations.setOnClickListener {
            finishWithResult(true)
        }

        binding.vaccineDetail.vaccineStatusText.setOnClickListener { }

        // Toggles between the map and the pharmacy list
        binding.ivMap.setOnClickListener {
            // Flips the Boolean tag. False becomes true and shows the map; the next tap turns true
            // back to false and hides it.
            val expand = binding.ivMap.tag == false
            binding.ivMap.tag = expand
            setMapVisibility(if (expand) View.VISIBLE else View.GONE)
        }

        // The match is case-sensitive. A null fromScreen compares unequal, so it takes the
        // past-recommendation branch.
        if (fromScreen.equals("RECOMMENDED", false)) {
            binding.vaccineDetail.rlStopRemind.visibility = View.VISIBLE
            binding.vaccineDetail.stopRemindLayout.visibility = View.GONE
        } else {
            binding.vaccineDetail.rlStopRemind.visibility = View.GONE
            binding.vaccineDetail.stopRemindLayout.visibility = View.VISIBLE
            binding.vaccineDetail.vaccineStatusText.visibility = View.VISIBLE
            // Converts from "yyyy-MM-dd HH:mm:ss" to "MM/dd/yyyy". On a null result both date
            // views become INVISIBLE, not GONE, so their space in the layout is kept.
            val recommendedDate = CommonUtils.reformatDate(
                vaccineModel?.vaccineConfig?.recommendedOnDate,
                "yyyy-MM-dd HH:mm:ss", "MM/dd/yyyy"
            )
            if (recommendedDate != null) {
                binding.vaccineDetail.recommendedDateHeader.visibility = View.VISIBLE
                binding.vaccineDetail.recommendedDate.visibility = View.VISIBLE
                binding.vaccineDetail.recommendedDate.text = recommendedDate
            } else {
                binding.vaccineDetail.recommendedDate.visibility = View.INVISIBLE
                binding.vaccineDetail.recommendedDateHeader.visibility = View.INVISIBLE
            }
        }

        // Tapping the map container itself also collapses back to the list.
        binding.map.setOnClickListener {
            binding.ivMap.tag = false
            binding.pharmacyList.visibility = View.VISIBLE
            setMapVisibility(View.GONE)
        }

        // The map fragment is added in code and the map is requested asynchronously. onMapReady
        // runs later and may come before or after the prices.
        val mapFragment = SupportMapFragment()
        childFragmentManager.beginTransaction().apply {
            add(R.id.frame_map, mapFragment, null)
            commitAllowingStateLoss()
        }
        mapFragment.getMapAsync(this)

        // Snaps the card list one card at a time, so a settled scroll leaves one fully visible
        // card for the scroll listener below to center on.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.rvMapList)

        // The same setting both shows the preferred checkbox and sets its initial checked state.
        // Later toggles only write isPreferredSelected on the view model.
        if ((vaccineViewModel.config as SettingsRepository).canShowPromotePreferredPharmacies()) {
            binding.chkPreferred.visibility = View.VISIBLE
        } else {
            binding.chkPreferred.visibility = View.GONE
        }

        binding.chkPreferred.setChecked((vaccineViewModel.config as SettingsRepository).canShowPromotePreferredPharmacies())

        binding.chkPreferred.setPreferredListener { _, isPreferredSelected ->
            if (isPreferredSelected) {
                vaccineViewModel.isPreferredSelected?.set(true)
            } else {
                vaccineViewModel.isPreferredSelected?.set(false)
            }
        }

        binding.futureBenefitsView.visibility =
            if ((vaccineViewModel.config as SettingsRepository).canShowFutureBenefit()) View.VISIBLE else View.GONE

        // Markers are also redrawn when scrolling settles, centered on the first fully visible
        // card. NO_POSITION, meaning no fully visible card or a non-linear layout manager, skips
        // the redraw.
        binding.rvMapList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return
                }
                val position = (recyclerView.layoutManager as? LinearLayoutManager)
                    ?.findFirstCompletelyVisibleItemPosition() ?: RecyclerView.NO_POSITION
                if (position != RecyclerView.NO_POSITION) {
                    drawMapMarkers(position, mapAdapter?.currentList)
                }
            }
        })

        binding.futureBenefitsView.setOnClickCurrentDetailShowing(listener)
        binding.futureBenefitsView.setOnClickFutureDetailShowing(listener)
        // Creates the shared DialogUtils instance on first use, then shows the status explanation,
        // but only while the fragment is attached to a context.
        binding.vaccineDetail.vaccineStatusInfo.setOnClickListener {
            if (context != null) {
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                (DialogUtils.instance as DialogUtils).showAlertDialog(
                    title = getString(R.string.recommended_status),
                    message = getString(R.string.recommended_status_info_message)
                )
            }
        }
        // Called last, so every view and listener the load touches is already wired.
        getVaccineData()
    }

    override fun onDestroyView() {
        // Cancelling before super means the load's withContext(Main) step sees the cancellation
        // and does not render into a destroyed view.
        loadJob?.cancel()
        super.onDestroyView()
    }

    fun onDestroyBinding() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK for request code 3301 refreshes the benefits view's tick state.
        if (requestCode == 3301 && resultCode == Activity.RESULT_OK) {
            binding.futureBenefitsView.updateTickFromSettings()
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Defaults and a raw style are applied first, then the map is cleared. The info window
        // adapter is built from the activity's layout inflater and is null without an activity.
        googleMap.uiSettings.applyDefaults()

        val mapStyleJson = MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_no_poi_style)
        googleMap.setMapStyle(mapStyleJson)

        googleMap.setOnMarkerClickListener { marker -> onMarkerClick(marker) }

        googleMap.clear()
        googleMap.setInfoWindowAdapter(
            activity?.layoutInflater?.run { TypedDelegate(9, this) }
        )
        // Stored only after setup, so renderPriceResults draws markers on a fully configured map.
        this.googleMap = googleMap
        // Prices that came before the map get their markers now.
        drawMapMarkers(0, mapAdapter?.currentList)
    }

    fun getVaccineData() {
        // Runs in sequence on IO: the address list, then the zip prefix, then the price search.
        // Quantity and day supply fall back to 0.0 and 0 when unset. Any exception goes to
        // exceptionHandler, which hides the progress bar and shows the error container.
        loadJob = CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            // extractZipCode may return null. orEmpty then sends an empty address to the price
            // search.
            val address = extractZipCode(loadAddressList() as? AddressResponse)
            // A result that is not a DrugPriceResponse becomes null, and the main-thread block
            // then does nothing.
            val response = loadDrugPrices(address.orEmpty(), quantity ?: 0.0, daySupply ?: 0) as? DrugPriceResponse
            withContext(Dispatchers.Main) {
                if (response != null) {
                    onDrugPriceLoaded(response)
                }
            }
        }
    }

    fun onDrugPriceLoaded(drugPriceResponses: DrugPriceResponse) {
        // The response goes through ConfigManager.buildPharmacyResults before it is stored and
        // rendered.
        ConfigManager.buildPharmacyResults(drugPriceResponses, null)
        drugPriceResponse = drugPriceResponses
        renderPriceResults()
        // The video click is attached again here, so it works after prices load even if the
        // thumbnail's onResourceReady never ran.
        if (vaccineModel?.vaccineMedia?.video != null) {
            binding.vaccineDetail.imageParent.setOnClickListener {
                val videoUrl = vaccineModel?.vaccineMedia?.video ?: return@setOnClickListener
                val bottomSheet = VaccineVideoBottomSheet.getInstance(videoUrl)
                bottomSheet.show(childFragmentManager, bottomSheet.tag)
            }
        } else {
            binding.vaccineDetail.imageParent.setOnClickListener(null)
        }
    }

    /**
     * Only a status code of exactly 200 builds the lists. Any other code, or a missing status,
     * hides the results and the day-supply card and shows an error message.
     */
    fun renderPriceResults() {
        val statusCode = drugPriceResponse?.status2?.code
        if (statusCode != null && statusCode == 200) {
            // The sort sent with the response follows the sort label. If the label reads the price
            // string (ignoring case) it becomes "sort_price"; otherwise "sort_distance".
            if (binding.sortByText.text.toString().equals(getString(R.string.price), true)) {
                drugPriceResponse?.data?.locatedDrug = LocatedDrug().apply { reqSort = "sort_price" }
            } else {
                drugPriceResponse?.data?.locatedDrug = LocatedDrug().apply { reqSort = "sort_distance" }
            }
            val response = drugPriceResponse
            // With both price lists empty, calling updatePharmacyEmptyVisibility(0, 0) shows the
            // empty view with the default no-pharmacies text, because View.VISIBLE is 0.
            if (response?.data?.drugPriceList.isNullOrEmpty() && response?.data?.preferredList.isNullOrEmpty()) {
                binding.pharmacyListRecycler.visibility = View.GONE
                updatePharmacyEmptyVisibility(0, 0)
            } else {
                binding.pharmacyListRecycler.visibility = View.VISIBLE

                val pharmacyList = binding.pharmacyList
                pharmacyList.setHasFixedSize(true)
                pharmacyList.isNestedScrollingEnabled = false
                ViewCompat.setNestedScrollingEnabled(pharmacyList, false)
                // The main list and the preferred list each get their own adapter built from the
                // same response, with no-op callbacks and a screen label from fromScreen.
                drugPriceAdapter = DrugPriceAdapter(
                    this,
                    { _, _, _ -> },
                    { _, _ -> },
                    if (fromScreen.equals("RECOMMENDED", false)) "Recommended" else "PastRecommended",
                    response,
                    0
                )
                pharmacyList.adapter = drugPriceAdapter
                (pharmacyList.layoutManager as LinearLayoutManager?)?.smoothScrollToPosition(pharmacyList, null, 0)

                val mapList = binding.rvMapList
                // A fresh card adapter replaces the old one, so marker indexes always refer to the
                // rows submitted below.
                mapAdapter = MapPinAdapter(onDirectionClick = { })
                mapList.adapter = mapAdapter
                (mapList.layoutManager as LinearLayoutManager?)?.smoothScrollToPosition(mapList, null, 0)

                val preferredList = binding.rvPreferredList
                preferredList.setHasFixedSize(true)
                preferredList.isNestedScrollingEnabled = false
                ViewCompat.setNestedScrollingEnabled(preferredList, false)
                preferredAdapter = DrugPriceAdapter(
                    this,
                    { _, _, _ -> },
                    { _, _ -> },
                    if (fromScreen.equals("RECOMMENDED", false)) "Recommended" else "PastRecommended",
                    response,
                    0
                )
                preferredList.adapter = preferredAdapter
                (preferredList.layoutManager as LinearLayoutManager?)?.smoothScrollToPosition(preferredList, null, 0)

                // The preferred header shows only when both lists have rows and the promote
                // setting allows it. An empty main list hides the main list and the header.
                if (!response?.data?.drugPriceList.isNullOrEmpty()) {
                    if (!response?.data?.preferredList.isNullOrEmpty()) {
                        if ((vaccineViewModel.config as SettingsRepository).canShowPromotePreferredPharmacies()) {
                            binding.rvPreferredList.visibility = View.VISIBLE
                            binding.preferredListHeader.visibility = View.VISIBLE
                        } else {
                            binding.rvPreferredList.visibility = View.GONE
                            binding.preferredListHeader.visibility = View.GONE
                        }
                    } else {
                        binding.preferredListHeader.visibility = View.GONE
                        binding.rvPreferredList.visibility = View.GONE
                    }
                    binding.pharmacyList.visibility = View.VISIBLE
                } else {
                    binding.preferredListHeader.visibility = View.GONE
                    binding.pharmacyList.visibility = View.GONE
                }

                drugPriceAdapter?.submitList(response?.data?.drugPriceList)

                if (!response?.data?.preferredList.isNullOrEmpty()) {
                    binding.rvPreferredList.visibility = View.VISIBLE
                    preferredAdapter?.submitList(response?.data?.preferredList)
                } else {
                    binding.rvPreferredList.visibility = View.GONE
                }

                // Markers are drawn from the map rows, not from drugPriceList. Index 0 makes the
                // first row the selected, camera-centered marker.
                mapAdapter?.submitList(response?.data?.drugPriceMap)
                // A map not ready yet draws them in onMapReady.
                if (googleMap != null) drawMapMarkers(0, mapAdapter?.currentList)

                // A successful render always collapses the map, resets the tag to false and shows
                // the sort bar.
                binding.mainProgressbar.visibility = View.GONE
                binding.ivMap.tag = false
                setMapVisibility(View.GONE)
                binding.clSort.visibility = View.VISIBLE
                binding.pharmacyList.layoutManager?.scrollToPosition(0)

                // With rows present, the call with no arguments hides the empty view and footer.
                // The call with 0 alone also hides them, because footerVisibility stays null and
                // fails the both-zero check.
                if (!response?.data?.drugPriceList.isNullOrEmpty()) {
                    updatePharmacyEmptyVisibility()
                } else {
                    updatePharmacyEmptyVisibility(0)
                }
            }
            binding.cardDaySupplyQuantity.visibility = View.VISIBLE
        } else {
            binding.cardDaySupplyQuantity.visibility = View.GONE
            binding.pharmacyListRecycler.visibility = View.GONE
            // The error text is fetched off the main thread. "No drug found" is used when it is
            // null, and the view check skips the update if the fragment's view is gone.
            CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
                val errorMessage = DpcUtils.getDrugPriceErrorMessage()
                withContext(Dispatchers.Main) {
                    if (view != null) updatePharmacyEmptyVisibility(0, 0, errorMessage ?: "No drug found")
                }
            }
        }

        // Runs after either branch. With the map collapsed, the benefits view follows its setting;
        // with it expanded, the checkbox and benefits are hidden.
        if (binding.ivMap.tag == false) {
            if ((vaccineViewModel.config as SettingsRepository).canShowFutureBenefit()) {
                binding.futureBenefitsView.visibility = View.VISIBLE
            } else {
                binding.futureBenefitsView.visibility = View.GONE
            }
        } else {
            binding.chkPreferred.visibility = View.GONE
            binding.futureBenefitsView.visibility = View.GONE
        }

        binding.cardDaySupplyQuantity.setDaySupply(CommonUtils.formatNumberTrimmed(daySupply?.toDouble()))
        binding.cardDaySupplyQuantity.setQuantity(CommonUtils.formatNumberTrimmed(quantity))
        binding.cardDaySupplyQuantity.setDaySupplyClickListener(VaccineDetailClickHandler(this, 3))
        // Refresh reruns the whole load with the stored quantity and day supply.
        binding.cardDaySupplyQuantity.setRefreshListener { getVaccineData() }
        binding.cardDaySupplyQuantity.setQuantityClickListener(VaccineDetailClickHandler(this, 8))
    }

    /**
     * The empty view is shown only when both visibility arguments are exactly 0 (View.VISIBLE). In
     * every other combination, including all nulls, it and the footer are hidden. The error
     * container is hidden in all cases.
     */
    fun updatePharmacyEmptyVisibility(
        emptyViewVisibility: Int? = null,
        footerVisibility: Int? = null,
        errorMessage: String? = null
    ) {
        if (emptyViewVisibility != null && emptyViewVisibility == 0 && footerVisibility != null && footerVisibility == 0) {
            binding.pharmacyEmptyView.visibility = emptyViewVisibility
            if (errorMessage != null) {
                binding.pharmacyEmptyView.setDescription(errorMessage)
            } else {
                binding.pharmacyEmptyView.setDescription(getString(R.string.no_pharmacies_found_vaccine))
            }
        } else {
            binding.pharmacyEmptyView.visibility = View.GONE
            binding.pharmacyEmptyFooter.visibility = View.GONE
        }
        binding.pharmacyErrorLayout.errorContainer.visibility = View.GONE
    }

    fun setMapVisibility(visibility: Int) {
        binding.clRootMap.visibility = visibility
        // A screen view is tracked only when the map is shown, under one of two names chosen by
        // fromScreen. Hiding the map tracks nothing.
        if (visibility == View.VISIBLE) {
            if (fromScreen.equals("RECOMMENDED", false)) {
                trackScreen("VACCINES (RECOMMENDED) - MAP VIEW")
                return
            }
            trackScreen("VACCINES (PAST RECOMMENDATIONS) - MAP VIEW")
        }
    }

    /**
     * Takes the zip of the first address flagged primaryShipping. With no such address, or no
     * data, a null zip goes to getZipPrefix. The prefix is stored in the field as well as
     * returned.
     */
    fun extractZipCode(addressResponse: AddressResponse?): String? {
        var zipCode: String? = null
        var primaryAddress: AddressItem? = null
        addressResponse?.data?.let { addressItems ->
            for (item in addressItems) {
                if (item.primaryShipping == true) {
                    primaryAddress = item
                    break
                }
            }
            if (null != primaryAddress) {
                zipCode = primaryAddress!!.zipcode
            }
        }
        this.zipCode = CommonUtils.getZipPrefix(zipCode)
        return this.zipCode
    }

    /**
     * Runs the fetch as a separate job and waits for it. If the fetch throws, exceptionHandler
     * takes the error, the join still returns, and the result stays null.
     */
    suspend fun loadAddressList(): Any? {
        var result: Any? = null
        val job = CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            result = vaccineViewModel.fetchUserAddressList()
        }
        job.join()
        return result
    }

    suspend fun loadDrugPrices(address: String, quantity: Double, daySupply: Int): Any? {
        // Stores the values before the request, so the day-supply card shows what was actually
        // searched.
        this.quantity = quantity
        this.daySupply = daySupply
        var result: Any? = null
        val job = CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            result = requestPriceSearch(address, quantity, daySupply)
        }
        job.join()
        return result
    }

    suspend fun requestPriceSearch(address: String, quantity: Double, daySupply: Int): Any? {
        // The tracking screen name uses the same map-view names as setMapVisibility, chosen by
        // fromScreen.
        val trackerValue = if (fromScreen.equals("RECOMMENDED", false)) {
            "VACCINES (RECOMMENDED) - MAP VIEW"
        } else {
            "VACCINES (PAST RECOMMENDATIONS) - MAP VIEW"
        }

        var result: Any? = null
        val drugRequestModel = DrugRequestModel().apply {
            this.address = address
            // preferredNetworksOnly is "Y" only when promoting preferred pharmacies is enabled;
            // otherwise it is left null.
            preferredNetworksOnly = if ((vaccineViewModel.config as SettingsRepository).canShowPromotePreferredPharmacies()) {
                "Y"
            } else {
                null
            }
            ndcCode = vaccineModel?.vaccineConfig?.defaultNdc
            this.daysSupply = daySupply
            this.quantity = quantity
        }

        val requestAddress = drugRequestModel.address
        // The geocode event is tracked only for an address with no latLng that AppContainer
        // reports as not yet geocoded.
        if (requestAddress != null && drugRequestModel.latLng == null) {
            if (!AppContainer.getIxriLix().isAddressGeocoded(requestAddress)) {
                trackEvent("geocode_latlng", screenName = trackerValue)
            }
        }
        // Like the other loaders, a failure goes to exceptionHandler and a null result is returned
        // after the join.
        val job = CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            result = vaccineViewModel.drugPrice(drugRequestModel)
        }
        job.join()
        return result
    }

    /**
     * A marker with no tag counts as index 0. Indexes past the end of the list do not scroll the
     * card list.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val markerIndex = marker.tag as Int? ?: 0

        mapAdapter?.currentList?.let {
            if (markerIndex >= 0 && it.size > markerIndex) {
                binding.rvMapList.layoutManager?.scrollToPosition(markerIndex)
            }
        }
        // Returns true when SUPPRESS_PRICING is on, which tells GoogleMap the click was handled
        // and skips its default centering and info window. Otherwise it returns false and the
        // defaults run.
        return ConfigManager.isFeatureEnabled("SUPPRESS_PRICING")
    }

    fun finishWithResult(isFromBanner: Boolean) {
        // Reads the "fromBanner" argument, defaulting to false, and becomes null if there are no
        // arguments.
        val fromBanner = arguments?.getBoolean("fromBanner", false)
        activity?.setResult(
            Activity.RESULT_OK,
            Intent().putExtra(
                "ndcCodes",
                vaccineModel?.vaccineConfig?.ndcCodes
            ).putExtra(
                "type", if (binding.vaccineDetail.vaccineStatusText.text == "Restored")
                    "recommended" else "no-action"
            ).putExtra(
                "isDismissible",
                vaccineModel?.vaccineConfig?.isDismissible
            ).putExtra("fromBanner", fromBanner)
                .putExtra("viewAllRecommendations", isFromBanner)
                .putExtra(
                    "navigateTabIfFromBanner",
                    if (vaccineModel?.vaccineConfig?.isRecommended == 1) "recommended" else "pastRecommended"
                )
        )
        activity?.finish()
    }

    /**
     * Always clears the map first, but draws only when index is below the size of list. With 3
     * rows and index 3, the map is left empty. The list argument is used only for that bound; the
     * markers come from mapAdapter's currentList.
     */
    fun drawMapMarkers(index: Int, list: List<*>?) {
        googleMap?.clear()
        if (index < (list?.size ?: 0)) {
            BitmapDescriptorFactory.defaultMarker(210f)

            mapAdapter?.currentList?.forEachIndexed { i, item ->
                val row: DrugPriceRow? = item as DrugPriceRow?
                val marker: Bitmap? = if (ConfigManager.isPreferredRow(row)) {
                    CommonUtils.buildMapMarkerBitmap(
                        R.drawable.ic_map_pin_preferred,
                        activity,
                        null
                    )
                } else if (row?.isMyPharmacy == true) {
                    CommonUtils.buildMapMarkerBitmap(
                        R.drawable.ic_map_pin_my_pharmacy,
                        activity,
                        row?.priceColor
                    )
                } else {
                    CommonUtils.buildMapMarkerBitmap(
                        R.drawable.ic_map_pin_green,
                        activity,
                        row?.priceColor
                    )
                }

                val position =
                    LatLng(
                        row?.pharmacyLocateResult?.geoLocation?.latitude!!,
                        row!!.pharmacyLocateResult?.geoLocation?.longitude!!
                    )
                val markerOptions = MarkerOptions().apply {
                    this.position(position)
                    anchor(0.5f, 0.5f)
                    // With SUPPRESS_PRICING on, markers get no title or snippet, so they show no
                    // price in an info window.
                    if (!ConfigManager.isFeatureEnabled("SUPPRESS_PRICING")) {
                        snippet(row.priceColor)
                        title(row.pricingInformation?.memberCost?.patientPayAmount?.let { CommonUtils.formatPrice(it.toDouble()) }
                            ?: getString(R.string.na_only))
                    }
                    marker?.let {
                        icon(BitmapDescriptorFactory.fromBitmap(it))
                    }
                }

                // Each marker is tagged with its row index, which onMarkerClick uses to scroll the
                // card list. The marker at index is added with its info window shown (unless
                // pricing is suppressed), and the camera animates to it at zoom 14 with no tilt or
                // bearing once the map has loaded.
                if (index != i) {
                    googleMap?.addMarker(markerOptions)?.let {
                        it.tag = i
                    }
                } else {
                    val cameraPosition =
                        CameraPosition(position, 14.0f, 0.0f, 0.0f)
                    val addedMarker = googleMap?.addMarker(markerOptions)

                    if (!ConfigManager.isFeatureEnabled("SUPPRESS_PRICING") && addedMarker != null) {
                        addedMarker.showInfoWindow()
                    }
                    addedMarker?.let {
                        it.tag = index
                    }
                    googleMap?.setOnMapLoadedCallback {
                        googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
                    }
                }
            }
        }
    }
}
