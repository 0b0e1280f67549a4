/*
 * Adds no members of its own; implementers carry only LoadingView's contract.
 */
package app.person.crop;

import loading.LoadingView;

public interface DialogListener extends LoadingView {
}
