/*
 * Maps string resource names to int IDs with type byte 0x08, for getString, setText or
 * Toast.makeText. The 83 fields cover entries 0x00 to 0x52 but are not listed in value order. The
 * names starting with UM hold the top of the range, from 0x2f (UMEmptyFbNotAllowed) to 0x52
 * (UMDialog_InstallAPK).
 */
package com.torvimex.genglish;

public final class R$string {
        /**
         * UMAppUpdate is 0x7f08004f, so its entry is 0x4f = 79.
         */
        public static final int UMAppUpdate = 0x7f08004f;
        public static final int UMBreak_Network = 0x7f08004a;
        public static final int UMContentTooLong = 0x7f080030;
        public static final int UMDeleteFeedback = 0x7f080044;
        public static final int UMDeleteMsg = 0x7f080046;
        public static final int UMDeleteThread = 0x7f080042;
        public static final int UMDialog_InstallAPK = 0x7f080052;
        public static final int UMEmptyFbNotAllowed = 0x7f08002f;
        public static final int UMFbList_ListItem_State_Fail = 0x7f080033;
        public static final int UMFbList_ListItem_State_ReSend = 0x7f080031;
        public static final int UMFbList_ListItem_State_Sending = 0x7f080032;
        public static final int UMFb_Atom_State_Fail = 0x7f080034;
        public static final int UMFb_Atom_State_Resend = 0x7f080036;
        public static final int UMFb_Atom_State_Sending = 0x7f080035;
        public static final int UMFeedbackContent = 0x7f08003b;
        public static final int UMFeedbackConversationTitle = 0x7f080039;
        public static final int UMFeedbackGoBack = 0x7f08003d;
        public static final int UMFeedbackGotIt = 0x7f08003e;
        public static final int UMFeedbackListTitle = 0x7f080038;
        public static final int UMFeedbackSeeDetail = 0x7f08003f;
        public static final int UMFeedbackSummit = 0x7f08003c;
        public static final int UMFeedbackTitle = 0x7f08003a;
        public static final int UMFeedbackUmengTitle = 0x7f080037;
        public static final int UMGprsCondition = 0x7f08004d;
        public static final int UMNewReplyAlertTitle = 0x7f080041;
        public static final int UMNewReplyFlick = 0x7f080047;
        public static final int UMNewReplyHint = 0x7f080049;
        public static final int UMNewReplyTitle = 0x7f080048;
        public static final int UMNewVersion = 0x7f08004c;
        public static final int UMNotNow = 0x7f080050;
        public static final int UMResendFeedback = 0x7f080045;
        public static final int UMToast_IsUpdating = 0x7f080051;
        public static final int UMUpdateNow = 0x7f08004e;
        public static final int UMUpdateTitle = 0x7f08004b;
        public static final int UMViewFeedback = 0x7f080043;
        public static final int UMViewThread = 0x7f080040;
        /**
         * app_name is entry 0x05, and the five pull_to_refresh_ strings hold 0x00 to 0x04 in the
         * order pull_label, release_label, refreshing_label, tap_label, finsh.
         */
        public static final int app_name = 0x7f080005;
        public static final int pull_to_refresh_finsh = 0x7f080004;
        public static final int pull_to_refresh_pull_label = 0x7f080000;
        public static final int pull_to_refresh_refreshing_label = 0x7f080002;
        public static final int pull_to_refresh_release_label = 0x7f080001;
        public static final int pull_to_refresh_tap_label = 0x7f080003;
        /**
         * viewpager_offline is 0x06, viewpager_share 0x07 and viewpager_set 0x08; viewpager_set is
         * listed before viewpager_share despite its higher value.
         */
        public static final int viewpager_offline = 0x7f080006;
        public static final int viewpager_set = 0x7f080008;
        public static final int viewpager_share = 0x7f080007;
        /**
         * The six weibo_ strings take entries 0x0e to 0x13 in the order sina, renren, qzone,
         * tencent, webchat_f, webchat_q.
         */
        public static final int weibo_qzone = 0x7f080010;
        public static final int weibo_renren = 0x7f08000f;
        public static final int weibo_sina = 0x7f08000e;
        public static final int weibo_tencent = 0x7f080011;
        public static final int weibo_webchat_f = 0x7f080012;
        public static final int weibo_webchat_q = 0x7f080013;
        /**
         * back (0x0d), image_save (0x0c), content (0x0a) and tips (0x0b) lie between
         * customer_service (0x09) and the weibo_ run.
         */
        public static final int back = 0x7f08000d;
        public static final int content = 0x7f08000a;
        public static final int image_save = 0x7f08000c;
        public static final int net_error = 0x7f080016;
        /**
         * The nine offline_ strings take entries 0x17 to 0x1f, after other (0x14), retry (0x15)
         * and net_error (0x16).
         */
        public static final int offline_clearing = 0x7f08001b;
        public static final int offline_count = 0x7f080017;
        public static final int offline_count_change = 0x7f080018;
        public static final int offline_count_show = 0x7f080019;
        public static final int offline_loading = 0x7f08001a;
        public static final int offline_mode_off = 0x7f08001e;
        public static final int offline_mode_on = 0x7f08001d;
        public static final int offline_mode_percent = 0x7f08001f;
        public static final int offline_percent = 0x7f08001c;
        public static final int other = 0x7f080014;
        public static final int retry = 0x7f080015;
        /**
         * The set_ strings take entries 0x20 to 0x27 and then 0x2a to 0x2b (set_us, set_uk), with
         * sure (0x28) and cancel (0x29) falling between the two runs.
         */
        public static final int set_aboutus = 0x7f080023;
        public static final int set_content_repeat = 0x7f080027;
        public static final int set_feedback = 0x7f080024;
        public static final int set_img_load = 0x7f080025;
        public static final int set_img_notload = 0x7f080026;
        public static final int set_lightOff = 0x7f080021;
        public static final int set_lightOn = 0x7f080020;
        public static final int set_textSize = 0x7f080022;
        public static final int set_uk = 0x7f08002b;
        public static final int set_us = 0x7f08002a;
        public static final int cancel = 0x7f080029;
        public static final int customer_service = 0x7f080009;
        public static final int sure = 0x7f080028;
        /**
         * animation_duration (0x2e) and progressbar_duration (0x2d) are string resources, so
         * reading them yields a String. Any numeric use needs a parse such as Integer.parseInt,
         * which throws NumberFormatException on text that is not a number.
         */
        public static final int animation_duration = 0x7f08002e;
        public static final int progressbar_duration = 0x7f08002d;
        /**
         * about is entry 0x2c, just below the two duration strings.
         */
        public static final int about = 0x7f08002c;
        public static final int tips = 0x7f08000b;
    }
