/*
 * Drives the pending student list views from one boolean. setIsDataAvailable stores the flag, sets
 * dirty bit 0x1 and requests a rebind. executeBindings later reads the flag and shows either the
 * RecyclerView or the empty-state group, never both. The dirty state in mDirtyFlags is read and
 * written under the instance lock, so setters and the binding pass see consistent bits.
 */
package np.net.dynamic.dynamiccems.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import np.net.dynamic.dynamiccems.R;

public class NewPendingStudentListFragmentBindingImpl extends NewPendingStudentListFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids only take slots 3 to 5. The RecyclerView and the group in slots 1 and 2
        // are not listed here and are found through their binding tags, and slot 0 is the root,
        // giving six slots.
        sViewsWithIds.put(R.id.imageView35, 3);
        sViewsWithIds.put(R.id.textView106, 4);
        sViewsWithIds.put(R.id.send_notification, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public NewPendingStudentListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NewPendingStudentListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags by which the bound views were located during mapping.
        this.grpDataNotFound.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvStudentList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone is enough for executeBindings, because its 0x3 mask covers both a
                // changed flag and a full refresh.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the generated id of the isDataAvailable variable
        if (2 == variableId) {
            // The value is cast and then unboxed, so null throws NullPointerException and a
            // non-Boolean throws ClassCastException.
            setIsDataAvailable((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsDataAvailable(boolean IsDataAvailable) {
        // The field is written before the dirty bit under the lock, so a pass that later sees bit
        // 0x1 also sees the new value.
        this.mIsDataAvailable = IsDataAvailable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing in one locked step means a setter call after this point
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isDataAvailable = mIsDataAvailable;
        int isDataAvailableRvStudentListVISIBLEAndroidViewViewGONE = 0;
        int isDataAvailableViewGONEViewVISIBLE = 0;

        // Example: with isDataAvailable true, the list gets VISIBLE and the group GONE. With
        // false, the list gets GONE and the group VISIBLE, so the empty-state content shows only
        // when the flag is false.
        if ((dirtyFlags & 0x3L) != 0) {
            if (isDataAvailable) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
            }


            // read isDataAvailable ? View.VISIBLE : View.GONE
            isDataAvailableRvStudentListVISIBLEAndroidViewViewGONE = ((isDataAvailable) ? (android.view.View.VISIBLE)
                    : (android.view.View.GONE));
            // read isDataAvailable ? View.GONE : View.VISIBLE
            isDataAvailableViewGONEViewVISIBLE = ((isDataAvailable) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The same mask guards the view updates, so a pass with neither bit set leaves both
        // visibilities untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            this.grpDataNotFound.setVisibility(isDataAvailableViewGONEViewVISIBLE);
            this.rvStudentList.setVisibility(isDataAvailableRvStudentListVISIBLEAndroidViewViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: isDataAvailable
        0x2L: invalidate all
        0x4L - 0x20L: branches of the isDataAvailable visibility expressions
    */
}
