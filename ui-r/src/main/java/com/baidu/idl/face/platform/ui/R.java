package com.baidu.idl.face.platform.ui;

public final class R {

    public static final class anim {
        public static int dialog_enter_anim = 0;
        public static int dialog_exit_anim = 0;

        private anim() {
        }
    }

    public static final class attr {
        public static int border_color = 0;
        public static int border_width = 0;
        public static int face_liveness_initial_border = 0;
        public static int face_liveness_progress_border = 0;
        public static int face_liveness_result_bg = 0;
        public static int face_liveness_result_recollect_bg = 0;
        public static int face_liveness_result_recollect_pressed_bg = 0;
        public static int face_liveness_result_recollect_text = 0;
        public static int face_liveness_result_return_bg = 0;
        public static int face_liveness_result_return_pressed_bg = 0;
        public static int face_liveness_result_return_text = 0;
        public static int face_liveness_result_score_text = 0;
        public static int face_liveness_result_small_title_text = 0;
        public static int face_liveness_result_title_text = 0;
        public static int face_liveness_tips_small_text = 0;
        public static int face_liveness_tips_text = 0;
        public static int face_liveness_verify_bg = 0;

        private attr() {
        }
    }

    public static final class color {
        public static int aura_blue = 0;
        public static int aura_green = 0;
        public static int aura_red = 0;
        public static int collect_bottom_color = 0;
        public static int face_liveness_initial_border = 0;
        public static int face_liveness_initial_border_black = 0;
        public static int face_liveness_initial_border_custom = 0;
        public static int face_liveness_progress_border = 0;
        public static int face_liveness_progress_border_black = 0;
        public static int face_liveness_progress_border_custom = 0;
        public static int face_liveness_result_bg = 0;
        public static int face_liveness_result_bg_black = 0;
        public static int face_liveness_result_bg_custom = 0;
        public static int face_liveness_result_recollect_bg = 0;
        public static int face_liveness_result_recollect_bg_black = 0;
        public static int face_liveness_result_recollect_bg_custom = 0;
        public static int face_liveness_result_recollect_pressed_bg = 0;
        public static int face_liveness_result_recollect_pressed_bg_black = 0;
        public static int face_liveness_result_recollect_pressed_bg_custom = 0;
        public static int face_liveness_result_recollect_text = 0;
        public static int face_liveness_result_recollect_text_black = 0;
        public static int face_liveness_result_recollect_text_custom = 0;
        public static int face_liveness_result_return_bg = 0;
        public static int face_liveness_result_return_bg_black = 0;
        public static int face_liveness_result_return_bg_custom = 0;
        public static int face_liveness_result_return_pressed_bg = 0;
        public static int face_liveness_result_return_pressed_bg_black = 0;
        public static int face_liveness_result_return_pressed_bg_custom = 0;
        public static int face_liveness_result_return_text = 0;
        public static int face_liveness_result_return_text_black = 0;
        public static int face_liveness_result_return_text_custom = 0;
        public static int face_liveness_result_score_text = 0;
        public static int face_liveness_result_score_text_black = 0;
        public static int face_liveness_result_score_text_custom = 0;
        public static int face_liveness_result_small_title_text = 0;
        public static int face_liveness_result_small_title_text_black = 0;
        public static int face_liveness_result_small_title_text_custom = 0;
        public static int face_liveness_result_title_text = 0;
        public static int face_liveness_result_title_text_black = 0;
        public static int face_liveness_result_title_text_custom = 0;
        public static int face_liveness_timeout_dialog_bg = 0;
        public static int face_liveness_timeout_dialog_bg_black = 0;
        public static int face_liveness_timeout_dialog_bg_custom = 0;
        public static int face_liveness_timeout_dialog_recollect_bg = 0;
        public static int face_liveness_timeout_dialog_recollect_bg_black = 0;
        public static int face_liveness_timeout_dialog_recollect_bg_custom = 0;
        public static int face_liveness_timeout_dialog_recollect_press_bg = 0;
        public static int face_liveness_timeout_dialog_recollect_press_bg_black = 0;
        public static int face_liveness_timeout_dialog_recollect_press_bg_custom = 0;
        public static int face_liveness_timeout_dialog_recollect_text = 0;
        public static int face_liveness_timeout_dialog_recollect_text_black = 0;
        public static int face_liveness_timeout_dialog_recollect_text_custom = 0;
        public static int face_liveness_timeout_dialog_return_bg = 0;
        public static int face_liveness_timeout_dialog_return_bg_black = 0;
        public static int face_liveness_timeout_dialog_return_bg_custom = 0;
        public static int face_liveness_timeout_dialog_return_press_bg = 0;
        public static int face_liveness_timeout_dialog_return_press_bg_black = 0;
        public static int face_liveness_timeout_dialog_return_press_bg_custom = 0;
        public static int face_liveness_timeout_dialog_return_text = 0;
        public static int face_liveness_timeout_dialog_return_text_black = 0;
        public static int face_liveness_timeout_dialog_return_text_custom = 0;
        public static int face_liveness_timeout_dialog_title_text = 0;
        public static int face_liveness_timeout_dialog_title_text_black = 0;
        public static int face_liveness_timeout_dialog_title_text_custom = 0;
        public static int face_liveness_tips_small_text = 0;
        public static int face_liveness_tips_small_text_black = 0;
        public static int face_liveness_tips_small_text_custom = 0;
        public static int face_liveness_tips_text = 0;
        public static int face_liveness_tips_text_black = 0;
        public static int face_liveness_tips_text_custom = 0;
        public static int face_liveness_verify_bg = 0;
        public static int face_liveness_verify_bg_black = 0;
        public static int face_liveness_verify_bg_custom = 0;

        private color() {
        }
    }

    public static final class dimen {
        public static int agreement_content_font = 0;
        public static int agreement_title_font = 0;
        public static int bottom_text_margin = 0;
        public static int collect_bottom_font = 0;
        public static int home_button_font = 0;
        public static int home_sort_describe_font = 0;
        public static int home_sort_font = 0;
        public static int home_title_font1 = 0;
        public static int home_title_font2 = 0;
        public static int qua_param_active_font = 0;
        public static int qua_param_line = 0;
        public static int qua_param_sort_font = 0;
        public static int quality_describe_font = 0;
        public static int quality_sort_enter_font = 0;
        public static int quality_sort_font = 0;
        public static int setting_sort_font = 0;
        public static int setting_tips_font = 0;
        public static int success_button_font = 0;
        public static int success_score_font = 0;
        public static int success_title_font = 0;
        public static int title_font = 0;
        public static int title_height = 0;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int anim_down = 0;
        public static int anim_eye = 0;
        public static int anim_left = 0;
        public static int anim_mouth = 0;
        public static int anim_right = 0;
        public static int anim_shake = 0;
        public static int anim_up = 0;
        public static int anim_up_down = 0;
        public static int bg_round_time_out = 0;
        public static int bg_round_time_out_black = 0;
        public static int bg_round_time_out_custom = 0;
        public static int collect_image_close_selector = 0;
        public static int collect_image_voice_selector = 0;
        public static int collect_suc_fai_button_recollect_selector = 0;
        public static int collect_suc_fai_button_return_selector = 0;
        public static int collect_suc_fai_shape_circle_button_grey_normal = 0;
        public static int collect_suc_fai_shape_circle_button_grey_p = 0;
        public static int collect_suc_fai_shape_circle_button_normal = 0;
        public static int collect_suc_fai_shape_circle_button_p = 0;
        public static int dialog_timeout_button_recollect_selector = 0;
        public static int dialog_timeout_button_recollect_selector_black = 0;
        public static int dialog_timeout_button_recollect_selector_custom = 0;
        public static int dialog_timeout_button_return_selector = 0;
        public static int dialog_timeout_button_return_selector_black = 0;
        public static int dialog_timeout_button_return_selector_custom = 0;
        public static int dialog_timeout_shape_circle_button_grey_normal = 0;
        public static int dialog_timeout_shape_circle_button_grey_normal_black = 0;
        public static int dialog_timeout_shape_circle_button_grey_normal_custom = 0;
        public static int dialog_timeout_shape_circle_button_grey_p = 0;
        public static int dialog_timeout_shape_circle_button_grey_p_black = 0;
        public static int dialog_timeout_shape_circle_button_grey_p_custom = 0;
        public static int dialog_timeout_shape_circle_button_normal = 0;
        public static int dialog_timeout_shape_circle_button_normal_black = 0;
        public static int dialog_timeout_shape_circle_button_normal_custom = 0;
        public static int dialog_timeout_shape_circle_button_p = 0;
        public static int dialog_timeout_shape_circle_button_p_black = 0;
        public static int dialog_timeout_shape_circle_button_p_custom = 0;
        public static int ic_launcher = 0;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn_dialog_recollect = 0;
        public static int btn_dialog_return = 0;
        public static int btn_recollect = 0;
        public static int btn_recollect_failure = 0;
        public static int btn_return_home = 0;
        public static int btn_return_home_failure = 0;
        public static int detect_aura = 0;
        public static int detect_close = 0;
        public static int detect_face_round = 0;
        public static int detect_result_image_layout = 0;
        public static int detect_result_image_layout2 = 0;
        public static int detect_root_layout = 0;
        public static int detect_sound = 0;
        public static int detect_success_image = 0;
        public static int detect_surface_layout = 0;
        public static int detect_top_tips = 0;
        public static int failure_layout = 0;
        public static int horizon1 = 0;
        public static int horizon2 = 0;
        public static int image_back = 0;
        public static int image_circle = 0;
        public static int image_failure_icon = 0;
        public static int image_icon = 0;
        public static int liveness_close = 0;
        public static int liveness_face_round = 0;
        public static int liveness_result_image_layout = 0;
        public static int liveness_result_image_layout2 = 0;
        public static int liveness_root_layout = 0;
        public static int liveness_sound = 0;
        public static int liveness_success_image = 0;
        public static int liveness_surface_layout = 0;
        public static int liveness_top_tips = 0;
        public static int relative_add_image_view = 0;
        public static int relative_add_image_view2 = 0;
        public static int relative_dialog_bg = 0;
        public static int success_layout = 0;
        public static int text_bottom = 0;
        public static int text_err_message = 0;
        public static int text_err_tips = 0;
        public static int text_score = 0;
        public static int text_success = 0;
        public static int text_title = 0;
        public static int view_bg = 0;
        public static int view_live_bg = 0;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_collect_failure = 0;
        public static int activity_collect_success = 0;
        public static int activity_face_action_v3100 = 0;
        public static int activity_face_color_v3100 = 0;
        public static int activity_face_silence_v3100 = 0;
        public static int dialog_time_out = 0;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int down = 0;
        public static int eyes = 0;
        public static int front_face = 0;
        public static int ic_success = 0;
        public static int ic_warning = 0;
        public static int icon_collect_bottom = 0;
        public static int icon_collect_frame = 0;
        public static int icon_titlebar_close = 0;
        public static int icon_titlebar_close_p = 0;
        public static int icon_titlebar_close_white = 0;
        public static int icon_titlebar_voice2 = 0;
        public static int icon_titlebar_voice2_white = 0;
        public static int icon_titlebar_voice_close = 0;
        public static int icon_titlebar_voice_close_p = 0;
        public static int icon_titlebar_voice_close_white = 0;
        public static int left = 0;
        public static int mouth = 0;
        public static int right = 0;
        public static int up = 0;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int detect_face_in = 0;
        public static int face_good = 0;
        public static int liveness_eye = 0;
        public static int liveness_head_down = 0;
        public static int liveness_head_left = 0;
        public static int liveness_head_right = 0;
        public static int liveness_head_up = 0;
        public static int liveness_mouth = 0;

        private raw() {
        }
    }

    public static final class string {
        public static int action_settings = 0;
        public static int acu_can_not_open_power_right_button = 0;
        public static int app_name = 0;
        public static int collect_bottom_txt = 0;
        public static int collect_button_home = 0;
        public static int collect_button_recollect = 0;
        public static int collect_failure = 0;
        public static int collect_home = 0;
        public static int collect_success = 0;
        public static int collect_tips_1 = 0;
        public static int collect_tips_2 = 0;
        public static int detect_no_face = 0;
        public static int error_camera_open_failed = 0;
        public static int error_cancel_collect_process = 0;
        public static int error_cloud_verify_failed = 0;
        public static int error_collect_after_process_exception = 0;
        public static int error_collect_before_process_exception = 0;
        public static int error_collect_timeout = 0;
        public static int error_color_exception = 0;
        public static int error_have_had_collect_process = 0;
        public static int error_live_verify_exception = 0;
        public static int error_liveness_score_exception = 0;
        public static int error_network_exception = 0;
        public static int error_no = 0;
        public static int error_no_agreement = 0;
        public static int error_permission_exception = 0;
        public static int error_preview_exception = 0;
        public static int error_record_failed = 0;
        public static int error_risk_verify_failed = 0;
        public static int error_safety_init_failed = 0;
        public static int error_safety_no_init = 0;
        public static int error_select_image_exception = 0;
        public static int error_thread_exception = 0;
        public static int faceLivenessActionEyeText = 0;
        public static int faceLivenessActionHeadDownText = 0;
        public static int faceLivenessActionHeadLeftText = 0;
        public static int faceLivenessActionHeadRightText = 0;
        public static int faceLivenessActionHeadUpText = 0;
        public static int faceLivenessActionMouthText = 0;
        public static int faceLivenessChinOccludedText = 0;
        public static int faceLivenessColorError = 0;
        public static int faceLivenessCompletionText = 0;
        public static int faceLivenessDetectTimeoutText = 0;
        public static int faceLivenessFacialFaceCorrectionText = 0;
        public static int faceLivenessHeadDownText = 0;
        public static int faceLivenessHeadLeftText = 0;
        public static int faceLivenessHeadRightText = 0;
        public static int faceLivenessHeadUpText = 0;
        public static int faceLivenessIlliumPoorText = 0;
        public static int faceLivenessKeepFacePositiveText = 0;
        public static int faceLivenessLeftCheekOccludedText = 0;
        public static int faceLivenessLeftEyeNotOpenText = 0;
        public static int faceLivenessLeftEyeOccludedText = 0;
        public static int faceLivenessMoreThanOneText = 0;
        public static int faceLivenessMouthOccludedText = 0;
        public static int faceLivenessMovetoFrameText = 0;
        public static int faceLivenessNoseOccludedText = 0;
        public static int faceLivenessRightCheekOccludedText = 0;
        public static int faceLivenessRightEyeNotOpenText = 0;
        public static int faceLivenessRightEyeOccludedText = 0;
        public static int faceLivenessScreenColorChanging = 0;
        public static int faceLivenessScreenWillFlash = 0;
        public static int faceLivenessVerifyFailedText = 0;
        public static int faceLivenessZoomInText = 0;
        public static int faceLivenessZoomOutText = 0;
        public static int faceLivenessblurredText = 0;
        public static int init1 = 0;
        public static int init2 = 0;
        public static int init3 = 0;
        public static int init4 = 0;
        public static int permission_content = 0;
        public static int permission_phone = 0;
        public static int permission_storage = 0;
        public static int permission_storage_take_photo = 0;
        public static int permission_take_photo = 0;
        public static int refuse = 0;
        public static int start = 0;
        public static int verify_permission_title = 0;

        private string() {
        }
    }

    public static final class style {
        public static int DefaultDialog = 0;
        public static int Theme_Black = 0;
        public static int Theme_Custom = 0;
        public static int Theme_NoTitle = 0;
        public static int Theme_White = 0;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] CircleImageView = new int[0];
        public static int CircleImageView_border_color = 0;
        public static int CircleImageView_border_width = 1;
        public static int[] FaceAuraColorView = new int[0];
        public static int FaceAuraColorView_face_liveness_initial_border = 0;
        public static int FaceAuraColorView_face_liveness_progress_border = 1;
        public static int FaceAuraColorView_face_liveness_tips_small_text = 2;
        public static int FaceAuraColorView_face_liveness_tips_text = 3;
        public static int FaceAuraColorView_face_liveness_verify_bg = 4;
        public static int[] FaceDetectRoundView = new int[0];
        public static int FaceDetectRoundView_face_liveness_initial_border = 0;
        public static int FaceDetectRoundView_face_liveness_progress_border = 1;
        public static int FaceDetectRoundView_face_liveness_tips_small_text = 2;
        public static int FaceDetectRoundView_face_liveness_tips_text = 3;
        public static int FaceDetectRoundView_face_liveness_verify_bg = 4;

        private styleable() {
        }
    }

    private R() {
    }
}
