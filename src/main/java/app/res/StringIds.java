/*
 * Supplies int constants for string names, read by other code through the static fields, with no
 * methods or shared state. Every value has the upper half 0x7f0e, and the lower halves rise
 * strictly in name order, so the 29 values are distinct from one another and from those in
 * DrawableIds and LayoutIds.
 */
package app.res;

public final class StringIds {
	/**
	 * The numbering here starts at 0x0007, not 0x0000, and runs without a gap through 0x0021 at
	 * abc_toolbar_collapse_description, giving 27 values for 27 fields.
	 */
	public static final int abc_action_bar_home_description          = 0x7f0e0007;
	public static final int abc_action_bar_up_description            = 0x7f0e0008;
	public static final int abc_action_menu_overflow_description     = 0x7f0e0009;
	public static final int abc_action_mode_done                     = 0x7f0e000a;
	public static final int abc_activity_chooser_view_see_all        = 0x7f0e000b;
	public static final int abc_activitychooserview_choose_application = 0x7f0e000c;
	public static final int abc_capital_off                          = 0x7f0e000d;
	public static final int abc_capital_on                           = 0x7f0e000e;
	public static final int abc_menu_alt_shortcut_label              = 0x7f0e000f;
	public static final int abc_menu_ctrl_shortcut_label             = 0x7f0e0010;
	public static final int abc_menu_delete_shortcut_label           = 0x7f0e0011;
	public static final int abc_menu_enter_shortcut_label            = 0x7f0e0012;
	public static final int abc_menu_function_shortcut_label         = 0x7f0e0013;
	public static final int abc_menu_meta_shortcut_label             = 0x7f0e0014;
	public static final int abc_menu_shift_shortcut_label            = 0x7f0e0015;
	public static final int abc_menu_space_shortcut_label            = 0x7f0e0016;
	public static final int abc_menu_sym_shortcut_label              = 0x7f0e0017;
	public static final int abc_prepend_shortcut_label               = 0x7f0e0018;
	public static final int abc_search_hint                          = 0x7f0e0019;
	public static final int abc_searchview_description_clear         = 0x7f0e001a;
	public static final int abc_searchview_description_query         = 0x7f0e001b;
	public static final int abc_searchview_description_search        = 0x7f0e001c;
	public static final int abc_searchview_description_submit        = 0x7f0e001d;
	public static final int abc_searchview_description_voice         = 0x7f0e001e;
	public static final int abc_shareactionprovider_share_with       = 0x7f0e001f;
	public static final int abc_shareactionprovider_share_with_application = 0x7f0e0020;
	public static final int abc_toolbar_collapse_description          = 0x7f0e0021;
	/**
	 * After 0x0021 the numbers jump to 0x00c8, skipping 166 values. The last field then jumps to
	 * 0x00cc, skipping 0x00c9 to 0x00cb.
	 */
	public static final int search_menu_title                        = 0x7f0e00c8;
	public static final int status_bar_notification_info_overflow    = 0x7f0e00cc;
}
