package com.fensator.shooter;

public final class R {

    private R() {
    }

    public static final class color {
        public static int colorAccent = 2131034184;
        public static int colorControlHighlight = 2131034185;
        public static int colorControlNormal = 2131034186;
        public static int colorMain = 2131034187;
        public static int colorPrimary = 2131034188;
        public static int colorPrimaryDark = 2131034189;

        private color() {
        }
    }

    public static final class drawable {
        public static int andro = 2131165317;
        public static int announcement = 2131165318;
        public static int app_icon = 2131165319;
        public static int back = 2131165374;
        public static int back2 = 2131165375;
        public static int background = 2131165376;
        public static int background2 = 2131165377;
        public static int backup = 2131165378;
        public static int banner = 2131165379;
        public static int banner1 = 2131165380;
        public static int banner2 = 2131165381;
        public static int banner3 = 2131165382;
        public static int bgdialog = 2131165383;
        public static int bugfix = 2131165392;
        public static int close = 2131165393;
        public static int close_ic = 2131165394;
        public static int contct = 2131165414;
        public static int custom_progressbar = 2131165415;
        public static int default_image = 2131165416;
        public static int demo = 2131165417;
        public static int demobanner = 2131165418;
        public static int fixbug = 2131165424;
        public static int ic_done_white = 2131165436;
        public static int ic_info_black = 2131165437;
        public static int ic_launcher_background = 2131165439;
        public static int ic_launcher_foreground = 2131165440;
        public static int ic_sync_white = 2131165450;
        public static int img1 = 2131165451;
        public static int like = 2131165453;
        public static int line1 = 2131165454;
        public static int line2 = 2131165455;
        public static int logo = 2131165456;
        public static int perm = 2131165531;
        public static int permission = 2131165532;
        public static int pixel = 2131165533;
        public static int premium = 2131165534;
        public static int premiumservices = 2131165535;
        public static int req = 2131165536;
        public static int role1 = 2131165537;
        public static int search_line = 2131165538;
        public static int shuzuku = 2131165539;
        public static int switchp = 2131165540;
        public static int thumb_1 = 2131165542;
        public static int tutor = 2131165545;

        private drawable() {
        }
    }

    public static final class id {
        public static int FB = 2131230724;
        public static int IG = 2131230726;
        public static int TELE = 2131230734;
        public static int TK = 2131230735;
        public static int adView = 2131230796;
        public static int b1 = 2131230840;
        public static int b2 = 2131230841;
        public static int b3 = 2131230842;
        public static int back = 2131230843;
        public static int bg = 2131230854;
        public static int btn = 2131230866;
        public static int button1 = 2131230867;
        public static int button2 = 2131230868;
        public static int button3 = 2131230869;
        public static int cardview1 = 2131230874;
        public static int cardview2 = 2131230875;
        public static int circleimageview1 = 2131230889;
        public static int contct = 2131230900;
        public static int edittext1 = 2131230951;
        public static int fix = 2131230973;
        public static int gridview1 = 2131230987;
        public static int i1 = 2131230999;
        public static int imageview1 = 2131231009;
        public static int imageview2 = 2131231010;
        public static int imageview3 = 2131231011;
        public static int imageview4 = 2131231012;
        public static int imageview5 = 2131231013;
        public static int imageview6 = 2131231014;
        public static int imageview_image = 2131231015;
        public static int img1 = 2131231016;
        public static int img2 = 2131231017;
        public static int img3 = 2131231018;
        public static int img4 = 2131231019;
        public static int imgHero = 2131231020;
        public static int imgHero2 = 2131231021;
        public static int img_saf = 2131231022;
        public static int img_shizuku = 2131231023;
        public static int l1 = 2131231036;
        public static int line1 = 2131231043;
        public static int line2 = 2131231044;
        public static int linear1 = 2131231047;
        public static int linear10 = 2131231048;
        public static int linear11 = 2131231049;
        public static int linear12 = 2131231050;
        public static int linear13 = 2131231051;
        public static int linear14 = 2131231052;
        public static int linear15 = 2131231053;
        public static int linear16 = 2131231054;
        public static int linear17 = 2131231055;
        public static int linear18 = 2131231056;
        public static int linear2 = 2131231057;
        public static int linear21 = 2131231058;
        public static int linear29 = 2131231059;
        public static int linear3 = 2131231060;
        public static int linear30 = 2131231061;
        public static int linear31 = 2131231062;
        public static int linear4 = 2131231063;
        public static int linear5 = 2131231064;
        public static int linear6 = 2131231065;
        public static int linear7 = 2131231066;
        public static int linear8 = 2131231067;
        public static int linear9 = 2131231068;
        public static int linear_SAF = 2131231069;
        public static int linear_SHIZUKU = 2131231070;
        public static int linear_banner = 2131231071;
        public static int linear_c1 = 2131231072;
        public static int linear_c2 = 2131231073;
        public static int linear_category = 2131231074;
        public static int linear_category_head = 2131231075;
        public static int linear_footer = 2131231076;
        public static int linear_grantPermission = 2131231077;
        public static int linear_header = 2131231078;
        public static int linear_main = 2131231079;
        public static int linear_search = 2131231080;
        public static int listview2 = 2131231084;
        public static int main = 2131231086;
        public static int progressbar1 = 2131231218;
        public static int progressbar2 = 2131231219;
        public static int recyclerView = 2131231223;
        public static int recyclerViewHorizontal = 2131231224;
        public static int recyclerview1 = 2131231225;
        public static int recyclerview2 = 2131231226;
        public static int swiperefreshlayout1 = 2131231302;
        public static int t1 = 2131231303;
        public static int t2 = 2131231304;
        public static int t3 = 2131231305;
        public static int t4 = 2131231306;
        public static int t5 = 2131231307;
        public static int t8 = 2131231308;
        public static int textview1 = 2131231340;
        public static int textview10 = 2131231341;
        public static int textview11 = 2131231342;
        public static int textview2 = 2131231343;
        public static int textview3 = 2131231344;
        public static int textview4 = 2131231345;
        public static int textview5 = 2131231346;
        public static int textview6 = 2131231347;
        public static int textview7 = 2131231348;
        public static int textview8 = 2131231349;
        public static int textview9 = 2131231350;
        public static int textview_body = 2131231351;
        public static int textview_category_name = 2131231352;
        public static int textview_category_tittle = 2131231353;
        public static int textview_date = 2131231354;
        public static int textview_head = 2131231355;
        public static int textview_title = 2131231356;
        public static int title = 2131231358;
        public static int tutor = 2131231376;
        public static int tvHeroName = 2131231377;
        public static int tvHeroName2 = 2131231378;
        public static int tvSectionTitle = 2131231379;
        public static int txt = 2131231380;
        public static int vscroll1 = 2131231396;
        public static int vscroll2 = 2131231397;

        private id() {
        }
    }

    public static final class integer {
        public static int google_play_services_version = 2131296264;

        private integer() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131427356;
        public static int announce = 2131427358;
        public static int announcement = 2131427359;
        public static int bannerlist = 2131427362;
        public static int category = 2131427365;
        public static int category2 = 2131427366;
        public static int contactd = 2131427367;
        public static int custom_skin = 2131427370;
        public static int custom_skins = 2131427371;
        public static int debug = 2131427372;
        public static int delete = 2131427373;
        public static int dpermission = 2131427389;
        public static int extacategory = 2131427390;
        public static int home = 2131427391;
        public static int item_hero = 2131427394;
        public static int item_hero1 = 2131427395;
        public static int item_section = 2131427396;
        public static int list_upgrade = 2131427397;
        public static int main = 2131427403;
        public static int permission = 2131427476;
        public static int popup_skins = 2131427477;
        public static int premium_dialog = 2131427478;
        public static int shizukud = 2131427482;
        public static int splash = 2131427483;
        public static int switch_permission = 2131427485;
        public static int unlock = 2131427486;
        public static int upgrade_skins = 2131427487;
        public static int viewhero = 2131427488;
        public static int viewheros = 2131427489;
        public static int xcategory = 2131427490;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131820573;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131820603;
        public static int firebase_database_url = 2131820632;
        public static int gcm_defaultSenderId = 2131820633;
        public static int google_api_key = 2131820634;
        public static int google_app_id = 2131820635;
        public static int google_crash_reporting_api_key = 2131820636;
        public static int google_storage_bucket = 2131820637;
        public static int project_id = 2131820769;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131886091;
        public static int AppTheme_AppBarOverlay = 2131886092;
        public static int AppTheme_FullScreen = 2131886093;
        public static int AppTheme_PopupOverlay = 2131886094;
        public static int Base_Theme_REBORNIMOBATOOLS = 2131886204;
        public static int CustomDialogTheme = 2131886375;
        public static int Theme_AppCompat_Dialog = 2131886620;
        public static int Theme_REBORNIMOBATOOLS = 2131886718;

        private style() {
        }
    }

    public static final class xml {
        public static int ad_services_config = 2132017152;
        public static int backup_rules = 2132017153;
        public static int data_extraction_rules = 2132017155;

        private xml() {
        }
    }
}
