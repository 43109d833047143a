/*
 * Holds named int constants for drawable resource IDs as public static final fields, with no
 * methods and no mutable state. The fields are in alphabetical order by name, and their values
 * rise strictly in that same order, from 2131230765 to 2131231377. So every value is distinct, and
 * looking up a number can match at most one name. The values come in consecutive runs broken by
 * gaps that no field here fills. As compile-time constants they are copied by javac into each
 * class that reads them, and such a class can use them as switch case labels. A changed value
 * takes effect there only after that class is recompiled.
 */
package app.resids;

/**
 * Integer constants for the app's drawable resource IDs.
 */
public final class DrawableResIds {

    /**
     * From this field through abc_vector_test the values form one unbroken run from 2131230765 to
     * 2131230843, which is 2131230843 − 2131230765 + 1 = 79 constants, each one above the field
     * before it. There is no free value between neighbours in this run. A new field placed here by
     * name therefore cannot keep both the alphabetical order and the rising values unless later
     * values move.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230765;
    public static final int abc_action_bar_item_background_material = 2131230766;
    public static final int abc_btn_borderless_material = 2131230767;
    public static final int abc_btn_check_material = 2131230768;
    public static final int abc_btn_check_material_anim = 2131230769;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230770;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230771;
    public static final int abc_btn_colored_material = 2131230772;
    public static final int abc_btn_default_mtrl_shape = 2131230773;
    public static final int abc_btn_radio_material = 2131230774;
    public static final int abc_btn_radio_material_anim = 2131230775;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230776;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230777;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230778;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230779;
    public static final int abc_cab_background_internal_bg = 2131230780;
    public static final int abc_cab_background_top_material = 2131230781;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230782;
    public static final int abc_control_background_material = 2131230783;
    public static final int abc_dialog_material_background = 2131230784;
    public static final int abc_edit_text_material = 2131230785;
    public static final int abc_ic_ab_back_material = 2131230786;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230787;
    public static final int abc_ic_clear_material = 2131230788;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230789;
    public static final int abc_ic_go_search_api_material = 2131230790;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230791;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230792;
    public static final int abc_ic_menu_overflow_material = 2131230793;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230794;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230795;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230796;
    public static final int abc_ic_search_api_material = 2131230797;
    public static final int abc_ic_voice_search_api_material = 2131230798;
    public static final int abc_item_background_holo_dark = 2131230799;
    public static final int abc_item_background_holo_light = 2131230800;
    public static final int abc_list_divider_material = 2131230801;
    public static final int abc_list_divider_mtrl_alpha = 2131230802;
    public static final int abc_list_focused_holo = 2131230803;
    public static final int abc_list_longpressed_holo = 2131230804;
    public static final int abc_list_pressed_holo_dark = 2131230805;
    public static final int abc_list_pressed_holo_light = 2131230806;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230807;
    public static final int abc_list_selector_background_transition_holo_light = 2131230808;
    public static final int abc_list_selector_disabled_holo_dark = 2131230809;
    public static final int abc_list_selector_disabled_holo_light = 2131230810;
    public static final int abc_list_selector_holo_dark = 2131230811;
    public static final int abc_list_selector_holo_light = 2131230812;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230813;
    public static final int abc_popup_background_mtrl_mult = 2131230814;
    public static final int abc_ratingbar_indicator_material = 2131230815;
    public static final int abc_ratingbar_material = 2131230816;
    public static final int abc_ratingbar_small_material = 2131230817;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230818;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230819;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230820;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230821;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230822;
    public static final int abc_seekbar_thumb_material = 2131230823;
    public static final int abc_seekbar_tick_mark_material = 2131230824;
    public static final int abc_seekbar_track_material = 2131230825;
    public static final int abc_spinner_mtrl_am_alpha = 2131230826;
    public static final int abc_spinner_textfield_background_material = 2131230827;
    public static final int abc_star_black_48dp = 2131230828;
    public static final int abc_star_half_black_48dp = 2131230829;
    public static final int abc_switch_thumb_material = 2131230830;
    public static final int abc_switch_track_mtrl_alpha = 2131230831;
    public static final int abc_tab_indicator_material = 2131230832;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230833;
    public static final int abc_text_cursor_material = 2131230834;
    public static final int abc_text_select_handle_left_mtrl = 2131230835;
    public static final int abc_text_select_handle_middle_mtrl = 2131230836;
    public static final int abc_text_select_handle_right_mtrl = 2131230837;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230838;
    public static final int abc_textfield_default_mtrl_alpha = 2131230839;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230840;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230841;
    public static final int abc_textfield_search_material = 2131230842;
    public static final int abc_vector_test = 2131230843;
    /**
     * The first run ends here, because nothing in this class holds 2131230844 through 2131230856,
     * thirteen values. avd_hide_password starts again at 2131230857, and avd_show_password follows
     * at 2131230858.
     */
    public static final int avd_hide_password = 2131230857;
    public static final int avd_show_password = 2131230858;
    /**
     * The next gap skips 2131230859 to 2131230880, and the four btn_checkbox fields then take
     * 2131230881 to 2131230884 in alphabetical order, one apart.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230881;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230882;
    public static final int btn_checkbox_unchecked_mtrl = 2131230883;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230884;
    /**
     * After 2131230884 the values jump to 2131230898, and the four btn_radio fields fill
     * 2131230898 to 2131230901. Because btn_checkbox sorts before btn_radio, the alphabetical
     * order and the rising values still agree across the two blocks.
     */
    public static final int btn_radio_off_mtrl = 2131230898;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230899;
    public static final int btn_radio_on_mtrl = 2131230900;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230901;
    /**
     * 2131230902 through 2131230939 are skipped, and the five design_ fields then take 2131230940
     * to 2131230944 without a gap.
     */
    public static final int design_fab_background = 2131230940;
    public static final int design_ic_visibility = 2131230941;
    public static final int design_ic_visibility_off = 2131230942;
    public static final int design_password_eye = 2131230943;
    public static final int design_snackbar_background = 2131230944;
    /**
     * The values become sparse from here. After a jump over 2131230945 to 2131231011,
     * ic_arrow_back_black_24 sits at 2131231012 and ic_clear_black_24 at 2131231043, a step of 31,
     * so adjacent lines no longer differ by one.
     */
    public static final int ic_arrow_back_black_24 = 2131231012;
    public static final int ic_clear_black_24 = 2131231043;
    public static final int ic_clock_black_24dp = 2131231044;
    public static final int ic_keyboard_black_24dp = 2131231071;
    /**
     * ic_keyboard_black_24dp at 2131231071 is followed, after four unused values, by the three
     * ic_m3_chip fields at 2131231076 to 2131231078.
     */
    public static final int ic_m3_chip_check = 2131231076;
    public static final int ic_m3_chip_checked_circle = 2131231077;
    public static final int ic_m3_chip_close = 2131231078;
    /**
     * 2131231079 is skipped, so the four ic_mtrl fields occupy 2131231080 to 2131231083, and
     * ic_search_black_24 then stands alone at 2131231092.
     */
    public static final int ic_mtrl_checked_circle = 2131231080;
    public static final int ic_mtrl_chip_checked_black = 2131231081;
    public static final int ic_mtrl_chip_checked_circle = 2131231082;
    public static final int ic_mtrl_chip_close_circle = 2131231083;
    public static final int ic_search_black_24 = 2131231092;
    /**
     * The m3_ fields form an unbroken block of 11, from 2131231141 to 2131231151 (2131231151 −
     * 2131231141 + 1 = 11), after a gap of 48 unused values above 2131231092.
     */
    public static final int m3_appbar_background = 2131231141;
    public static final int m3_avd_hide_password = 2131231142;
    public static final int m3_avd_show_password = 2131231143;
    public static final int m3_password_eye = 2131231144;
    public static final int m3_popupmenu_background_overlay = 2131231145;
    public static final int m3_radiobutton_ripple = 2131231146;
    public static final int m3_selection_control_ripple = 2131231147;
    public static final int m3_tabs_background = 2131231148;
    public static final int m3_tabs_line_indicator = 2131231149;
    public static final int m3_tabs_rounded_line_indicator = 2131231150;
    public static final int m3_tabs_transparent_background = 2131231151;
    /**
     * From material_cursor_drawable at 2131231194 through mtrl_tabs_default_indicator at
     * 2131231240, the values climb by one per field: 2131231240 − 2131231194 + 1 = 47 constants,
     * spanning both the material_ and mtrl_ prefixes. This is the longest run after the first one.
     */
    public static final int material_cursor_drawable = 2131231194;
    public static final int material_ic_calendar_black_24dp = 2131231195;
    public static final int material_ic_clear_black_24dp = 2131231196;
    public static final int material_ic_edit_black_24dp = 2131231197;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231198;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231199;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231200;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231201;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231202;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231203;
    public static final int mtrl_bottomsheet_drag_handle = 2131231204;
    public static final int mtrl_checkbox_button = 2131231205;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131231206;
    public static final int mtrl_checkbox_button_icon = 2131231207;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231208;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231209;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231210;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231211;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231212;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231213;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131231214;
    public static final int mtrl_dialog_background = 2131231215;
    public static final int mtrl_dropdown_arrow = 2131231216;
    public static final int mtrl_ic_arrow_drop_down = 2131231217;
    public static final int mtrl_ic_arrow_drop_up = 2131231218;
    public static final int mtrl_ic_cancel = 2131231219;
    public static final int mtrl_ic_check_mark = 2131231220;
    public static final int mtrl_ic_checkbox_checked = 2131231221;
    public static final int mtrl_ic_checkbox_unchecked = 2131231222;
    public static final int mtrl_ic_error = 2131231223;
    public static final int mtrl_ic_indeterminate = 2131231224;
    public static final int mtrl_navigation_bar_item_background = 2131231225;
    public static final int mtrl_popupmenu_background = 2131231226;
    public static final int mtrl_popupmenu_background_overlay = 2131231227;
    /**
     * The ten mtrl_switch_thumb fields, 2131231228 to 2131231237, sort by the text after thumb, so
     * for example checked_pressed precedes checked_unchecked, and each value is one above the line
     * before.
     */
    public static final int mtrl_switch_thumb = 2131231228;
    public static final int mtrl_switch_thumb_checked = 2131231229;
    public static final int mtrl_switch_thumb_checked_pressed = 2131231230;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131231231;
    public static final int mtrl_switch_thumb_pressed = 2131231232;
    public static final int mtrl_switch_thumb_pressed_checked = 2131231233;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231234;
    public static final int mtrl_switch_thumb_unchecked = 2131231235;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131231236;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231237;
    public static final int mtrl_switch_track = 2131231238;
    public static final int mtrl_switch_track_decoration = 2131231239;
    public static final int mtrl_tabs_default_indicator = 2131231240;
    /**
     * navigation_empty_icon at 2131231243 leaves 2131231241 and 2131231242 unused, and the next
     * field leaves 2131231244 unused as well.
     */
    public static final int navigation_empty_icon = 2131231243;
    /**
     * The twelve notification_ and notify_ fields run unbroken from 2131231245 to 2131231256.
     * notify_ sorts after every notification_ name because at the sixth letter 'y' follows 'i', so
     * it takes the highest value of the block.
     */
    public static final int notification_action_background = 2131231245;
    public static final int notification_bg = 2131231246;
    public static final int notification_bg_low = 2131231247;
    public static final int notification_bg_low_normal = 2131231248;
    public static final int notification_bg_low_pressed = 2131231249;
    public static final int notification_bg_normal = 2131231250;
    public static final int notification_bg_normal_pressed = 2131231251;
    public static final int notification_icon_background = 2131231252;
    public static final int notification_template_icon_bg = 2131231253;
    public static final int notification_template_icon_low_bg = 2131231254;
    public static final int notification_tile_bg = 2131231255;
    public static final int notify_panel_notification_icon_bg = 2131231256;
    /**
     * test_level_drawable jumps to 2131231368, which is 112 above 2131231256 and the widest gap
     * between neighbouring fields in this class.
     */
    public static final int test_level_drawable = 2131231368;
    /**
     * The last two fields, 2131231376 and 2131231377, close the class. Its highest value is still
     * below Integer.MAX_VALUE, 2147483647, so every literal here is a plain positive int with no
     * long suffix.
     */
    public static final int tooltip_frame_dark = 2131231376;
    public static final int tooltip_frame_light = 2131231377;

}
