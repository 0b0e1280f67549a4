// Stand-in for vivo's upgrade library (com.vivo.upgradelibrary.utils): hands a computed result to its command.
package com.vivo.upgradelibrary.utils;

final class PostResultRunnable implements Runnable {
    private final ContentProviderAppStoreCommand command;
    private final Object result;

    PostResultRunnable(ContentProviderAppStoreCommand command, Object result) {
        this.command = command;
        this.result = result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        command.onResult(result);
    }
}
