/*
 * Saved view state for the pager that holds viewId, currentItem and adapterState on top of the
 * base state. writeToParcel() and the two-argument constructor must use the same field order, or
 * restored values land in the wrong fields.
 */
package app.viewpager;

import parcel.SavedStateCreator;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class PagerSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<PagerSavedState> CREATOR = new SavedStateCreator(7);
    public int viewId;
    public int currentItem;
    public Parcelable adapterState;

    public PagerSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.viewId = parcel.readInt();
        this.currentItem = parcel.readInt();
        this.adapterState = parcel.readParcelable(classLoader);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.viewId);
        parcel.writeInt(this.currentItem);
        parcel.writeParcelable(this.adapterState, flags);
    }

    public PagerSavedState(Parcel parcel) {
        // Only the base state is read, leaving viewId and currentItem at 0 and adapterState null.
        super(parcel);
    }

    public PagerSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
