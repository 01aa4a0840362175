/*
 * Shows a list of birthday entries passed in as a JSON string argument. newInstance stores the
 * caller's bundle and sets the screen title; onCreateView inflates the layout and onViewCreated
 * attaches the adapter to the RecyclerView. onActivityCreated, which the fragment lifecycle calls
 * after onViewCreated, then parses the JSON into TodayBirthDay objects and adds one
 * BirthdayDetailsUiPoko row per entry to that same adapter.
 */
package np.net.dynamic.dynamiccems.ui.admin.birthday;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import np.com.naveenniraula.genericrecyclerview.callbacks.RecyclerItemClickListener;
import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.data.local.ui.BirthdayDetailsUiPoko;
import np.net.dynamic.dynamiccems.data.remote.response.admin.TodayBirthDay;
import np.net.dynamic.dynamiccems.ui.admin.AdminBasicFragment;

public class BirthdayDetailsFragment extends AdminBasicFragment {

    /**
     * Bundle key whose value must be a JSON array of TodayBirthDay objects.
     */
    public static final String ARG_0 = "BDF.arg.01";

    private BirthdayDetailsViewModel mViewModel;
    /**
     * Created with the fragment, so onViewCreated and onActivityCreated work on the same adapter
     * instance.
     */
    private BirthdayRvAdapter birthdayRvAdapter = new BirthdayRvAdapter();

    public static BirthdayDetailsFragment newInstance(Bundle bundle) {
        BirthdayDetailsFragment fragment = new BirthdayDetailsFragment();
        fragment.setArguments(bundle);
        // Read by BasicActivity's back-stack listener to set the activity title.
        fragment.fragmentTitle = R.string.title_brithday_details;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.birthday_details_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = ViewModelProviders.of(this).get(BirthdayDetailsViewModel.class);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String todayBirthDay = arguments.getString(ARG_0);
            Gson gson = new Gson();
            // A TypeToken keeps the List<TodayBirthDay> element type, which a plain class literal
            // cannot carry.
            List<TodayBirthDay> birthDayList = gson.fromJson(todayBirthDay,
                    new TypeToken<List<TodayBirthDay>>() {
                    }.getType());

            for (TodayBirthDay birthDay : birthDayList) {
                // Only name, DOB and the student flag reach each row, kept in the order of the
                // JSON array.
                birthdayRvAdapter.addOne(new BirthdayDetailsUiPoko(
                        birthDay.getName(),
                        birthDay.getDOB(),
                        birthDay.getIsStudent()
                ));
            }

        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rows take no action when tapped.
        birthdayRvAdapter.setRecyclerItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClicked(int i) {

            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.bdf_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(birthdayRvAdapter);
    }
}
