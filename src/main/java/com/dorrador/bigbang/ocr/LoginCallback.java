package com.dorrador.bigbang.ocr;

/**
 * What runs after a sign-in started through ILoginModuleApi.toLogin(context, runnable). Kind 20
 * (the scanner's table recognition) and 21 (the scanner's save, whose move to the user folder is
 * flagged before login) have nothing left to do, so run() returns.
 */
public final class LoginCallback implements Runnable {
    public final int kind;

    public LoginCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
