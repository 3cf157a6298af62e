/*
 * Lets the user edit pharmacy search filters (radius, 24-hour opening, plan preference and supply
 * type), starting from the launching intent's extras and returning them under the same keys with
 * RESULT_OK. initViews reads the extras, checks the matching radio buttons through
 * restoreSelections, and only then installs the change listeners. Each listener updates a field
 * and calls markFiltersChanged, which clears isReset, enables the action button and shows the
 * reset menu item. The reset item restores the initial radius and default values and re-runs
 * restoreSelections. The section headers expand and collapse their groups and update their
 * accessibility descriptions through the companion helpers.
 */
package com.ixrilix.modules.pharmacylocator.views.filter

import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.RelativeLayout
import com.ixrilix.cpp.R
import com.ixrilix.modules.pharmacylocator.model.PharmacySupply
import garteto.BaseActivity
import garteto.LazyProvider
import garteto.PharmacyFilterBinding
import garteto.SettingsRepository

class PharmacyFilterActivity : BaseActivity() {
  private var resetMenuItem: MenuItem? = null
  private var searchRadius: Int? = null
  private var open24Hours = false
  private var isPlanPreferred = false
  // True while the filters are at their defaults
  private var isReset = true
  private var pharmacySupply: PharmacySupply? = null
  /**
   * Radius received at launch, which Reset All restores.
   */
  private var initialSearchRadius: Int? = null
  private val filterViewModel: SettingsRepository by
    lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LazyProvider.getFilterRepository(this) }

  override fun getLayoutResId(): Int = R.layout.pharmacy_filter_layout

  override fun getToolbarTitle(): String = getString(R.string.filters)

  override fun initViews() {
    val rootBinding = rootBinding as PharmacyFilterBinding
    // The launcher's label for this radio button is replaced only when the repository gives
    // non-empty text.
    if (filterViewModel.getSupportText().isNotEmpty()) {
      rootBinding.radioFourth.text = filterViewModel.getSupportText()
    }

    // The plan-preference section appears only when the user setting is enabled.
    if (filterViewModel.isUserSettingEnabled())
      rootBinding.layoutSecond.visibility = View.VISIBLE
    else rootBinding.layoutSecond.visibility = View.GONE
    // Sets the initial expand or collapse descriptions before any header is tapped.
    updateAccessibilityState(rootBinding.groupSecond, rootBinding.layoutSecond)
    updateAccessibilityState(rootBinding.groupFirst, rootBinding.layoutFirst)
    updateAccessibilityState(rootBinding.groupThird, rootBinding.layoutThird)

    rootBinding.layoutSecond.setOnClickListener {
      toggleSection(rootBinding.groupSecond, rootBinding.iconSecond, rootBinding.layoutSecond)
    }

    rootBinding.layoutFirst.setOnClickListener {
      toggleSection(rootBinding.groupFirst, rootBinding.iconFirst, rootBinding.layoutFirst)
    }

    rootBinding.layoutThird.setOnClickListener {
      toggleSection(rootBinding.groupThird, rootBinding.iconThird, rootBinding.layoutThird)
    }

    open24Hours = intent.getBooleanExtra("OPEN_24_HOURS", false)
    // -1 marks "no radius" and becomes null here. The action button turns null back into -1.
    searchRadius = intent.getIntExtra("SEARCH_RADIUS", -1).takeIf { it != -1 }
    initialSearchRadius = searchRadius
    isPlanPreferred = intent.getBooleanExtra("IS_PLAN_PREFERRED", false)
    isReset = intent.getBooleanExtra("IS_RESET", true)
    pharmacySupply = intent.getParcelableExtra<PharmacySupply>("PHARMACY_SUPPLY")

    // Restore previously checked selections if provided
    restoreSelections()

    // Only these six ids set a radius. Any other id, such as the -1 sent by clearCheck, keeps the
    // current radius but still marks the filters changed.
    rootBinding.groupThird.setOnCheckedChangeListener { _, checkedId ->
      when (checkedId) {
        R.id.radio_seventh -> searchRadius = 5
        R.id.radio_tenth -> searchRadius = 10
        R.id.radio_ninth -> searchRadius = 15
        R.id.radio_sixth -> searchRadius = 20
        R.id.radio_fifth -> searchRadius = 25
        R.id.radio_eighth -> searchRadius = 50
      }
      markFiltersChanged()
    }

    rootBinding.groupSecond.setOnCheckedChangeListener { _, checkedId ->
      isPlanPreferred = checkedId == R.id.radio_fourth
      markFiltersChanged()
    }

    rootBinding.groupFirst.setOnCheckedChangeListener { _, checkedId ->
      open24Hours = checkedId == R.id.radio_third
      markFiltersChanged()
    }

    // radio_twelfth gives retail N and Choice90 Y, radio_eleventh gives Y and N, and any other id
    // gives Y and Y. restoreSelections has already made pharmacySupply non-null, so these copies
    // take effect.
    rootBinding.groupFourth.setOnCheckedChangeListener { _, checkedId ->
      pharmacySupply =
        when (checkedId) {
          R.id.radio_twelfth -> pharmacySupply?.copy(excludeRetail = "N", excludeChoice90 = "Y")
          R.id.radio_eleventh -> pharmacySupply?.copy(excludeRetail = "Y", excludeChoice90 = "N")
          else -> pharmacySupply?.copy(excludeRetail = "Y", excludeChoice90 = "Y")
        }

      markFiltersChanged()
    }

    // resetMenuItem stays null until onCreateOptionsMenu runs, and that method applies the same
    // isReset rule itself.
    if (isReset) {
      resetMenuItem?.isVisible = false
      rootBinding.actionButton.isEnabled = false
    }

    rootBinding.actionButton.setOnClickListener {
      val intent =
        Intent().apply {
          // A null radius is sent back as -1, the same value the launcher uses for absent.
          putExtra("SEARCH_RADIUS", searchRadius ?: -1)
          putExtra("OPEN_24_HOURS", open24Hours)
          putExtra("IS_PLAN_PREFERRED", isPlanPreferred)
          putExtra("IS_RESET", isReset)
          putExtra("PHARMACY_SUPPLY", pharmacySupply)
        }
      setResult(RESULT_OK, intent)
      finish()
    }

    setAppLabel("PHARMACY LOCATOR FILTER")
  }

  override fun initData() {}

  private fun restoreSelections() {
    val rootBinding = rootBinding as PharmacyFilterBinding
    // A radius outside these six values leaves groupThird unchanged.
    when (searchRadius) {
      50 -> {
        rootBinding.groupThird.clearCheck()
        rootBinding.radioEighth.isChecked = true
      }
      25 -> {
        rootBinding.groupThird.clearCheck()
        rootBinding.radioFifth.isChecked = true
      }
      20 -> {
        rootBinding.groupThird.clearCheck()
        rootBinding.radioSixth.isChecked = true
      }
      15 -> {
        rootBinding.groupThird.clearCheck()
        rootBinding.radioNinth.isChecked = true
      }
      10 -> {
        rootBinding.groupThird.clearCheck()
        rootBinding.radioTenth.isChecked = true
      }
      5 -> {
        rootBinding.groupThird.clearCheck()
        rootBinding.radioSeventh.isChecked = true
      }
    }
    if (open24Hours) {
      rootBinding.groupFirst.clearCheck()
      rootBinding.radioThird.isChecked = true
    } else {
      rootBinding.groupFirst.clearCheck()
      rootBinding.radioSecond.isChecked = true
    }
    if (isPlanPreferred) {
      rootBinding.groupSecond.clearCheck()
      rootBinding.radioFourth.isChecked = true
    } else {
      rootBinding.groupSecond.clearCheck()
      rootBinding.radioFirst.isChecked = true
    }
    // Default supply filter when none was provided
    if (pharmacySupply == null) {
      pharmacySupply = PharmacySupply()
    }
    when {
      pharmacySupply?.excludeRetail == "N" && pharmacySupply?.excludeChoice90 == "Y" -> {
        rootBinding.groupFourth.clearCheck()
        rootBinding.radioTwelfth.isChecked = true
      }
      pharmacySupply?.excludeChoice90 == "N" && pharmacySupply?.excludeRetail == "Y" -> {
        rootBinding.groupFourth.clearCheck()
        rootBinding.radioEleventh.isChecked = true
      }
      else -> {
        pharmacySupply = pharmacySupply?.copy(excludeRetail = "N", excludeChoice90 = "Y")

        rootBinding.groupFourth.clearCheck()
        rootBinding.radioTwelfth.isChecked = true
      }
    }
  }

  /**
   * Called by every group listener, so any check change enables Apply and offers Reset All.
   */
  private fun markFiltersChanged() {
    val rootBinding = rootBinding as PharmacyFilterBinding
    isReset = false
    rootBinding.actionButton.isEnabled = true
    resetMenuItem?.isVisible = true
  }

  companion object {
    /**
     * Used by onBackPressed, and has the same value as the platform's canceled result code.
     */
    const val RESULT_CANCELED = 0
    /**
     * Flips the group between visible and gone, with a minus icon when open and a plus icon when
     * closed, then refreshes the header description. Null views are tolerated.
     */
    private fun toggleSection(group: RadioGroup?, icon: ImageView?, header: RelativeLayout?) {
      val isVisible = group?.visibility == View.VISIBLE
      if (isVisible) {
        icon?.setImageResource(R.drawable.ic_plus)
        group?.visibility = View.GONE
      } else {
        icon?.setImageResource(R.drawable.ic_minus)
        group?.visibility = View.VISIBLE
      }
      updateAccessibilityState(group, header)
    }

    /**
     * Returns a template with one %s slot for each known header. An unknown header id gives an
     * empty string, so its description ends up empty.
     */
    private fun getFilterDescription(header: RelativeLayout?): String {
      return when (header?.id) {
        R.id.radius_filter_head -> "Distance %s button"
        R.id.availability_filter_head -> "Hours %s button"
        R.id.plan_preferred_filter_head -> "Plan preference %s button"
        else -> ""
      }
    }

    /**
     * A visible radius group gives "Distance collapse button", and a hidden one gives "Distance
     * expand button".
     */
    private fun updateAccessibilityState(group: RadioGroup?, header: RelativeLayout?) {
      header?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO

      if (group?.visibility == View.VISIBLE) header?.contentDescription =
        getFilterDescription(header).format("collapse")
      else header?.contentDescription = getFilterDescription(header).format("expand")
    }
  }

  /**
   * Returns the original launch extras, so the caller gets its earlier filter values back.
   */
  override fun onBackPressed() {
    val intent = Intent()
    val extras = this.intent.extras
    if (extras != null) intent.putExtras(extras)
    setResult(RESULT_CANCELED, intent)
    finish()
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    val inflater = menuInflater
    inflater.inflate(R.menu.filter_menu, menu)
    // Kept so that markFiltersChanged can show the item later.
    resetMenuItem = menu?.findItem(R.id.action_reset_all)
    resetMenuItem?.isVisible = !isReset
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        onBackPressed()
        true
      }
      R.id.action_reset_all -> {
        // Reset all filters UI and state
        searchRadius = initialSearchRadius
        (rootBinding as PharmacyFilterBinding).groupThird.clearCheck()
        open24Hours = false
        // When the user setting is enabled, Reset All selects the plan-preferred option.
        isPlanPreferred = filterViewModel.isUserSettingEnabled()
        pharmacySupply = null
        restoreSelections()

        // Set after restoreSelections, because its check changes fire the listeners, and those
        // clear isReset.
        isReset = true
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }
}
