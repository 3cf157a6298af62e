/*
 * A static table, filled once when the class loads, maps layout names to resource ids and layout
 * ids to binding class names, and this mapper answers data binding's lookups from it.
 * getDataBinder takes the class name for a layout id and builds the binding by reflection through
 * create. It falls back to the root-only LayoutBinding when the class cannot be loaded, has no
 * usable constructor, or was registered without one; ids the table never saw give null.
 * getLayoutId turns a root's "layout/NAME_0" tag back into an id through the same name table. The
 * array overload forwards its first view, and convertBrIdToString knows no names. Only add writes
 * the tables, and only the static initializer calls it, so lookups never change them.
 */
package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

import com.ixrilix.cpp.R;

import java.lang.reflect.Constructor;
import java.util.HashMap;

/**
 * Maps each layout to the binding class that binds it, for DataBindingUtil (the app's and the
 * library's: the library's DataBindingUtil builds this class by name). A binding is made through
 * its constructor (View) or (binding component, View), looked up by name, so a binding class
 * that is not in the build leaves its layout bound by {@link LayoutBinding}: a binding with no
 * views beyond its root. Layouts that no binding class names are bound the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /** Layout id to the name of its binding class. */
    private static final SparseArray<String> BINDINGS = new SparseArray<>(309);

    /** Layout name to layout id, for the "layout/NAME_0" tag on a layout's root. */
    private static final HashMap<String, Integer> LAYOUTS = new HashMap<>(309);

    static {
        // A null third argument records only the name-to-id entry. The layout is still known to
        // getLayoutId and to the containsValue check in getDataBinder, so it binds as a
        // LayoutBinding instead of returning null.
        add("ab_testing_intro_list_item", R.layout.ab_testing_intro_list_item, null);
        add("activerx_inactiverx_prescriptiondetailsection", R.layout.activerx_inactiverx_prescriptiondetailsection, null);
        // A non-null third argument is a fully qualified name that create later passes to
        // Class.forName. Nothing checks it here, so a name that no class has only shows up at bind
        // time, where create returns null and the layout falls back to LayoutBinding.
        add("activity_add_payment", R.layout.activity_add_payment, "garteto.BaseFormBindingImpl");
        add("activity_address", R.layout.activity_address, "garteto.AddressFormBinding");
        add("activity_autorefill_confirmation", R.layout.activity_autorefill_confirmation, "garteto.WebContentBindingImpl");
        add("activity_benefit_highlights", R.layout.activity_benefit_highlights, "garteto.FragmentBenefitHighlightsBinding");
        add("activity_cart", R.layout.activity_cart, "garteto.CopayFragmentBinding");
        add("activity_change_password", R.layout.activity_change_password, "garteto.ChangePasswordBinding");
        add("activity_confirmation", R.layout.activity_confirmation, "garteto.ToolbarBinding");
        add("activity_delete_account", R.layout.activity_delete_account, "garteto.ThemeButtonTextViewHolderImpl");
        add("activity_dialog_notification", R.layout.activity_dialog_notification, "garteto.AlertNotificationBinding");
        add("activity_document", R.layout.activity_document, "garteto.PublicDocumentsBinding");
        add("activity_email", R.layout.activity_email, "garteto.TwoFieldFormBindingImpl");
        add("activity_eob", R.layout.activity_eob, "garteto.ActivityEobBinding");
        add("activity_exp_view_intro_steps", R.layout.activity_exp_view_intro_steps, "garteto.ActivityExpViewIntroStepsBinding");
        add("activity_feedback", R.layout.activity_feedback, "garteto.TabLayoutBindingImpl");
        add("activity_frag_container", R.layout.activity_frag_container, null);
        add("activity_get_pricing", R.layout.activity_get_pricing, "garteto.HomeFragmentBinding");
        add("activity_home", R.layout.activity_home, "garteto.HomeContentBinding");
        add("activity_home_content", R.layout.activity_home_content, "garteto.NavigationLayoutBinding");
        add("activity_login", R.layout.activity_login, "garteto.LoginBinding");
        add("activity_make_payment", R.layout.activity_make_payment, "garteto.PaymentCardBinding");
        add("activity_mc_add_drug", R.layout.activity_mc_add_drug, "garteto.ActivityMcAddDrugBinding");
        add("activity_mc_drug_filter", R.layout.activity_mc_drug_filter, "garteto.McDrugListBinding");
        add("activity_mc_drug_manage", R.layout.activity_mc_drug_manage, "garteto.MCDrugReminderBinding");
        add("activity_mc_edit_field", R.layout.activity_mc_edit_field, "garteto.MedicineReminderBinding");
        add("activity_mc_graph", R.layout.activity_mc_graph, "garteto.GraphBinding");
        add("activity_mc_taken_late", R.layout.activity_mc_taken_late, "garteto.TakenLateBindingImpl");
        add("activity_medical_submission", R.layout.activity_medical_submission, "garteto.ActivityMedicalSubmissionBinding");
        add("activity_medicine_chest", R.layout.activity_medicine_chest, "garteto.MedicineChestActivityBinding");
        add("activity_mfaactivity", R.layout.activity_mfaactivity, "garteto.SmsAuthBinding");
        add("activity_my_letter", R.layout.activity_my_letter, "garteto.ActivityMyLetterBinding");
        add("activity_nonmid_transfer_prescription", R.layout.activity_nonmid_transfer_prescription, "garteto.ContentTransferBinding");
        add("activity_notification_preference", R.layout.activity_notification_preference, "garteto.NotificationPreferenceBinding");
        // Several layouts may name the same binding class, as this entry and the one above do.
        // BINDINGS is keyed by layout id, so each layout keeps its own entry and both go through
        // the same constructor lookup in create.
        add("activity_notification_preference_new", R.layout.activity_notification_preference_new, "garteto.NotificationPreferenceBinding");
        add("activity_order_detail", R.layout.activity_order_detail, "garteto.OrderHistoryBinding");
        add("activity_paperless_delivery", R.layout.activity_paperless_delivery, "garteto.BaseBindingViewImpl");
        add("activity_payment_method", R.layout.activity_payment_method, "garteto.RecyclerViewBinding");
        add("activity_pharmacy_details", R.layout.activity_pharmacy_details, null);
        add("activity_phone", R.layout.activity_phone, "garteto.PhoneActivityBinding");
        add("activity_pi_select", R.layout.activity_pi_select, "garteto.ActivityPiSelectBinding");
        add("activity_prescription_detail", R.layout.activity_prescription_detail, "garteto.PrescriptionDetailBinding");
        add("activity_prescription_filter", R.layout.activity_prescription_filter, "garteto.ThemeButtonViewHolderImpl");
        add("activity_prior_auth_details", R.layout.activity_prior_auth_details, "garteto.PriorAuthDetailsBinding");
        add("activity_registration", R.layout.activity_registration, "garteto.ActivityRegistrationBinding");
        add("activity_request_prescription", R.layout.activity_request_prescription, "garteto.PrescriptionFormBindingImpl");
        add("activity_request_prescription_success", R.layout.activity_request_prescription_success, "garteto.ContinueButtonBinding");
        add("activity_savings_comparison", R.layout.activity_savings_comparison, "garteto.ActivitySavingsComparisonBinding");
        add("activity_savings_more_info", R.layout.activity_savings_more_info, "garteto.DrugSearchBindingImpl");
        add("activity_self_service_form", R.layout.activity_self_service_form, "garteto.SelfServiceFormsBinding");
        add("activity_shipping_address_list", R.layout.activity_shipping_address_list, "garteto.SelectShippingAddressBinding");
        add("activity_splash_screen", R.layout.activity_splash_screen, "garteto.ActivitySplashScreenBinding");
        add("activity_submit_order", R.layout.activity_submit_order, "garteto.PriorAuthFormBindingImpl");
        add("activity_taxreport_detail", R.layout.activity_taxreport_detail, "garteto.TaxReportBinding2");
        add("activity_taxreport_detail_item", R.layout.activity_taxreport_detail_item, "garteto.KeyValueRowBinding");
        add("activity_transfer_pharmacy_search", R.layout.activity_transfer_pharmacy_search, "garteto.HomeBinding");
        add("activity_transfer_prescription", R.layout.activity_transfer_prescription, "garteto.ActivityTransferPrescriptionBinding");
        add("activity_universal_link", R.layout.activity_universal_link, "garteto.ActivityUniversalLinkBinding");
        add("activity_user_account", R.layout.activity_user_account, "garteto.UserAccountBinding");
        add("activity_usersettings", R.layout.activity_usersettings, null);
        add("activity_usersettings_grant_access", R.layout.activity_usersettings_grant_access, "garteto.GrantAccessBinding");
        add("activity_usersettings_renew_access", R.layout.activity_usersettings_renew_access, "garteto.RenewAccessBinding");
        add("activity_usersettings_request_access", R.layout.activity_usersettings_request_access, "garteto.RequestAccessBinding");
        add("activity_video_view", R.layout.activity_video_view, "garteto.VideoItemBindingImpl");
        add("activity_view_more", R.layout.activity_view_more, null);
        add("activity_walkthrough", R.layout.activity_walkthrough, "garteto.WalkThroughActivityBindingImpl");
        add("activity_web_view", R.layout.activity_web_view, "garteto.ActivityBinding");
        add("activity_whats_new", R.layout.activity_whats_new, "garteto.WhatsNewBindingImpl");
        add("add_phone_pref_activity", R.layout.add_phone_pref_activity, "garteto.EditTextSpinnerBindingImpl");
        add("alerts_detail_activity", R.layout.alerts_detail_activity, "garteto.AlertsDetailBinding");
        add("alerts_list_item", R.layout.alerts_list_item, null);
        add("auto_refill", R.layout.auto_refill, "garteto.AutoRefillSettingsBinding");
        add("auto_refill_expiring_caution", R.layout.auto_refill_expiring_caution, "garteto.AutoRefillExpiringCautionBinding");
        add("badge_icon_layout", R.layout.badge_icon_layout, null);
        add("barcode_tutorial_activity", R.layout.barcode_tutorial_activity, null);
        add("barcode_tutorial_item", R.layout.barcode_tutorial_item, "garteto.BarcodeTutorialItemBindingImpl");
        add("benefit_family_progress_layout", R.layout.benefit_family_progress_layout, "garteto.BenefitFamilyProgressLayoutBinding");
        add("benefit_progress_layout", R.layout.benefit_progress_layout, "garteto.BenefitProgressLayoutBinding");
        add("benefits_overview_table", R.layout.benefits_overview_table, "garteto.BenefitsOverviewTableBinding");
        add("benifit_highlights_activity", R.layout.benifit_highlights_activity, "garteto.BenefitCardFragmentBinding");
        add("bottom_sheet_dialog_consumers", R.layout.bottom_sheet_dialog_consumers, "garteto.BottomSheetDialogConsumersBinding");
        add("bottom_sheet_dialog_consumers_item", R.layout.bottom_sheet_dialog_consumers_item, "garteto.PaymentsCardItemBinding");
        add("bottom_sheet_wheel_picker", R.layout.bottom_sheet_wheel_picker, "garteto.BottomSheetWheelPickerBinding");
        add("cart_item", R.layout.cart_item, "garteto.CartItemBinding");
        add("cl_qty_days_supply_layout", R.layout.cl_qty_days_supply_layout, null);
        add("claim_detail_partd_m3p_status", R.layout.claim_detail_partd_m3p_status, "garteto.ClaimDetailPartdStatusBinding");
        add("claim_details_activity", R.layout.claim_details_activity, "garteto.PrescriptionItemBinding2");
        add("claim_details_item", R.layout.claim_details_item, null);
        add("claim_filter_item", R.layout.claim_filter_item, null);
        add("claim_filter_layout", R.layout.claim_filter_layout, "garteto.DrugsFilterBinding");
        add("claim_history_fragment", R.layout.claim_history_fragment, "garteto.ClaimHistoryBinding");
        add("claim_history_list_item", R.layout.claim_history_list_item, null);
        add("component_add_drug", R.layout.component_add_drug, "garteto.SearchSheetBinding");
        add("component_customize_dashboard_widget", R.layout.component_customize_dashboard_widget, "garteto.EmptyDashboardBinding");
        add("component_legend_view", R.layout.component_legend_view, "garteto.LegendBinding");
        add("component_mc_active_drug_info", R.layout.component_mc_active_drug_info, "garteto.ActiveDrugInfoBindingImpl");
        add("component_mc_calender_drug_info", R.layout.component_mc_calender_drug_info, "garteto.CalendarDrugInfoBindingImpl");
        add("component_mc_dashboard_widget", R.layout.component_mc_dashboard_widget, "garteto.NextDoseDashboardBinding");
        add("component_mc_field_item", R.layout.component_mc_field_item, null);
        add("component_mc_frequency_field", R.layout.component_mc_frequency_field, "garteto.MedicineFrequencyBinding");
        add("component_mc_in_active_drug_info", R.layout.component_mc_in_active_drug_info, "garteto.InActiveDrugInfoBindingImpl");
        add("component_mc_option_field", R.layout.component_mc_option_field, null);
        add("component_mc_reminder_field", R.layout.component_mc_reminder_field, "garteto.PillReminderBinding");
        add("component_mc_specific_day", R.layout.component_mc_specific_day, "garteto.CircleWithTextBinding");
        add("content_dpc_filter", R.layout.content_dpc_filter, "garteto.ContentDpcFilterBinding");
        // A third layout sharing NotificationPreferenceBinding; only the layout id decides which
        // entry is read, never the class name.
        add("content_notification_preference", R.layout.content_notification_preference, "garteto.NotificationPreferenceBinding");
        add("content_notification_preference_new", R.layout.content_notification_preference_new, "garteto.RadioRowBinding");
        add("content_transfer_a_prescription", R.layout.content_transfer_a_prescription, "garteto.ProfileFormBindingImpl");
        add("cp_list_fragment", R.layout.cp_list_fragment, "garteto.DpcSearchCardHolderImpl");
        add("cp_list_item", R.layout.cp_list_item, "garteto.DpcCardBindingImpl");
        add("cp_seach_fragment", R.layout.cp_seach_fragment, "garteto.ChangePharmacyBinding");
        add("custom_toast_layout", R.layout.custom_toast_layout, null);
        add("dashboard_active_prescriptions_item", R.layout.dashboard_active_prescriptions_item, "garteto.FragmentDashboardBinding2");
        add("dashboard_benefit_highlight", R.layout.dashboard_benefit_highlight, "garteto.BenefitHighlightBindingImpl");
        add("dashboard_benefit_overview", R.layout.dashboard_benefit_overview, "garteto.BenefitsDashboardBinding");
        add("dashboard_dependent", R.layout.dashboard_dependent, "garteto.TabsLayoutBindingImpl");
        add("dashboard_header", R.layout.dashboard_header, "garteto.DashboardSearchBindingImpl");
        add("fragment_dashboard_dependent", R.layout.fragment_dashboard_dependent, "garteto.DashboardWidgetBinding");
        add("dashboard_medicine_chest", R.layout.dashboard_medicine_chest, "garteto.DashboardMedicineChestBinding");
        add("dashboard_my_pharmacy", R.layout.dashboard_my_pharmacy, "garteto.PharmacyLayoutBinding");
        add("dashboard_my_prescription", R.layout.dashboard_my_prescription, "garteto.PrescriptionFragmentBinding");
        add("dashboard_order_status", R.layout.dashboard_order_status, "garteto.DashboardWidgetBindingImpl");
        add("dashboard_order_status_item", R.layout.dashboard_order_status_item, "garteto.ItemDashboardOrderStatusBinding");
        add("dashboard_partd_benefit_overview", R.layout.dashboard_partd_benefit_overview, "garteto.PartDBenefitOverviewBinding");
        add("dashboard_partd_benefit_overview_m3p_enroll_type", R.layout.dashboard_partd_benefit_overview_m3p_enroll_type, "garteto.MoreInfoBinding");
        add("dashboard_prior_authorization", R.layout.dashboard_prior_authorization, "garteto.DashboardPriorAuthorizationBinding");
        add("dashboard_prior_authorization_item", R.layout.dashboard_prior_authorization_item, "garteto.PriorAuthItemBinding");
        add("dashboard_savings", R.layout.dashboard_savings, "garteto.BaseSelectionViewHolderImpl");
        add("dashboard_search_card", R.layout.dashboard_search_card, "garteto.DashboardSearchCardBinding");
        add("dashboard_settings_fragment", R.layout.dashboard_settings_fragment, "garteto.DashboardSettingsBinding");
        add("dashboard_widget_header", R.layout.dashboard_widget_header, "garteto.DashboardHeaderBinding");
        add("design_text_input_start_icon", R.layout.design_text_input_start_icon, null);
        add("dialog_get_pill_amount", R.layout.dialog_get_pill_amount, "garteto.DialogGetPillAmountBinding");
        add("document_item", R.layout.document_item, "garteto.DocumentItemBinding");
        add("dpc_denied_pa_drug", R.layout.dpc_denied_pa_drug, "garteto.DpcDeniedPaDrugBinding");
        add("dpc_filter_activity", R.layout.dpc_filter_activity, "garteto.DrugFilterBinding2");
        add("dpc_filter_item", R.layout.dpc_filter_item, "garteto.DpcFilterItemBinding");
        add("dpc_ic_pharmacy", R.layout.dpc_ic_pharmacy, "garteto.DpcIcPharmacyBinding");
        add("dpc_item_widget", R.layout.dpc_item_widget, "garteto.DpcPharmacyBinding");
        add("dpc_label_text_view", R.layout.dpc_label_text_view, "garteto.DpcLabelTextViewBinding");
        add("dpc_list_item", R.layout.dpc_list_item, "garteto.ListSectionBindingImpl");
        add("dpc_local_price_collapsed", R.layout.dpc_local_price_collapsed, "garteto.DrugPriceItemBinding");
        add("dpc_local_price_fragment", R.layout.dpc_local_price_fragment, "garteto.DpcScreenBinding");
        add("dpc_local_price_item", R.layout.dpc_local_price_item, "garteto.DpcLocalPriceBinding");
        add("dpc_local_price_item_bg", R.layout.dpc_local_price_item_bg, "garteto.DpcLocalPriceItemBgBindingImpl");
        add("dpc_mail_order_link_widget", R.layout.dpc_mail_order_link_widget, "garteto.ItemViewHolder5Impl");
        add("dpc_main_fragment", R.layout.dpc_main_fragment, "garteto.FutureBenefitsTabsBindingImpl");
        add("dpc_main_info", R.layout.dpc_main_info, null);
        add("dpc_marker_layout", R.layout.dpc_marker_layout, "garteto.DualTextBindingImpl");
        add("dpc_min_price_widget", R.layout.dpc_min_price_widget, "garteto.PharmacyItemBaseImpl");
        add("dpc_min_price_widget_as_dpc_widget", R.layout.dpc_min_price_widget_as_dpc_widget, null);
        add("dpc_more_item", R.layout.dpc_more_item, "garteto.DpcMoreItemBinding");
        add("dpc_no_result_widget", R.layout.dpc_no_result_widget, "garteto.DpcNoResultBinding");
        add("dpc_overview_attribute", R.layout.dpc_overview_attribute, null);
        add("dpc_overview_icon", R.layout.dpc_overview_icon, "garteto.PharmacyLocationBinding");
        add("dpc_overview_price", R.layout.dpc_overview_price, null);
        add("dpc_overview_qs_ds", R.layout.dpc_overview_qs_ds, null);
        add("dpc_preferred_pharmacy_widget", R.layout.dpc_preferred_pharmacy_widget, "garteto.ThemeSwitchViewHolderImpl");
        add("dpc_qsds_fragment", R.layout.dpc_qsds_fragment, "garteto.DpcQsdsBinding");
        add("dpc_quantity_day_supply_widget", R.layout.dpc_quantity_day_supply_widget, "garteto.DpcQuantityDaysBinding");
        add("dpc_quantity_days", R.layout.dpc_quantity_days, "garteto.IncludeDpcFooterBindingImpl");
        add("dpc_quantity_days_cell", R.layout.dpc_quantity_days_cell, "garteto.AbstractTextHolderImpl");
        add("dpc_savings_fragment", R.layout.dpc_savings_fragment, "garteto.DpcSavingsBinding");
        add("dpc_search_bar", R.layout.dpc_search_bar, "garteto.AutoCompleteDrugBinding");
        add("dpc_search_card_widget", R.layout.dpc_search_card_widget, "garteto.DpcSearchCardBinding");
        add("dpc_speciality_drug", R.layout.dpc_speciality_drug, "garteto.SpecialityDrugBinding");
        add("dpc_view_on_map_fragment", R.layout.dpc_view_on_map_fragment, "garteto.DpcViewOnMapFragmentBinding");
        add("drawer_child_item", R.layout.drawer_child_item, null);
        add("drawer_nav_footer", R.layout.drawer_nav_footer, null);
        add("drawer_nav_header", R.layout.drawer_nav_header, null);
        add("drawer_parent_item", R.layout.drawer_parent_item, null);
        add("drug_filter_header_item", R.layout.drug_filter_header_item, "garteto.ExpandableTextBinding");
        add("drug_info_activity", R.layout.drug_info_activity, "garteto.DrugInfoActivityBinding");
        add("drug_info_expandable_child_item", R.layout.drug_info_expandable_child_item, "garteto.DrugDescriptionBinding");
        add("drug_info_expandable_parent_item", R.layout.drug_info_expandable_parent_item, "garteto.GroupHeaderBinding");
        add("drug_info_prescription_fragment", R.layout.drug_info_prescription_fragment, "garteto.CheckableItemViewHolderImpl");
        add("drug_info_prescription_item", R.layout.drug_info_prescription_item, "garteto.DrugInfoBinding");
        add("drug_interaction_detail_fragment", R.layout.drug_interaction_detail_fragment, "garteto.DrugInteractionItemBinding2");
        add("drug_interaction_fragment", R.layout.drug_interaction_fragment, "garteto.DrugInteractionBinding");
        add("drug_interaction_info_fragment", R.layout.drug_interaction_info_fragment, "garteto.DrugInteractionInfoBinding");
        add("drug_interaction_result_child_item", R.layout.drug_interaction_result_child_item, "garteto.DrugInteractionChildBinding");
        add("drug_interaction_result_fragment", R.layout.drug_interaction_result_fragment, "garteto.DrugInteractionResultFragmentBinding");
        add("drug_interaction_result_item", R.layout.drug_interaction_result_item, "garteto.RecyclerCardBindingImpl");
        add("drug_interaction_selected_item", R.layout.drug_interaction_selected_item, "garteto.ConsumerItemBinding");
        add("drug_price_search_form_name_item", R.layout.drug_price_search_form_name_item, null);
        add("drug_suggestion_fragment", R.layout.drug_suggestion_fragment, "garteto.DrugSearchBarBinding");
        add("eob_doc_item_view", R.layout.eob_doc_item_view, "garteto.EobItemBinding");
        add("expanded_dpc_local_price_widget", R.layout.expanded_dpc_local_price_widget, "garteto.DpcDrugBinding");
        add("fingerprint_dialog_container", R.layout.fingerprint_dialog_container, null);
        add("forgot_password_activity", R.layout.forgot_password_activity, "garteto.ForgotPasswordBinding");
        add("fragment_active_mc", R.layout.fragment_active_mc, "garteto.FragmentActiveMcBinding");
        add("fragment_address", R.layout.fragment_address, "garteto.FragmentAddressBinding");
        add("fragment_banner", R.layout.fragment_banner, "garteto.ScrollTimingTask");
        add("fragment_calendar_mc", R.layout.fragment_calendar_mc, "garteto.FragmentCalendarMcBinding");
        // Names the same class as dashboard_active_prescriptions_item; sharing is allowed here
        // just as for the notification preference layouts.
        add("fragment_dashboard", R.layout.fragment_dashboard, "garteto.FragmentDashboardBinding2");
        add("fragment_dependet_adapter", R.layout.fragment_dependet_adapter, "garteto.DependentProfileBinding");
        add("fragment_drug_attributes", R.layout.fragment_drug_attributes, "garteto.DrugDetailUiState");
        add("fragment_drug_price_search_form", R.layout.fragment_drug_price_search_form, "garteto.SearchBinding");
        add("fragment_drug_store_map", R.layout.fragment_drug_store_map, "garteto.DrugStoreMapBinding");
        add("fragment_exp_view_intro_steps", R.layout.fragment_exp_view_intro_steps, "garteto.IntroStepsBinding");
        add("fragment_inactive_mc", R.layout.fragment_inactive_mc, "garteto.InactiveMedicineChestBindingImpl");
        add("fragment_legacy_feedback", R.layout.fragment_legacy_feedback, "garteto.ComponentBinding");
        add("fragment_medical_info", R.layout.fragment_medical_info, null);
        add("fragment_order_list", R.layout.fragment_order_list, "garteto.OrderListBinding");
        add("fragment_payment_methods", R.layout.fragment_payment_methods, null);
        add("fragment_pharmacy_dpc", R.layout.fragment_pharmacy_dpc, "garteto.PharmacyResultsBindingImpl");
        add("fragment_phone", R.layout.fragment_phone, "garteto.FragmentPhoneBinding");
        add("fragment_pill_identifier", R.layout.fragment_pill_identifier, "garteto.PillIdentifierBinding");
        add("fragment_pill_result", R.layout.fragment_pill_result, "garteto.RecyclerViewBinding");
        add("fragment_prescription_list_new", R.layout.fragment_prescription_list_new, "garteto.FragmentPrescriptionListNewBinding");
        add("fragment_prescription_sorting", R.layout.fragment_prescription_sorting, "garteto.FragmentPrescriptionSortingBinding");
        add("fragment_prior_auth", R.layout.fragment_prior_auth, "garteto.PriorAuthFragmentBinding");
        add("fragment_profile", R.layout.fragment_profile, "garteto.FragmentProfileBinding");
        add("fragment_regn_create_new_user", R.layout.fragment_regn_create_new_user, "garteto.FragmentRegnCreateNewUserBinding");
        add("fragment_regn_details", R.layout.fragment_regn_details, "garteto.MemberBinding");
        add("fragment_regn_set_new_pwd", R.layout.fragment_regn_set_new_pwd, "garteto.SearchBarBinding");
        add("fragment_self_form_member_info", R.layout.fragment_self_form_member_info, "garteto.CoordinationOfBenefitsBinding");
        add("fragment_self_form_pharmacy_info", R.layout.fragment_self_form_pharmacy_info, "garteto.SelfFormPharmacyInfoBinding");
        add("fragment_self_form_prescription_info", R.layout.fragment_self_form_prescription_info, "garteto.PrescriptionViewModel3Impl");
        add("fragment_tax_reports", R.layout.fragment_tax_reports, "garteto.TaxReportsBinding");
        add("gallery_activity", R.layout.gallery_activity, null);
        add("gallery_item", R.layout.gallery_item, "garteto.GalleryItemBindingImpl");
        add("graph_month_view", R.layout.graph_month_view, "garteto.GraphMonthViewBinding");
        add("horizontal_scroll_list_item", R.layout.horizontal_scroll_list_item, "garteto.MapHeaderBindingImpl");
        add("image_view", R.layout.image_view, "garteto.ImageViewBinding");
        add("include_address", R.layout.include_address, null);
        add("include_circle_with_text", R.layout.include_circle_with_text, "garteto.BoundView");
        add("include_mc_manage_drug_info", R.layout.include_mc_manage_drug_info, "garteto.ManageDrugInfoBinding");
        add("include_picker_title", R.layout.include_picker_title, "garteto.PickerTitleBinding");
        add("include_step_indicator", R.layout.include_step_indicator, "garteto.StepIndicatorViewHolder");
        add("include_submit_reset", R.layout.include_submit_reset, "garteto.ListItemsBinding");
        add("include_two_side_cta", R.layout.include_two_side_cta, null);
        add("inflate_future_benefit", R.layout.inflate_future_benefit, null);
        add("inflate_my_letter_item", R.layout.inflate_my_letter_item, "garteto.InflateMyLetterItemBinding");
        add("inflate_whats_new", R.layout.inflate_whats_new, "garteto.WhatsNewBindingImpl");
        add("item_legend_view", R.layout.item_legend_view, "garteto.ItemLegendViewBinding");
        add("item_loading", R.layout.item_loading, null);
        add("item_mc_active_row", R.layout.item_mc_active_row, null);
        add("item_mc_calendar_row", R.layout.item_mc_calendar_row, null);
        add("item_mc_drug_filter", R.layout.item_mc_drug_filter, "garteto.ItemMcDrugFilterBinding");
        add("item_mc_inactive_row", R.layout.item_mc_inactive_row, null);
        add("medical_info_new_item", R.layout.medical_info_new_item, "garteto.MedicalInfoItemBinding");
        add("medical_info_old_item", R.layout.medical_info_old_item, "garteto.LayoutBindingImpl");
        add("medical_info_overview_activity", R.layout.medical_info_overview_activity, "garteto.MedicalInfoDialogBinding");
        add("medical_info_overview_widget", R.layout.medical_info_overview_widget, "garteto.MedicalInfoOverviewBinding");
        add("medical_info_search_widget", R.layout.medical_info_search_widget, "garteto.MedicalInfoBinding2");
        add("medical_info_widget", R.layout.medical_info_widget, "garteto.MedicalInfoFragmentBinding");
        add("menu_hamburger", R.layout.menu_hamburger, "garteto.DrugAttributesViewHolderImpl");
        add("mtrl_calendar_day", R.layout.mtrl_calendar_day, null);
        add("my_prescriptions_fragment", R.layout.my_prescriptions_fragment, "garteto.MyPrescriptionsBinding");
        add("no_savings_view", R.layout.no_savings_view, "garteto.NoSavingsViewBinding");
        add("notification_phones_activity", R.layout.notification_phones_activity, "garteto.NotificationPhonesBinding");
        add("notifications_activity", R.layout.notifications_activity, "garteto.NotificationsActivityBinding");
        add("order_detail_prescription_item", R.layout.order_detail_prescription_item, null);
        add("order_drug_name", R.layout.order_drug_name, "garteto.OrderDrugNameBinding");
        add("order_list_fragment", R.layout.order_list_fragment, "garteto.OrderListBinding");
        add("order_list_item", R.layout.order_list_item, "garteto.OrderListItemBinding");
        add("partd_benefit_progress_layout", R.layout.partd_benefit_progress_layout, "garteto.DrugPriceDetailBinding");
        add("partd_benefits_table", R.layout.partd_benefits_table, "garteto.PartdBenefitsTableBinding");
        add("payment_method_list_item", R.layout.payment_method_list_item, "garteto.PaymentMethodCardBinding");
        add("payments_card_item", R.layout.payments_card_item, "garteto.PaymentsCardItemBinding");
        add("pharmacy_details_fragment", R.layout.pharmacy_details_fragment, "garteto.PharmacyDetailsBinding");
        add("pharmacy_filter_layout", R.layout.pharmacy_filter_layout, "garteto.PharmacyFilterBinding");
        add("pharmacy_hours_list_item", R.layout.pharmacy_hours_list_item, null);
        add("pharmacy_locator_fragment", R.layout.pharmacy_locator_fragment, "garteto.PharmacyLocatorBinding");
        add("pharmacy_locator_list_item", R.layout.pharmacy_locator_list_item, "garteto.PharmacyLocateViewHolderImpl");
        add("pharmacy_locator_list_item_detail", R.layout.pharmacy_locator_list_item_detail, "garteto.LocateAdapterHolderImpl");
        add("pharmacy_search_fragment", R.layout.pharmacy_search_fragment, "garteto.PharmacySearchBinding");
        add("pi_result_item", R.layout.pi_result_item, "garteto.PillDetailBinding");
        add("pi_select_color_item", R.layout.pi_select_color_item, "garteto.PillAttributeItemBindingImpl");
        add("pi_shape_item", R.layout.pi_shape_item, "garteto.PillAttributesItemBindingImpl");
        add("prescription_filter_item", R.layout.prescription_filter_item, "garteto.ItemModel");
        add("prescription_list_item", R.layout.prescription_list_item, "garteto.PrescriptionListItemBinding");
        add("prescription_sorting_item_new", R.layout.prescription_sorting_item_new, "garteto.PrescriptionSortingItemNewBinding");
        add("prior_auth_list_item", R.layout.prior_auth_list_item, "garteto.PriorAuthItemBinding");
        add("profile_address_card", R.layout.profile_address_card, "garteto.ProfileAddressCardBinding");
        add("profile_address_item", R.layout.profile_address_item, "garteto.ProfileAddressItemBinding");
        add("rate_me_activity", R.layout.rate_me_activity, null);
        add("recycler_section_bottom", R.layout.recycler_section_bottom, null);
        add("recycler_section_header", R.layout.recycler_section_header, null);
        add("refill_fragment", R.layout.refill_fragment, "garteto.RefillBinding");
        add("saving_cal_best_pharmacy", R.layout.saving_cal_best_pharmacy, "garteto.PharmacyItemBinding");
        add("savings_cal_child_item", R.layout.savings_cal_child_item, null);
        add("savings_dashboard", R.layout.savings_dashboard, "garteto.SavingsDashboardBinding");
        add("savings_pharmacy_view", R.layout.savings_pharmacy_view, "garteto.SavingsPharmacyViewBinding");
        add("shipping_address_list_item", R.layout.shipping_address_list_item, "garteto.ShippingAddressListItemBinding");
        add("shipping_options_list_item", R.layout.shipping_options_list_item, "garteto.ShippingOptionViewHolderImpl");
        add("simple_spinner_dropdown", R.layout.simple_spinner_dropdown, null);
        add("skeleton_header_layout", R.layout.skeleton_header_layout, null);
        add("skeleton_row_dpc_local_price_layout", R.layout.skeleton_row_dpc_local_price_layout, "garteto.MailOrderFragmentBinding");
        add("skeleton_row_layout", R.layout.skeleton_row_layout, "garteto.SkeletonRowBinding");
        add("skeleton_shimmer_layout", R.layout.skeleton_shimmer_layout, "garteto.ShimmerItemBindingImpl");
        add("spinner_text", R.layout.spinner_text, null);
        add("states_dialog", R.layout.states_dialog, "garteto.StatesListBinding");
        add("sticky_layout", R.layout.sticky_layout, null);
        add("tab_textview", R.layout.tab_textview, "garteto.TabTextviewBinding");
        add("taxreports_name_checked_item", R.layout.taxreports_name_checked_item, "garteto.TaxreportsNameCheckedItemBinding");
        add("textview_item", R.layout.textview_item, null);
        add("toast_dialog_container", R.layout.toast_dialog_container, null);
        add("tool_tip_layout", R.layout.tool_tip_layout, null);
        add("tool_tip_mc_graph_legend", R.layout.tool_tip_mc_graph_legend, null);
        add("tool_tip_rx_group_layout", R.layout.tool_tip_rx_group_layout, null);
        add("toolbar", R.layout.toolbar, "garteto.ToolbarBinding");
        add("toolbar_custom_layout", R.layout.toolbar_custom_layout, "garteto.ToolbarCustomLayoutBinding");
        add("usersettings_members_body_list_item", R.layout.usersettings_members_body_list_item, null);
        add("usersettings_members_body_list_item_expand_item", R.layout.usersettings_members_body_list_item_expand_item, "garteto.AccessDetailsBinding");
        add("usersettings_new_view_access_request_item", R.layout.usersettings_new_view_access_request_item, null);
        add("vaccine_detail_fragment", R.layout.vaccine_detail_fragment, "garteto.DpcPharmacyListBinding");
        add("vaccine_detail_header", R.layout.vaccine_detail_header, "garteto.VaccineDetailHeaderBinding");
        add("vaccine_recommended_fragment", R.layout.vaccine_recommended_fragment, "garteto.ListItemViewHolderImpl");
        add("vaccine_recommended_item", R.layout.vaccine_recommended_item, "garteto.VaccineItemBinding");
        add("vaccine_recommended_widget", R.layout.vaccine_recommended_widget, "garteto.VaccineRecommendedWidgetBinding");
        add("vaccine_recommended_widget_bg", R.layout.vaccine_recommended_widget_bg, null);
        add("vaccine_recommended_widget_fg", R.layout.vaccine_recommended_widget_fg, null);
        add("vaccine_recommended_widget_item", R.layout.vaccine_recommended_widget_item, "garteto.VaccineItemBinding");
        add("vaccine_sort_by_fragment", R.layout.vaccine_sort_by_fragment, "garteto.SortByBinding");
        add("vaccine_sort_by_item", R.layout.vaccine_sort_by_item, "garteto.VaccineSortByItemBinding");
        add("vertical_scroll_list", R.layout.vertical_scroll_list, null);
        add("view_pwd_validator", R.layout.view_pwd_validator, "garteto.PasswordBindingBase");
        add("wheel_picker_cycle", R.layout.wheel_picker_cycle, "garteto.IncludePickerBinding");
        add("wheel_picker_for_unit_time", R.layout.wheel_picker_for_unit_time, "garteto.UnitTimePickerBinding");
        add("wheel_picker_pill_reminder", R.layout.wheel_picker_pill_reminder, "garteto.WheelPickerPillReminderBinding");
        // Both tables must be complete before any lookup. The JVM finishes this static initializer
        // before any other thread can use the class, so no caller sees a partly filled table.
        add("wheel_picker_time", R.layout.wheel_picker_time, "garteto.SpinnerRegistry");
    }

    /**
     * Called only from the static block above, and it needs BINDINGS and LAYOUTS to exist already.
     * That holds because their declarations come before the block, and static initializers run in
     * source order. Moving the block above them would hit null maps. A repeated name overwrites
     * the earlier id. A repeated layout id with a non-null class overwrites the earlier class
     * name, while a null class never removes one.
     */
    private static void add(String name, int layoutId, String bindingClass) {
        // Every layout gets a name entry, with or without a class. That entry is what lets
        // getLayoutId and the fallback in getDataBinder recognise it.
        LAYOUTS.put(name, layoutId);
        if (bindingClass != null) {
            // BINDINGS stays sparse: layouts registered with null have no entry, and
            // SparseArray.get reports null for them.
            BINDINGS.put(layoutId, bindingClass);
        }
    }

    /**
     * Resolves a binding in three steps: the class name from BINDINGS, construction through
     * create, then the LayoutBinding fallback for any id registered through add. For example,
     * R.layout.activity_login maps to "garteto.LoginBinding". If that class loads and has a
     * matching constructor, the result is its instance; otherwise it is a LayoutBinding over the
     * same view. An id that add never saw yields null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The tag is only tested for null, never parsed. Every layout, including those registered
        // without a class, throws here when its root has no tag, before any table lookup.
        Object tag = view.getTag();
        if (tag == null) {
            // Unchecked, and the message does not carry the layout id.
            throw new RuntimeException("view must have a tag");
        }
        // A null name means the layout was registered without a class or not registered at all,
        // and it skips straight to the fallback.
        String name = BINDINGS.get(layoutId);
        if (name != null) {
            // create returns null instead of throwing when the class cannot be loaded or offers no
            // matching constructor. An exception thrown by the binding's own constructor still
            // propagates, wrapped.
            ViewDataBinding binding = create(name, component, view);
            if (binding != null) {
                return binding;
            }
        }
        // containsValue scans every LAYOUTS entry, so this fallback costs time linear in the table
        // size on each call. It is reached only when no binding was built above. Known ids get a
        // root-only binding; unknown ids get null.
        return LAYOUTS.containsValue(layoutId) ? new LayoutBinding(component, view) : null;
    }

    /**
     * Binds a layout inflated as several root views by delegating to the single-view overload.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout of the app has a <merge> root.
        if (views == null || views.length == 0) {
            // Null and empty arrays are both answered with null, never an exception.
            return null;
        }
        // Only the first root is bound and any further views are ignored. The tag check of the
        // single-view overload applies to this first view.
        return getDataBinder(component, views[0], layoutId);
    }

    /**
     * Calls the binding class's (View) or (binding component, View) constructor; null when the
     * class is not in the build or has neither constructor.
     */
    private static ViewDataBinding create(String name, DataBindingComponent component, View view) {
        // The class lookup has a try of its own, so only a failed lookup becomes null. Failures
        // while constructing are handled by the second try instead.
        Class<?> type;
        try {
            // Class.forName loads and initializes the named class through this class's own loader.
            // The names in the table are fully qualified, for example "garteto.LoginBinding".
            type = Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A missing class is not an error here: the null sends getDataBinder to its
            // LayoutBinding fallback.
            return null;
        }
        try {
            // getConstructors lists public constructors only, in no specified order, and the first
            // one that matches either shape wins. If a class has both a (View) and a two-argument
            // constructor, this loop does not fix which one runs.
            for (Constructor<?> constructor : type.getConstructors()) {
                Class<?>[] parameters = constructor.getParameterTypes();
                // The single parameter must be exactly View. A constructor declared to take a View
                // subclass does not match, even when the view passed in is that subclass.
                if (parameters.length == 1 && parameters[0] == View.class) {
                    return (ViewDataBinding) constructor.newInstance(view);
                }
                // The second parameter must be exactly View, and the first must accept the
                // component. A null component matches any first parameter type and is passed
                // through as null. For example, a (DataBindingComponent, View) constructor matches
                // a non-null component c only when c is a DataBindingComponent.
                if (parameters.length == 2 && parameters[1] == View.class
                        && (component == null || parameters[0].isInstance(component))) {
                    return (ViewDataBinding) constructor.newInstance(component, view);
                }
            }
        } catch (ReflectiveOperationException e) {
            // For InvocationTargetException the cause is the exception the binding's constructor
            // threw, so the rethrown error points at that code. Other reflective failures usually
            // carry no cause and are passed on as themselves.
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            // Wrapping in RuntimeException keeps getDataBinder unchecked, and the message names
            // the class that failed.
            throw new RuntimeException("cannot bind " + name, cause);
        }
        // Reached when the class loaded but no public constructor had either shape. The caller
        // then falls back exactly as for a missing class.
        return null;
    }

    /**
     * Inverse of the name table for root tags. It accepts only tags of the form "layout/NAME_0"
     * and returns 0 for anything else: null, other prefixes, other suffixes such as "_1", and
     * names that add never registered.
     */
    @Override
    public int getLayoutId(String tag) {
        // The prefix ends in '/' and the suffix starts with '_', so the two cannot overlap. Any
        // tag that passes is at least nine characters long, and the substring below never has a
        // negative length.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        // Strips seven characters in front and two behind. For example, "layout/activity_login_0"
        // has length 23, so substring(7, 21) gives "activity_login", which maps to
        // R.layout.activity_login.
        Integer layoutId = LAYOUTS.get(tag.substring("layout/".length(), tag.length() - 2));
        // HashMap.get returns null for unknown names. Checking before unboxing avoids a
        // NullPointerException and turns the miss into 0.
        return layoutId == null ? 0 : layoutId;
    }

    /**
     * This mapper knows no variable names, so every id, valid or not, converts to null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    /** Binds a layout that has no binding class of its own: only its root. */
    static final class LayoutBinding extends garteto.ViewDataBinding {
        /**
         * Built only by getDataBinder, for layouts with no loadable binding class. It holds no
         * child views and no variables.
         */
        LayoutBinding(DataBindingComponent component, View root) {
            super(component, root, 0);
            // Clears the root tag that getDataBinder required to be non-null. After construction
            // the root carries only whatever setRootTag puts there.
            root.setTag(null);
            setRootTag(root);
        }

        /**
         * No field of this binding is observed, so a change notification never marks it dirty.
         */
        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // Always false, whatever field or id is reported.
            return false;
        }

        @Override
        public boolean setVariable(int variableId, Object value) {
            return false;
        }

        /**
         * With no variables and no expressions there is nothing to push into views, so executing
         * bindings does nothing.
         */
        @Override
        protected void executeBindings() {
        }

        /**
         * There are no dirty flags to reset, so invalidating changes nothing.
         */
        @Override
        public void invalidateAll() {
        }

        /**
         * Always false, since setVariable and onFieldChange never record any pending work.
         */
        @Override
        public boolean hasPendingBindings() {
            return false;
        }
    }
}
