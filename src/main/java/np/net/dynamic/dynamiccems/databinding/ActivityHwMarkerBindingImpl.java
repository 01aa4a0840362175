/*
 * Implements the activity_hw_marker binding by mapping the layout's views into an array and
 * keeping the HwCheckerBindUi size in step with the currentSize text and the seek bar. setBUi or a
 * size change on the observed object sets a dirty flag and requests a rebind. executeBindings then
 * copies and clears the flags under the lock and pushes the size as text and as progress. Seek bar
 * movement flows back through seekBarandroidProgressAttrChanged into setSize, so the variable and
 * the views agree in both directions.
 */
package np.net.dynamic.dynamiccems.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import np.net.dynamic.dynamiccems.R;

public class ActivityHwMarkerBindingImpl extends ActivityHwMarkerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the array built by mapBindings; slots 1 and 2 are not listed
     * because those views carry binding expressions and are found by tag, which the constructor
     * then clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.color_picker, 3);
        sViewsWithIds.put(R.id.toolbar2, 4);
        sViewsWithIds.put(R.id.h_lighter, 5);
        sViewsWithIds.put(R.id.pencil, 6);
        sViewsWithIds.put(R.id.eraser, 7);
        sViewsWithIds.put(R.id.barrier3, 8);
        sViewsWithIds.put(R.id.barrier4, 9);
        sViewsWithIds.put(R.id.textView88, 10);
        sViewsWithIds.put(R.id.home_work_img, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityHwMarkerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: the root plus eleven views, at indices 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityHwMarkerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count, covering the single observable bUi at local field id 0; each
        // cast index matches the slot assigned in sViewsWithIds.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (np.net.dynamic.dynamiccems.ui.teacher.hwmark.MarkImageView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.SeekBar) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.currentSize.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.seekBar.setTag(null);
        setRootTag(root);
        // Sets the flags so the first executeBindings writes every binding, including the seek bar
        // listener that is attached only once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks the full initial bind, and because executeBindings tests the mask 0x7
                // it also refreshes the size text and progress.
                mDirtyFlags = 0x4L;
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
        // 1 is the id of bUi, the only variable in this layout; any other id leaves everything
        // unchanged and returns false.
        if (1 == variableId) {
            setBUi((np.net.dynamic.dynamiccems.ui.teacher.hwmark.HwCheckerBindUi) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBUi(@Nullable np.net.dynamic.dynamiccems.ui.teacher.hwmark.HwCheckerBindUi BUi) {
        // Points local field 0 at the new object, replacing any earlier registration, so its
        // property changes reach onFieldChange.
        updateRegistration(0, BUi);
        this.mBUi = BUi;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that the bUi property, id 1, has changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBUi((np.net.dynamic.dynamiccems.ui.teacher.hwmark.HwCheckerBindUi) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBUi(np.net.dynamic.dynamiccems.ui.teacher.hwmark.HwCheckerBindUi BUi, int fieldId) {
        // fieldId 0 means every property changed and maps to the bUi flag, while 3 maps to the
        // bUi.size flag; both lead to the same text and progress update.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags in one locked step means changes that arrive during the
        // rest of the bind set fresh flags for the next pass and are not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int bUiSize = 0;
        java.lang.String bUiSizeJavaLangString = null;
        np.net.dynamic.dynamiccems.ui.teacher.hwmark.HwCheckerBindUi bUi = mBUi;

        // Any of the three flags forces the size to be read again, and a null bUi gives 0.
        // Example: size 12 sets the text to "12" and the progress to 12.
        if ((dirtyFlags & 0x7L) != 0) {



                    // read bUi.size
                    bUiSize = (bUi != null) ? bUi.getSize() : 0;


                    // read (bUi.size) + ("")
                    bUiSizeJavaLangString = (bUiSize) + ("");
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentSize, bUiSizeJavaLangString);
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekBar, bUiSize);
        }
        // The listener is attached only on the initial bind (flag 0x4), not on every size change.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged)null, seekBarandroidProgressAttrChanged);
        }
    }
    /**
     * Writes the seek bar's progress back through setSize, and when no object is bound the
     * movement is dropped.
     */
    private androidx.databinding.InverseBindingListener seekBarandroidProgressAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of bUi.size
            int bUiSize = seekBar.getProgress();
            // bUi
            np.net.dynamic.dynamiccems.ui.teacher.hwmark.HwCheckerBindUi bUi = mBUi;

            if (bUi != null) {
                bUi.setSize(bUiSize);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bUi
        flag 1 (0x2L): bUi.size
        flag 2 (0x4L): null
    flag mapping end*/
}
