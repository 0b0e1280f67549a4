/*
 * Calls release on every TransformationModel in the presenter's fileProcessors map. It only
 * iterates the map's values, so all entries stay in the map after release.
 */
package app.scan.task;

import app.scan.signature.TransformationModel;

public final class CancelAllRunnable implements Runnable {
	public final ColorFilterPresenter presenter;
    public CancelAllRunnable(final ColorFilterPresenter colorFilterPresenter) {
    	this.presenter = colorFilterPresenter;
    }

    /**
     * Releases every file processor held by the presenter.
     */
    @Override
    public final void run() {
        for(TransformationModel transformationModel1 : this.presenter.fileProcessors.values()) {
            transformationModel1.release();
        }

    }
}
