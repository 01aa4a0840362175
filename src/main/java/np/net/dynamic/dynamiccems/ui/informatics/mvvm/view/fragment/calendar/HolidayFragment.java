/*
 * Shows the static holiday layout; it has no fields, no arguments and no data loading.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import np.net.dynamic.dynamiccems.R;

public class HolidayFragment extends Fragment {

    /**
     * Each call returns a new instance with no arguments set.
     */
    public static HolidayFragment newInstance() {
        HolidayFragment fragment = new HolidayFragment();

        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_holiday, container, false);
    }

}
