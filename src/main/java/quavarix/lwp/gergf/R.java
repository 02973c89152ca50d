package quavarix.lwp.gergf;

public final class R {
    public static final class array {
        public static final int gl_imagefile001 = 0x7f040001;
        public static final int gl_imagefile002 = 0x7f040003;
        public static final int gl_imagefile003 = 0x7f040005;
        public static final int gl_imagefile004 = 0x7f040007;
        public static final int gl_imagefile005 = 0x7f040013;
        public static final int gl_imagefile64 = 0x7f04000b;
        public static final int gl_imagefile65 = 0x7f04000d;
        public static final int gl_imagefile650 = 0x7f040009;
        public static final int gl_imagefile651 = 0x7f04000f;
        public static final int gl_imagefile652 = 0x7f040011;
        public static final int gl_imagename001 = 0x7f040000;
        public static final int gl_imagename002 = 0x7f040002;
        public static final int gl_imagename003 = 0x7f040004;
        public static final int gl_imagename004 = 0x7f040006;
        public static final int gl_imagename005 = 0x7f040012;
        public static final int gl_imagename64 = 0x7f04000a;
        public static final int gl_imagename65 = 0x7f04000c;
        public static final int gl_imagename650 = 0x7f040008;
        public static final int gl_imagename651 = 0x7f04000e;
        public static final int gl_imagename652 = 0x7f040010;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int cube2_settings_mode=0x7f050004;
        public static final int gl_file001=0x7f050006;
        public static final int gl_file002=0x7f050008;
        public static final int gl_file003=0x7f05000a;
        public static final int gl_file004=0x7f05000c;
        public static final int gl_file005=0x7f050016;
        public static final int gl_file64=0x7f05000e;
        public static final int gl_file65=0x7f050010;
        public static final int gl_file650=0x7f050012;
        public static final int gl_file651=0x7f050014;
        public static final int gl_file652=0x7f050018;
        public static final int gl_title001=0x7f050005;
        public static final int gl_title002=0x7f050007;
        public static final int gl_title003=0x7f050009;
        public static final int gl_title004=0x7f05000b;
        public static final int gl_title005=0x7f050015;
        public static final int gl_title64=0x7f05000d;
        public static final int gl_title65=0x7f05000f;
        public static final int gl_title650=0x7f050011;
        public static final int gl_title651=0x7f050013;
        public static final int gl_title652=0x7f050017;
        public static final int hello=0x7f050000;
        public static final int settings_title=0x7f050003;
        public static final int wallpapers=0x7f050002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
    public static final class xml {
        public static final int livewallpaper=0x7f030000;
        public static final int setting_xml=0x7f030001;
    }
}
