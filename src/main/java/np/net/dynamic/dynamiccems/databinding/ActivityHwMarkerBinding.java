/*
 * Declares the data-binding class for the activity_hw_marker layout, exposing its views as public
 * final fields and holding one bindable HwCheckerBindUi variable that drives them. Each static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_hw_marker and a binding component; the shorter overloads fill in
 * DataBindingUtil.getDefaultComponent(). ActivityHwMarkerBindingImpl extends this class and
 * supplies setBUi and the per-view updates.
 */
package np.net.dynamic.dynamiccems.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.teacher.hwmark.HwCheckerBindUi;
import np.net.dynamic.dynamiccems.ui.teacher.hwmark.MarkImageView;

public abstract class ActivityHwMarkerBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final Barrier barrier4;

  @NonNull
  public final ImageView colorPicker;

  @NonNull
  public final TextView currentSize;

  @NonNull
  public final ImageView eraser;

  @NonNull
  public final ImageView hLighter;

  @NonNull
  public final MarkImageView homeWorkImg;

  @NonNull
  public final ImageView pencil;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView textView88;

  @NonNull
  public final Toolbar toolbar2;

  /**
   * Written by the subclass's setBUi and returned by getBUi; it stays null until a variable is
   * set.
   */
  @Bindable
  protected HwCheckerBindUi mBUi;

  /**
   * Receives views already located by the subclass, and _localFieldCount tells the base class how
   * many observable fields to track (the subclass passes 1, for bUi).
   */
  protected ActivityHwMarkerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier3, Barrier barrier4, ImageView colorPicker, TextView currentSize,
      ImageView eraser, ImageView hLighter, MarkImageView homeWorkImg, ImageView pencil,
      SeekBar seekBar, TextView textView88, Toolbar toolbar2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier3 = barrier3;
    this.barrier4 = barrier4;
    this.colorPicker = colorPicker;
    this.currentSize = currentSize;
    this.eraser = eraser;
    this.hLighter = hLighter;
    this.homeWorkImg = homeWorkImg;
    this.pencil = pencil;
    this.seekBar = seekBar;
    this.textView88 = textView88;
    this.toolbar2 = toolbar2;
  }

  /**
   * Left abstract so the implementation can register for the object's property changes and
   * schedule a rebind, as well as store the value.
   */
  public abstract void setBUi(@Nullable HwCheckerBindUi bUi);

  @Nullable
  public HwCheckerBindUi getBUi() {
    return mBUi;
  }

  @NonNull
  public static ActivityHwMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHwMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root with attachToRoot false leaves the inflated view unattached, so the
    // caller has to place getRoot() itself.
    return ViewDataBinding.<ActivityHwMarkerBinding>inflateInternal(inflater, R.layout.activity_hw_marker, null, false, component);
  }

  @NonNull
  public static ActivityHwMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHwMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHwMarkerBinding>inflateInternal(inflater, R.layout.activity_hw_marker, root, attachToRoot, component);
  }

  public static ActivityHwMarkerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHwMarkerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast holds only if the view came from
    // activity_hw_marker.
    return (ActivityHwMarkerBinding)bind(component, view, R.layout.activity_hw_marker);
  }
}
