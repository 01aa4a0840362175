/*
 * Maps layout resource ids and view tags to binding classes for four layouts, for use by the data
 * binding library. A layout id is first narrowed through INTERNAL_LAYOUT_ID_LOOKUP to a small
 * local constant, which picks the binding class. The root view's tag must then match the expected
 * "layout/<name>_0" string before a binding is built. The reverse direction, tag to layout id,
 * goes through InnerLayoutIdLookup, and binding-variable ids are turned into names through
 * InnerBrLookup. All lookup tables are static and are filled once when the class loads.
 */
package np.net.dynamic.dynamiccems;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import np.net.dynamic.dynamiccems.databinding.ActivityHwMarkerBindingImpl;
import np.net.dynamic.dynamiccems.databinding.NewHomeworkDetailFragmentBindingImpl;
import np.net.dynamic.dynamiccems.databinding.NewPendingStudentListFragmentBindingImpl;
import np.net.dynamic.dynamiccems.databinding.NewStudentListFragmentBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0 can mean
   * "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYHWMARKER = 1;

  private static final int LAYOUT_NEWHOMEWORKDETAILFRAGMENT = 2;

  private static final int LAYOUT_NEWPENDINGSTUDENTLISTFRAGMENT = 3;

  private static final int LAYOUT_NEWSTUDENTLISTFRAGMENT = 4;

  /**
   * Filled in the static block below, with R.layout ids as keys and the local constants above as
   * values.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hw_marker, LAYOUT_ACTIVITYHWMARKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_homework_detail_fragment, LAYOUT_NEWHOMEWORKDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_pending_student_list_fragment, LAYOUT_NEWPENDINGSTUDENTLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_student_list_fragment, LAYOUT_NEWSTUDENTLISTFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.new_student_list_fragment yields 4 and reaches the last case, while a
    // layout id from anywhere else yields 0 and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch, so a missing tag fails with RuntimeException even
      // for a known layout, while a wrong non-null tag fails with IllegalArgumentException inside
      // its case.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHWMARKER: {
          // The tag must match exactly, so a view carrying another layout's tag is rejected here
          // rather than bound to the wrong class.
          if ("layout/activity_hw_marker_0".equals(tag)) {
            return new ActivityHwMarkerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hw_marker is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWHOMEWORKDETAILFRAGMENT: {
          if ("layout/new_homework_detail_fragment_0".equals(tag)) {
            return new NewHomeworkDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_homework_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWPENDINGSTUDENTLISTFRAGMENT: {
          if ("layout/new_pending_student_list_fragment_0".equals(tag)) {
            return new NewPendingStudentListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_pending_student_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSTUDENTLISTFRAGMENT: {
          if ("layout/new_student_list_fragment_0".equals(tag)) {
            return new NewStudentListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_student_list_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, and only the first view's tag is
    // checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same as an unknown tag, so callers can treat 0 as "no matching
    // layout".
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id not in InnerBrLookup, as SparseArray.get does for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Adds the library's base adapters mapper so its bindings are also found; the list holds
    // exactly that one mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Maps binding-variable ids 0 to 3 to their names, with 0 standing for "_all".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bUi");
      sKeys.put(2, "isDataAvailable");
      sKeys.put(3, "size");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Inverse of the tag check in getDataBinder: each tag string gives its R.layout id, which
     * getLayoutId returns.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_hw_marker_0", R.layout.activity_hw_marker);
      sKeys.put("layout/new_homework_detail_fragment_0", R.layout.new_homework_detail_fragment);
      sKeys.put("layout/new_pending_student_list_fragment_0", R.layout.new_pending_student_list_fragment);
      sKeys.put("layout/new_student_list_fragment_0", R.layout.new_student_list_fragment);
    }
  }
}
