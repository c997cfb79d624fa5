package com.zaldarix.ogonl.mlakp;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int syvinex_app=0x7f020000;
        public static final int syvinex_c_bg=0x7f020001;
        public static final int syvinex_d_bg=0x7f020002;
        public static final int syvinex_d_icon=0x7f020003;
        public static final int syvinex_dd=0x7f020004;
        public static final int syvinex_info=0x7f020005;
        public static final int syvinex_item_del=0x7f020006;
        public static final int syvinex_pp_bg=0x7f020007;
        public static final int syvinex_splash=0x7f020008;
        public static final int syvinex_url=0x7f020009;
        public static final int ic_launcher=0x7f02000a;
    }
    public static final class id {
        public static final int cancle=0x7f060002;
        public static final int confirm=0x7f060001;
        public static final int syvinex_splash=0x7f060006;
        public static final int image=0x7f060003;
        public static final int message=0x7f060000;
        public static final int text=0x7f060005;
        public static final int title=0x7f060004;
    }
    public static final class layout {
        public static final int alert_message=0x7f030000;
        public static final int syvinex_notice=0x7f030001;
        public static final int syvinex_splash=0x7f030002;
    }
    public static final class string {
        public static final int Cancel=0x7f040003;
        public static final int Ensure=0x7f040002;
        public static final int confirm_install=0x7f040001;
        public static final int confirm_install_hint=0x7f040000;
        public static final int syvinex_account_hint=0x7f040006;
        public static final int syvinex_notice_desc=0x7f040004;
        public static final int syvinex_notice_title=0x7f040005;
    }
    public static final class style {
        public static final int AppTheme=0x7f050000;
        public static final int TransparentActivity=0x7f050001;
    }
}
