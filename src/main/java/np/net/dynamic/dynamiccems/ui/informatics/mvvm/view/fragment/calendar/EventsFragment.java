/*
 * Loads events for a date range and lists them in a recycler view. newInstance decides whether all
 * events are requested. The caller may set from and to dates and a HolidayEvent listener. Each
 * callApi call fetches through the view model and observes the result with vmObserver. A
 * successful, non-empty result fills the list and is passed to the listener, and any other result
 * shows the empty layout.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.calendar;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.adapter.calendar.UpcomingEventsAdapter;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.EventModel;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewmodel.EventCalendarViewModel;

public class EventsFragment extends Fragment {

    private static final String TAG = "EventsFragment";
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private ConstraintLayout emptyLayout;
    private EventCalendarViewModel eventCalendarViewModel;
    /**
     * Read only when callApi runs, so changing them triggers no fetch until callApi is called
     * again.
     */
    private String fromDate, toDate;
    /**
     * Set only by newInstance; an instance made through the constructor keeps false.
     */
    private boolean isAllEvent;
    /**
     * Optional; when null, results are only shown in the list.
     */
    private HolidayEvent holidayEvent;



    public static EventsFragment newInstance(boolean isAllEvent) {
        EventsFragment fragment = new EventsFragment();
        fragment.isAllEvent = isAllEvent;
        return fragment;
    }

    public void setHolidayEvent(HolidayEvent holidayEvent) {
        this.holidayEvent = holidayEvent;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_events, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.feList);
        progressBar = view.findViewById(R.id.fe_progressBar);
        emptyLayout = view.findViewById(R.id.empty_layout);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here, so any callApi made before this point returns without fetching.
        eventCalendarViewModel = ViewModelProviders.of(this).get(EventCalendarViewModel.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tells the recycler that its own size does not change with the adapter's contents.
        recyclerView.setHasFixedSize(true);
        callApi();

    }

    /**
     * The arguments go to fetchEventList in the order toDate, fromDate, isAllEvent, and this
     * fragment is the lifecycle owner for the observation.
     */
    public void callApi() {
        if (eventCalendarViewModel == null) return;
        eventCalendarViewModel.fetchEventList(toDate, fromDate, isAllEvent).observe(this, vmObserver);
    }
    /**
     * Success needs a non-null model whose status is true and whose data list is non-empty; a
     * false status or an empty list shows the empty layout.
     */
    private Observer<EventModel> vmObserver = eventModel -> {
        // Hidden on every emission, whether it succeeds or not.
        progressBar.setVisibility(View.GONE);
        if (eventModel != null && eventModel.isStatus() && eventModel.getData() != null && eventModel.getData().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            if (eventModel.getData() != null && eventModel.getData().size() > 0) {
                Log.i(TAG, "data is not null and listener is :: " + (holidayEvent != null));
                if (holidayEvent != null) {
                    // The listener gets the whole model, not only its data list.
                    holidayEvent.ListOfEvent(eventModel);
                }
            }
            UpcomingEventsAdapter adapter = new UpcomingEventsAdapter(eventModel.getData());
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Callback that receives each successfully loaded, non-empty event model.
     */
    public interface HolidayEvent {
        void ListOfEvent(EventModel eventModel);
    }
}
