/*
 * Releases each TransformationModel held in the presenter's itemCache. The entries stay in the map
 * afterwards, because the loop only iterates the values.
 */
package app.scan.task;

import java.util.Iterator;

import app.scan.signature.TransformationModel;

public final class StopAllProcessorsTask implements Runnable {

    public StopAllProcessorsTask(PaperErasurePresenter paperErasurePresenter) {
        this.owner = paperErasurePresenter;
    }

    public final PaperErasurePresenter owner;

    @Override
    public final void run() {
        Iterator it = this.owner.itemCache.values().iterator();
        while (it.hasNext()) {
            ((TransformationModel) it.next()).release();
        }
    }
}
