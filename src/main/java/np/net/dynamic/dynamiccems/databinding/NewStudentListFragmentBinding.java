/*
 * Declares the binding type for the student list layout. It holds public final references to the
 * empty-state group, its image and text, and the student RecyclerView, plus a bindable
 * isDataAvailable flag. The static inflate and bind methods run the library's inflation or binding
 * against new_student_list_fragment and return the result typed as this class. A subclass supplies
 * the setter that turns the flag into view visibility.
 */
package np.net.dynamic.dynamiccems.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import np.net.dynamic.dynamiccems.R;

public abstract class NewStudentListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Group grpDataNotFound;

  @NonNull
  public final ImageView imageView35;

  @NonNull
  public final RecyclerView rvStudentList;

  @NonNull
  public final TextView textView106;

  /**
   * Holds the last value passed to setIsDataAvailable and is false until one is set.
   */
  @Bindable
  protected boolean mIsDataAvailable;

  /**
   * The subclass passes in views it has already located, so each field points into the inflated
   * tree for the life of the binding.
   */
  protected NewStudentListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group grpDataNotFound, ImageView imageView35, RecyclerView rvStudentList,
      TextView textView106) {
    super(_bindingComponent, _root, _localFieldCount);
    this.grpDataNotFound = grpDataNotFound;
    this.imageView35 = imageView35;
    this.rvStudentList = rvStudentList;
    this.textView106 = textView106;
  }

  /**
   * Implementations store the value and schedule a rebind so that the empty-state group and the
   * list swap visibility.
   */
  public abstract void setIsDataAvailable(boolean isDataAvailable);

  public boolean getIsDataAvailable() {
    return mIsDataAvailable;
  }

  @NonNull
  public static NewStudentListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil; the overload below does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewStudentListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewStudentListFragmentBinding>inflateInternal(inflater, R.layout.new_student_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static NewStudentListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated detached and never attached to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewStudentListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewStudentListFragmentBinding>inflateInternal(inflater, R.layout.new_student_list_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one. The cast
   * assumes the view came from new_student_list_fragment.
   */
  public static NewStudentListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewStudentListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewStudentListFragmentBinding) ViewDataBinding.bind(component, view, R.layout.new_student_list_fragment);
  }
}
