package com.jaltalix.memeMaker;

public final class R {
  private R() {}

  public static final class array {
    private array() {}
    public static int themeColorHex = 2130903040;
  }

  public static final class color {
    private color() {}
    public static int black = 2131099681;
    public static int black_40 = 2131099682;
    public static int black_50 = 2131099683;
    public static int blue = 2131099684;
    public static int blueCFF = 2131099685;
    public static int blueF9 = 2131099686;
    public static int blueFF = 2131099687;
    public static int blue_50 = 2131099688;
    public static int blue_dark = 2131099689;

    public static int camera_color = 2131099704;
    public static int color_8D = 2131099705;
    public static int color_f6 = 2131099706;
    public static int color_grey_background = 2131099707;

    public static int color_home = 2131099708;
    public static int color_main_40 = 2131099709;
    public static int color_main_50 = 2131099710;
    public static int color_main_60 = 2131099711;
    public static int color_play_again = 2131099712;
    public static int color_red = 2131099713;
    public static int color_review_answer = 2131099714;
    public static int color_settings = 2131099715;
    public static int color_share_color = 2131099716;
    public static int color_suyohrang = 2131099717;

    public static int darkThemeBlack = 2131099729;
    public static int darkThemeBlackColor = 2131099730;

    public static int games_red_error = 2131099739;
    public static int gray = 2131099740;
    public static int gray_1 = 2131099741;
    public static int gray_3 = 2131099742;
    public static int gray_4 = 2131099743;
    public static int gray_6 = 2131099744;
    public static int gray_text = 2131099745;
    public static int gray_text_darkMode = 2131099746;
    public static int green = 2131099747;
    public static int green_games_success = 2131099748;
    public static int grey_9494 = 2131099749;
    public static int grey_F0 = 2131099750;
    public static int grey_stroke = 2131099751;
    public static int loginBkColor = 2131099754;
    public static int magenta = 2131099755;

    public static int notification_color = 2131099769;
    public static int notification_dark = 2131099770;
    public static int primaryTextColor = 2131099772;

    public static int purple_1 = 2131099781;
    public static int purple_200 = 2131099782;
    public static int purple_500 = 2131099783;
    public static int purple_700 = 2131099784;
    public static int purple_900 = 2131099785;
    public static int red_primary_81 = 2131099786;
    public static int rich_yellow = 2131099787;
    public static int suyohrang = 2131099794;
    public static int teal_200 = 2131099801;
    public static int teal_700 = 2131099802;
    public static int text_red = 2131099803;
    public static int white = 2131099808;
    public static int whiteCardColor = 2131099809;
    public static int whiteTextColor = 2131099810;
    public static int yellow833 = 2131099811;
    public static int yellow_4A = 2131099812;
    public static int yellow_4C = 2131099813;
  }

  public static final class font {
    private font() {}

    public static int poppins_medium = 2131296256;
    public static int roboto_bold_700 = 2131296257;
    public static int roboto_light_300 = 2131296258;
    public static int roboto_medium_500 = 2131296259;
    public static int roboto_regular_400 = 2131296260;
  }

  public static final class dimen {
    private dimen() {}
    public static int ToolbarHeight = 2131165184;
    public static int activity_horizontal_margin = 2131165266;

    public static int activity_vertical_margin = 2131165267;
    public static int bottom_nav = 2131165268;
    public static int btnBackSize = 2131165271;
    public static int btnCornerRadius = 2131165272;
    public static int btnHeight = 2131165273;
    public static int btnTextSize = 2131165274;

    public static int dimen_10dp = 2131165282;
    public static int dimen_12dp = 2131165283;
    public static int dimen_14dp = 2131165284;
    public static int dimen_16dp = 2131165285;
    public static int dimen_24dp = 2131165286;
    public static int dimen_4dp = 2131165287;
    public static int dimen_6dp = 2131165288;
    public static int dimen_8dp = 2131165289;
    public static int editTextSize = 2131165292;
    public static int height = 2131165293;

    public static int item_height_56dp = 2131165301;
    public static int margin_padding_1 = 2131165302;
    public static int margin_padding_12dp = 2131165303;
    public static int margin_padding_30 = 2131165304;
    public static int text_size_10 = 2131165320;
    public static int text_size_14 = 2131165321;
    public static int text_size_18 = 2131165322;
    public static int txt_size_15 = 2131165331;
    public static int txt_size_16 = 2131165332;
    public static int txt_size_20 = 2131165333;
    public static int txt_size_24 = 2131165334;
  }

  public static final class drawable {
    public static int background_top_rounded = 2131230803;
    public static int baseline_arrow_back_24 = 2131230860;
    public static int baseline_color_lens_24 = 2131230861;
    public static int baseline_download_24 = 2131230862;
    public static int baseline_share_24 = 2131230863;
    public static int baseline_text_format_24 = 2131230864;
    public static int camera = 2131230812;
    public static int color_circle = 2131230813;
    private drawable() {}
    public static int dawdwad = 2131230833;
    public static int draw = 2131230834;

    public static int fox = 2131230835;

    public static int history = 2131230838;
    public static int ic_arrow_left = 2131230839;
    public static int ic_arrow_right = 2131230840;
    public static int ic_bell = 2131230841;
    public static int ic_dashboard_black_24dp = 2131230848;

    public static int ic_home_black_24dp = 2131230849;
    public static int ic_launcher_background = 2131230850;
    public static int ic_launcher_foreground = 2131230851;
    public static int ic_line = 2131230852;
    public static int ic_notifications_black_24dp = 2131230853;
    public static int image = 2131230854;
    public static int img = 2131230855;
    public static int img_1 = 2131230856;
    public static int img_2 = 2131230857;
    public static int img_3 = 2131230858;
    public static int landscape = 2131230859;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131623936;

    public static int ic_launcher_foreground = 2131623937;

    public static int ic_launcher_round = 2131623938;
  }

  public static final class string {

    private string() {}

    public static int animals = 2131689500;
    public static int app_name = 2131689501;

    public static int camera_and_location_rationale = 2131689509;
    public static int cartoons = 2131689510;
    public static int create_meme = 2131689532;

    public static int delete = 2131689535;

    public static int history = 2131689540;
    public static int humans = 2131689541;

    public static int save = 2131689626;

    public static int share = 2131689629;
    public static int title_dashboard = 2131689637;
    public static int title_home = 2131689638;
    public static int title_notifications = 2131689639;
    public static int trending = 2131689642;
  }

  public static final class style {

    private style() {}

    public static int Theme_MemeCreator = 2131755280;
  }

  public static final class xml {
    private xml() {}
    public static int file_paths = 2131886080;
  }
}
