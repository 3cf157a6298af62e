/*
 * Turns taps on the drug price filter screen into updates of a DpcFilterActivity, and the flag
 * given at construction picks which one, so each control gets its own instance. Flag 0 is the
 * apply action: it reads the checked radio buttons, fills a fresh DrugRequestModel and an
 * analytics Bundle, logs an event and starts a refresh. Flags 1 and 2 pick a sort; 3 to 5 expand
 * or collapse a section; 6, 7 and any other value record a dosage, brand or form choice. A choice
 * is recorded in appliedSelections, and whether that differs from selections is published through
 * filterLiveData.
 */
package garteto

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.gms.maps.model.LatLng
import com.ixrilix.common.component.theme.ThemeRadioButton
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.dpc.api.Strength
import com.ixrilix.modules.dpcnew.ui.filter.DpcFilterActivity

class FilterClickListener3(val filterActivity: DpcFilterActivity, val flag: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (flag) {
            0 -> {
                // The cast assumes strengths is an ArrayList. The form branch clears and refills
                // this same list.
                val strengthsList = filterActivity.strengths as ArrayList<Strength>

                val inputMethodManager = filterActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // When nothing has focus, a new View of the activity stands in so there is still a
                // window token to pass.
                inputMethodManager.hideSoftInputFromWindow((filterActivity.currentFocus ?: View(filterActivity)).windowToken, 0)

                val drugRequestModel = DrugRequestModel()

                val bundle = Bundle()

                val formsGroupCount = filterActivity.formGroup?.childCount ?: 0

                // Radio button i is matched to entry i of the priceFilter lists, so the group's
                // children must be in list order. The loop does not break, so if more than one
                // child were checked the last one would win.
                for (i in 0 until formsGroupCount) {
                    if ((filterActivity.formGroup?.getChildAt(i) as ThemeRadioButton).isChecked) {

                        // The model takes its form from forms, but the analytics bundle reads
                        // dosageForms at the same index.
                        drugRequestModel.form = filterActivity.priceFilter?.forms?.get(i)?.form
                        bundle.putString("drug_form", filterActivity.priceFilter?.dosageForms?.get(i)?.form)
                    }
                }
                var strengthGroupCount = filterActivity.dosageGroup?.childCount ?: 0


                // With one strength that has no description, its gcn is used without checking any
                // radio button. The model's strength stays unset and drug_strength is stored as
                // null.
                if (strengthsList.size == 1 && strengthsList[0].strengthDesc == null) {
                    drugRequestModel.gcn = strengthsList[0].gcn?.toString()
                    bundle.putString("drug_strength", strengthsList[0].strengthDesc)
                    strengthsList[0].gcn?.let { bundle.putString("drug_gcn",it.toString()) }


                } else {
                    // strengthsList is indexed by the dosage child position, so it needs at least
                    // as many entries as dosageGroup has children.
                    for (i in 0 until strengthGroupCount) {
                        if ((filterActivity.dosageGroup?.getChildAt(i) as ThemeRadioButton).isChecked) {

                            drugRequestModel.strength = strengthsList[i].strengthDesc
                            drugRequestModel.gcn = strengthsList[i].gcn?.toString()

                            bundle.putString("drug_strength", strengthsList[i].strengthDesc)
                            strengthsList[i].gcn?.let { bundle.putString("drug_gcn",it.toString()) }

                        }
                    }
                }

                val brandCount = filterActivity.brandGroup?.childCount ?: 0
                for (i in 0 until brandCount) {
                    if ((filterActivity.brandGroup?.getChildAt(i) as ThemeRadioButton).isChecked) {
                        drugRequestModel.name = filterActivity.priceFilter?.names?.get(i)?.drugName
                        drugRequestModel.brandGenericFlag = filterActivity.priceFilter?.names?.get(i)?.brandGenericIndicator
                        bundle.putString("drug_name", filterActivity.priceFilter?.names?.get(i)?.drugName)
                        bundle.putString("drug_brand_generic_flag", filterActivity.priceFilter?.names?.get(i)?.brandGenericIndicator)

                    }
                }

                drugRequestModel.address = filterActivity.address
                // A location with a null latitude or longitude yields a null LatLng, as in branch
                // 7.
                drugRequestModel.latLng = filterActivity.geoLocation?.let { if (it.latitude != null && it.longitude != null) LatLng(it.latitude!!, it.longitude!!) else null }
                // The sort comes from appliedSelections, so a sort picked through flags 1 or 2
                // applies only if updateSortButtons stores it under sort_key. A non-String value
                // there would fail the cast.
                drugRequestModel.reqSort = filterActivity.appliedSelections["sort_key"] as String?
                drugRequestModel.mailOrderDaysSupply = filterActivity.priceResponse?.data?.locatedDrug?.reqMailOrderDaysSupply
                drugRequestModel.mailOrderQuantity = filterActivity.priceResponse?.data?.locatedDrug?.reqMailOrderQuantity
                drugRequestModel.quantity = filterActivity.priceResponse?.data?.locatedDrug?.reqQuantity
                drugRequestModel.daysSupply = filterActivity.priceResponse?.data?.locatedDrug?.reqDaysSupply
                drugRequestModel.ndcCode = filterActivity.locatedDrug?.ndcCode?.toString()


                // The event is logged before the refresh starts and carries only the keys set
                // above. A group with nothing checked adds no key.
                filterActivity.trackEvent("drug_price_apply_filter_cta", bundle, "DRUG FILTER LIST")



                // This comes last so the refresh sees a fully built model.
                filterActivity.viewModel.launchRefresh(drugRequestModel)
            }
            1 -> {
                filterActivity.updateSortButtons("sort_price", true)
            }
            2 -> {
                filterActivity.updateSortButtons("sort_distance", true)

            }

            // Sections 3 to 5 toggle their group: expand when it is hidden, collapse when it is shown.
            3 -> {
                // The expand flag is true when the group is null or not VISIBLE. A visible group
                // gives false and collapses.
                CommonUtils.animateExpandCollapse(filterActivity.brandGroup, !(filterActivity.brandGroup != null && filterActivity.brandGroup?.visibility == View.VISIBLE), (filterActivity.rootBinding as FilterBinding).brandHeader.expandIndicator)
            }
            4 -> {
                CommonUtils.animateExpandCollapse(filterActivity.formGroup, !(filterActivity.formGroup != null && filterActivity.formGroup?.visibility == View.VISIBLE), (filterActivity.rootBinding as FilterBinding).formHeader.expandIndicator)
            }
            5 -> {
                CommonUtils.animateExpandCollapse(filterActivity.dosageGroup, !(filterActivity.dosageGroup != null && filterActivity.dosageGroup?.visibility == View.VISIBLE), (filterActivity.rootBinding as FilterBinding).dosageHeader.expandIndicator)
            }
            6 -> {
                val doseageButton = view as ThemeRadioButton
                filterActivity.appliedSelections["dosage_key"] = doseageButton.text.toString()
                // The != compares content with equals, so choosing the same option again as in
                // selections publishes false.
                val isAppliedFilterChanged = filterActivity.appliedSelections != filterActivity.selections
                filterActivity.filterLiveData.value = isAppliedFilterChanged
            }
            7 -> {
                val strengthRadioButton = view as ThemeRadioButton
                // Only the label text is stored. The model fields below are read again from the
                // checked child's index.
                filterActivity.appliedSelections["brand_key"] = strengthRadioButton.text.toString()
                val isAppliedFilterChanged = filterActivity.appliedSelections != filterActivity.selections
                if (isAppliedFilterChanged) {
                    // Unlike flag 0, this writes into the activity's shared requestModel instead
                    // of a new one, and nothing is refreshed here.
                    for (i in 0 until (filterActivity.brandGroup?.childCount ?: 0)) {
                        if ((filterActivity.brandGroup?.getChildAt(i) as ThemeRadioButton).isChecked) {
                            filterActivity.requestModel.name = filterActivity.priceFilter?.names?.get(i)?.drugName
                            filterActivity.requestModel.brandGenericFlag = filterActivity.priceFilter?.names?.get(i)?.brandGenericIndicator
                        }
                    }
                    // The gcn comes from locatedDrug, not from a checked strength.
                    filterActivity.requestModel.gcn = filterActivity.locatedDrug?.gcn?.toString()
                    filterActivity.requestModel.address = filterActivity.address
                    filterActivity.requestModel.latLng = filterActivity.geoLocation?.let {
                        val lat = filterActivity.geoLocation?.latitude
                        val lng = filterActivity.geoLocation?.longitude
                        if (lat != null && lng != null) {
                            LatLng(lat, lng)
                        } else {
                            null
                        }
                    }
                    filterActivity.filterLiveData.value = true
                } else {
                    filterActivity.filterLiveData.value = false
                }

            }
            else -> {
                // Any flag other than 0 to 7 is handled as a form selection.
                val dcmnGroup = filterActivity.dosageGroup
                val strengthList = filterActivity.strengths
                val isAppliedFilterChanged = filterActivity.filterLiveData
                val appliedSelections = filterActivity.appliedSelections
                if (dcmnGroup != null) {
                    // The dosage section is collapsed and emptied first because its strengths
                    // belong to the old form.
                    CommonUtils.animateExpandCollapse(dcmnGroup, false, (filterActivity.rootBinding as FilterBinding).dosageHeader.expandIndicator)
                    filterActivity.dosageGroup?.removeAllViews()
                }

                val doseageButton = view as ThemeRadioButton

                // The tapped form's label is the key for both appliedSelections and
                // strengthsByForm, so the labels must match the map keys.
                appliedSelections["form_key"] = doseageButton.text.toString()
                filterActivity.selectedForm = doseageButton.text.toString()

                isAppliedFilterChanged.value = appliedSelections != filterActivity.selections

                // A form with no entry in strengthsByForm leaves the strength list empty.
                val dcmnFilterForDoseage = filterActivity.strengthsByForm?.get(doseageButton.text.toString())
                strengthList.clear()
                if (dcmnFilterForDoseage != null) {
                    strengthList.addAll(dcmnFilterForDoseage as Collection<*>)
                }

                // This must run after the list is refilled, since flag 0 pairs the dosage children
                // with strengths by index.
                filterActivity.populateStrengths()
            }
        }

    }



}
