package com.ixdevel.ppsj.resources;

public final class R {
    /**
     * 避免从其他地方实例化
     * Avoid instantiation from elsewhere
     */
    private R() {
    }

    public static final class xml {
        public static final int file_paths = 2131820548;

        private xml() {
        }
    }
}
