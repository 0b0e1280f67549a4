/*
 * An operation callback that ignores both outcomes: completion and failure are dropped without any
 * action.
 */
package com.dorrador.bigbang.ocr;

import com.mob.OperationCallback;

public final class EmptyOperationCallback extends OperationCallback {
    @Override // com.mob.OperationCallback
    public final void onComplete(Object obj) {
    }

    @Override // com.mob.OperationCallback
    public final void onFailure(Throwable th) {
    }
}
