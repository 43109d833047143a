/*
 * Gives each named layout entry a fixed int identifier as a public static final constant. As
 * compile-time constants, these values are copied into any class that reads them. Editing one here
 * reaches those callers only when they are recompiled.
 */
package app.ads2;

public final class LayoutIds {
   public static final int activity_ad_test = 2131558428;
   public static final int adapter_ad_view = 2131558463;
   public static final int admob_banner_ad = 2131558467;
   public static final int ad_unified_native = 2131558461;
   public static final int ad_unified_native_small = 2131558462;
   public static final int common_banner_layout = 2131558486;
   public static final int custom_load_view = 2131558495;
   public static final int empty_banner_layout = 2131558513;
   public static final int fb_native_ad_layout = 2131558523;
   public static final int gnt_medium_template_view = 2131558553;
   public static final int gnt_small_template_view = 2131558554;
   public static final int load_more_item = 2131558580;
   public static final int max_native_medium = 2131558604;
   public static final int max_native_small = 2131558605;
   public static final int native_ad_layout = 2131558641;
   public static final int sm_banner_custom_ad = 2131558692;
   public static final int sm_native_custom_ad = 2131558693;
   public static final int unity_banner_layout = 2131558705;
}
