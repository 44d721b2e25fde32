package com.baidu.soleagencysdk;

public final class R {

    private R() {
    }

    public static final class drawable {

        private drawable() {
        }

        public static final int colorful_progressbar_layer_common = 0x7f070096;
        public static final int download_dialog_background = 0x7f07009d;
    }

    public static final class id {

        private id() {
        }

        // custom dialog
        public static final int dialog_title_panel = 0x7f0800f7;
        public static final int dialog_content_panel = 0x7f0800f5;
        public static final int dialog_navigate_panel = 0x7f0800f6;
        public static final int negative_button = 0x7f0802bf;
        public static final int positive_button = 0x7f0802d7;

        public static final int background = 0x7f080085;
        public static final int download_info = 0x7f0800fd;
        public static final int download_progress = 0x7f0800fe;

        public static final int title_text = 0x7f080362;
        public static final int percent_text = 0x7f0802d3;
        public static final int speed_text = 0x7f080343;
        public static final int size_text = 0x7f080339;
        public static final int progress = 0x7f0802de;
        public static final int progress_comparison = 0x7f0802e2;
        public static final int progress_second = 0x7f0802e5;
        public static final int content_text = 0x7f0800dc;
        public static final int negative_text = 0x7f0802c0;
        public static final int network_tips = 0x7f0802c1;
        public static final int positive_text = 0x7f0802d8;
    }

    public static final class layout {

        private layout() {
        }

        public static final int custom_dialog_layout = 0x7f0a0066;
        public static final int download_dialog_layout = 0x7f0a0079;
    }

    public static final class string {

        private string() {
        }

        public static final int app_name = 0x7f0d00ad;
        public static final int custom_dialog_install_app = 0x7f0d00c1;
        public static final int custom_dialog_quit_app = 0x7f0d00c2;
        public static final int custom_dialog_welcome_title = 0x7f0d00c3;

    }

    public static final class xml {

        private xml() {
        }

        public static final int file_paths = 0x7f100000;

    }

    public static final class style {

        private style() {
        }

        public static final int custom_Dialog_Noframe = 0x7f0e0191;

    }
}
