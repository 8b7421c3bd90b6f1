package com.veldavan.face.baseverify;

public final class R {

    public static final class id {
        public static final int ZFACE_FILL = 2131361846;
        public static final int ZFACE_STROKE = 2131361847;
        public static final int bar_title = 2131362089;
        public static final int comm_alert_button_1 = 2131362364;
        public static final int comm_alert_button_2 = 2131362365;
        public static final int comm_alert_cancel = 2131362366;
        public static final int comm_alert_confirm = 2131362367;
        public static final int comm_alert_confirm1 = 2131362368;
        public static final int comm_alert_message_text = 2131362369;
        public static final int comm_alert_title_text = 2131362370;
        public static final int comm_background_shadow = 2131362371;
        public static final int fl_webview_container = 2131362708;
        public static final int iOSLoadingView = 2131362805;
        public static final int ll_container = 2131363359;
        public static final int loading_title_bar = 2131363474;
        public static final int loading_view = 2131363475;
        public static final int message_box_overlay = 2131363537;
        public static final int ocr_take_photo_require_page = 2131363744;
        public static final int simple_process_text = 2131364298;
        public static final int title_back = 2131364542;
        public static final int title_close = 2131364545;
        public static final int toyger_face_eye_loading_page = 2131364571;
        public static final int web_progress_bar = 2131365705;

        private id() {
        }
    }

    public static final class layout {
        public static final int dtf_comm_alert_layout =2131558670;

        public static final int dtf_activity_face_loading = 2131558661;

        public static final int dtf_layout_loading = 2131558675;

        private layout() {
        }
    }

    public static final class style {
        public static final int DtfToygerLoadingAppTheme = 2131951942;

        private style() {
        }
    }

    public static final class string {
        public static final int face_guide_url;
        public static final int dtf_face_message_box_title_failed;
        public static final int dtf_face_processing;
        public static final int dtf_message_box_message_network;
        public static final int dtf_message_box_message_not_support;
        public static final int dtf_message_box_message_reopen;
        public static final int dtf_message_box_title_camera_open_fial;
        public static final int dtf_message_box_title_network;
        public static final int dtf_message_box_title_not_support;
        public static final int dtf_multi_lan_download_url;
        public static final int dtf_wish_message_box_message_permission_not_granted;
        public static final int dtf_wish_message_box_message_screen_not_support;
        public static final int dtf_wish_message_box_message_space_not_enough;
        public static final int dtf_wish_message_box_message_system_not_support;
        public static final int dtf_wish_message_box_title_failed;
        public static final int dtf_wish_message_box_title_sys_not_support;
        public static final int dtf_message_box_btn_i_know;
        public static final int dtf_message_box_btn_confirm;
        public static final int dtf_wish_dlg_exit;
        public static final int dtf_wish_dlg_exit_cancel;
        public static final int dtf_wish_dlg_exit_msg;
        public static final int dtf_wish_dlg_exit_title;
        public static final int dtf_message_box_btn_ok_tip;
        public static final int dtf_message_box_btn_cancel_tip;
        public static final int dtf_message_box_message_exit_tip;
        public static final int dtf_message_box_title_exit_tip;
        public static final int dtf_message_box_btn_exit;

        static {
            dtf_wish_dlg_exit = 2131886717;
            dtf_wish_dlg_exit_cancel = 2131886718;
            dtf_wish_dlg_exit_msg = 2131886719;
            dtf_wish_dlg_exit_title = 2131886720;
            dtf_wish_message_box_message_system_not_support = 2131886734;
            dtf_wish_message_box_message_permission_not_granted = 2131886731;
            dtf_message_box_message_not_support = 2131886627;
            dtf_message_box_message_network = 2131886626;
            dtf_message_box_message_reopen = 2131886630;
            dtf_multi_lan_download_url = 2131886645;
            dtf_message_box_title_network = 2131886637;
            dtf_message_box_title_not_support = 2131886638;
            dtf_message_box_title_camera_open_fial = 2131886635;
            dtf_face_message_box_title_failed = 2131886607;
            dtf_wish_message_box_message_space_not_enough = 2131886733;
            dtf_wish_message_box_message_screen_not_support = 2131886732;
            dtf_wish_message_box_title_failed = 2131886735;
            dtf_wish_message_box_title_sys_not_support = 2131886736;
            face_guide_url = 2131886814;

            dtf_face_processing = 2131886611;
            dtf_message_box_btn_i_know = 2131886619;
            dtf_message_box_btn_confirm = 2131886617;
            dtf_message_box_btn_exit = 2131886618;
            dtf_message_box_message_exit_tip = 2131886625;
            dtf_message_box_title_exit_tip = 2131886636;
            dtf_message_box_btn_ok_tip = 2131886620;
            dtf_message_box_btn_cancel_tip = 2131886616;
        }

        private string() {
        }
    }

    public static final class attr {
        public static final int dtf_face_background_color = 2130969082;
        public static final int dtf_face_color_bg_width = 2130969083;
        public static final int dtf_face_end_angle = 2130969084;
        public static final int dtf_face_gradient_color_end = 2130969085;
        public static final int dtf_face_gradient_color_start = 2130969086;
        public static final int dtf_face_max = 2130969087;
        public static final int dtf_face_progress_shader = 2130969088;
        public static final int dtf_face_round_color = 2130969089;
        public static final int dtf_face_round_progress_color = 2130969090;
        public static final int dtf_face_round_width = 2130969091;
        public static final int dtf_face_start_angle = 2130969092;
        public static final int dtf_face_style = 2130969093;
        public static final int dtf_face_text_color = 2130969094;
        public static final int dtf_face_text_is_displayable = 2130969095;
        public static final int dtf_face_text_size = 2130969096;
        public static final int dtf_face_use_xml = 2130969097;

        public static final int holeHCenter = 2130969260;
        public static final int holeHeight = 2130969261;
        public static final int holeLeft = 2130969262;
        public static final int holeTop = 2130969263;
        public static final int holeVCenter = 2130969264;
        public static final int holeWidth = 2130969265;

        public static final int useXml = 2130970704;

        private attr() {
        }
    }

    public static final class styleable {
        /**
         * Attributes that can be used with a dtf_face_round_progressBar
         */
        public static final int[] dtf_face_round_progressBar = { 2130969082, 2130969083, 2130969084, 2130969085,
                2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093,
                2130969094, 2130969095, 2130969096, 2130969097 };


        public static final int dtf_face_round_progressBar_dtf_face_background_color = 0;
        public static final int dtf_face_round_progressBar_dtf_face_color_bg_width = 1;
        public static final int dtf_face_round_progressBar_dtf_face_end_angle = 2;
        public static final int dtf_face_round_progressBar_dtf_face_gradient_color_end = 3;
        public static final int dtf_face_round_progressBar_dtf_face_gradient_color_start = 4;
        public static final int dtf_face_round_progressBar_dtf_face_max = 5;
        public static final int dtf_face_round_progressBar_dtf_face_progress_shader = 6;
        public static final int dtf_face_round_progressBar_dtf_face_round_color = 7;
        public static final int dtf_face_round_progressBar_dtf_face_round_progress_color = 8;
        public static final int dtf_face_round_progressBar_dtf_face_round_width = 9;
        public static final int dtf_face_round_progressBar_dtf_face_start_angle = 10;
        public static final int dtf_face_round_progressBar_dtf_face_style = 11;
        public static final int dtf_face_round_progressBar_dtf_face_text_color = 12;
        public static final int dtf_face_round_progressBar_dtf_face_text_is_displayable = 13;
        public static final int dtf_face_round_progressBar_dtf_face_text_size = 14;
        public static final int dtf_face_round_progressBar_dtf_face_use_xml = 15;
        /**
         * Attributes that can be used with a DtfCircleHoleView
         */
        public static final int[] DtfCircleHoleView = { 2130969260, 2130969261, 2130969262, 2130969263, 2130969264,
                2130969265, 2130970704 };
        public static final int DtfCircleHoleView_holeHCenter = 0;
        public static final int DtfCircleHoleView_holeHeight = 1;
        public static final int DtfCircleHoleView_holeLeft = 2;
        public static final int DtfCircleHoleView_holeTop = 3;
        public static final int DtfCircleHoleView_holeVCenter = 4;
        public static final int DtfCircleHoleView_holeWidth = 5;
        public static final int DtfCircleHoleView_useXml = 6;

        private styleable() {
        }
    }

    public static final class dimen {

        public static final int dtf_comm_action_bar_height = 2131165467;
        public static final int dtf_comm_normal_font_size = 2131165474;
        public static final int dtf_comm_normal_mid_font_size = 2131165475;
        public static final int dtf_comm_normal_small2_font_size = 2131165476;
        public static final int dtf_comm_normal_small_font_size = 2131165477;
        public static final int dtf_comm_title_font_size = 2131165481;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int dtf_alert_round_shape = 2131231305;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static final int dtf_back_arrow = 2131689498;
        public static final int dtf_face_black_close = 2131689503;

        private mipmap() {
        }
    }

    public static final class array {
        public static final int type_list = 2130903062;

        private array() {
        }
    }

}
