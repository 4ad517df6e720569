package com.zzhoujay.okhttpimagedownloader;

public final class R {

  private R() {
  }

  public static final class attr {

    private attr() {
    }

    /**
     * <p>May be a reference to another resource, in the form "<code>@[+][package:]type:name</code>" or to a theme attribute
     * in the form "<code>?[package:][type:]name</code>".
     */
    public static final int font = 0x7F0300B8;
    /**
     * May be a reference to another resource, in the form "<code>@[+][package:]type:name</code>" or A string.
     */
    public static final int fontProviderAuthority = 0x7F0300BA;
    /**
     * May be a reference to another resource, in the form "<code>@[+][package:]type:name</code>" or A string.
     */
    public static final int fontProviderCerts = 0x7F0300BB;
    /**
     * May be a reference to another resource, in the form "<code>@[+][package:]type:name</code>" or One of the following constant values.
     */
    public static final int fontProviderFetchStrategy = 0x7F0300BC;
    /**
     * <p>May be an integer value, such as "<code>100</code>".
     */
    public static final int fontProviderFetchTimeout = 0x7F0300BD;
    /**
     * May be a reference to another resource, in the form "<code>@[+][package:]type:name</code>" or A string.
     */
    public static final int fontProviderPackage = 0x7F0300BE;
    /**
     * May be a reference to another resource, in the form "<code>@[+][package:]type:name</code>" or A string.
     */
    public static final int fontProviderQuery = 0x7F0300BF;
    /**
     * May be a reference to another resource, in the form "<code>@[+][package:]type:name</code>" or One of the following constant values.
     */
    public static final int fontStyle = 0x7F0300C0;
    /**
     * May be an integer value, such as "<code>100</code>".
     */
    public static final int fontWeight = 0x7F0300C2;
  }

  public static final class bool {

    private bool() {
    }

    public static final int abc_action_bar_embed_tabs = 0x7F040000;
  }

  public static final class color {

    private color() {
    }

    public static final int notification_action_color_filter = 0x7F05008C;
    public static final int notification_icon_bg_color = 0x7F05008D;
    public static final int notification_material_background_media_default_color = 0x7F05008E;
    public static final int primary_text_default_material_dark = 0x7F05009B;
    public static final int ripple_material_light = 0x7F0500A5;
    public static final int secondary_text_default_material_dark = 0x7F0500AC;
    public static final int secondary_text_default_material_light = 0x7F0500AD;
  }

  public static final class dimen {

    private dimen() {
    }

    public static final int compat_button_inset_horizontal_material = 0x7F060053;
    public static final int compat_button_inset_vertical_material = 0x7F060054;
    public static final int compat_button_padding_horizontal_material = 0x7F060055;
    public static final int compat_button_padding_vertical_material = 0x7F060056;
    public static final int compat_control_corner_material = 0x7F060057;
    public static final int notification_action_icon_size = 0x7F06006E;
    public static final int notification_action_text_size = 0x7F06006F;
    public static final int notification_big_circle_margin = 0x7F060070;
    public static final int notification_content_margin_start = 0x7F060071;
    public static final int notification_large_icon_height = 0x7F060072;
    public static final int notification_large_icon_width = 0x7F060073;
    public static final int notification_main_column_padding_top = 0x7F060074;
    public static final int notification_media_narrow_margin = 0x7F060075;
    public static final int notification_right_icon_size = 0x7F060076;
    public static final int notification_right_side_padding_top = 0x7F060077;
    public static final int notification_small_icon_background_padding = 0x7F060078;
    public static final int notification_small_icon_size_as_large = 0x7F060079;
    public static final int notification_subtext_size = 0x7F06007A;
    public static final int notification_top_pad = 0x7F06007B;
    public static final int notification_top_pad_large_text = 0x7F06007C;
  }

  public static final class drawable {

    private drawable() {
    }

    public static final int notification_action_background = 0x7F0700B3;
    public static final int notification_bg = 0x7F0700B4;
    public static final int notification_bg_low = 0x7F0700B5;
    public static final int notification_bg_low_normal = 0x7F0700B6;
    public static final int notification_bg_low_pressed = 0x7F0700B7;
    public static final int notification_bg_normal = 0x7F0700B8;
    public static final int notification_bg_normal_pressed = 0x7F0700B9;
    public static final int notification_icon_background = 0x7F0700BA;
    public static final int notification_template_icon_bg = 0x7F0700BB;
    public static final int notification_template_icon_low_bg = 0x7F0700BC;
    public static final int notification_tile_bg = 0x7F0700BD;
    public static final int notify_panel_notification_icon_bg = 0x7F0700BE;
  }

  public static final class id {

    private id() {
    }

    public static final int action0 = 0x7F08002E;
    public static final int action_container = 0x7F080036;
    public static final int action_divider = 0x7F080038;
    public static final int action_image = 0x7F080039;
    public static final int action_text = 0x7F08003F;
    public static final int actions = 0x7F080041;
    public static final int async = 0x7F080062;
    public static final int blocking = 0x7F080073;
    public static final int cancel_action = 0x7F08009D;
    public static final int chronometer = 0x7F0800B5;
    public static final int end_padder = 0x7F08010C;
    public static final int forever = 0x7F08011B;
    public static final int icon = 0x7F08013D;
    public static final int icon_group = 0x7F08013E;
    public static final int info = 0x7F08014E;
    public static final int italic = 0x7F080154;
    public static final int line1 = 0x7F080175;
    public static final int line3 = 0x7F080177;
    public static final int media_actions = 0x7F080199;
    public static final int normal = 0x7F0801B5;
    public static final int notification_background = 0x7F0801B6;
    public static final int notification_main_column = 0x7F0801B7;
    public static final int notification_main_column_container = 0x7F0801B8;
    public static final int right_icon = 0x7F080210;
    public static final int right_side = 0x7F080212;
    public static final int status_bar_latest_event_content = 0x7F08025F;
    public static final int text = 0x7F08027A;
    public static final int text2 = 0x7F08027B;
    public static final int time = 0x7F08027F;
    public static final int title = 0x7F080283;
    public static final int zhou_default_image_tag_id = 0x7F0802C5;
  }

  public static final class integer {

    private integer() {
    }

    public static final int cancel_button_image_alpha = 0x7F090002;
    public static final int status_bar_notification_info_maxnum = 0x7F090004;
  }

  public static final class layout {

    private layout() {
    }

    public static final int notification_action = 0x7F0B0075;
    public static final int notification_action_tombstone = 0x7F0B0076;
    public static final int notification_media_action = 0x7F0B007A;
    public static final int notification_media_cancel_action = 0x7F0B007B;
    public static final int notification_template_big_media = 0x7F0B007C;
    public static final int notification_template_big_media_custom = 0x7F0B007D;
    public static final int notification_template_big_media_narrow = 0x7F0B007E;
    public static final int notification_template_big_media_narrow_custom = 0x7F0B007F;
    public static final int notification_template_custom_big = 0x7F0B0080;
    public static final int notification_template_icon_group = 0x7F0B0081;
    public static final int notification_template_lines_media = 0x7F0B0082;
    public static final int notification_template_media = 0x7F0B0083;
    public static final int notification_template_media_custom = 0x7F0B0084;
    public static final int notification_template_part_chronometer = 0x7F0B0085;
    public static final int notification_template_part_time = 0x7F0B0086;
  }

  public static final class string {

    private string() {
    }

    public static final int app_name = 0x7F0E0024;
    public static final int status_bar_notification_info_overflow = 0x7F0E012D;
  }

  public static final class style {

    private style() {
    }

    public static final int TextAppearance_Compat_Notification = 0x7F0F0103;
    public static final int TextAppearance_Compat_Notification_Info = 0x7F0F0104;
    public static final int TextAppearance_Compat_Notification_Info_Media = 0x7F0F0105;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7F0F0106;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7F0F0107;
    public static final int TextAppearance_Compat_Notification_Media = 0x7F0F0108;
    public static final int TextAppearance_Compat_Notification_Time = 0x7F0F0109;
    public static final int TextAppearance_Compat_Notification_Time_Media = 0x7F0F010A;
    public static final int TextAppearance_Compat_Notification_Title = 0x7F0F010B;
    public static final int TextAppearance_Compat_Notification_Title_Media = 0x7F0F010C;
    public static final int Widget_Compat_NotificationActionContainer = 0x7F0F0177;
    public static final int Widget_Compat_NotificationActionText = 0x7F0F0178;
  }

  public static final class styleable {

    private styleable() {
    }

    public static final int[] FontFamily = {0x7F0300BA, 0x7F0300BB, 0x7F0300BC,
      0x7F0300BD, 0x7F0300BE, 0x7F0300BF};
    /**
     * <p>This symbol is the offset where the {@link com.sylavik.edu.R.attr#fontProviderAuthority} attribute's value
     * can be found in the {@link #FontFamily} array.
     *
     * @attr name com.sylavik.edu:fontProviderAuthority
     */
    public static final int FontFamily_fontProviderAuthority = 0;
    /**
     * <p>This symbol is the offset where the {@link com.sylavik.edu.R.attr#fontProviderCerts} attribute's value
     * can be found in the {@link #FontFamily} array.
     *
     * @attr name com.sylavik.edu:fontProviderCerts
     */
    public static final int FontFamily_fontProviderCerts = 1;
    /**
     * <p>This symbol is the offset where the {@link com.sylavik.edu.R.attr#fontProviderFetchStrategy} attribute's value
     * can be found in the {@link #FontFamily} array.
     *
     * @attr name com.sylavik.edu:fontProviderFetchStrategy
     */
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    /**
     * <p>This symbol is the offset where the {@link com.sylavik.edu.R.attr#fontProviderFetchTimeout} attribute's value
     * can be found in the {@link #FontFamily} array.
     *
     * @attr name com.sylavik.edu:fontProviderFetchTimeout
     */
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    /**
     * <p>This symbol is the offset where the {@link com.sylavik.edu.R.attr#fontProviderPackage} attribute's value
     * can be found in the {@link #FontFamily} array.
     *
     * @attr name com.sylavik.edu:fontProviderPackage
     */
    public static final int FontFamily_fontProviderPackage = 4;
    /**
     * <p>This symbol is the offset where the {@link com.sylavik.edu.R.attr#fontProviderQuery} attribute's value
     * can be found in the {@link #FontFamily} array.
     *
     * @attr name com.sylavik.edu:fontProviderQuery
     */
    public static final int FontFamily_fontProviderQuery = 5;
    public static final int[] FontFamilyFont = {0x01010532, 0x01010533,
      0x0101053F, 0x0101056F, 0x01010570,
      0x7F0300B8, 0x7F0300C0, 0x7F0300C1,
      0x7F0300C2, 0x7F0301B5};
    /**
     * <p>This symbol is the offset where the {@link android.R.attr#font}
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     *
     * @attr name android:font
     */
    public static final int FontFamilyFont_android_font = 0;
    /**
     * <p>This symbol is the offset where the {@link android.R.attr#fontStyle}
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     *
     * @attr name android:fontStyle
     */
    public static final int FontFamilyFont_android_fontStyle = 2;
    /**
     * <p>This symbol is the offset where the {@link android.R.attr#fontVariationSettings}
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     *
     * @attr name android:fontVariationSettings
     */
    public static final int FontFamilyFont_android_fontVariationSettings = 4;
    /**
     * <p>This symbol is the offset where the {@link android.R.attr#fontWeight}
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     *
     * @attr name android:fontWeight
     */
    public static final int FontFamilyFont_android_fontWeight = 1;
    /**
     * <p>This symbol is the offset where the {@link android.R.attr#ttcIndex}
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     *
     * @attr name android:ttcIndex
     */
    public static final int FontFamilyFont_android_ttcIndex = 3;
    /**
     * <p>This symbol is the offset where the {@link com.sylavik.edu.R.attr#font} attribute's value
     * can be found in the {@link #FontFamilyFont} array.
     *
     * @attr name com.sylavik.edu:font
     */
    public static final int FontFamilyFont_font = 5;
    /**
     * <p>This symbol is the offset where the {@link com.sylavik.edu.R.attr#fontStyle} attribute's value
     * can be found in the {@link #FontFamilyFont} array.
     *
     * @attr name com.sylavik.edu:fontStyle
     */
    public static final int FontFamilyFont_fontStyle = 6;
    /**
     * <p>This symbol is the offset where the {@link com.sylavik.edu.R.attr#fontVariationSettings} attribute's value
     * can be found in the {@link #FontFamilyFont} array.
     *
     * @attr name com.sylavik.edu:fontVariationSettings
     */
    public static final int FontFamilyFont_fontVariationSettings = 7;
    /**
     * <p>This symbol is the offset where the {@link com.sylavik.edu.R.attr#fontWeight} attribute's value
     * can be found in the {@link #FontFamilyFont} array.
     *
     * @attr name com.sylavik.edu:fontWeight
     */
    public static final int FontFamilyFont_fontWeight = 8;
    /**
     * <p>This symbol is the offset where the {@link com.sylavik.edu.R.attr#ttcIndex} attribute's value
     * can be found in the {@link #FontFamilyFont} array.
     *
     * @attr name com.sylavik.edu:ttcIndex
     */
    public static final int FontFamilyFont_ttcIndex = 9;
  }
}
