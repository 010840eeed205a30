/*
 * Maps drawable resource names to int IDs with type byte 0x02, for calls such as
 * Resources.getDrawable or ImageView.setImageResource. Each field is exactly one above the field
 * before it, from 0x7f020000 to 0x7f0200d4, across 213 fields. Passing an ID that the packaged
 * resource table lacks makes such a lookup throw Resources.NotFoundException.
 */
package com.torvimex.genglish;

/**
 * The field at position k (counting from 0) holds 0x7f020000 + k; for example, position 76 gives
 * 0x7f020000 + 0x4c = 0x7f02004c, which is icon.
 */
public final class R$drawable {
        /**
         * aa_photosync_login_icon is entry 0, the base of the range.
         */
        public static final int aa_photosync_login_icon = 0x7f020000;
        public static final int aa_photosync_unlogin_icon = 0x7f020001;
        public static final int arrow_down = 0x7f020002;
        public static final int arrow_up = 0x7f020003;
        public static final int b_divider_h = 0x7f020004;
        public static final int b_divider_v = 0x7f020005;
        public static final int b_edit_bg = 0x7f020006;
        /**
         * The four base_action_bar_ fields run from 0x07 to 0x0b in _normal/_pressed pairs, with
         * base_action_bar_back_divider at 0x09 between them. Each _pressed field is one above its
         * _normal partner: for example, base_action_bar_main_more_normal is 0x0a and
         * base_action_bar_main_more_pressed is 0x0b.
         */
        public static final int base_action_bar_action_more_normal = 0x7f020007;
        public static final int base_action_bar_action_more_pressed = 0x7f020008;
        public static final int base_action_bar_back_divider = 0x7f020009;
        public static final int base_action_bar_main_more_normal = 0x7f02000a;
        public static final int base_action_bar_main_more_pressed = 0x7f02000b;
        public static final int base_divider = 0x7f02000c;
        public static final int base_list_divider_drawable = 0x7f02000d;
        public static final int base_list_pressed = 0x7f02000e;
        public static final int base_list_scrollbar_handle = 0x7f02000f;
        public static final int base_list_selector_pressed = 0x7f020010;
        /**
         * bg_transparent is entry 0x11 here and 0x36 in R$color; the two can't be swapped for each
         * other.
         */
        public static final int bg_transparent = 0x7f020011;
        public static final int bg_tri = 0x7f020012;
        public static final int biz_yearplan_actionbar_send_normal = 0x7f020013;
        public static final int biz_yearplan_actionbar_send_pressed = 0x7f020014;
        public static final int bkg_pic_clicktoload = 0x7f020015;
        public static final int btn_fav_selector = 0x7f020016;
        public static final int btn_gray_selector = 0x7f020017;
        public static final int btn_return = 0x7f020018;
        public static final int btn_return_normal = 0x7f020019;
        /**
         * The four btn_style_alert_dialog_ fields take entries 0x1a to 0x1d.
         */
        public static final int btn_style_alert_dialog_background = 0x7f02001a;
        public static final int btn_style_alert_dialog_button_normal = 0x7f02001b;
        public static final int btn_style_alert_dialog_button_pressed = 0x7f02001c;
        public static final int btn_style_alert_dialog_cancel_normal = 0x7f02001d;
        /**
         * The ten btn_toolbar_ fields fill entries 0x1e to 0x27, and each name is followed by its
         * _on name one entry higher; for example, btn_toolbar_fav is 0x24 and btn_toolbar_fav_on
         * is 0x25.
         */
        public static final int btn_toolbar_a_down = 0x7f02001e;
        public static final int btn_toolbar_a_down_on = 0x7f02001f;
        public static final int btn_toolbar_a_up = 0x7f020020;
        public static final int btn_toolbar_a_up_on = 0x7f020021;
        public static final int btn_toolbar_down = 0x7f020022;
        public static final int btn_toolbar_down_on = 0x7f020023;
        public static final int btn_toolbar_fav = 0x7f020024;
        public static final int btn_toolbar_fav_on = 0x7f020025;
        public static final int btn_toolbar_share = 0x7f020026;
        public static final int btn_toolbar_share_on = 0x7f020027;
        public static final int button2_h = 0x7f020028;
        public static final int button2_n = 0x7f020029;
        /**
         * cancel_favo, cancel_favo_bg and cancel_favo_sel take the consecutive entries 0x2a, 0x2b
         * and 0x2c.
         */
        public static final int cancel_favo = 0x7f02002a;
        public static final int cancel_favo_bg = 0x7f02002b;
        public static final int cancel_favo_sel = 0x7f02002c;
        public static final int checkbox = 0x7f02002d;
        public static final int chk_normal = 0x7f02002e;
        public static final int detail_nomal = 0x7f02002f;
        public static final int dialog = 0x7f020030;
        public static final int dialog_btn_bg = 0x7f020031;
        public static final int dialog_button_active = 0x7f020032;
        public static final int dialog_button_normal = 0x7f020033;
        public static final int diliver = 0x7f020034;
        public static final int divider = 0x7f020035;
        public static final int edge = 0x7f020036;
        public static final int edittext_bg = 0x7f020037;
        public static final int favo_bg = 0x7f020038;
        /**
         * gif1 to gif4 sit at consecutive entries 0x39 to 0x3c, so within this table gifN equals
         * gif1 + (N − 1); for example, gif3 = 0x7f020039 + 2 = 0x7f02003b.
         */
        public static final int gif1 = 0x7f020039;
        public static final int gif2 = 0x7f02003a;
        public static final int gif3 = 0x7f02003b;
        public static final int gif4 = 0x7f02003c;
        public static final int global_bg = 0x7f02003d;
        /**
         * gray is entry 0x3e here; R$color.gray is a different resource at 0x7f07000c.
         */
        public static final int gray = 0x7f02003e;
        public static final int h_line = 0x7f02003f;
        public static final int help_bg = 0x7f020040;
        public static final int i_back_pressed = 0x7f020041;
        /**
         * The eight i_ftoolbar_ fields take entries 0x42 to 0x49 in base/_pressed pairs; for
         * example, i_ftoolbar_my is 0x46 and i_ftoolbar_my_pressed is 0x47.
         */
        public static final int i_ftoolbar_coupt = 0x7f020042;
        public static final int i_ftoolbar_coupt_pressed = 0x7f020043;
        public static final int i_ftoolbar_fresh = 0x7f020044;
        public static final int i_ftoolbar_fresh_pressed = 0x7f020045;
        public static final int i_ftoolbar_my = 0x7f020046;
        public static final int i_ftoolbar_my_pressed = 0x7f020047;
        public static final int i_ftoolbar_test = 0x7f020048;
        public static final int i_ftoolbar_test_pressed = 0x7f020049;
        public static final int i_info_follow = 0x7f02004a;
        public static final int i_info_follow_pressed = 0x7f02004b;
        /**
         * icon is 0x7f02004c, which is not the same value as R$id.icon (0x7f0a00c5).
         * setImageResource takes this one, while findViewById takes the R$id one.
         */
        public static final int icon = 0x7f02004c;
        /**
         * icon_check (0x4d) and icon_check_checked (0x4e) are adjacent, as are icon_collect (0x4f)
         * and icon_collect_sel (0x50).
         */
        public static final int icon_check = 0x7f02004d;
        public static final int icon_check_checked = 0x7f02004e;
        public static final int icon_collect = 0x7f02004f;
        public static final int icon_collect_sel = 0x7f020050;
        public static final int icon_dislike = 0x7f020051;
        public static final int icon_left_nomal = 0x7f020052;
        public static final int icon_left_pressed = 0x7f020053;
        public static final int icon_like = 0x7f020054;
        public static final int icon_message = 0x7f020055;
        public static final int icon_topbar_backbtn = 0x7f020056;
        public static final int icon_topbar_backbtn_pressed = 0x7f020057;
        public static final int icon_webchat = 0x7f020058;
        public static final int imageviewer_return = 0x7f020059;
        public static final int imageviewer_save = 0x7f02005a;
        public static final int imageviewer_toolbar_background = 0x7f02005b;
        public static final int img_scrollbar_handle = 0x7f02005c;
        public static final int iv_bg = 0x7f02005d;
        public static final int left_bgcolor = 0x7f02005e;
        public static final int left_divider = 0x7f02005f;
        public static final int left_nomal = 0x7f020060;
        public static final int left_press = 0x7f020061;
        public static final int list_title_bg = 0x7f020062;
        /**
         * loading is entry 0x63 and loading_help is 0x64.
         */
        public static final int loading = 0x7f020063;
        public static final int loading_help = 0x7f020064;
        /**
         * The four mc_ad_browser_ fields take entries 0x65 to 0x68, with each _h name one below
         * its _n partner.
         */
        public static final int mc_ad_browser_ico1_h = 0x7f020065;
        public static final int mc_ad_browser_ico1_n = 0x7f020066;
        public static final int mc_ad_browser_ico2_h = 0x7f020067;
        public static final int mc_ad_browser_ico2_n = 0x7f020068;
        /**
         * menu_pagedown, menu_pagedown_sel, menu_pageup and menu_pageup_sel take entries 0x69 to
         * 0x6c in that order.
         */
        public static final int menu_pagedown = 0x7f020069;
        public static final int menu_pagedown_sel = 0x7f02006a;
        public static final int menu_pageup = 0x7f02006b;
        public static final int menu_pageup_sel = 0x7f02006c;
        public static final int more_userset_login = 0x7f02006d;
        public static final int more_userset_register = 0x7f02006e;
        public static final int my_custom_pb = 0x7f02006f;
        public static final int page_bg = 0x7f020070;
        public static final int panda_widget_common_background = 0x7f020071;
        public static final int pop_bg = 0x7f020072;
        public static final int pop_item_bg = 0x7f020073;
        public static final int pop_item_bg_pressed = 0x7f020074;
        /**
         * progress is entry 0x75 and progress_horizontal is 0x76.
         */
        public static final int progress = 0x7f020075;
        public static final int progress_horizontal = 0x7f020076;
        /**
         * The five refresh fields take entries 0x77 to 0x7b, and reload and reload_nomal follow at
         * 0x7c and 0x7d.
         */
        public static final int refresh = 0x7f020077;
        public static final int refresh_down_red = 0x7f020078;
        public static final int refresh_selector = 0x7f020079;
        public static final int refresh_up = 0x7f02007a;
        public static final int refresh_up_red = 0x7f02007b;
        public static final int reload = 0x7f02007c;
        public static final int reload_nomal = 0x7f02007d;
        public static final int revovery_bg = 0x7f02007e;
        public static final int right_nomal = 0x7f02007f;
        public static final int right_press = 0x7f020080;
        public static final int rili = 0x7f020081;
        public static final int rili_selector = 0x7f020082;
        public static final int rili_up = 0x7f020083;
        public static final int rootblock_icon_refresh = 0x7f020084;
        public static final int scrollbar = 0x7f020085;
        /**
         * The select_ fields run from 0x86 (select_back) to 0x96 (select_tv_bg), 17 entries in
         * all, and the selector_ fields follow from 0x97 to 0x9d.
         */
        public static final int select_back = 0x7f020086;
        public static final int select_btn_bg = 0x7f020087;
        public static final int select_center_left = 0x7f020088;
        public static final int select_center_right = 0x7f020089;
        public static final int select_dialog_btn = 0x7f02008a;
        public static final int select_dialog_cancel = 0x7f02008b;
        public static final int select_icon_back = 0x7f02008c;
        public static final int select_left = 0x7f02008d;
        public static final int select_logbtn_bg = 0x7f02008e;
        public static final int select_lv = 0x7f02008f;
        public static final int select_popbg = 0x7f020090;
        public static final int select_reload = 0x7f020091;
        public static final int select_right = 0x7f020092;
        public static final int select_send = 0x7f020093;
        public static final int select_top_down = 0x7f020094;
        public static final int select_top_up = 0x7f020095;
        public static final int select_tv_bg = 0x7f020096;
        public static final int selector_d_a_down = 0x7f020097;
        public static final int selector_d_a_up = 0x7f020098;
        public static final int selector_d_fav = 0x7f020099;
        public static final int selector_d_share = 0x7f02009a;
        public static final int selector_d_totop = 0x7f02009b;
        public static final int selector_menu_down = 0x7f02009c;
        public static final int selector_menu_up = 0x7f02009d;
        /**
         * set_off is entry 0x9e and set_on is entry 0x9f.
         */
        public static final int set_off = 0x7f02009e;
        public static final int set_on = 0x7f02009f;
        public static final int social_qzone_bind_icon = 0x7f0200a0;
        public static final int social_renren_bind_icon = 0x7f0200a1;
        public static final int social_sina_bind_icon = 0x7f0200a2;
        public static final int social_tencent_bind_icon = 0x7f0200a3;
        /**
         * tab1_selector to tab4_selector take entries 0xa4 to 0xa7, so tabN_selector = 0x7f0200a3
         * + N; for example, tab2 gives 0x7f0200a5.
         */
        public static final int tab1_selector = 0x7f0200a4;
        public static final int tab2_selector = 0x7f0200a5;
        public static final int tab3_selector = 0x7f0200a6;
        public static final int tab4_selector = 0x7f0200a7;
        public static final int textview_bg = 0x7f0200a8;
        public static final int toast_bg = 0x7f0200a9;
        public static final int top_down = 0x7f0200aa;
        public static final int top_down_nomal = 0x7f0200ab;
        public static final int top_up = 0x7f0200ac;
        public static final int top_up_nomal = 0x7f0200ad;
        public static final int trans = 0x7f0200ae;
        /**
         * The 22 umeng_fb_ fields fill entries 0xaf to 0xc4 without a gap, since 0xaf + 21 = 0xc4.
         */
        public static final int umeng_fb_bar_bg = 0x7f0200af;
        public static final int umeng_fb_blank_selector = 0x7f0200b0;
        public static final int umeng_fb_bottom_banner = 0x7f0200b1;
        public static final int umeng_fb_dev_bubble = 0x7f0200b2;
        public static final int umeng_fb_gradient_green = 0x7f0200b3;
        public static final int umeng_fb_gradient_orange = 0x7f0200b4;
        public static final int umeng_fb_gray_frame = 0x7f0200b5;
        public static final int umeng_fb_list_item = 0x7f0200b6;
        public static final int umeng_fb_list_item_pressed = 0x7f0200b7;
        public static final int umeng_fb_list_item_selector = 0x7f0200b8;
        public static final int umeng_fb_point_new = 0x7f0200b9;
        public static final int umeng_fb_point_normal = 0x7f0200ba;
        public static final int umeng_fb_see_list_normal = 0x7f0200bb;
        public static final int umeng_fb_see_list_pressed = 0x7f0200bc;
        public static final int umeng_fb_see_list_selector = 0x7f0200bd;
        public static final int umeng_fb_statusbar_icon = 0x7f0200be;
        public static final int umeng_fb_submit_selector = 0x7f0200bf;
        public static final int umeng_fb_top_banner = 0x7f0200c0;
        public static final int umeng_fb_user_bubble = 0x7f0200c1;
        public static final int umeng_fb_write_normal = 0x7f0200c2;
        public static final int umeng_fb_write_pressed = 0x7f0200c3;
        public static final int umeng_fb_write_selector = 0x7f0200c4;
        public static final int unfavo_bg = 0x7f0200c5;
        /**
         * The 11 v5_0_1_ fields fill entries 0xc6 to 0xd0, since 0xc6 + 10 = 0xd0.
         */
        public static final int v5_0_1_blog_editor_title_focus_bg = 0x7f0200c6;
        public static final int v5_0_1_blog_editor_title_unfocus_bg = 0x7f0200c7;
        public static final int v5_0_1_chat_unread_icon = 0x7f0200c8;
        public static final int v5_0_1_desktop_list_chat = 0x7f0200c9;
        public static final int v5_0_1_desktop_list_location = 0x7f0200ca;
        public static final int v5_0_1_desktop_list_log_out = 0x7f0200cb;
        public static final int v5_0_1_desktop_list_page = 0x7f0200cc;
        public static final int v5_0_1_desktop_list_settings = 0x7f0200cd;
        public static final int v5_0_1_desktop_list_shadow = 0x7f0200ce;
        public static final int v5_0_1_flipper_head_share = 0x7f0200cf;
        public static final int v5_0_1_icon = 0x7f0200d0;
        public static final int video_play = 0x7f0200d1;
        /**
         * white is 0x7f0200d2 here and 0x7f070001 in R$color; white_v2 follows at 0xd3.
         */
        public static final int white = 0x7f0200d2;
        public static final int white_v2 = 0x7f0200d3;
        /**
         * yuyin_loading holds entry 0xd4 = 212, the last of the 213 entries.
         */
        public static final int yuyin_loading = 0x7f0200d4;
    }
