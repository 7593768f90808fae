package com.valnovia.valnovia;

public final class R {

    private R() {}

    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 2131492864;
    }

    public static final class drawable {
        private drawable() {}
        public static int background = 2131165264;
        public static int push = 2131165318;
        public static int push_small = 2131165319;
        public static int splash = 2131165320;
        public static int launch_background = 2131165304;
        public static int android12splash = 2131165263;
    }

    public static final class xml {
        private xml() {}
        public static int file_paths = 2131755008;
    }

    public static final class style {
        private style() {}
        public static int NormalTheme = 2131624098;
        public static int LaunchTheme = 2131624097;
    }
}
