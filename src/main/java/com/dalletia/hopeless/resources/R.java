package com.dalletia.hopeless.resources;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int ic_stat_notif = 0x7f0800f0;

        private drawable() {}
    }

}
