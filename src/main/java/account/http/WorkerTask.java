/*
 * A Runnable whose run method returns at once without doing anything.
 */
package account.http;

public class WorkerTask implements Runnable {

    @Override
    public void run() {
    }
}
