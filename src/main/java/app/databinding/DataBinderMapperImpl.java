/*
 * Keeps two static lookup tables that the static block fills once: layout id to binding class
 * name, and layout name to layout id. getDataBinder looks up the id, loads the named class by
 * reflection and calls its public (DataBindingComponent, View) constructor. It turns constructor
 * failures and loading failures into runtime exceptions. getLayoutId answers name lookups and
 * returns 0 for unknown names. Both tables are written only during class initialization, which the
 * JVM publishes to every thread, and are only read afterwards.
 */
package app.databinding;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import is.torratia.canary.production_beta.R;

/**
 * The part of the app that the data-binding compiler generates: which binding class implements
 * each layout. DataBindingUtil (and so every binding's inflate and bind) asks it for the binding
 * of an inflated layout. Classes are named, not referenced, so a binding that is not built yet
 * leaves its layout unbound instead of stopping the build; asking for it then fails.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Static fields initialize in textual order, so these two must stay above the static block. If
     * they were moved below it, the first put would hit a null table and class loading would fail
     * with ExceptionInInitializerError. Keying by int layout id avoids boxing on each lookup.
     */
    private static final SparseArray<String> CLASS_BY_LAYOUT = new SparseArray<>();
    /**
     * Keyed by the resource entry name that getLayoutId receives. Its values are the same ids used
     * as keys above, so a name lookup followed by getDataBinder finds the class.
     */
    private static final Map<String, Integer> LAYOUT_BY_NAME = new HashMap<>();

    static {
        // The three arguments of each entry must agree: the R.layout constant, that layout's entry
        // name spelled exactly as in resources, and a fully qualified class name with a public
        // (DataBindingComponent, View) constructor. A wrong name string breaks only getLayoutId. A
        // wrong class name breaks only getDataBinder, at the first inflation of that layout,
        // because nothing here checks it at class load.
        put(R.layout.activity_entry_detail, "activity_entry_detail", "app.databinding.ActivityEntryDetailBindingImpl");
        // The class name need not follow the layout name. The binding's own inflate and bind must
        // still use this same R.layout constant, or the mapper returns a different class and the
        // cast fails.
        put(R.layout.activity_main, "activity_main", "app.databinding.FragmentContainerBinding");
        put(R.layout.activity_masking, "activity_masking", "app.databinding.MaskEditorBinding");
        put(R.layout.activity_setup_fragment_stack, "activity_setup_fragment_stack", "app.databinding.Membership");
        put(R.layout.activity_watch_live, "activity_watch_live", "app.databinding.LiveViewBinding");
        put(R.layout.alert_action_cta, "alert_action_cta", "app.databinding.AlertDialogBinding2");
        put(R.layout.alert_ad_banner, "alert_ad_banner", "app.databinding.CardBinding");
        put(R.layout.alert_address_suggestions, "alert_address_suggestions", "app.databinding.AddressSuggestionBinding");
        put(R.layout.alert_dialog, "alert_dialog", "app.databinding.TermsAcceptBinding");
        put(R.layout.alert_dialog_create_new_location, "alert_dialog_create_new_location", "app.databinding.NoPremiumLocationBinding");
        put(R.layout.alert_dialog_download_in_progress, "alert_dialog_download_in_progress", "app.databinding.VideoAlertBindingImpl");
        put(R.layout.alert_dialog_download_ready, "alert_dialog_download_ready", "app.databinding.AlertDialogBinding3");
        put(R.layout.alert_dialog_emergency_numbers, "alert_dialog_emergency_numbers", "app.databinding.AlertDialogEmergencyNumbersBindingImpl");
        put(R.layout.alert_dialog_location, "alert_dialog_location", "app.databinding.AlertDialogLocationBinding");
        put(R.layout.alert_dialog_need_help_premium_service_plan, "alert_dialog_need_help_premium_service_plan", "app.databinding.PremiumCallUsBinding");
        put(R.layout.alert_dialog_permission, "alert_dialog_permission", "app.databinding.PermissionAlertBinding");
        put(R.layout.alert_dialog_select_video, "alert_dialog_select_video", "app.databinding.SelectionAlertBinding");
        put(R.layout.alert_dialog_sound_siren, "alert_dialog_sound_siren", "app.databinding.SoundSirenBinding");
        put(R.layout.alert_edit_text, "alert_edit_text", "app.databinding.PromoCodeBinding");
        put(R.layout.alert_enter_promo_code, "alert_enter_promo_code", "app.databinding.EnterTextAlertBinding");
        // The name string must match the resource entry letter for letter, as it is spelled in
        // R.layout. Changing one without the other makes getLayoutId return 0 for that layout.
        put(R.layout.alert_pro_mon_event_paused_confimation, "alert_pro_mon_event_paused_confimation", "app.databinding.SuccessHeaderBinding");
        put(R.layout.alert_pro_mon_help_is_on_the_way, "alert_pro_mon_help_is_on_the_way", "app.databinding.AddressActionBinding");
        put(R.layout.alert_pro_mon_pause_duration, "alert_pro_mon_pause_duration", "app.databinding.SirenPauseBinding");
        put(R.layout.alert_pro_monitoring_upsell, "alert_pro_monitoring_upsell", "app.databinding.AlertProMonitoringUpsellBindingImpl");
        put(R.layout.alert_success_with_checkmark_confirmation, "alert_success_with_checkmark_confirmation", "app.databinding.AlertSuccessCheckmarkBindingImpl");
        put(R.layout.alert_suggestion, "alert_suggestion", "app.databinding.AlertSuggestionBinding");
        put(R.layout.alert_tutorial, "alert_tutorial", "app.databinding.HomeAtGlanceBinding");
        // Example: AlertVideoExportsBinding.inflate passes R.layout.alert_video_exports, and
        // getDataBinder finds this entry. Class.forName loads the class, and its public
        // constructor runs mapBindings with 7 slots before the private constructor casts them.
        put(R.layout.alert_video_exports, "alert_video_exports", "app.databinding.AlertVideoExportsBinding");
        put(R.layout.avatar_layout, "avatar_layout", "app.databinding.CustomerAvatarBinding");
        // Example: a lookup for base_background_next yields BaseBackgroundNextBinding, whose
        // constructor maps a two-slot array.
        put(R.layout.base_background_next, "base_background_next", "app.databinding.BaseBackgroundNextBinding");
        // Example: getLayoutId("base_location_list") returns R.layout.base_location_list, and
        // getDataBinder with that id builds BaseLocationListBinding from four slots.
        put(R.layout.base_location_list, "base_location_list", "app.databinding.BaseLocationListBinding");
        put(R.layout.bottom_dialog_confirm_address, "bottom_dialog_confirm_address", "app.databinding.AddressMapBinding");
        put(R.layout.bottom_dialog_secondary_contact_info, "bottom_dialog_secondary_contact_info", "app.databinding.GotItBinding");
        put(R.layout.bottom_navigation, "bottom_navigation", "app.databinding.DashboardTimelineBinding");
        put(R.layout.change_password_fragment, "change_password_fragment", "app.databinding.ChangePasswordBinding");
        put(R.layout.device_card_base, "device_card_base", "app.databinding.DeviceCardBinding");
        put(R.layout.dialog_loading, "dialog_loading", "app.databinding.ProgressViewBinding");
        put(R.layout.dialog_success, "dialog_success", "app.databinding.SuccessMessageBinding");
        put(R.layout.edit_text_with_label, "edit_text_with_label", "app.databinding.EditTextRowBinding");
        put(R.layout.entry_thumbnail, "entry_thumbnail", "app.databinding.DeviceEntryBindingImpl");
        put(R.layout.filter, "filter", "app.databinding.TaskRowBinding");
        put(R.layout.footer_manage_devices, "footer_manage_devices", "app.databinding.GrayBarContainerBinding");
        put(R.layout.fragment_add_a_member, "fragment_add_a_member", "app.databinding.FragmentAddMemberBindingImpl");
        put(R.layout.fragment_add_secondary_contact, "fragment_add_secondary_contact", "app.databinding.InviteFormBinding");
        put(R.layout.fragment_allow_notifications, "fragment_allow_notifications", "app.databinding.AllowPermissionBinding");
        put(R.layout.fragment_app_feedback_help, "fragment_app_feedback_help", "app.databinding.FeedbackBinding");
        put(R.layout.fragment_audible_alerts, "fragment_audible_alerts", "app.databinding.AudibleStatusBinding");
        put(R.layout.fragment_away_mode_ota, "fragment_away_mode_ota", "app.databinding.OtaUpdateBinding2");
        put(R.layout.fragment_confirm_contacts, "fragment_confirm_contacts", "app.databinding.ContactsBinding");
        put(R.layout.fragment_connectivity_notificaions_settings, "fragment_connectivity_notificaions_settings", "app.databinding.ModeSettingsBinding2");
        put(R.layout.fragment_create_current_user, "fragment_create_current_user", "app.databinding.SignUpFormBinding");
        put(R.layout.fragment_dashboard, "fragment_dashboard", "app.databinding.HomeBannersBindingImpl");
        put(R.layout.fragment_device_based_add_on, "fragment_device_based_add_on", "app.databinding.PremiumContractBinding");
        put(R.layout.fragment_edit_current_user, "fragment_edit_current_user", "app.databinding.FragmentEditCurrentUserBindingImpl");
        put(R.layout.fragment_edit_device, "fragment_edit_device", "app.databinding.DeviceStatusBinding");
        put(R.layout.fragment_entry_list, "fragment_entry_list", "app.databinding.EntryListBinding");
        put(R.layout.fragment_entrydetail_tag, "fragment_entrydetail_tag", "app.databinding.EntryDetailTagBinding2");
        put(R.layout.fragment_find_bluetooth_devices, "fragment_find_bluetooth_devices", "app.databinding.MainListBinding");
        put(R.layout.fragment_initialize_ota, "fragment_initialize_ota", "app.databinding.OtaUpdateBindingImpl");
        put(R.layout.fragment_invite_secondary_emergency_contact, "fragment_invite_secondary_emergency_contact", "app.databinding.ContactsOnboardingBinding");
        put(R.layout.fragment_link_premium_ota, "fragment_link_premium_ota", "app.databinding.PremiumUpsellBinding");
        put(R.layout.fragment_link_pro_mon_ota, "fragment_link_pro_mon_ota", "app.databinding.PremiumMembershipBindingImpl");
        put(R.layout.fragment_location_members_ota, "fragment_location_members_ota", "app.databinding.BackgroundImageBinding");
        put(R.layout.fragment_location_services_debugging, "fragment_location_services_debugging", "app.databinding.LocationDebugSettingsBinding");
        put(R.layout.fragment_location_services_ota, "fragment_location_services_ota", "app.databinding.FragmentLocationServicesOtaBindingImpl");
        put(R.layout.fragment_manage_devices, "fragment_manage_devices", "app.databinding.ListViewBinding");
        put(R.layout.fragment_manage_services, "fragment_manage_services", "app.databinding.ManageServicesBinding2");
        put(R.layout.fragment_masking_ota, "fragment_masking_ota", "app.databinding.NextButtonBackgroundBinding");
        put(R.layout.fragment_membership_safetrek_upsell, "fragment_membership_safetrek_upsell", "app.databinding.MembershipSafetrekUpsellBindingImpl");
        put(R.layout.fragment_memship_purchase_success, "fragment_memship_purchase_success", "app.databinding.PremiumContractSuccessBinding");
        put(R.layout.fragment_mode, "fragment_mode", "app.databinding.ModeSettingsBinding");
        put(R.layout.fragment_ota_complete, "fragment_ota_complete", "app.databinding.FragmentOtaCompleteBinding");
        put(R.layout.fragment_pause_pro_mon_service, "fragment_pause_pro_mon_service", "app.databinding.PauseEventsBinding");
        put(R.layout.fragment_power_battery_notif, "fragment_power_battery_notif", "app.databinding.PowerSourceBinding");
        put(R.layout.fragment_premium_service_learn_more, "fragment_premium_service_learn_more", "app.databinding.GrayBarLayoutBinding");
        put(R.layout.fragment_premium_service_plan, "fragment_premium_service_plan", "app.databinding.PremiumMembershipContractBinding");
        put(R.layout.fragment_premium_service_upsell_ota, "fragment_premium_service_upsell_ota", "app.databinding.PremiumMembershipContractBinding2");
        put(R.layout.fragment_pro_mon_devices, "fragment_pro_mon_devices", "app.databinding.DeviceListBinding");
        put(R.layout.fragment_pro_mon_emergency_contacts, "fragment_pro_mon_emergency_contacts", "app.databinding.LearnMoreContactsBinding");
        put(R.layout.fragment_pro_monitoring_learn_more, "fragment_pro_monitoring_learn_more", "app.databinding.LocationPagerBinding");
        put(R.layout.fragment_pro_monitoring_tour, "fragment_pro_monitoring_tour", "app.databinding.OnboardingTourBinding");
        put(R.layout.fragment_professional_monitoring_upsell, "fragment_professional_monitoring_upsell", "app.databinding.ProfessionalMonitoringUpsellBindingImpl");
        put(R.layout.fragment_reactivate_device, "fragment_reactivate_device", "app.databinding.ReactivateDeviceBinding");
        put(R.layout.fragment_reconnect_device, "fragment_reconnect_device", "app.databinding.FlexInstructionsBinding");
        put(R.layout.fragment_reconnect_to_wifi, "fragment_reconnect_to_wifi", "app.databinding.PairDeviceBinding");
        put(R.layout.fragment_recording_range, "fragment_recording_range", "app.databinding.GrayBarBinding");
        put(R.layout.fragment_safetrek_pin, "fragment_safetrek_pin", "app.databinding.KeypadPinBinding");
        put(R.layout.fragment_scheduled_pause, "fragment_scheduled_pause", "app.databinding.RepeatSettingsBindingImpl");
        put(R.layout.fragment_settings_about_canary, "fragment_settings_about_canary", "app.databinding.AppInfoBinding");
        put(R.layout.fragment_settings_device_naming, "fragment_settings_device_naming", "app.databinding.NextStepBinding");
        put(R.layout.fragment_settings_edit_address, "fragment_settings_edit_address", "app.databinding.LocationFormBinding");
        put(R.layout.fragment_settings_emergency_contacts, "fragment_settings_emergency_contacts", "app.databinding.EmergencyContactsBinding");
        put(R.layout.fragment_settings_failed_device_ota, "fragment_settings_failed_device_ota", "app.databinding.CanaryFailedBinding");
        put(R.layout.fragment_settings_geofence, "fragment_settings_geofence", "app.databinding.MapSettingsBinding");
        put(R.layout.fragment_settings_geofence_position, "fragment_settings_geofence_position", "app.databinding.MapLocationBinding");
        put(R.layout.fragment_settings_geofence_radius, "fragment_settings_geofence_radius", "app.databinding.SetSizeBinding");
        put(R.layout.fragment_settings_get_help, "fragment_settings_get_help", "app.databinding.FaqTroubleshootBinding");
        put(R.layout.fragment_settings_home_mode, "fragment_settings_home_mode", "app.databinding.NightModeSettingsBinding");
        put(R.layout.fragment_settings_invited_member, "fragment_settings_invited_member", "app.databinding.InvitedUserBindingImpl");
        put(R.layout.fragment_settings_location, "fragment_settings_location", "app.databinding.GeofenceMapBinding");
        // Here the class name and layout name share nothing.
        // getLayoutId("fragment_settings_location_member") gives the id, and getDataBinder turns
        // that id into BaseMemberDetailBinding with seven slots.
        put(R.layout.fragment_settings_location_member, "fragment_settings_location_member", "app.databinding.BaseMemberDetailBinding");
        put(R.layout.fragment_settings_menu, "fragment_settings_menu", "app.databinding.ProBannerMenuBinding");
        put(R.layout.fragment_settings_mode, "fragment_settings_mode", "app.databinding.ToggleFormBinding");
        put(R.layout.fragment_settings_panic_button, "fragment_settings_panic_button", "app.databinding.SafeTrekHomeBinding");
        put(R.layout.fragment_settings_preferences, "fragment_settings_preferences", "app.databinding.UnitsSettingsBinding");
        put(R.layout.fragment_settings_profile, "fragment_settings_profile", "app.databinding.PhoneNumberFormBinding");
        put(R.layout.fragment_settings_security, "fragment_settings_security", "app.databinding.SettingsBinding");
        put(R.layout.fragment_settings_simple_list, "fragment_settings_simple_list", "app.databinding.ListBinding");
        put(R.layout.fragment_setup_almost_done, "fragment_setup_almost_done", "app.databinding.EmptyLayoutBinding");
        put(R.layout.fragment_setup_buy_or_setup, "fragment_setup_buy_or_setup", "app.databinding.DeviceSelectionBinding");
        put(R.layout.fragment_setup_check_geofence, "fragment_setup_check_geofence", "app.databinding.MapEditBinding");
        put(R.layout.fragment_setup_confirm_network, "fragment_setup_confirm_network", "app.databinding.WifiSettingsBindingImpl");
        put(R.layout.fragment_setup_connect_ethernet, "fragment_setup_connect_ethernet", "app.databinding.ContentPageBinding");
        // Example: BaseInternetConnectionBinding.inflate passes
        // R.layout.fragment_setup_connection_type. getDataBinder finds this entry, loads the class
        // and runs its public constructor, which builds four slots.
        put(R.layout.fragment_setup_connection_type, "fragment_setup_connection_type", "app.databinding.BaseInternetConnectionBinding");
        put(R.layout.fragment_setup_forgot_password, "fragment_setup_forgot_password", "app.databinding.ForgotPasswordBinding");
        put(R.layout.fragment_setup_get_help, "fragment_setup_get_help", "app.databinding.HelpScreenBinding");
        put(R.layout.fragment_setup_membership, "fragment_setup_membership", "app.databinding.MembershipDetailsBinding");
        put(R.layout.fragment_setup_ota, "fragment_setup_ota", "app.databinding.OtaUpdateBinding");
        put(R.layout.fragment_setup_place_canary, "fragment_setup_place_canary", "app.databinding.PlugInPairingBinding");
        put(R.layout.fragment_setup_placement_suggestions, "fragment_setup_placement_suggestions", "app.databinding.PlacementGuideBinding");
        put(R.layout.fragment_setup_safetrek_button_press, "fragment_setup_safetrek_button_press", "app.databinding.SafeTrekBinding");
        put(R.layout.fragment_setup_safetrek_complete, "fragment_setup_safetrek_complete", "app.databinding.DoneTextBinding");
        put(R.layout.fragment_setup_safetrek_info, "fragment_setup_safetrek_info", "app.databinding.SafetrekBottomBinding");
        put(R.layout.fragment_setup_safetrek_intro, "fragment_setup_safetrek_intro", "app.databinding.OfflineTopTextBinding");
        put(R.layout.fragment_setup_safetrek_location_permissions, "fragment_setup_safetrek_location_permissions", "app.databinding.AlertButtonsBindingImpl");
        put(R.layout.fragment_setup_safetrek_pin, "fragment_setup_safetrek_pin", "app.databinding.PinPadBinding");
        put(R.layout.fragment_setup_splash_screen, "fragment_setup_splash_screen", "app.databinding.SignInBinding");
        put(R.layout.fragment_setup_start_membership, "fragment_setup_start_membership", "app.databinding.AddMembershipBinding");
        put(R.layout.fragment_setup_wifi_networks, "fragment_setup_wifi_networks", "app.databinding.ChooseWifiBinding");
        put(R.layout.fragment_submit_app_feedback, "fragment_submit_app_feedback", "app.databinding.AppFeedbackBinding");
        put(R.layout.fragment_timeline_grid, "fragment_timeline_grid", "app.databinding.CalendarTimelineBinding");
        put(R.layout.fragment_timeline_overlay, "fragment_timeline_overlay", "app.databinding.TimelineTutorialBinding");
        put(R.layout.fragment_tutorials_help, "fragment_tutorials_help", "app.databinding.TutorialTextBinding");
        put(R.layout.fragment_verify_location_details_pro_setup, "fragment_verify_location_details_pro_setup", "app.databinding.LocationBinding");
        put(R.layout.fragment_verify_primary_contact_pro_setup, "fragment_verify_primary_contact_pro_setup", "app.databinding.EmergencyContactBinding");
        put(R.layout.fragment_video_playback, "fragment_video_playback", "app.databinding.EventThumbnailBinding");
        put(R.layout.fragment_web_view, "fragment_web_view", "app.databinding.WebViewScreenBindingImpl");
        // The layout name here has no underscore after fragment, and the name string matches that
        // spelling. getLayoutId finds the entry only under this exact form.
        put(R.layout.fragmentsettings_country_code_select, "fragmentsettings_country_code_select", "app.databinding.CountryCodeListBinding");
        put(R.layout.header_manage_devices, "header_manage_devices", "app.databinding.HeaderManageDevicesBindingImpl");
        put(R.layout.item_audible_alerts, "item_audible_alerts", "app.databinding.DeviceSettingBinding");
        put(R.layout.item_device_card, "item_device_card", "app.databinding.CameraStatusBinding");
        put(R.layout.item_improve_security, "item_improve_security", "app.databinding.ImageTextCardBinding");
        put(R.layout.item_location_devices, "item_location_devices", "app.databinding.ItemDeviceRadioBinding");
        put(R.layout.item_location_members, "item_location_members", "app.databinding.LocationMembersBinding");
        put(R.layout.item_menu_settings, "item_menu_settings", "app.databinding.ArrowRowBinding");
        put(R.layout.item_option_sheet, "item_option_sheet", "app.databinding.DeviceCellBinding");
        put(R.layout.item_pro_mon_device, "item_pro_mon_device", "app.databinding.ProMonDevicesBinding");
        put(R.layout.item_safety_button, "item_safety_button", "app.databinding.SafetrekIconBinding");
        put(R.layout.item_select_device_to_start_masking, "item_select_device_to_start_masking", "app.databinding.DeviceSirenBinding");
        put(R.layout.item_single_member, "item_single_member", "app.databinding.SingleMemberItemBindingImpl");
        put(R.layout.item_type_tip_info, "item_type_tip_info", "app.databinding.ConstraintOnlyBinding");
        put(R.layout.item_type_title, "item_type_title", "app.databinding.ConstraintLayoutBinding");
        put(R.layout.layout_about_device_header, "layout_about_device_header", "app.databinding.DeviceItemBinding");
        put(R.layout.layout_add_a_canary_device, "layout_add_a_canary_device", "app.databinding.AddDeviceBinding");
        put(R.layout.layout_bottom_bar_icons, "layout_bottom_bar_icons", "app.databinding.SirenBinding");
        put(R.layout.layout_gray_bar, "layout_gray_bar", "app.databinding.SingleViewBinding");
        put(R.layout.layout_gray_bar_with_full_margin, "layout_gray_bar_with_full_margin", "app.databinding.SingleViewBinding2");
        put(R.layout.layout_header, "layout_header", "app.databinding.HeaderBarBinding");
        put(R.layout.layout_homehealth, "layout_homehealth", "app.databinding.EnvironmentSensorsBinding");
        put(R.layout.layout_homehealth_data, "layout_homehealth_data", "app.databinding.LayoutHomehealthDataBindingImpl");
        put(R.layout.layout_homehealth_header, "layout_homehealth_header", "app.databinding.HeaderBarBinding2");
        put(R.layout.layout_learn_more, "layout_learn_more", "app.databinding.CardInfoBinding");
        put(R.layout.layout_manage_members_header, "layout_manage_members_header", "app.databinding.ManageMembersHeaderBindingImpl");
        put(R.layout.layout_manage_services_premium_service_settings, "layout_manage_services_premium_service_settings", "app.databinding.PrivacySettingsBinding");
        put(R.layout.layout_manage_services_premium_service_upsell, "layout_manage_services_premium_service_upsell", "app.databinding.PsUpsellBinding");
        put(R.layout.layout_manage_services_pro_mon_settings, "layout_manage_services_pro_mon_settings", "app.databinding.ProMonitoringSettingsBinding");
        put(R.layout.layout_manage_services_pro_mon_upsell, "layout_manage_services_pro_mon_upsell", "app.databinding.PmUpsellBinding");
        put(R.layout.layout_membership_benefits, "layout_membership_benefits", "app.databinding.LearnMoreUpsellBinding");
        put(R.layout.layout_pro_mon_benefits, "layout_pro_mon_benefits", "app.databinding.LearnMoreUpsellBinding2");
        put(R.layout.layout_pro_mon_benefits_upsell_banner, "layout_pro_mon_benefits_upsell_banner", "app.databinding.PmTextBinding");
        put(R.layout.layout_pro_mon_triggered, "layout_pro_mon_triggered", "app.databinding.EventsBinding");
        put(R.layout.layout_pro_mon_upsell_header, "layout_pro_mon_upsell_header", "app.databinding.PmUpsellBinding2");
        put(R.layout.layout_progress_bar, "layout_progress_bar", "app.databinding.ProgressBarBinding");
        put(R.layout.layout_sensor_flex, "layout_sensor_flex", "app.databinding.StatisticsBinding");
        put(R.layout.layout_siren_light, "layout_siren_light", "app.databinding.SirenControlBinding");
        put(R.layout.listrow_add_member_footer, "listrow_add_member_footer", "app.databinding.FooterBinding");
        put(R.layout.listrow_entry_header, "listrow_entry_header", "app.databinding.DateTextBinding");
        put(R.layout.listrow_entry_nve, "listrow_entry_nve", "app.databinding.ActivityItemBinding");
        put(R.layout.listrow_entry_simple, "listrow_entry_simple", "app.databinding.DeviceStatusRowBinding");
        put(R.layout.listrow_entry_subscription_footer, "listrow_entry_subscription_footer", "app.databinding.SubscriptionBinding");
        put(R.layout.listrow_location_select, "listrow_location_select", "app.databinding.LocationInfoBinding");
        put(R.layout.listrow_send_feedback, "listrow_send_feedback", "app.databinding.FeedbackBinding2");
        put(R.layout.listview_device_mode_settings, "listview_device_mode_settings", "app.databinding.ModeConfigBinding");
        put(R.layout.location_service_update_base, "location_service_update_base", "app.databinding.LocationServiceUpdateBinding");
        put(R.layout.location_services, "location_services", "databinding.LocationServicesBinding");
        put(R.layout.main_navigation, "main_navigation", "app.databinding.MainNavigationBinding");
        put(R.layout.menu_icon, "menu_icon", "app.databinding.CircleLineBinding");
        put(R.layout.new_layout_video_playback, "new_layout_video_playback", "app.databinding.VideoViewerBinding");
        put(R.layout.ota_home_mode, "ota_home_mode", "app.databinding.OtaHomeModeBinding");
        put(R.layout.ota_message_base, "ota_message_base", "app.databinding.OtaMessageBinding");
        put(R.layout.password_strength_view, "password_strength_view", "app.databinding.PasswordStrengthBinding");
        put(R.layout.power_and_battery_notification, "power_and_battery_notification", "databinding.PowerAndBatteryNotificationBinding");
        put(R.layout.pro_mon_devices, "pro_mon_devices", "databinding.ProMonDevicesBinding");
        put(R.layout.select_device_location_header, "select_device_location_header", "app.databinding.SelectDeviceLocationHeaderBindingImpl");
        put(R.layout.setting_prompt_image, "setting_prompt_image", "app.databinding.SettingPromptImageBindingImpl");
        put(R.layout.settings_listrow_avatar_layout, "settings_listrow_avatar_layout", "app.databinding.MemberImageBinding");
        put(R.layout.standard_option_sheet, "standard_option_sheet", "app.databinding.TutorialBinding");
        put(R.layout.switch_location_fragment, "switch_location_fragment", "app.databinding.LocationSelectionBinding");
        put(R.layout.upsell_entry_layout, "upsell_entry_layout", "app.databinding.DeviceUpsellBinding");
        put(R.layout.view_battery_indicator, "view_battery_indicator", "app.databinding.BatteryStatusBinding");
        put(R.layout.view_offline_banner, "view_offline_banner", "app.databinding.DeviceOfflineBinding");
        // After the last entry, each put call has added one id-to-class pair and one name-to-id
        // pair. Supporting another layout needs one more put here, since getDataBinder and
        // getLayoutId read only these tables.
        put(R.layout.view_pro_monitoring_tour, "view_pro_monitoring_tour", "app.databinding.ItemCardBinding");
    }

    /**
     * Writes both tables together, so every mapped name also has a class. SparseArray.put and
     * HashMap.put both replace on a duplicate key, so a repeated layout id or name silently keeps
     * only the last value. The order of entries otherwise has no effect on lookups.
     */
    private static void put(int layoutId, String layoutName, String bindingClass) {
        CLASS_BY_LAYOUT.put(layoutId, bindingClass);
        LAYOUT_BY_NAME.put(layoutName, layoutId);
    }

    /**
     * Looks up the class name, then reflects onto the constructor with the caller's component and
     * inflated view. Returning null tells DataBindingUtil this mapper does not handle the id.
     * Every other failure becomes an unchecked exception, so callers of inflate or bind see either
     * a binding, null, or a thrown exception.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseArray.get returns null for an absent key, which is the case for any layout not put
        // above.
        String name = CLASS_BY_LAYOUT.get(layoutId);
        if (name == null) {
            return null;
        }
        try {
            // getConstructor finds public constructors only, so the private three-argument
            // constructors in the bindings are never picked. A class whose two-argument
            // constructor is not public lands in the ReflectiveOperationException branch.
            // Class.forName also initializes the class, so its static view-id table is filled
            // before the constructor runs.
            Constructor<?> constructor = Class.forName(name).getConstructor(DataBindingComponent.class, View.class);
            // Arguments pass in declared order. If the named class is not a ViewDataBinding, the
            // cast throws ClassCastException, which is not caught here. Nothing is cached, so each
            // call repeats the class and constructor lookups.
            return (ViewDataBinding) constructor.newInstance(bindingComponent, view);
        } catch (InvocationTargetException e) {
            // The cause is what the binding's constructor threw, such as a ClassCastException from
            // a slot whose view type changed.
            Throwable cause = e.getCause();
            // A RuntimeException cause is rethrown unchanged, so callers see the binding's own
            // exception type. Any other cause, such as an Error, is wrapped with the class name as
            // the message.
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(name, cause);
        } catch (ReflectiveOperationException e) {
            // The message names both the class and the layout entry, for example: Binding class
            // app.databinding.AlertVideoExportsBinding of layout alert_video_exports is not built.
            throw new IllegalStateException("Binding class " + name + " of layout "
                    + view.getResources().getResourceEntryName(layoutId) + " is not built", e);
        }
    }

    @Override
    public int getLayoutId(String layoutName) {
        Integer id = LAYOUT_BY_NAME.get(layoutName);
        // The null check guards the unboxing; returning id directly would throw
        // NullPointerException for an unknown name. 0 is never a valid resource id, so callers can
        // detect a miss.
        return id == null ? 0 : id;
    }
}
