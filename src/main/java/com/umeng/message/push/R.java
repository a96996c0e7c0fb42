package com.umeng.message.push;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int notification_bar_image = 0x7f090705;
        public static final int notification_large_icon1 = 0x7f090707;
        public static final int notification_large_icon2 = 0x7f090708;
        public static final int notification_text = 0x7f09070b;
        public static final int notification_title = 0x7f09070c;
        public static final int upush_notification1 = 0x7f090ad0;
        public static final int upush_notification2 = 0x7f090ad1;

        private id() {
        }
    }

    public static final class layout {
        public static final int upush_bar_image_notification = 0x7f0c00d7;
        public static final int upush_notification = 0x7f0c00d8;

        private layout() {
        }
    }

    public static final class style {
        public static final int UPushNotifyActivity = 0x7f1101aa;

        private style() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 0x7f130003;

        private xml() {
        }
    }
}
