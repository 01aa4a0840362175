/*
 * Declares the binding for the new_homework_detail_fragment layout, exposing its TabLayout and
 * ViewPager2 as public final fields. Unlike the marker binding it declares no variables, so there
 * is no binding data to set. Its inflate and bind overloads route to ViewDataBinding with
 * R.layout.new_homework_detail_fragment, and the shorter ones fill in
 * DataBindingUtil.getDefaultComponent().
 */
package np.net.dynamic.dynamiccems.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import np.net.dynamic.dynamiccems.R;

public abstract class NewHomeworkDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tlTab;

  @NonNull
  public final ViewPager2 vp2TabContent;

  /**
   * Receives the views located by a concrete subclass, while the base class keeps the root and the
   * component.
   */
  protected NewHomeworkDetailFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tlTab, ViewPager2 vp2TabContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tlTab = tlTab;
    this.vp2TabContent = vp2TabContent;
  }

  @NonNull
  public static NewHomeworkDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewHomeworkDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root belongs to no view group until the caller
    // attaches it.
    return ViewDataBinding.<NewHomeworkDetailFragmentBinding>inflateInternal(inflater, R.layout.new_homework_detail_fragment, null, false, component);
  }

  @NonNull
  public static NewHomeworkDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the caller's root and attachToRoot through unchanged, adding only the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewHomeworkDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewHomeworkDetailFragmentBinding>inflateInternal(inflater, R.layout.new_homework_detail_fragment, root, attachToRoot, component);
  }

  public static NewHomeworkDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewHomeworkDetailFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast of the generic result holds only for a view inflated from
    // new_homework_detail_fragment.
    return (NewHomeworkDetailFragmentBinding)bind(component, view, R.layout.new_homework_detail_fragment);
  }
}
