/*
 * Saved view state that carries the parent state plus a map of named Bundles across a Parcel.
 * writeToParcel and the parcel constructor must agree on the layout: parent state, entry count,
 * key array, then bundle array, with keys and bundles matched by index.
 */
package state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public final class BundleSavedState extends AbsSavedState {
    /**
     * The ClassLoaderCreator variant lets the parent state be read with the caller's loader, while
     * the plain variant passes null.
     */
    public static final Parcelable.Creator<BundleSavedState> CREATOR = new Parcelable.ClassLoaderCreator<BundleSavedState>() {
        @Override
        public final BundleSavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
            return new BundleSavedState(parcel, classLoader);
        }

        @Override
        public final BundleSavedState createFromParcel(Parcel parcel) {
            return new BundleSavedState(parcel, null);
        }

        @Override
        public final BundleSavedState[] newArray(int size) {
            return new BundleSavedState[size];
        }
    };
    public final SimpleArrayMap<String, Bundle> states;

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ExtendableSavedState{");
        builder.append(Integer.toHexString(System.identityHashCode(this)));
        builder.append(" states=");
        builder.append(this.states);
        builder.append("}");
        return builder.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(getSuperState(), flags);
        int size = this.states.size();
        parcel.writeInt(size);
        // Keys and values are split into two parallel arrays so that the array helpers can write
        // them and the reader can rejoin them by position.
        String[] keys = new String[size];
        Bundle[] bundles = new Bundle[size];
        for (int index = 0; index < size; index++) {
            keys[index] = this.states.keyAt(index);
            bundles[index] = this.states.valueAt(index);
        }
        parcel.writeStringArray(keys);
        parcel.writeTypedArray(bundles, 0);
    }

    public BundleSavedState(Parcelable superState) {
        super(superState);
        this.states = new SimpleArrayMap<>();
    }

    public BundleSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // The count written by writeToParcel sizes both arrays, and readStringArray fills a
        // preallocated array, so its length must match what was written.
        int count = parcel.readInt();
        String[] keys = new String[count];
        parcel.readStringArray(keys);
        Bundle[] bundles = new Bundle[count];
        parcel.readTypedArray(bundles, Bundle.CREATOR);
        this.states = new SimpleArrayMap<>(count);
        for (int i = 0; i < count; i++) {
            this.states.put(keys[i], bundles[i]);
        }
    }
}
