package com.tradplus.ads.mopub;

/**
 * Android resource identifiers.
 */
public final class R {
    private R() {}

    public static final class string {
        private string() {}
        public static final int app_name = 0x7f0d002a;
    }

    public static final class layout {
        private layout() {}
        public static final int mopub_native_ad_list_item = 0x7f0b003c;
        public static final int mopub_video_ad_list_item = 0x7f0b003d;
    }

    public static final class id {
        private id() {}
        public static final int layout_ad = 0x7f0800a9;
        public static final int mopub_native_main_image = 0x7f0800b9;
        public static final int native_cta = 0x7f0800c0;
        public static final int native_cta_btn = 0x7f0800c1;
        public static final int native_cta_text = 0x7f0800c3;
        public static final int native_icon_image = 0x7f0800c5;
        public static final int native_main_image = 0x7f0800c9;
        public static final int native_media_layout = 0x7f0800cb;
        public static final int native_outer_view = 0x7f0800cc;
        public static final int native_privacy_information_icon_image = 0x7f0800cd;
        public static final int native_text = 0x7f0800ce;
        public static final int native_title = 0x7f0800cf;
    }
}
