/*
 * Drives the pharmacy tab of a signed-in home screen. It types a zip or a pharmacy name into the
 * search page, reads the locator list and applies the filter screen. It then opens a pharmacy's
 * details for calling, directions and website, and sets my pharmacy to see it on the dashboard.
 * Geocoding and device location come from the two shadows at the end: PlaceGeocoder maps four zip
 * codes to fixed points, and DeviceLocation answers the last location with the 62701 point.
 * Screens started from the tab are built by hand from their intents, and the tab's current
 * fragment is read from home_frag_container after each step.
 */
package com.ixrilix

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixrilix.cpp.R
import com.ixrilix.modules.home.views.activities.HomeActivity
import com.ixrilix.modules.pharmacylocator.views.PharmacyDetailsActivity
import com.ixrilix.modules.pharmacylocator.views.filter.PharmacyFilterActivity
import garteto.PharmacyDetailsFragment
import garteto.PharmacyFilterBinding
import garteto.PharmacyFragment
import garteto.PharmacyLocatorFragment
import garteto.PharmacySearchFragment
import java.lang.reflect.Proxy
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.BackendStub

/** The pharmacy tab against the stand-in: finding pharmacies near a place, the filter, a pharmacy's details, my pharmacy. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlaceGeocoder::class, DeviceLocation::class], instrumentedPackages = ["com.google.android.gms.location"])
class PharmacyLocatorTest {

    @Before
    fun start() {
        // The value returned by start becomes the port of the URL the app is pointed at.
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendStub.start(0))
    }

    @After
    fun stop() {
        BackendStub.stop()
        System.clearProperty("backend.url")
        // Koin's global context is stopped so the next test's application starts without one.
        GlobalContext.stopKoin()
    }

    @Test
    fun theTabFindsPharmaciesByZipAndByNameWithLocationOffAndOn() {
        val home = signedInHome()
        tab(home, R.id.navigation_pharm_locator)
        go(home, "")
        // An empty place is refused with the enter-valid-address toast.
        assertEquals(home.getString(R.string.please_enter_valid_address), toast())
        val near = go(home, "62701") as PharmacyLocatorFragment
        // The names are compared in order, so the order in which the list is shown is part of the
        // check.
        assertEquals(listOf("MAIN STREET PHARMACY", "CAPITOL DRUG", "PRAIRIE HEALTH PHARMACY"), names(near))

        // By name near the same place: the location label opens the search page again.
        near.binding.locationLabel.performClick()
        settle(5)
        // The label click brings the search page back with the last zip still in the city field.
        val search = current(home) as PharmacySearchFragment
        assertEquals("62701", search.binding.etCity.text.toString())
        search.binding.etPharmacy.setText("capitol")
        // IME_ACTION_DONE on the pharmacy name field runs the search, as Go does on the city
        // field.
        search.binding.etPharmacy.onEditorAction(EditorInfo.IME_ACTION_DONE)
        settle(20)
        assertEquals(listOf("CAPITOL DRUG"), names(current(home) as PharmacyLocatorFragment))
        // Its row: today's hours and the distance from the place.
        val row = (current(home) as PharmacyLocatorFragment).binding.pharmacyListHorizontal.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(listOf("Today's hours: 09:00 AM - 07:00 PM", "0.41 mi"),
            listOf(R.id.tv_today_hours, R.id.tv_pharmacy_distance).map { row.findViewById<TextView>(it).text.toString() })

        // With location on, the tab searches around the phone.
        shadowOf(home.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // With fine location granted and GPS on, the tab takes DeviceLocation's point,
        // 39.8017,-89.6437, which PlaceGeocoder maps back to 62701.
        shadowOf(home.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        tab(home, R.id.navigation_dashboard)
        // Leaving for the dashboard and coming back opens the tab again under the new permission
        // and provider state.
        tab(home, R.id.navigation_pharm_locator)
        settle(20)
        val around = current(home) as PharmacyLocatorFragment
        // The label shows the zip found by reverse lookup; a point not exactly equal to a listed
        // one would find no address.
        assertEquals("62701", around.binding.locationLabel.text.toString())
        assertEquals(3, names(around).size)
    }

    @Test
    fun theFilterNarrowsARowShowsItsDetailsAndMyPharmacyReachesTheDashboard() {
        val home = signedInHome()
        tab(home, R.id.navigation_pharm_locator)
        val locator = go(home, "62701") as PharmacyLocatorFragment

        // Earlier started intents are cleared so started(home) returns the one the filter click
        // starts.
        shadowOf(home).clearNextStartedActivities()
        locator.binding.filterContainer.performClick()
        val asked = started(home)
        val filter = Robolectric.buildActivity(PharmacyFilterActivity::class.java, asked).setup().get()
        val options = filter.rootBinding as PharmacyFilterBinding
        // The distance group is read before the hours group, so the expected list is groupThird's
        // options followed by groupFirst's.
        assertEquals(listOf("5 miles", "10 miles", "15 miles", "20 miles", "25 miles", "50 miles", "All pharmacies", "Open 24 hours"),
            listOf(options.groupThird, options.groupFirst).flatMap { g -> (0 until g.childCount).map { (g.getChildAt(it) as TextView).text.toString() } })
        options.radioThird.performClick()
        (filter.rootBinding as PharmacyFilterBinding).actionButton.performClick()
        // The filter's result is handed to home by hand with RESULT_OK, and the locator list is
        // then searched again.
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, shadowOf(filter).resultIntent)
        settle(20)
        assertEquals(listOf("MAIN STREET PHARMACY"), names(locator))

        locator.binding.pharmacyListHorizontal.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val details = Robolectric.buildActivity(PharmacyDetailsActivity::class.java, started(home)).setup().get()
        settle(5)
        val shown = details.supportFragmentManager.findFragmentById(R.id.pharmacy_details_frag_container) as PharmacyDetailsFragment
        val card = shown.binding.adapterHolder
        assertEquals(listOf(home.getString(R.string.open_twenty_four_hours), "0.04 mi"), listOf(card.tvTodayHours.text.toString(), card.tvPharmacyDistance.text.toString()))
        assertEquals(7, shown.binding.recyclerView.adapter!!.itemCount)
        val badges = (0 until shown.binding.container.childCount).map { shown.binding.container.getChildAt(it) }
        // The container's first child is not a TextView and maps to null; the others are the badge
        // labels.
        assertEquals(listOf(null, "IMM", "LAN"), badges.map { (it as? TextView)?.text?.toString() })

        card.tvPharmacyPhone.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The phone click asks for confirmation first; only the positive button starts the intent
        // with the tel: URI.
        assertEquals("tel:2175550142", started(details).data.toString())
        // The phone's maps app takes the directions.
        val maps = ComponentName("com.google.android.apps.maps", "Maps")
        // The directions click needs an activity that handles google.navigation VIEW intents, so
        // one is registered before the click.
        shadowOf(details.packageManager).addActivityIfNotPresent(maps)
        shadowOf(details.packageManager).addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("google.navigation") })
        card.tvDirections.performClick()
        // The navigation query carries the pharmacy's latitude and longitude.
        assertEquals("google.navigation:q=39.8012,-89.6441", started(details).data.toString())

        card.ivMyPharmacy.performClick()
        settle(10)
        // Back closes the details, and the dashboard is then opened so it shows the new choice.
        details.onBackPressed()
        tab(home, R.id.navigation_dashboard)
        settle(20)
        // my-pharmacy is a child fragment of the dashboard, found by its tag.
        val myPharmacy = current(home)!!.childFragmentManager.findFragmentByTag("my-pharmacy") as PharmacyFragment
        // The content starts with the name, then the street on the next line.
        assertTrue(myPharmacy.binding.contentView.let { it as TextView }.text.startsWith("MAIN STREET PHARMACY\n200 Main St"))

        // A pharmacy whose NPI is above the Int range (HARBOR PHARMACY, 2293746158) as my pharmacy reaches it too.
        tab(home, R.id.navigation_pharm_locator)
        (go(home, "02134") as PharmacyLocatorFragment).binding.pharmacyListHorizontal.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val harbor = Robolectric.buildActivity(PharmacyDetailsActivity::class.java, started(home)).setup().get()
        settle(5)
        (harbor.supportFragmentManager.findFragmentById(R.id.pharmacy_details_frag_container) as PharmacyDetailsFragment).binding.adapterHolder.ivMyPharmacy.performClick()
        settle(10)
        harbor.onBackPressed()
        tab(home, R.id.navigation_dashboard)
        settle(20)
        val mine = current(home)!!.childFragmentManager.findFragmentByTag("my-pharmacy") as PharmacyFragment
        assertTrue(mine.binding.contentView.let { it as TextView }.text.startsWith("HARBOR PHARMACY\n12 Harbor St"))

        // An unknown place finds none.
        tab(home, R.id.navigation_pharm_locator)
        // 00000 has no entry in PlaceGeocoder, and the list comes back empty.
        assertEquals(emptyList<String>(), names(go(home, "00000") as PharmacyLocatorFragment))
    }

    @Test
    fun aPharmacysDetailsShowItsWebsite() {
        val home = signedInHome()
        tab(home, R.id.navigation_pharm_locator)
        // PRAIRIE HEALTH PHARMACY is expected first near 62703's point.
        val locator = go(home, "62703") as PharmacyLocatorFragment
        assertEquals("PRAIRIE HEALTH PHARMACY", names(locator).first())
        shadowOf(home).clearNextStartedActivities()
        locator.binding.pharmacyListHorizontal.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val details = Robolectric.buildActivity(PharmacyDetailsActivity::class.java, started(home)).setup().get()
        settle(5)
        val card = (details.supportFragmentManager.findFragmentById(R.id.pharmacy_details_frag_container) as PharmacyDetailsFragment).binding.adapterHolder
        assertEquals(listOf(View.VISIBLE, "https://www.prairiehealth.example/mail-order"),
            listOf(card.tvPharmacyWebsite.visibility, card.tvPharmacyWebsite.text.toString()))
    }

    private fun tab(home: HomeActivity, item: Int) {
        // Setting selectedItemId acts as a tap on that bottom navigation item.
        home.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = item
        settle(5)
    }

    private fun current(home: HomeActivity): Fragment? = home.supportFragmentManager.findFragmentById(R.id.home_frag_container)

    /** Types a place in the pharmacy search's city field and presses Go; the screen it leads to. */
    private fun go(home: HomeActivity, place: String): Fragment? {
        // The search page must be the current fragment here, or the cast fails.
        val search = current(home) as PharmacySearchFragment
        search.binding.etCity.setText(place)
        search.binding.etCity.onEditorAction(EditorInfo.IME_ACTION_GO)
        settle(20)
        return current(home)
    }

    /**
     * A null result list gives no names; a result without pharmacyIdentity throws.
     */
    private fun names(locator: PharmacyLocatorFragment) = locator.pharmacyResults.orEmpty().map { it.pharmacyIdentity!!.pharmacyName }

    /**
     * Reads the text from toast_text in the toast's own view; a toast with no view would throw
     * here.
     */
    private fun toast() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text).text.toString()
}

/** The phone's geocoder as these tests give it: Springfield's zip codes, one of Chicago's and one of Boston's, by name and back by point. */
@Implements(Geocoder::class)
class PlaceGeocoder {
    /**
     * Every address gets locality Springfield whatever its zip; the lookups below match only on
     * postal code or on the exact point.
     */
    private val places = listOf("62701" to (39.8017 to -89.6437), "62703" to (39.7720 to -89.6480), "60606" to (41.8789 to -87.6359), "02134" to (42.3539 to -71.1337)).map { (zip, at) ->
        Address(Locale.US).apply { postalCode = zip; latitude = at.first; longitude = at.second; locality = "Springfield" }
    }

    /**
     * The trimmed name must equal a postal code exactly, so an empty or unknown place returns an
     * empty list; max caps how many are returned.
     */
    @Implementation
    fun getFromLocationName(name: String, max: Int): List<Address> = places.filter { it.postalCode == name.trim() }.take(max)

    /**
     * Reverse lookups match only on exact coordinate equality, so a point resolves only if it is
     * given exactly as listed.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, max: Int): List<Address> =
        places.filter { it.latitude == latitude && it.longitude == longitude }.take(max)
}

/** The phone's fused location as these tests give it (Play services don't run under Robolectric): GPS at 62701. */
@Implements(value = LocationServices::class, isInAndroidSdk = false)
class DeviceLocation {
    companion object {
        /**
         * JvmStatic makes this a static method, matching the static LocationServices method it
         * shadows.
         */
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
            Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, _ ->
                if (method.name == "getLastLocation") Tasks.forResult(Location("gps").apply { latitude = 39.8017; longitude = -89.6437 }) else null
            } as FusedLocationProviderClient
    }
}
