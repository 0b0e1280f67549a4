/*
 * Parcelable creator shared by two saved-state types and chosen by kind. Kind 0 builds
 * VAppbarLayoutSavedState objects and arrays, and any other value builds ParcelableSparseArray
 * ones. The one-argument createFromParcel passes a null class loader, while the two-argument form
 * forwards the loader it is given.
 */
package app.parcel.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.torviria.widget.vbadgedrawable.internal.ParcelableSparseArray;
import com.torviria.widget.vcoordinatorlayout.info.VAppbarLayoutSavedState;

public final class ParcelCreator implements Parcelable.ClassLoaderCreator {

    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object[] newArray(int size) {
        // Kind is fixed at construction, so newArray and both createFromParcel overloads always
        // agree on the type.
        switch (kind) {
            case 0:
                return new VAppbarLayoutSavedState[size];
            default:
                return new ParcelableSparseArray[size];
        }
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        switch (kind) {
            case 0:
                return new VAppbarLayoutSavedState(source,null);
            default:
                return new ParcelableSparseArray(source,null);
        }
    }

    @Override
    public final Object createFromParcel(Parcel source, ClassLoader loader) {
        switch (kind) {
            case 0:
                return new VAppbarLayoutSavedState(source,loader);
            default:
                return new ParcelableSparseArray(source,loader);
        }
    }
}
