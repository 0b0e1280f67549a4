package com.dorrador.bigbang.ocr.person.api;

public final class R {

    private R() {
    }

    public static final class string  {
        public static int app_name = 2131886184;

        private string() {
        }
    }
}
