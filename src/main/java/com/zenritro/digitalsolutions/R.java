package com.zenritro.digitalsolutions;

public final class R {

    public static final class anim {
        public static final int enter_from_left = 2130771996;
        public static final int enter_from_right = 2130771997;
        public static final int exit_to_left = 2130771998;
        public static final int exit_to_right = 2130771999;
        public static final int slide_bottom = 2130772018;
        public static final int slide_up = 2130772019;

        private anim() {
        }
    }

    public static final class color {
        public static final int amethyst = 2131034139;
        public static final int black = 2131034146;
        public static final int colorPrimary = 2131034164;
        public static final int dark_blue = 2131034177;
        public static final int dark_gray = 2131034178;
        public static final int dark_green = 2131034179;
        public static final int dark_orange = 2131034180;
        public static final int dark_red = 2131034181;
        public static final int gray = 2131034230;
        public static final int indigo = 2131034233;
        public static final int light_blue = 2131034234;
        public static final int light_gray = 2131034235;
        public static final int link_blue = 2131034236;
        public static final int orange = 2131034760;
        public static final int purple = 2131034769;
        public static final int purple_200 = 2131034770;
        public static final int purple_500 = 2131034771;
        public static final int purple_700 = 2131034772;
        public static final int teal_200 = 2131034785;
        public static final int teal_700 = 2131034786;
        public static final int white = 2131034815;

        private color() {
        }
    }

    public static final class drawable {
        public static final int account_icon = 2131165304;
        public static final int baseline_arrow_back_ios_new_24 = 2131165307;
        public static final int baseline_arrow_forward_ios_24 = 2131165308;
        public static final int baseline_camera_alt_24 = 2131165309;
        public static final int baseline_close_24 = 2131165310;
        public static final int baseline_email_24 = 2131165311;
        public static final int baseline_info_24 = 2131165312;
        public static final int baseline_library_books_24 = 2131165313;
        public static final int baseline_lock_24 = 2131165314;
        public static final int baseline_logout_24 = 2131165315;
        public static final int baseline_send_24 = 2131165316;
        public static final int baseline_visibility_24 = 2131165317;
        public static final int baseline_visibility_off_24 = 2131165318;
        public static final int btn_gradient = 2131165323;
        public static final int camera_icon = 2131165328;
        public static final int edit_icon = 2131165353;
        public static final int home_icon = 2131165356;
        public static final int ic_launcher_background = 2131165364;
        public static final int ic_launcher_foreground = 2131165365;
        public static final int logo = 2131165378;
        public static final int no_orders_icon = 2131165438;
        public static final int no_requests_icon = 2131165439;
        public static final int no_service_icon = 2131165440;
        public static final int orders_icon = 2131165453;
        public static final int profile_pic_default = 2131165454;
        public static final int requests_icon = 2131165455;
        public static final int search_icon = 2131165456;
        public static final int switch_icon = 2131165457;
        public static final int telegram = 2131165458;
        public static final int top_round = 2131165462;
        public static final int warning_icon = 2131165483;
        public static final int whatsapp_icon = 2131165484;

        private drawable() {
        }
    }

    public static final class font {
        public static final int poppins_medium = 2131230720;
        public static final int poppins_regular = 2131230721;
        public static final int poppins_semibold = 2131230722;

        private font() {
        }
    }

    public static final class id {
        public static final int aboutUsBtn = 2131296270;
        public static final int account = 2131296305;
        public static final int amountSendTxtView = 2131296336;
        public static final int backBtn = 2131296349;
        public static final int bottomBar = 2131296357;
        public static final int btnForgotPassword = 2131296370;
        public static final int cancelledChipBtn = 2131296375;
        public static final int categoriesGridView = 2131296377;
        public static final int categoryLayoutBtn = 2131296378;
        public static final int categorySelectCardView = 2131296379;
        public static final int categoryTextView = 2131296380;
        public static final int categoryTxtView = 2131296381;
        public static final int chatList = 2131296390;
        public static final int chatListCardView = 2131296391;
        public static final int chatListMessageTextView = 2131296392;
        public static final int chatListRelativeLayout = 2131296393;
        public static final int chatListTimeTextView = 2131296394;
        public static final int checkBoxTxtView = 2131296395;
        public static final int checkbox = 2131296396;
        public static final int closeBtn = 2131296404;
        public static final int completeProfileBtn = 2131296407;
        public static final int completedChipBtn = 2131296408;
        public static final int confirmPasswordEditTxt = 2131296410;
        public static final int confirmPasswordShowBtn = 2131296411;
        public static final int contactUsBtn = 2131296414;
        public static final int dateTxtView = 2131296432;
        public static final int deliverBtn = 2131296438;
        public static final int deliverBtnTxtView = 2131296439;
        public static final int descriptionEditTxt = 2131296442;
        public static final int descriptionTxtView = 2131296443;
        public static final int detailsTextView = 2131296449;
        public static final int detailsTxtView = 2131296450;
        public static final int editProfileBtn = 2131296473;
        public static final int emailEditTxt = 2131296476;
        public static final int emailTxtView = 2131296477;
        public static final int freelancerAmountTxtView = 2131296508;
        public static final int freelancerSignUpBtn = 2131296509;
        public static final int fullNameEditTxt = 2131296511;
        public static final int fullNameTxtView = 2131296512;
        public static final int headerLayout = 2131296527;
        public static final int home = 2131296530;
        public static final int homeLoadingLayout = 2131296532;
        public static final int imageAndMessageView = 2131296542;
        public static final int imageSendBtn = 2131296543;
        public static final int imageView = 2131296544;
        public static final int listView = 2131296574;
        public static final int ll1 = 2131296576;
        public static final int loginBtn = 2131296577;
        public static final int logoutBtn = 2131296578;
        public static final int mainContainer = 2131296582;
        public static final int mainLayout = 2131296583;
        public static final int mediaSelectIcon = 2131296609;
        public static final int messageLoading = 2131296613;
        public static final int messageTypeBox = 2131296614;
        public static final int micRecorderOrSentBtn = 2131296615;
        public static final int noOrdersLayout = 2131296661;
        public static final int noRequestsLayout = 2131296662;
        public static final int noServicesLayout = 2131296664;
        public static final int numberEditTxt = 2131296672;
        public static final int offerPriceEnterTxt = 2131296674;
        public static final int offerPriceValue = 2131296675;
        public static final int offerSendLayout = 2131296676;
        public static final int offerSentOrReceived = 2131296677;
        public static final int offerView = 2131296678;
        public static final int orderIdTxtView = 2131296683;
        public static final int orders = 2131296684;
        public static final int ordersCancelledConutTxtView = 2131296685;
        public static final int ordersCompletedCountTxtView = 2131296686;
        public static final int ordersGridView = 2131296687;
        public static final int ordersLoadingLayout = 2131296688;
        public static final int ordersPendingCountTxtView = 2131296689;
        public static final int passwordEditTxt = 2131296699;
        public static final int passwordShowBtn = 2131296700;
        public static final int pendingChipBtn = 2131296705;
        public static final int privacyBtn = 2131296711;
        public static final int profileImageView = 2131296712;
        public static final int profilePictureBtn = 2131296713;
        public static final int progressBar = 2131296714;
        public static final int projectEndTxtView = 2131296717;
        public static final int projectStartTxtView = 2131296718;
        public static final int recyclerView = 2131296723;
        public static final int refreshLayout = 2131296724;
        public static final int removeFileBtn = 2131296725;
        public static final int requestCancelledConutTxtView = 2131296726;
        public static final int requestCompletedCountTxtView = 2131296727;
        public static final int requestIdTxtView = 2131296728;
        public static final int requestPendingCountTxtView = 2131296729;
        public static final int requests = 2131296730;
        public static final int requestsLoadingLayout = 2131296731;
        public static final int saveDetailsBtn = 2131296743;
        public static final int searchBackBtn = 2131296755;
        public static final int searchBtn = 2131296756;
        public static final int searchEditTxt = 2131296757;
        public static final int searchLayout = 2131296758;
        public static final int sendMessageLayout = 2131296786;
        public static final int signUpBtn = 2131296793;
        public static final int statusTxtView = 2131296824;
        public static final int subCategoryBtn = 2131296827;
        public static final int subCategoryListView = 2131296828;
        public static final int subCategoryLoadingLayout = 2131296829;
        public static final int subCategorySelectLayout = 2131296830;
        public static final int subCategoryTxtView = 2131296831;
        public static final int switchProfileBtn = 2131296835;
        public static final int tabLayout = 2131296836;
        public static final int telegramBtn = 2131296851;
        public static final int termsBtn = 2131296852;
        public static final int textField = 2131296856;
        public static final int textView = 2131296861;
        public static final int titleTxtView = 2131296878;
        public static final int totalAmountTxtView = 2131296888;
        public static final int uploadFilesBtn = 2131296905;
        public static final int view1 = 2131296908;
        public static final int viewFilesBtn = 2131296909;
        public static final int viewPager = 2131296910;
        public static final int webView = 2131296920;
        public static final int whatsappBtn = 2131296922;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_edit_profile = 2131492892;
        public static final int activity_form_show = 2131492893;
        public static final int activity_freelancer_edit_profile = 2131492894;
        public static final int activity_freelancer_home = 2131492895;
        public static final int activity_freelancer_open_order = 2131492896;
        public static final int activity_freelancer_register = 2131492897;
        public static final int activity_home = 2131492898;
        public static final int activity_login = 2131492899;
        public static final int activity_main = 2131492900;
        public static final int activity_order_details = 2131492901;
        public static final int activity_register = 2131492902;
        public static final int activity_sub_categories = 2131492903;
        public static final int chat_image_send_design = 2131492906;
        public static final int chat_view_message_list_view = 2131492907;
        public static final int dlg_customer_files = 2131492925;
        public static final int dlg_file_uploading_loading = 2131492926;
        public static final int dlg_files_show = 2131492927;
        public static final int dlg_loading = 2131492928;
        public static final int fragment_account = 2131492932;
        public static final int fragment_chat = 2131492933;
        public static final int fragment_freelancer_account = 2131492934;
        public static final int fragment_freelancer_order_details = 2131492935;
        public static final int fragment_freelancer_orders = 2131492936;
        public static final int fragment_home = 2131492937;
        public static final int fragment_order_details = 2131492938;
        public static final int fragment_orders = 2131492939;
        public static final int fragment_requests = 2131492940;
        public static final int grid_category_item = 2131492941;
        public static final int grid_category_shimmer_item = 2131492942;
        public static final int list_customer_file_item = 2131492943;
        public static final int list_file_item = 2131492944;
        public static final int list_order_item = 2131492945;
        public static final int list_order_shimmer_item = 2131492946;
        public static final int list_request_item = 2131492947;
        public static final int list_request_shimmer_item = 2131492948;
        public static final int list_sub_category_item = 2131492949;
        public static final int list_sub_category_shimmer_item = 2131492950;

        private layout() {
        }
    }

    public static final class menu {
        public static final int bottom_bar_menu = 2131623936;
        public static final int freelancer_bottom_bar_menu = 2131623938;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_round = 2131689473;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int admin_chat = 2131886108;
        public static final int agree_tAndC_pp = 2131886109;
        public static final int app_name = 2131886111;
        public static final int cancelled_txt = 2131886119;
        public static final int completed_txt = 2131886142;
        public static final int contact_us = 2131886143;
        public static final int default_web_client_id = 2131886145;
        public static final int deliver_text = 2131886146;
        public static final int details = 2131886147;
        public static final int firebase_database_url = 2131886166;
        public static final int gcm_defaultSenderId = 2131886167;
        public static final int google_api_key = 2131886168;
        public static final int google_app_id = 2131886169;
        public static final int google_crash_reporting_api_key = 2131886170;
        public static final int google_storage_bucket = 2131886171;
        public static final int hello_blank_fragment = 2131886172;
        public static final int logout = 2131886177;
        public static final int pending_txt = 2131886281;
        public static final int privacy_policy = 2131886284;
        public static final int project_id = 2131886285;
        public static final int resubmit_txt = 2131886286;
        public static final int terms_conditions = 2131886295;
        public static final int visible_txt = 2131886307;

        private string() {
        }
    }

    public static final class style {
        public static final int DialogAnimation = 2131951903;
        public static final int Theme_WebFX = 2131952231;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132082688;
        public static final int data_extraction_rules = 2132082690;

        private xml() {
        }
    }

    private R() {
    }
}
