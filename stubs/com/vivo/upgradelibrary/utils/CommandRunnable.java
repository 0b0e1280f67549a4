// Stand-in for vivo's upgrade library (com.vivo.upgradelibrary.utils): computes an app-store command in the
// background and posts its result back.
package com.vivo.upgradelibrary.utils;

final class CommandRunnable implements Runnable {
    private final ContentProviderAppStoreCommand<?> command;

    CommandRunnable(ContentProviderAppStoreCommand<?> command) {
        this.command = command;
    }

    @Override
    public void run() {
        ContentProviderAppStoreCommand.postResult(command, command.compute());
    }
}
