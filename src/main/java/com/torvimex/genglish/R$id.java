/*
 * Maps view ID names to int values with type byte 0x0a, as passed to findViewById. The values run
 * from 0x7f0a0000 to 0x7f0a00fa, but the fields are declared by name, so neighbouring fields often
 * hold distant entries. findViewById returns null when no view in the searched tree carries the
 * ID. An ID that belongs to a layout other than the one inflated therefore gives null rather than
 * an error.
 */
package com.torvimex.genglish;

public final class R$id {
        /**
         * about_version is entry 0x83; as in every class here, the entry is the value minus the
         * class base, 0x7f0a0000.
         */
        public static final int about_version = 0x7f0a0083;
        public static final int all_container = 0x7f0a000d;
        /**
         * both (0x02) and normal (0x03) sit next to pullDownFromTop (0x00) and pullUpFromBottom
         * (0x01); these four take the four lowest entries.
         */
        public static final int both = 0x7f0a0002;
        public static final int bottom = 0x7f0a008e;
        public static final int btn_cancel = 0x7f0a002d;
        public static final int btn_fav = 0x7f0a002c;
        public static final int btn_feedback = 0x7f0a002b;
        public static final int btn_recommand = 0x7f0a002a;
        public static final int btn_send = 0x7f0a000c;
        public static final int center_iv_left = 0x7f0a0087;
        public static final int center_iv_right = 0x7f0a0088;
        public static final int center_loadinggif = 0x7f0a0028;
        public static final int center_tv_center = 0x7f0a007c;
        public static final int classes = 0x7f0a0011;
        public static final int common_pb_loading = 0x7f0a003d;
        public static final int common_tv_reload = 0x7f0a0041;
        public static final int container = 0x7f0a000e;
        public static final int customer = 0x7f0a0084;
        /**
         * The nine dialog_ fields hold 0x42 to 0x4a. Their numeric order is panel, title_panel,
         * title, message_panel, message, buttons, yes, no, cancel, which differs from the
         * alphabetical order they are listed in.
         */
        public static final int dialog_buttons = 0x7f0a0047;
        public static final int dialog_cancel = 0x7f0a004a;
        public static final int dialog_message = 0x7f0a0046;
        public static final int dialog_message_panel = 0x7f0a0045;
        public static final int dialog_no = 0x7f0a0049;
        public static final int dialog_panel = 0x7f0a0042;
        public static final int dialog_title = 0x7f0a0044;
        public static final int dialog_title_panel = 0x7f0a0043;
        public static final int dialog_yes = 0x7f0a0048;
        public static final int empty_tv_desc = 0x7f0a0051;
        public static final int et_content = 0x7f0a000b;
        public static final int fav_iv_left = 0x7f0a0075;
        public static final int fav_iv_right = 0x7f0a0095;
        public static final int favo_recovery = 0x7f0a0053;
        public static final int favo_rl_top = 0x7f0a0052;
        public static final int getkey_btn_get = 0x7f0a0096;
        public static final int getkey_btn_refresh = 0x7f0a0097;
        public static final int getkey_tv_result = 0x7f0a0098;
        public static final int hot = 0x7f0a0012;
        /**
         * icon is 0x7f0a00c5 and names a view, while R$drawable.icon is 0x7f02004c and names an
         * image; findViewById(R$drawable.icon) finds nothing.
         */
        public static final int icon = 0x7f0a00c5;
        public static final int imageviewer_linearlayout_return = 0x7f0a009c;
        public static final int imageviewer_linearlayout_save = 0x7f0a009d;
        public static final int imageviewer_multitouchimageview = 0x7f0a009a;
        public static final int imageviewer_relativelayout_top = 0x7f0a009b;
        public static final int inc_iv_left = 0x7f0a0054;
        public static final int inc_iv_right = 0x7f0a0055;
        public static final int inc_iv_show = 0x7f0a0040;
        public static final int inc_iv_speek = 0x7f0a00a8;
        public static final int inc_ll_main = 0x7f0a003e;
        public static final int inc_lv_main = 0x7f0a003f;
        /**
         * inc_offline (0x56) is followed by its five children: tv_down 0x57, tv_percent 0x58,
         * tv_history 0x59, tv_long 0x5a and pb_loading 0x5b.
         */
        public static final int inc_offline = 0x7f0a0056;
        public static final int inc_offline_pb_loading = 0x7f0a005b;
        public static final int inc_offline_tv_down = 0x7f0a0057;
        public static final int inc_offline_tv_history = 0x7f0a0059;
        public static final int inc_offline_tv_long = 0x7f0a005a;
        public static final int inc_offline_tv_percent = 0x7f0a0058;
        /**
         * inc_set is 0x5f, and its children run light 0x60, textsize 0x61, img 0x62, tts 0x63,
         * about 0x64 and feedback 0x65.
         */
        public static final int inc_set = 0x7f0a005f;
        public static final int inc_set_about = 0x7f0a0064;
        public static final int inc_set_feedback = 0x7f0a0065;
        public static final int inc_set_img = 0x7f0a0062;
        public static final int inc_set_light = 0x7f0a0060;
        public static final int inc_set_textsize = 0x7f0a0061;
        public static final int inc_set_tts = 0x7f0a0063;
        /**
         * inc_share (0x66) and its six children (0x67 to 0x6c) follow the same order as share_sina
         * to share_wxin_quan (0x22 to 0x27), each offset by 0x45; for example, 0x22 + 0x45 = 0x67
         * for the two _sina fields.
         */
        public static final int inc_share = 0x7f0a0066;
        public static final int inc_share_qzone = 0x7f0a006a;
        public static final int inc_share_renren = 0x7f0a0069;
        public static final int inc_share_sina = 0x7f0a0067;
        public static final int inc_share_tencent = 0x7f0a0068;
        public static final int inc_share_wxhy = 0x7f0a006b;
        public static final int inc_share_wxq = 0x7f0a006c;
        public static final int inc_tv_speek = 0x7f0a00b2;
        /**
         * item_1, item_2 and item_3 are consecutive at 0x34 to 0x36, so item_N = 0x7f0a0033 + N;
         * 0x7f0a0033 itself is rootview.
         */
        public static final int item_1 = 0x7f0a0034;
        public static final int item_2 = 0x7f0a0035;
        public static final int item_3 = 0x7f0a0036;
        public static final int item_bottom = 0x7f0a0006;
        public static final int item_comment_c = 0x7f0a004c;
        public static final int item_comment_count = 0x7f0a004d;
        public static final int item_container = 0x7f0a0078;
        public static final int item_iv_cancel = 0x7f0a007a;
        public static final int item_iv_dislike = 0x7f0a0073;
        public static final int item_iv_icon = 0x7f0a007d;
        public static final int item_iv_image = 0x7f0a0079;
        public static final int item_iv_img = 0x7f0a002f;
        public static final int item_iv_like = 0x7f0a0070;
        public static final int item_pb = 0x7f0a006d;
        public static final int item_pb_loading = 0x7f0a0082;
        public static final int item_praise_c = 0x7f0a004e;
        public static final int item_praise_count = 0x7f0a0050;
        public static final int item_praise_iv = 0x7f0a004f;
        public static final int item_share_c = 0x7f0a004b;
        public static final int item_tv_aboutus = 0x7f0a001c;
        public static final int item_tv_chinese = 0x7f0a0015;
        public static final int item_tv_chinese_onoff = 0x7f0a0016;
        public static final int item_tv_clearcache = 0x7f0a0019;
        public static final int item_tv_click = 0x7f0a0081;
        public static final int item_tv_collect = 0x7f0a001a;
        public static final int item_tv_comment = 0x7f0a001e;
        public static final int item_tv_content = 0x7f0a0007;
        public static final int item_tv_desc = 0x7f0a0077;
        public static final int item_tv_download = 0x7f0a0080;
        public static final int item_tv_english = 0x7f0a0030;
        public static final int item_tv_feedback = 0x7f0a001b;
        public static final int item_tv_image = 0x7f0a0017;
        public static final int item_tv_image_onoff = 0x7f0a0018;
        public static final int item_tv_login = 0x7f0a007e;
        public static final int item_tv_message = 0x7f0a0074;
        public static final int item_tv_name = 0x7f0a007f;
        public static final int item_tv_response = 0x7f0a001d;
        public static final int item_tv_time = 0x7f0a0032;
        public static final int item_tv_title = 0x7f0a0076;
        public static final int item_tv_ver = 0x7f0a001f;
        public static final int item_tv_webchat = 0x7f0a0071;
        /**
         * left_lv_type (0x9e), left_lv_op (0x9f) and left_alpha (0xa0) are consecutive in that
         * order, which is the reverse of their listing here.
         */
        public static final int left_alpha = 0x7f0a00a0;
        public static final int left_lv_op = 0x7f0a009f;
        public static final int left_lv_type = 0x7f0a009e;
        public static final int like = 0x7f0a0013;
        public static final int linear_bottom = 0x7f0a00b3;
        public static final int linear_container = 0x7f0a006e;
        public static final int linear_dislike = 0x7f0a0072;
        public static final int linear_fast = 0x7f0a0089;
        public static final int linear_like = 0x7f0a006f;
        public static final int ll_bottom_adjust = 0x7f0a00a9;
        public static final int loading_iv = 0x7f0a00a1;
        public static final int lv = 0x7f0a007b;
        public static final int main_help = 0x7f0a00a3;
        public static final int main_lv = 0x7f0a003c;
        public static final int main_slide = 0x7f0a00a2;
        public static final int main_top = 0x7f0a0085;
        public static final int main_wv = 0x7f0a008d;
        public static final int main_wv2 = 0x7f0a0094;
        public static final int music = 0x7f0a0031;
        public static final int normal = 0x7f0a0003;
        /**
         * page_down (0x8b) is listed before page_up (0x8a), but page_up holds the lower value.
         */
        public static final int page_down = 0x7f0a008b;
        public static final int page_up = 0x7f0a008a;
        /**
         * pop_content (0xbd) sits between pop_btn1 (0xbc) and pop_btn2 (0xbe). The pop_btn IDs are
         * therefore not one run, so pop_btnN can't be computed from pop_btn1; pop_list (0xba) and
         * pop_item_content (0xbb) lie just below.
         */
        public static final int pop_btn1 = 0x7f0a00bc;
        public static final int pop_btn2 = 0x7f0a00be;
        public static final int pop_btn3 = 0x7f0a00bf;
        public static final int pop_btn4 = 0x7f0a00c0;
        public static final int pop_btn5 = 0x7f0a00c1;
        public static final int pop_btn6 = 0x7f0a00c2;
        public static final int pop_content = 0x7f0a00bd;
        public static final int pop_item_content = 0x7f0a00bb;
        public static final int pop_list = 0x7f0a00ba;
        /**
         * pull_to_refresh_progress (0x38), _image (0x39), _text (0x3a) and _time (0x3b) are
         * adjacent, while pull_to_refresh_linear lies far off at 0x86.
         */
        public static final int pullDownFromTop = 0x7f0a0000;
        public static final int pullUpFromBottom = 0x7f0a0001;
        public static final int pull_to_refresh_image = 0x7f0a0039;
        public static final int pull_to_refresh_linear = 0x7f0a0086;
        public static final int pull_to_refresh_progress = 0x7f0a0038;
        public static final int pull_to_refresh_text = 0x7f0a003a;
        public static final int pull_to_refresh_time = 0x7f0a003b;
        public static final int radioGroup = 0x7f0a0010;
        public static final int refresh_id = 0x7f0a00c3;
        public static final int refresh_view = 0x7f0a0037;
        public static final int rootview = 0x7f0a0033;
        public static final int sentence = 0x7f0a002e;
        public static final int set = 0x7f0a0014;
        public static final int set_iv_left = 0x7f0a00a4;
        public static final int set_local_tts = 0x7f0a00ad;
        public static final int set_net_tts = 0x7f0a00ae;
        /**
         * set_sbar_rate is 0xac, and set_local_tts (0xad) and set_net_tts (0xae) follow it;
         * set_tv_us is 0xaa and set_tv_uk is 0xab.
         */
        public static final int set_sbar_rate = 0x7f0a00ac;
        public static final int set_tv_about = 0x7f0a00a6;
        public static final int set_tv_center = 0x7f0a00a5;
        public static final int set_tv_uk = 0x7f0a00ab;
        public static final int set_tv_us = 0x7f0a00aa;
        public static final int set_type = 0x7f0a00a7;
        /**
         * share_et_content (0x20) and share_iv_image (0x21) come just before the six share_
         * targets at 0x22 to 0x27.
         */
        public static final int share_et_content = 0x7f0a0020;
        public static final int share_iv_image = 0x7f0a0021;
        public static final int share_iv_left = 0x7f0a00af;
        public static final int share_iv_right = 0x7f0a00b0;
        public static final int share_qzone = 0x7f0a0025;
        public static final int share_renren = 0x7f0a0024;
        public static final int share_sina = 0x7f0a0022;
        public static final int share_tencent = 0x7f0a0023;
        public static final int share_wxin_friends = 0x7f0a0026;
        public static final int share_wxin_quan = 0x7f0a0027;
        public static final int swipe = 0x7f0a0004;
        public static final int tab_id = 0x7f0a000f;
        public static final int test_top = 0x7f0a0005;
        /**
         * The highest entries belong to the tip_ group: tip_item_container 0xf6, tip_title_id
         * 0xf7, tip_content_id 0xf8, tip_item_rili 0xf9 and tip_refresh 0xfa, the top of the
         * range.
         */
        public static final int tip_content_id = 0x7f0a00f8;
        public static final int tip_item_container = 0x7f0a00f6;
        public static final int tip_item_rili = 0x7f0a00f9;
        /**
         * The five tip_iv_ fields run size_up 0x8f, size_down 0x90, forward 0x91, fav 0x92 and top
         * 0x93, just after tip_layout_id (0x8c) and bottom (0x8e).
         */
        public static final int tip_iv_fav = 0x7f0a0092;
        public static final int tip_iv_forward = 0x7f0a0091;
        public static final int tip_iv_size_down = 0x7f0a0090;
        public static final int tip_iv_size_up = 0x7f0a008f;
        public static final int tip_iv_top = 0x7f0a0093;
        public static final int tip_layout_id = 0x7f0a008c;
        public static final int tip_refresh = 0x7f0a00fa;
        public static final int tip_title_id = 0x7f0a00f7;
        public static final int top_iv_left = 0x7f0a005d;
        public static final int top_iv_right = 0x7f0a005e;
        public static final int top_tv_center = 0x7f0a005c;
        public static final int topic_ll_ask = 0x7f0a0008;
        public static final int topic_ll_b = 0x7f0a0009;
        public static final int topic_lv_ask = 0x7f0a000a;
        public static final int txt_time = 0x7f0a00c4;
        /**
         * The umeng_analytics_ fields (0xc6 to 0xcc) and the umeng_common_ fields (0xcd to 0xd3)
         * list their seven suffixes in the same order. Each umeng_common_X therefore equals
         * umeng_analytics_X + 7; for example, title gives 0xca + 7 = 0xd1.
         */
        public static final int umeng_analytics_app = 0x7f0a00c6;
        public static final int umeng_analytics_appIcon = 0x7f0a00c7;
        public static final int umeng_analytics_description = 0x7f0a00cb;
        public static final int umeng_analytics_notification = 0x7f0a00c9;
        public static final int umeng_analytics_progress_bar = 0x7f0a00cc;
        public static final int umeng_analytics_progress_text = 0x7f0a00c8;
        public static final int umeng_analytics_title = 0x7f0a00ca;
        public static final int umeng_common_app = 0x7f0a00cd;
        public static final int umeng_common_appIcon = 0x7f0a00ce;
        public static final int umeng_common_description = 0x7f0a00d2;
        public static final int umeng_common_notification = 0x7f0a00d0;
        public static final int umeng_common_progress_bar = 0x7f0a00d3;
        public static final int umeng_common_progress_text = 0x7f0a00cf;
        public static final int umeng_common_title = 0x7f0a00d1;
        /**
         * The umeng_fb_ fields fill 0xd4 to 0xf4. The seven suffixes app, appIcon, progress_text,
         * notification, title, description and progress_bar appear again at 0xe3 to 0xe9, so each
         * umeng_fb_X is umeng_analytics_X + 0x1d; for example, app gives 0xc6 + 0x1d = 0xe3.
         */
        public static final int umeng_fb_age_spinner = 0x7f0a00f2;
        public static final int umeng_fb_app = 0x7f0a00e3;
        public static final int umeng_fb_appIcon = 0x7f0a00e4;
        public static final int umeng_fb_atomLinearLayout = 0x7f0a00d4;
        public static final int umeng_fb_atom_left_margin = 0x7f0a00d5;
        public static final int umeng_fb_atom_right_margin = 0x7f0a00d9;
        public static final int umeng_fb_atomtxt = 0x7f0a00d7;
        public static final int umeng_fb_bottom_sub = 0x7f0a00db;
        public static final int umeng_fb_btnSendFb = 0x7f0a00dd;
        public static final int umeng_fb_bubble = 0x7f0a00d6;
        public static final int umeng_fb_content = 0x7f0a00f1;
        public static final int umeng_fb_conversation_title = 0x7f0a00da;
        public static final int umeng_fb_description = 0x7f0a00e8;
        public static final int umeng_fb_dev_reply = 0x7f0a00e1;
        public static final int umeng_fb_editTxtFb = 0x7f0a00dc;
        public static final int umeng_fb_exitBtn = 0x7f0a00ec;
        public static final int umeng_fb_feedbackpreview = 0x7f0a00e0;
        public static final int umeng_fb_gender_spinner = 0x7f0a00f3;
        public static final int umeng_fb_goback_btn = 0x7f0a00ef;
        public static final int umeng_fb_imgBtn_submitFb = 0x7f0a00de;
        public static final int umeng_fb_new_dev_reply_box = 0x7f0a00eb;
        public static final int umeng_fb_new_reply_alert_title = 0x7f0a00ea;
        public static final int umeng_fb_new_reply_notifier = 0x7f0a00df;
        public static final int umeng_fb_notification = 0x7f0a00e6;
        public static final int umeng_fb_progress_bar = 0x7f0a00e9;
        public static final int umeng_fb_progress_text = 0x7f0a00e5;
        public static final int umeng_fb_rootId = 0x7f0a00ee;
        public static final int umeng_fb_see_detail_btn = 0x7f0a00ed;
        public static final int umeng_fb_see_list_btn = 0x7f0a00f0;
        public static final int umeng_fb_stateOrTime = 0x7f0a00d8;
        public static final int umeng_fb_state_or_date = 0x7f0a00e2;
        public static final int umeng_fb_submit = 0x7f0a00f4;
        public static final int umeng_fb_title = 0x7f0a00e7;
        /**
         * The viewpager_ fields are not one run: ll_container is 0xb1, tv_offline to tv_help are
         * 0xb4 to 0xb8, and vp is 0x99.
         */
        public static final int viewpager_ll_container = 0x7f0a00b1;
        public static final int viewpager_tv_help = 0x7f0a00b8;
        public static final int viewpager_tv_offline = 0x7f0a00b4;
        public static final int viewpager_tv_page = 0x7f0a00b7;
        public static final int viewpager_tv_set = 0x7f0a00b6;
        public static final int viewpager_tv_share = 0x7f0a00b5;
        public static final int viewpager_vp = 0x7f0a0099;
        public static final int web_wv = 0x7f0a00b9;
        public static final int webview = 0x7f0a0029;
        /**
         * widget_bg (0xf5) is a view ID; the widget names in R$layout and R$xml are separate
         * resources of other types.
         */
        public static final int widget_bg = 0x7f0a00f5;
    }
