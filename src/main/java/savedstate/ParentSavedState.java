package savedstate;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/** A saved state that keeps its parent's (AbsSavedState), readable as superState. */
public abstract class ParentSavedState extends AbsSavedState {
    public final Parcelable superState;

    protected ParentSavedState(Parcelable superState) {
        super(superState);
        this.superState = getSuperState();
    }

    protected ParentSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.superState = getSuperState();
    }
}
