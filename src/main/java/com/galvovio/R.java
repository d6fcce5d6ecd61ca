package com.galvovio;

public final class R {
    public static final class drawable {
        public static final int chakan=0x7f010000;
        public static final int download=0x7f010001;
        public static final int gzxm=0x7f010002;
        public static final int icon=0x7f010003;
        public static final int nad_az=0x7f010004;
        public static final int nad_bg=0x7f010005;
        public static final int nad_bgweb=0x7f010006;
        public static final int nad_black=0x7f010007;
        public static final int nad_btn=0x7f010008;
        public static final int nad_close=0x7f010009;
        public static final int nad_flagm=0x7f01000a;
        public static final int nad_write=0x7f01000b;
    }
    public static final class id {
        public static final int ad_container=0x7f020000;
        public static final int app_ad_container=0x7f020001;
        public static final int app_bg=0x7f020002;
        public static final int app_info=0x7f020003;
        public static final int close_logo=0x7f020004;
        public static final int close_logo_app=0x7f020005;
        public static final int download=0x7f020006;
        public static final int img_logo=0x7f020007;
        public static final int img_logo_web=0x7f020008;
        public static final int img_look=0x7f020009;
        public static final int img_look_app=0x7f02000a;
        public static final int img_poster=0x7f02000b;
        public static final int log_logo=0x7f02000c;
        public static final int log_logo_app=0x7f02000d;
        public static final int num_layout=0x7f02000e;
        public static final int splashBg=0x7f02000f;
        public static final int splash_ad_container=0x7f020010;
        public static final int text_desc=0x7f020011;
        public static final int text_desc_web=0x7f020012;
        public static final int text_name=0x7f020013;
        public static final int text_name_web=0x7f020014;
        public static final int text_num=0x7f020015;
        public static final int website_ad_layout=0x7f020016;
        public static final int write_logo=0x7f020017;
    }
    public static final class layout {
        public static final int native_banner_layout=0x7f030000;
        public static final int native_insert_layout=0x7f030001;
        public static final int native_layout=0x7f030002;
        public static final int pms_layout=0x7f030003;
        public static final int start_layout=0x7f030004;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
    }
    public static final class xml {
        public static final int bd_file_paths=0x7f050000;
        public static final int gdt_file_path=0x7f050001;
    }
}
