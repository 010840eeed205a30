/*
 * Maps layout resource names to int IDs with type byte 0x03, for setContentView or
 * LayoutInflater.inflate. Each field is one above the one before it, from 0x7f030000 to 0x7f030051
 * across 82 fields. The fields sharing a name prefix therefore form unbroken runs, which the
 * comments below give as entry ranges.
 */
package com.torvimex.genglish;

public final class R$layout {
        /**
         * The activity_ layouts take entries 0x00 to 0x07.
         */
        public static final int activity_about = 0x7f030000;
        public static final int activity_comment = 0x7f030001;
        public static final int activity_main = 0x7f030002;
        public static final int activity_response = 0x7f030003;
        public static final int activity_sentence = 0x7f030004;
        public static final int activity_set = 0x7f030005;
        public static final int activity_share = 0x7f030006;
        public static final int activity_web = 0x7f030007;
        public static final int alert_dialog_menu_layout = 0x7f030008;
        /**
         * bitem_collect, bitem_comment, bitem_music and bitem_sentence take entries 0x09 to 0x0c.
         */
        public static final int bitem_collect = 0x7f030009;
        public static final int bitem_comment = 0x7f03000a;
        public static final int bitem_music = 0x7f03000b;
        public static final int bitem_sentence = 0x7f03000c;
        public static final int cdialog_video = 0x7f03000d;
        /**
         * The four common_ layouts take entries 0x0e to 0x11.
         */
        public static final int common_listview = 0x7f03000e;
        public static final int common_loading = 0x7f03000f;
        public static final int common_recommend = 0x7f030010;
        public static final int common_reload = 0x7f030011;
        public static final int dialog_iphone = 0x7f030012;
        /**
         * The inc_ layouts take entries 0x13 to 0x1a. inc_offline, inc_set and inc_share are also
         * R$id names (0x7f0a0056, 0x7f0a005f, 0x7f0a0066). The layout ID is the one to inflate,
         * while the id value is the one findViewById needs; passing one where the other is
         * expected looks up the wrong kind of resource.
         */
        public static final int inc_commentshare = 0x7f030013;
        public static final int inc_empty = 0x7f030014;
        public static final int inc_fav_head = 0x7f030015;
        public static final int inc_left_right = 0x7f030016;
        public static final int inc_offline = 0x7f030017;
        public static final int inc_panel_top = 0x7f030018;
        public static final int inc_set = 0x7f030019;
        public static final int inc_share = 0x7f03001a;
        /**
         * The item_ layouts take entries 0x1b to 0x26; the field at position k holds 0x7f030000 +
         * k, so item_set at position 36 is 0x24.
         */
        public static final int item_center = 0x7f03001b;
        public static final int item_english = 0x7f03001c;
        public static final int item_favo = 0x7f03001d;
        public static final int item_history = 0x7f03001e;
        public static final int item_history_head = 0x7f03001f;
        public static final int item_left = 0x7f030020;
        public static final int item_offline = 0x7f030021;
        public static final int item_recommend = 0x7f030022;
        public static final int item_right = 0x7f030023;
        public static final int item_set = 0x7f030024;
        public static final int item_type = 0x7f030025;
        public static final int item_vpager = 0x7f030026;
        /**
         * The layout_ layouts take entries 0x27 to 0x3a, which is 20 fields.
         */
        public static final int layout_about = 0x7f030027;
        public static final int layout_center = 0x7f030028;
        public static final int layout_detail = 0x7f030029;
        public static final int layout_favo = 0x7f03002a;
        public static final int layout_getkey = 0x7f03002b;
        public static final int layout_history = 0x7f03002c;
        public static final int layout_imageview = 0x7f03002d;
        public static final int layout_left = 0x7f03002e;
        public static final int layout_loading = 0x7f03002f;
        public static final int layout_long_english = 0x7f030030;
        public static final int layout_main = 0x7f030031;
        public static final int layout_right = 0x7f030032;
        public static final int layout_set = 0x7f030033;
        public static final int layout_set_voice = 0x7f030034;
        public static final int layout_share = 0x7f030035;
        public static final int layout_viewpager = 0x7f030036;
        public static final int layout_web = 0x7f030037;
        public static final int layout_weibo_gifimageview = 0x7f030038;
        public static final int layout_weibo_imageview = 0x7f030039;
        public static final int layout_ztest = 0x7f03003a;
        public static final int pop_iphone = 0x7f03003b;
        /**
         * The popwindow_ layouts take entries 0x3c to 0x44, after pop_iphone at 0x3b.
         */
        public static final int popwindow_list = 0x7f03003c;
        public static final int popwindow_list_content = 0x7f03003d;
        public static final int popwindow_list_content_item = 0x7f03003e;
        public static final int popwindow_listitem = 0x7f03003f;
        public static final int popwindow_view1 = 0x7f030040;
        public static final int popwindow_view2 = 0x7f030041;
        public static final int popwindow_view3 = 0x7f030042;
        public static final int popwindow_view4 = 0x7f030043;
        public static final int popwindow_view6 = 0x7f030044;
        /**
         * pull_to_refresh_header is entry 0x45.
         */
        public static final int pull_to_refresh_header = 0x7f030045;
        /**
         * The umeng_ layouts take entries 0x46 to 0x50.
         */
        public static final int umeng_analytics_download_notification = 0x7f030046;
        public static final int umeng_common_download_notification = 0x7f030047;
        public static final int umeng_fb_atom = 0x7f030048;
        public static final int umeng_fb_conversation = 0x7f030049;
        public static final int umeng_fb_conversation_item = 0x7f03004a;
        public static final int umeng_fb_conversations = 0x7f03004b;
        public static final int umeng_fb_conversations_item = 0x7f03004c;
        public static final int umeng_fb_download_notification = 0x7f03004d;
        public static final int umeng_fb_list_item = 0x7f03004e;
        public static final int umeng_fb_new_reply_alert_dialog = 0x7f03004f;
        public static final int umeng_fb_send_feedback = 0x7f030050;
        /**
         * widget is 0x7f030051, the last entry; R$xml.widget (0x7f050000) is a different resource
         * of the xml type.
         */
        public static final int widget = 0x7f030051;
    }
