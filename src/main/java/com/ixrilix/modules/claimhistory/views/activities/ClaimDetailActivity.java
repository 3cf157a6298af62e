/*
 * Shows the details of one pharmacy claim that arrives as a parcelable in the launching intent's
 * extras. initViews reads the claim and fills the header texts. It then builds three sections: a
 * two-column grid of drug and prescription rows, a pharmacy block from buildPharmacyDetails, and a
 * one-column list of amounts, plus an M3P status row for Part D users. When the claim carries a
 * pharmacy NPI, initViews also starts a lookup through the lazily created LocationViewModel, and
 * buildPharmacyDetails prefers pharmacyLocateResult over the claim's own pharmacy data whenever
 * that field is set. fillSection turns either a string list or the pharmacy map into views, and
 * back navigation returns the caller's filter as the activity result.
 */
package com.ixrilix.modules.claimhistory.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.claimhistory.models.ClaimDrugDetails;
import com.ixrilix.modules.claimhistory.models.ClaimDrugDetailsList;
import com.ixrilix.modules.claimhistory.models.ClaimInformation;
import com.ixrilix.modules.claimhistory.models.ClaimMemberCost;
import com.ixrilix.modules.claimhistory.models.ClaimProductInfo;
import com.ixrilix.modules.claimhistory.models.ClaimTransaction;
import com.ixrilix.modules.claimhistory.models.PharmacyIdent;
import com.ixrilix.modules.claimhistory.models.PharmacyInfo;
import com.ixrilix.modules.claimhistory.models.physician.PhysicianDetailedData;
import com.ixrilix.modules.dpc.api.PharmacyAddress;
import com.ixrilix.modules.dpc.api.PharmacyContact;
import com.ixrilix.modules.dpc.api.PharmacyIdentity;
import com.ixrilix.modules.dpc.api.PharmacyLocateResult;
import com.ixrilix.modules.dpc.api.Phone;
import com.ixrilix.modules.pharmacylocator.model.PharmacyByNpiRequestData;
import com.ixrilix.modules.pharmacylocator.model.PharmacySupply;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import garteto.ActivityCoroutineTask;
import garteto.BaseActivity;
import garteto.BindingInflater;
import garteto.ClaimDetailPartdStatusBinding;
import garteto.ClaimDrugAdapter;
import garteto.CommonUtils;
import garteto.ClickHandler2;
import garteto.CoroutineLauncher;
import garteto.CoroutineTask;
import garteto.DrugPriceLogic;
import garteto.DrugRowViewHolder;
import garteto.LazyProvider2;
import garteto.LazyMode;
import garteto.LazyFactory;
import kotlin.Lazy;
import garteto.AppContext;
import garteto.LocationViewModel;
import garteto.SettingsRepository;
import garteto.StringFormatter;
import garteto.StringUtils;
import garteto.ViewModelScopes;

/**
 * Every row on this screen is a string built from the claim_details_item format (or the address
 * label/text formats) with a label and a value, and a missing value is shown with the na_only
 * string rather than leaving the row out, except for the amount rows, which are simply skipped.
 */
public final class ClaimDetailActivity extends BaseActivity {

	/**
	 * Keyed, already formatted strings for the pharmacy block, replaced with a new map on every
	 * buildPharmacyDetails call. The pharmacy_name, pharmacy_phone and pharmacy_address_line1
	 * label/text keys are written on every path; the line2 keys are written only when a second
	 * address line exists.
	 */
	public HashMap pharmacyDetails;
	/**
	 * Pharmacy data found by the NPI lookup. While it is null, buildPharmacyDetails takes the name
	 * from the claim and shows N/A for the phone and the address.
	 */
	public PharmacyLocateResult pharmacyLocateResult;
	public static final int DEFAULT_OPTIONS;
	/**
	 * Drug grid rows in display order: dosage, form, quantity, days supply, type, Rx number,
	 * prescriber. The first two are added only when the claim has product info, and the rest only
	 * when it has a transaction.
	 */
	public ArrayList claimDetailItems;
	/**
	 * Amount rows in display order: plan share, member share, deductible. Each is added only when
	 * its value is non-null, so this list can stay empty.
	 */
	public ArrayList amountItems;
	public ClaimInformation claimInformation;
	/**
	 * Lazy holder for the LocationViewModel. It is cast to kotlin.Lazy and resolved with getValue
	 * wherever the view model or its settings are needed, so the view model is created on first
	 * use.
	 */
	public final Object viewModelLazy = LazyFactory.create(LazyMode.NONE, new LazyProvider2(8, this));

	static {
		DEFAULT_OPTIONS = 0;
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.claim_details_activity;
	}

	@Override
	public final String getToolbarTitle() {
		String string = getString(R.string.claim_detail);
		return string;
	}

	@Override
	public final void initViews() {
		setAppLabel("CLAIM HISTORY DETAIL PAGE");
		Bundle originalBundle = getIntent().getExtras();
		// With no extras, the claim stays null and every claim-driven row is left out or shows
		// N/A; each read below is guarded against that.
		this.claimInformation = originalBundle != null
				? (ClaimInformation) originalBundle.getParcelable("CLAIM_INFORMATION") : null;

		String drugNameLabel = null;
		if(originalBundle != null) {
			drugNameLabel = originalBundle.getString("DrugLabelName");
		}

		ClaimInformation dateSource = this.claimInformation;
		ClaimTransaction transaction;
		String dateOfService;
		// A missing claim, a missing transaction or a blank date of service all collapse to null,
		// and null selects the N/A branch of the fill-date label further down.
		if(dateSource == null || (transaction = dateSource.getTransaction()) == null
				|| (dateOfService = transaction.getDateOfService()) == null || StringUtils.isBlank(dateOfService)) {
			dateOfService = null;
		}

		ClaimInformation npiSource = this.claimInformation;
		PharmacyInfo pharmacyInfo;
		PharmacyIdent pharmacyIdent;
		Long npiValue;
		String npi;
		// The NPI is a Long on the claim and is sent as a string. A claim without pharmacy
		// identity skips the lookup entirely.
		if(npiSource == null || (pharmacyInfo = npiSource.getPharmacyInfo()) == null
				|| (pharmacyIdent = pharmacyInfo.getPharmacyIdent()) == null || (npiValue = pharmacyIdent.getNpi()) == null
				|| (npi = String.valueOf(npiValue.longValue())) == null || StringUtils.isBlank(npi)) {
			npi = null;
		}

		Object viewModelLazy = this.viewModelLazy;
		String noFlag = "N";
		// A lookup is started only for a usable NPI. The supply is made with copy on a fresh
		// PharmacySupply, using the fixed flag values N, Y, Y, Y in that argument order.
		if(npi != null) {
			String possitivegServiceCode = "N";
			String ageRestrictionFlag = "Y";
			String valueBasedBenefitFlag = "Y";
			String npi1 = "Y";
			PharmacyByNpiRequestData pharmacyByNpiRequestData = new PharmacyByNpiRequestData();
			PharmacySupply supply = new PharmacySupply();
			pharmacyByNpiRequestData.setSupply(supply.copy(possitivegServiceCode, ageRestrictionFlag, valueBasedBenefitFlag, npi1));
			pharmacyByNpiRequestData.setPharmacyNpi(npi);
			// This getValue call is the first place initViews creates the view model, and only
			// when an NPI exists; otherwise the settings checks below create it.
			LocationViewModel viewModel = (LocationViewModel) ((Lazy) viewModelLazy).getValue();
			// The request runs as a coroutine in the view model's scope. The pharmacy section
			// built later in this method does not wait for it.
			CoroutineLauncher.launch(ViewModelScopes.of(viewModel), null, null,
					new CoroutineTask(viewModel, pharmacyByNpiRequestData, null, 4), 3);
		}

		// The drug label comes straight from the extras, not from the claim, and the footnote is
		// left untouched when the label is absent.
		if(drugNameLabel != null) {
			((DrugRowViewHolder) getRootBinding()).footnoteText.setText(drugNameLabel);
		}
		// The fill-date format takes one argument: the service date passed through
		// CommonUtils.reformatUsDate, or the N/A string when the date is null.
		if(dateOfService != null) {
			TextView actionLabel = ((DrugRowViewHolder) getRootBinding()).actionLabel;
			String fillDate = getString(R.string.fill_date);
			actionLabel.setText(String.format(fillDate,
					Arrays.copyOf(new Object[]{"" + CommonUtils.reformatUsDate(dateOfService)}, 1)));
		} else {
			TextView actionLabel = ((DrugRowViewHolder) getRootBinding()).actionLabel;
			String fillDate = getString(R.string.fill_date);
			actionLabel.setText(String.format(fillDate,
					Arrays.copyOf(new Object[]{getString(R.string.na_only)}, 1)));
		}
		LinearLayout dosageLayout = ((DrugRowViewHolder) getRootBinding()).dosageLayout;
		// A fresh list is created on each initViews run, so rows never accumulate from an earlier
		// run.
		this.claimDetailItems = new ArrayList<>();
		ClaimInformation detailSource = this.claimInformation;
		if(detailSource != null) {
			// Product info drives two rows. The strength is inserted as text with string
			// concatenation, without any checks.
			if(detailSource.getProductInfo() != null) {
				ArrayList dosageItems = this.claimDetailItems;
				if(dosageItems != null) {
					String itemFormat = getString(R.string.claim_details_item);
					String dosageLabel = getString(R.string.dosage_item);
					ClaimProductInfo productInfo = this.claimInformation.getProductInfo();
					dosageItems.add(String.format(itemFormat,
							Arrays.copyOf(new Object[]{dosageLabel, "" + productInfo.getStrength()}, 2)));
				}
				// The long dosage form is preferred, and the short dosage form is used only when
				// the long one is null.
				ClaimProductInfo productInfo = this.claimInformation.getProductInfo();
				String longDosageForm = productInfo.getLongDosageForm();
				if(longDosageForm == null) {
					ClaimProductInfo fallbackInfo = this.claimInformation.getProductInfo();
					longDosageForm = fallbackInfo.getDosageForm();
				}
				ArrayList formItems = this.claimDetailItems;
				if(formItems != null) {
					String itemFormat = getString(R.string.claim_details_item);
					formItems.add(String.format(itemFormat,
							Arrays.copyOf(new Object[]{getString(R.string.form_item), "" + longDosageForm}, 2)));
				}
			}

			// All of the rows from quantity through prescriber hang off the transaction. A claim
			// without a transaction gets none of them, not even N/A placeholders.
			if(this.claimInformation.getTransaction() != null) {
				ArrayList quantityItems = this.claimDetailItems;
				if(quantityItems != null) {
					String itemFormat = getString(R.string.claim_details_item);
					String quantityLabel = getString(R.string.quantity_item);
					ClaimTransaction claimTransaction = this.claimInformation.getTransaction();
					quantityItems.add(String.format(itemFormat,
							Arrays.copyOf(new Object[]{quantityLabel, "" + claimTransaction.getQuantityDispensed()}, 2)));
				}
				ArrayList supplyItems = this.claimDetailItems;
				if(supplyItems != null) {
					String itemFormat = getString(R.string.claim_details_item);
					String daysSupplyLabel = getString(R.string.days_supply_item);
					ClaimTransaction claimTransaction = this.claimInformation.getTransaction();
					supplyItems.add(String.format(itemFormat,
							Arrays.copyOf(new Object[]{daysSupplyLabel, "" + claimTransaction.getDaysSupply()}, 2)));
				}
				// Labeled block. When the first drug-details entry has a non-blank brand/generic
				// indicator, the Type row shows its translated name and the break skips the
				// fallback. Any missing link in that chain (no drug details, a null or empty list,
				// a blank indicator) falls through to a Type row of N/A. Only index 0 is ever
				// read.
				brandType: {
					if(this.claimInformation.getDrugDetails() != null) {
						ClaimDrugDetails drugDetails = this.claimInformation.getDrugDetails();
						if(drugDetails.getDrugDetails() != null) {
							List<ClaimDrugDetailsList> detailsList = this.claimInformation.getDrugDetails().getDrugDetails();
							if(detailsList.size() > 0) {
								List<ClaimDrugDetailsList> firstDetails = this.claimInformation.getDrugDetails().getDrugDetails();
								if(!CommonUtils.isBlankOrNull(firstDetails.get(0).getBrandGenericIndicator())) {
									ArrayList typeItems = this.claimDetailItems;
									if(typeItems != null) {
										String itemFormat = getString(R.string.claim_details_item);
										String typeLabel = getString(R.string.type_item);
										List<ClaimDrugDetailsList> typeDetails = this.claimInformation.getDrugDetails().getDrugDetails();
										typeItems.add(String.format(itemFormat,
												Arrays.copyOf(new Object[]{typeLabel,
												CommonUtils.getTranslatedName(typeDetails.get(0).getBrandGenericIndicator())}, 2)));
									}
									break brandType;
								}
							}
						}
					}
					ArrayList missingTypeItems = this.claimDetailItems;
					if(missingTypeItems != null) {
						String itemFormat = getString(R.string.claim_details_item);
						missingTypeItems.add(String.format(itemFormat,
								Arrays.copyOf(new Object[]{getString(R.string.type_item), getString(R.string.na_only)}, 2)));
					}
				}
				// The Rx reference number is inserted with string concatenation, like quantity and
				// days supply, without a blank check.
				ArrayList rxItems = this.claimDetailItems;
				if(rxItems != null) {
					String itemFormat = getString(R.string.claim_details_item);
					String rxLabel = getString(R.string.rx_number_item);
					ClaimTransaction claimTransaction = this.claimInformation.getTransaction();
					rxItems.add(String.format(itemFormat,
							Arrays.copyOf(new Object[]{rxLabel, "" + claimTransaction.getRxRefNumber()}, 2)));
				}
				// The prescriber name is assembled with StringFormatter.joinPair: first the first
				// name followed by a space, then the last name, with each blank part skipped. If
				// both parts are blank, the combined name is blank and the row shows N/A, as it
				// also does when physician details are absent.
				if(this.claimInformation.getPhysicianDetails() != null) {
					PhysicianDetailedData physicianDetails = this.claimInformation.getPhysicianDetails();
					String physicianName;
					if(!CommonUtils.isBlankOrNull(physicianDetails.getFirstName())) {
						PhysicianDetailedData firstNameDetails = this.claimInformation.getPhysicianDetails();
						physicianName = StringFormatter.joinPair(firstNameDetails.getFirstName(), " ");
					} else {
						physicianName = "";
					}
					PhysicianDetailedData lastNameDetails = this.claimInformation.getPhysicianDetails();
					if(!CommonUtils.isBlankOrNull(lastNameDetails.getLastName())) {
						PhysicianDetailedData nameDetails = this.claimInformation.getPhysicianDetails();
						physicianName = StringFormatter.joinPair(physicianName, nameDetails.getLastName());
					}
					if(!CommonUtils.isBlankOrNull(physicianName)) {
						ArrayList prescriberItems = this.claimDetailItems;
						if(prescriberItems != null) {
							String itemFormat = getString(R.string.claim_details_item);
							prescriberItems.add(String.format(itemFormat,
									Arrays.copyOf(new Object[]{getString(R.string.prescriber),
									CommonUtils.getTranslatedName(physicianName)}, 2)));
						}
					} else {
						ArrayList prescriberItems = this.claimDetailItems;
						if(prescriberItems != null) {
							String itemFormat = getString(R.string.claim_details_item);
							prescriberItems.add(String.format(itemFormat,
									Arrays.copyOf(new Object[]{getString(R.string.prescriber),
									getString(R.string.na_only)}, 2)));
						}
					}
				} else {
					ArrayList prescriberItems = this.claimDetailItems;
					if(prescriberItems != null) {
						String itemFormat = getString(R.string.claim_details_item);
						prescriberItems.add(String.format(itemFormat,
								Arrays.copyOf(new Object[]{getString(R.string.prescriber),
								getString(R.string.na_only)}, 2)));
					}
				}
			}
		}

		// Drug rows go into a two-column grid. Mask 8 drops the map argument, so fillSection takes
		// the list path.
		fillSection(this, dosageLayout, 2, this.claimDetailItems, null, 8);
		LinearLayout pharmacyLayout = ((DrugRowViewHolder) getRootBinding()).pharmacyLayout;
		// For the pharmacy block, mask 4 drops the list, so fillSection writes the map's strings
		// into the root binding's text views instead of building a grid.
		fillSection(this, pharmacyLayout, 1, null, buildPharmacyDetails(), 4);
		LinearLayout amountsLayout = ((DrugRowViewHolder) getRootBinding()).amountsLayout;
		this.amountItems = new ArrayList<>();
		// The plan share row depends on a setting as well as on the claim having a plan pay
		// amount; formatPrice renders the Double.
		if(((SettingsRepository) ((LocationViewModel) ((Lazy) viewModelLazy).getValue()).getSettings()).canShowPlanAmount()) {
			ClaimInformation planSource = this.claimInformation;
			Double planPayAmount;
			if(planSource != null) {
				planPayAmount = planSource.getPlanPayAmount();
			} else {
				planPayAmount = null;
			}
			if(planPayAmount != null) {
				ArrayList planItems = this.amountItems;
				if(planItems != null) {
					String itemFormat = getString(R.string.claim_details_item);
					planItems.add(String.format(itemFormat,
							Arrays.copyOf(new Object[]{getString(R.string.plan_share_item),
							CommonUtils.formatPrice(planPayAmount)}, 2)));
				}
			}
		}

		// The deductible and copay are both read from the member cost object, and a missing claim
		// or member cost leaves them null so their rows are skipped.
		ClaimInformation deductibleSource = this.claimInformation;
		ClaimMemberCost deductibleCost;
		Double deductibleAmount;
		if(deductibleSource != null && (deductibleCost = deductibleSource.getMemberCost()) != null) {
			deductibleAmount = deductibleCost.getDeductibleAmount();
		} else {
			deductibleAmount = null;
		}
		ClaimInformation copaySource = this.claimInformation;
		ClaimMemberCost copayCost;
		Double copayAmount;
		if(copaySource != null && (copayCost = copaySource.getMemberCost()) != null) {
			copayAmount = copayCost.getCopayAmount();
		} else {
			copayAmount = null;
		}

		// The member share (copay) row is added before the deductible row, even though the
		// deductible is read first.
		if(copayAmount != null) {
			ArrayList copayItems = this.amountItems;
			if(copayItems != null) {
				String itemFormat = getString(R.string.claim_details_item);
				copayItems.add(String.format(itemFormat,
						Arrays.copyOf(new Object[]{getString(R.string.member_share_item),
						CommonUtils.formatPrice(copayAmount)}, 2)));
			}
		}
		if(deductibleAmount != null) {
			ArrayList deductibleItems = this.amountItems;
			if(deductibleItems != null) {
				String itemFormat = getString(R.string.claim_details_item);
				deductibleItems.add(String.format(itemFormat,
						Arrays.copyOf(new Object[]{getString(R.string.deductible_item),
						CommonUtils.formatPrice(deductibleAmount)}, 2)));
			}
		}
		// Amounts use a single column. Because this list is never null here, fillSection takes the
		// list path and clears amountsLayout before adding its grid.
		fillSection(this, amountsLayout, 1, this.amountItems, null, 8);

		// Part D users get an extra status row in the amounts section. It must be added after the
		// fillSection call above, because that call removes every child of amountsLayout and would
		// drop the row.
		if(((SettingsRepository) ((LocationViewModel) ((Lazy) viewModelLazy).getValue()).getSettings()).isPartDUser()) {
			Context context = ((DrugRowViewHolder) getRootBinding()).amountsLayout.getContext();
			// The status layout is inflated without being attached to its parent and is added
			// later with addView, once its text and click handler are set.
			androidx.databinding.ViewDataBinding inflated = BindingInflater.inflate(LayoutInflater.from(context),
					R.layout.claim_detail_partd_m3p_status, ((DrugRowViewHolder) getRootBinding()).amountsLayout, false);
			ClaimDetailPartdStatusBinding claimDetailPartdStatusBinding = (ClaimDetailPartdStatusBinding) inflated;
			TextView statusText = claimDetailPartdStatusBinding.statusText;
			String itemFormat = context.getString(R.string.claim_details_item);
			String m3pLabel = context.getString(R.string.m3p_cob);
			ClaimInformation m3pSource = this.claimInformation;
			// The M3P value is Y only when the claim's m3pClaim equals exactly Yes
			// (case-sensitive). A null claim, a null value or any other text yields N. The
			// formatted string is parsed as HTML before display.
			statusText.setText(BaseActivity.fromHtmlCompat(String.format(itemFormat,
					Arrays.copyOf(new Object[]{m3pLabel,
					Objects.equals(m3pSource != null ? m3pSource.getM3pClaim() : null, "Yes") ? "Y" : noFlag}, 2))));
			claimDetailPartdStatusBinding.infoButton.setOnClickListener(new ClickHandler2(8, context));
			((DrugRowViewHolder) getRootBinding()).amountsLayout.addView(claimDetailPartdStatusBinding.root);
		}
	}

	@Override
	public final void initData() {
		// Starts the activity's own coroutine task in its lifecycle scope. It is separate from the
		// NPI lookup that initViews starts in the view model's scope.
		CoroutineLauncher.launch(AppContext.getLifecycleScope(this), null, null, new ActivityCoroutineTask(this, null, 7), 3);
	}

	/**
	 * Builds the pharmacy map consumed by the map path of fillSection, with each entry
	 * pre-formatted and ready for HTML parsing. Name, phone and address are resolved
	 * independently, each falling back to N/A on its own.
	 */
	public final HashMap buildPharmacyDetails() {
		this.pharmacyDetails = new HashMap<>();
		PharmacyLocateResult nameSource = this.pharmacyLocateResult;
		String noPostalCode = null;
		// Name priority: the lookup result's pharmacy name, then the claim's pharmacy name, then
		// N/A. The breaks stop later sources from overwriting an earlier one.
		nameEntry: {
			if(nameSource != null && nameSource.getPharmacyIdentity() != null) {
				PharmacyIdentity pharmacyIdentity = this.pharmacyLocateResult.getPharmacyIdentity();
				if(!CommonUtils.isBlankOrNull(pharmacyIdentity != null ? pharmacyIdentity.getPharmacyName() : null)) {
					HashMap details = this.pharmacyDetails;
					if(details != null) {
						String itemFormat = getString(R.string.claim_details_item);
						String nameLabel = getString(R.string.pharmacy_name_item);
						PharmacyLocateResult locateResult = this.pharmacyLocateResult;
						PharmacyIdentity identity;
						String pharmacyName;
						if(locateResult != null && (identity = locateResult.getPharmacyIdentity()) != null) {
							pharmacyName = identity.getPharmacyName();
						} else {
							pharmacyName = null;
						}
						// A name from the lookup is shown as returned, while a name from the claim
						// goes through getTranslatedName.
						details.put("pharmacy_name", String.format(itemFormat,
								Arrays.copyOf(new Object[]{nameLabel, pharmacyName == null ? "" : pharmacyName}, 2)));
					}
					break nameEntry;
				}
			}
			ClaimInformation claimSource = this.claimInformation;
			if(claimSource != null && claimSource.getPharmacyInfo() != null) {
				PharmacyInfo pharmacyInfo = this.claimInformation.getPharmacyInfo();
				if(!CommonUtils.isBlankOrNull(pharmacyInfo.getPharmacyName())) {
					HashMap details = this.pharmacyDetails;
					if(details != null) {
						String itemFormat = getString(R.string.claim_details_item);
						String nameLabel = getString(R.string.pharmacy_name_item);
						PharmacyInfo claimPharmacyInfo = this.claimInformation.getPharmacyInfo();
						details.put("pharmacy_name", String.format(itemFormat,
								Arrays.copyOf(new Object[]{nameLabel,
								CommonUtils.getTranslatedName(claimPharmacyInfo.getPharmacyName())}, 2)));
					}
					break nameEntry;
				}
			}
			HashMap missingDetails = this.pharmacyDetails;
			if(missingDetails != null) {
				String itemFormat = getString(R.string.claim_details_item);
				missingDetails.put("pharmacy_name", String.format(itemFormat,
						Arrays.copyOf(new Object[]{getString(R.string.pharmacy_name_item),
						getString(R.string.na_only)}, 2)));
			}
		}

		// The phone row needs a non-null Phone object on the lookup's contact. The number is
		// turned into text with string concatenation before formatPhoneNumber. The claim's own
		// pharmacy data is never used for the phone.
		PharmacyLocateResult phoneSource = this.pharmacyLocateResult;
		phoneEntry: {
			if(phoneSource != null && phoneSource.getPharmacyContact() != null) {
				PharmacyContact pharmacyContact = this.pharmacyLocateResult.getPharmacyContact();
				if((pharmacyContact != null ? pharmacyContact.getPhone() : null) != null) {
					HashMap details = this.pharmacyDetails;
					if(details != null) {
						String itemFormat = getString(R.string.claim_details_item);
						String phoneLabel = getString(R.string.phone);
						PharmacyContact contact = this.pharmacyLocateResult.getPharmacyContact();
						Phone phone;
						String phoneNumber;
						if(contact != null && (phone = contact.getPhone()) != null) {
							phoneNumber = phone.getPhoneNumber();
						} else {
							phoneNumber = null;
						}
						details.put("pharmacy_phone", String.format(itemFormat,
								Arrays.copyOf(new Object[]{phoneLabel, CommonUtils.formatPhoneNumber("" + phoneNumber)}, 2)));
					}
					break phoneEntry;
				}
			}
			HashMap missingDetails = this.pharmacyDetails;
			if(missingDetails != null) {
				String itemFormat = getString(R.string.claim_details_item);
				missingDetails.put("pharmacy_phone", String.format(itemFormat,
						Arrays.copyOf(new Object[]{getString(R.string.phone), getString(R.string.na_only)}, 2)));
			}
		}

		PharmacyLocateResult addressSource = this.pharmacyLocateResult;
		if(addressSource != null && addressSource.getPharmacyContact() != null) {
			PharmacyContact pharmacyContact = this.pharmacyLocateResult.getPharmacyContact();
			PharmacyAddress pharmacyAddress;
			if(pharmacyContact != null) {
				pharmacyAddress = pharmacyContact.getPharmacyAddress();
			} else {
				pharmacyAddress = null;
			}
			String streetAddress;
			if(!TextUtils.isEmpty(pharmacyAddress != null ? pharmacyAddress.getStreetAddress() : null)
					&& pharmacyAddress != null) {
				streetAddress = pharmacyAddress.getStreetAddress();
			} else {
				streetAddress = null;
			}
			// A second line is built from the city, state, county and postal code. Each part is
			// appended with StringFormatter.joinTriple and a comma separator, and only when that
			// part is non-blank. The city and county are translated; the state is used as
			// returned.
			if(!TextUtils.isEmpty(streetAddress)) {
				// city, state, county and postal code joined into the second address line
				String cityLine;
				if(!CommonUtils.isBlankOrNull(pharmacyAddress != null ? pharmacyAddress.getCity() : null)) {
					cityLine = CommonUtils.getTranslatedName(pharmacyAddress != null ? pharmacyAddress.getCity() : null);
				} else {
					cityLine = null;
				}
				if(!CommonUtils.isBlankOrNull(pharmacyAddress != null ? pharmacyAddress.getState() : null)) {
					cityLine = StringFormatter.joinTriple(cityLine, ", ", pharmacyAddress != null ? pharmacyAddress.getState() : null);
				}
				if(!CommonUtils.isBlankOrNull(pharmacyAddress != null ? pharmacyAddress.getCounty() : null)) {
					cityLine = StringFormatter.joinTriple(cityLine, ", ",
							CommonUtils.getTranslatedName(pharmacyAddress != null ? pharmacyAddress.getCounty() : null));
				}
				// Only the value returned by DrugPriceLogic.getFirstSegment for the postal code is
				// appended, not the whole code.
				if(!CommonUtils.isBlankOrNull(pharmacyAddress != null ? pharmacyAddress.getPostalCode() : null)) {
					DrugPriceLogic dplogic = DrugPriceLogic.instance;
					cityLine = StringFormatter.joinTriple(cityLine, ", ",
							DrugPriceLogic.getFirstSegment(pharmacyAddress != null ? pharmacyAddress.getPostalCode() : noPostalCode));
				}
				if(!TextUtils.isEmpty(cityLine)) {
					HashMap labelDetails = this.pharmacyDetails;
					if(labelDetails != null) {
						String labelFormat = getString(R.string.claim_details_item_address_item_label);
						labelDetails.put("pharmacy_address_line1_label", String.format(labelFormat,
								Arrays.copyOf(new Object[]{getString(R.string.address)}, 1)));
					}
					HashMap textDetails = this.pharmacyDetails;
					if(textDetails != null) {
						String textFormat = getString(R.string.claim_details_item_address_item_text);
						textDetails.put("pharmacy_address_line1_text", String.format(textFormat,
								Arrays.copyOf(new Object[]{CommonUtils.getTranslatedName(streetAddress)}, 1)));
					}
					HashMap secondLabelDetails = this.pharmacyDetails;
					if(secondLabelDetails != null) {
						String labelFormat = getString(R.string.claim_details_item_address_item_label);
						secondLabelDetails.put("pharmacy_address_line2_label", String.format(labelFormat,
								Arrays.copyOf(new Object[]{getString(R.string.address)}, 1)));
					}
					HashMap secondTextDetails = this.pharmacyDetails;
					if(secondTextDetails != null) {
						String textFormat = getString(R.string.claim_details_item_address_item_text);
						// cityLine goes through getTranslatedName again, on top of the translation
						// already applied to the city and county parts.
						secondTextDetails.put("pharmacy_address_line2_text", String.format(textFormat,
								Arrays.copyOf(new Object[]{CommonUtils.getTranslatedName(cityLine)}, 1)));
					}
				} else {
					HashMap labelDetails = this.pharmacyDetails;
					if(labelDetails != null) {
						String labelFormat = getString(R.string.claim_details_item_address_item_label);
						labelDetails.put("pharmacy_address_line1_label", String.format(labelFormat,
								Arrays.copyOf(new Object[]{getString(R.string.address)}, 1)));
					}
					HashMap textDetails = this.pharmacyDetails;
					if(textDetails != null) {
						String textFormat = getString(R.string.claim_details_item_address_item_text);
						textDetails.put("pharmacy_address_line1_text", String.format(textFormat,
								Arrays.copyOf(new Object[]{getString(R.string.na_only)}, 1)));
					}
				}
			} else {
				HashMap labelDetails = this.pharmacyDetails;
				if(labelDetails != null) {
					String labelFormat = getString(R.string.claim_details_item_address_item_label);
					labelDetails.put("pharmacy_address_line1_label", String.format(labelFormat,
							Arrays.copyOf(new Object[]{getString(R.string.address)}, 1)));
				}
				HashMap textDetails = this.pharmacyDetails;
				if(textDetails != null) {
					String textFormat = getString(R.string.claim_details_item_address_item_text);
					textDetails.put("pharmacy_address_line1_text", String.format(textFormat,
							Arrays.copyOf(new Object[]{getString(R.string.na_only)}, 1)));
				}
			}
		} else {
			HashMap labelDetails = this.pharmacyDetails;
			if(labelDetails != null) {
				String labelFormat = getString(R.string.claim_details_item_address_item_label);
				labelDetails.put("pharmacy_address_line1_label", String.format(labelFormat,
						Arrays.copyOf(new Object[]{getString(R.string.address)}, 1)));
			}
			HashMap textDetails = this.pharmacyDetails;
			if(textDetails != null) {
				String textFormat = getString(R.string.claim_details_item_address_item_text);
				textDetails.put("pharmacy_address_line1_text", String.format(textFormat,
						Arrays.copyOf(new Object[]{getString(R.string.na_only)}, 1)));
			}
		}
		HashMap result = this.pharmacyDetails;
		return result;
	}

	@Override
	public final void onBackPressed() {
		// Returns the Filtered parcelable from the launching intent to the caller under the same
		// key, with result code 2000, and then finishes instead of calling the superclass. When
		// the extras are missing, null is put under the key.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		Bundle originalBundleFiltered = getIntent().getExtras();
		bundle.putParcelable("Filtered", originalBundleFiltered != null ? originalBundleFiltered.getParcelable("Filtered") : null);
		intent.putExtras(bundle);
		setResult(2000,intent);
		finish();
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Reports the menu as shown without adding any items to it.
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int var4 = item.getItemId();
		// The toolbar's home button goes through onBackPressed, so the caller gets the same result
		// as with the back button. Every other item is handled by the superclass.
		if(var4 == android.R.id.home) {
			onBackPressed();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public final boolean onPrepareOptionsMenu(Menu menu) {
		// Runs the superclass's menu creation while preparing the menu, and always keeps the menu
		// shown.
		super.onCreateOptionsMenu(menu);
		return true;
	}

	/**
	 * Fills a section either with a grid of formatted items or, when no list is given,
	 * with the pharmacy details from the map. Bit 4 of the mask clears the list, bit 8 clears the map.
	 */
	public static void fillSection(ClaimDetailActivity c, LinearLayout ll, int size, ArrayList stringItems, HashMap pharmacyDetails, int resultBasedOnMask) {
		// Masking runs before the null checks, so a mask can force the map path even when a list
		// is passed. The size argument matters only on the list path.
		if((resultBasedOnMask & 4) != 0) {
			stringItems = null;
		}
		if((resultBasedOnMask & 8) != 0) {
			pharmacyDetails = null;
		}

		if(stringItems != null) {
			// The list path builds a fixed-size RecyclerView that fills the width and wraps its
			// height (-1 and -2), uses a grid of size columns, and replaces whatever ll held.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
			RecyclerView pharmacyFields = new RecyclerView(c, null);
			pharmacyFields.setHasFixedSize(true);
			pharmacyFields.setLayoutParams(layoutParams);
			pharmacyFields.setLayoutManager(new GridLayoutManager(c, size));
			ClaimDrugAdapter adapter = new ClaimDrugAdapter(c,stringItems);
			pharmacyFields.setAdapter(adapter);
			ll.removeAllViews();
			ll.addView(pharmacyFields);
			return;
		}

		// On the map path, pharmacyDetails must be non-null; every call in this class pairs a null
		// list with a map here. ll is not used on this path: subtitleText gets the address label,
		// titleText the street line, valueText the pharmacy name and valueLabel the phone, all in
		// the root binding.
		Spanned nameText = BaseActivity.fromHtmlCompat((String) pharmacyDetails.get("pharmacy_name"));
		Spanned phoneText = BaseActivity.fromHtmlCompat((String) pharmacyDetails.get("pharmacy_phone"));
		Spanned addressLabel = BaseActivity.fromHtmlCompat((String) pharmacyDetails.get("pharmacy_address_line1_label"));
		Spanned addressText = BaseActivity.fromHtmlCompat((String) pharmacyDetails.get("pharmacy_address_line1_text"));
		String addressBadge = (String) pharmacyDetails.get("pharmacy_address_line2_label");
		String addressDetail = (String) pharmacyDetails.get("pharmacy_address_line2_text");
		if(addressDetail != null) {
			((DrugRowViewHolder) c.getRootBinding()).detailContainer.setVisibility(View.VISIBLE);
			TextView addressDetailBadge = ((DrugRowViewHolder) c.getRootBinding()).badgeText;
			addressDetailBadge.setText(BaseActivity.fromHtmlCompat(addressBadge));
			((DrugRowViewHolder) c.getRootBinding()).detailText.setText(BaseActivity.fromHtmlCompat(addressDetail));
		} else {
			((DrugRowViewHolder) c.getRootBinding()).detailContainer.setVisibility(View.GONE);
		}

		((DrugRowViewHolder) c.getRootBinding()).subtitleText.setText(addressLabel);
		((DrugRowViewHolder) c.getRootBinding()).titleText.setText(addressText);
		((DrugRowViewHolder) c.getRootBinding()).valueText.setText(nameText);
		((DrugRowViewHolder) c.getRootBinding()).valueLabel.setText(phoneText);
	}
}
