/*
 * Maps layout names to int constants that other code reads by field name; the class has no methods
 * or state. All 39 values share the upper half 0x7f0b and rise strictly from 0x0000. Each value is
 * therefore unique here and cannot equal any DrawableIds or StringIds value. As in the other two
 * classes, the fields follow the sort order of their names, and as compile-time constants their
 * numbers are copied into callers when those callers are compiled.
 */
package app.res;

public final class LayoutIds {
	public static final int abc_action_bar_title_item                = 0x7f0b0000;
	public static final int abc_action_bar_up_container              = 0x7f0b0001;
	public static final int abc_action_menu_item_layout              = 0x7f0b0002;
	public static final int abc_action_menu_layout                   = 0x7f0b0003;
	public static final int abc_action_mode_bar                      = 0x7f0b0004;
	public static final int abc_action_mode_close_item_material      = 0x7f0b0005;
	public static final int abc_activity_chooser_view                = 0x7f0b0006;
	public static final int abc_activity_chooser_view_list_item      = 0x7f0b0007;
	public static final int abc_alert_dialog_button_bar_material     = 0x7f0b0008;
	public static final int abc_alert_dialog_material                = 0x7f0b0009;
	public static final int abc_alert_dialog_title_material          = 0x7f0b000a;
	public static final int abc_cascading_menu_item_layout           = 0x7f0b000b;
	public static final int abc_dialog_title_material                = 0x7f0b000c;
	public static final int abc_expanded_menu_layout                 = 0x7f0b000d;
	public static final int abc_list_menu_item_checkbox              = 0x7f0b000e;
	public static final int abc_list_menu_item_icon                  = 0x7f0b000f;
	public static final int abc_list_menu_item_layout                = 0x7f0b0010;
	public static final int abc_list_menu_item_radio                 = 0x7f0b0011;
	public static final int abc_popup_menu_header_item_layout        = 0x7f0b0012;
	public static final int abc_popup_menu_item_layout               = 0x7f0b0013;
	public static final int abc_screen_content_include               = 0x7f0b0014;
	public static final int abc_screen_simple                        = 0x7f0b0015;
	public static final int abc_screen_simple_overlay_action_mode    = 0x7f0b0016;
	public static final int abc_screen_toolbar                       = 0x7f0b0017;
	public static final int abc_search_dropdown_item_icons_2line     = 0x7f0b0018;
	public static final int abc_search_view                          = 0x7f0b0019;
	public static final int abc_select_dialog_material               = 0x7f0b001a;
	public static final int abc_tooltip                              = 0x7f0b001b;
	/**
	 * This field sits alone between two gaps: the lower halves jump from 0x001b to 0x001f, so
	 * 0x001c to 0x001e are not assigned here. The next field then jumps to 0x006d, with 77 values
	 * falling between.
	 */
	public static final int custom_dialog                            = 0x7f0b001f;
	public static final int notification_action                      = 0x7f0b006d;
	public static final int notification_action_tombstone            = 0x7f0b006e;
	public static final int notification_template_custom_big         = 0x7f0b006f;
	public static final int notification_template_icon_group         = 0x7f0b0070;
	public static final int notification_template_part_chronometer   = 0x7f0b0071;
	public static final int notification_template_part_time          = 0x7f0b0072;
	/**
	 * The six notification fields above run from 0x006d to 0x0072. From here the numbering resumes
	 * at 0x0083 after 16 unassigned values and runs without a gap to 0x0086 at the last field.
	 */
	public static final int select_dialog_item_material              = 0x7f0b0083;
	public static final int select_dialog_multichoice_material       = 0x7f0b0084;
	public static final int select_dialog_singlechoice_material      = 0x7f0b0085;
	public static final int support_simple_spinner_dropdown_item     = 0x7f0b0086;
}
