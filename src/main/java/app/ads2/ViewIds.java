/*
 * Gives each named view entry a fixed int identifier as a public static final constant, so callers
 * refer to it by name. Because these are compile-time constants, their values are copied into
 * every class that reads them. A change here takes effect in those callers only after they are
 * recompiled.
 */
package app.ads2;

public final class ViewIds {
    /**
     * Values ascend in the same order as the names are listed, and ad_advertiser through ad_unit
     * form an unbroken run of 14 consecutive values, 2131361891 to 2131361904.
     */
    public static final int ad_advertiser = 2131361891;
    public static final int ad_app_icon = 2131361892;
    public static final int ad_body = 2131361893;
    public static final int ad_call_to_action = 2131361894;
    public static final int ad_choices_container = 2131361895;
    public static final int ad_container = 2131361896;
    public static final int ad_description = 2131361897;
    public static final int ad_headline = 2131361898;
    public static final int ad_media = 2131361899;
    public static final int ad_notification_view = 2131361900;
    public static final int ad_price = 2131361901;
    public static final int ad_stars = 2131361902;
    public static final int ad_store = 2131361903;
    public static final int ad_unit = 2131361904;
    public static final int admob_banner = 2131361914;
    public static final int app_icon = 2131361926;
    public static final int app_title = 2131361927;
    public static final int background = 2131361945;
    public static final int body = 2131361961;
    public static final int call_to_action_card = 2131362017;
    public static final int content = 2131362070;
    public static final int cta = 2131362090;
    public static final int cta_button = 2131362091;
    public static final int headline = 2131362257;
    public static final int icon = 2131362274;
    public static final int icon_image_view = 2131362276;
    public static final int main_content = 2131362390;
    public static final int media_view = 2131362423;
    public static final int media_view_container = 2131362424;
    public static final int middle = 2131362431;
    public static final int my_template = 2131362470;
    /**
     * native_ad_body through native_view_holder are also consecutive, nine values from 2131362472
     * to 2131362480.
     */
    public static final int native_ad_body = 2131362472;
    public static final int native_ad_call_to_action = 2131362473;
    public static final int native_ad_icon = 2131362474;
    public static final int native_ad_media = 2131362475;
    public static final int native_ad_social_context = 2131362476;
    public static final int native_ad_sponsored_label = 2131362477;
    public static final int native_ad_title = 2131362478;
    public static final int native_ad_view = 2131362479;
    public static final int native_view_holder = 2131362480;
    public static final int primary = 2131362561;
    public static final int rating_bar = 2131362574;
    public static final int rl_banner_holder = 2131362605;
    public static final int row_two = 2131362614;
    public static final int secondary = 2131362658;
    public static final int test_reward_ad = 2131362755;
    public static final int text = 2131362756;
    public static final int title_text_view = 2131362809;
    public static final int unity_banner = 2131362850;
}
