/*
 * Provides month navigation and event loading for a calendar screen. setNextMonth and
 * setPreviousMonth change the passed GregorianCalendar in place, and refreshCalendar then copies
 * its date into the adapter and writes the month title, so callers move the calendar first and
 * refresh after. fetchEventList enqueues a request and returns the single shared eventLiveData.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewmodel;

import android.text.format.DateFormat;
import android.util.Log;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Calendar;
import java.util.GregorianCalendar;

import np.net.dynamic.dynamiccems.ui.customview.englishcalendartest.HwAdapter;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.EventModel;
import np.net.dynamic.dynamiccems.ui.informatics.network.MyNetworkClient;
import np.net.dynamic.dynamiccems.ui.informatics.network.ObjServiceGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventCalendarViewModel extends ViewModel {
    private static final String TAG = "EventCalendarViewModel";
    /**
     * One instance serves every fetchEventList call, so a later response replaces an earlier one
     * in order of arrival.
     */
    private MutableLiveData<EventModel> eventLiveData = new MutableLiveData<>();

    public void setNextMonth(GregorianCalendar gregorianCalendar) {
        // From the last month of the year the calendar jumps to day 1 of the first month of the
        // next year, so here the day of month is reset to 1 instead of kept.
        if (gregorianCalendar.get(GregorianCalendar.MONTH) == gregorianCalendar.getActualMaximum(GregorianCalendar.MONTH)) {
            gregorianCalendar.set((gregorianCalendar.get(GregorianCalendar.YEAR) + 1), 0, 1);
        } else {
            // Other months advance by one with the year unchanged. The day of month is kept, or
            // becomes the last day of a shorter month.
            gregorianCalendar.add(GregorianCalendar.MONTH, 1);
        }
    }

    public void setPreviousMonth(GregorianCalendar gregorianCalendar) {
        if (gregorianCalendar.get(GregorianCalendar.MONTH) == gregorianCalendar.getActualMinimum(GregorianCalendar.MONTH)) {
            // The mirror case: from the first month the calendar goes to day 1 of the last month
            // of the previous year.
            gregorianCalendar.set((gregorianCalendar.get(GregorianCalendar.YEAR) - 1), gregorianCalendar.getActualMaximum(GregorianCalendar.MONTH), 1);
        } else {
            gregorianCalendar.add(GregorianCalendar.MONTH, -1);
        }
    }

    public void refreshCalendar(GregorianCalendar gregorianCalendar, HwAdapter hwAdapter, TextView mCurrentMonth) {
        // A separate Calendar gets the same year, month and day, so the adapter never holds the
        // caller's object; its time of day stays the current time.
        Calendar cal = Calendar.getInstance();
        cal.set(GregorianCalendar.YEAR, gregorianCalendar.get(GregorianCalendar.YEAR));
        cal.set(GregorianCalendar.MONTH, gregorianCalendar.get(GregorianCalendar.MONTH));
        cal.set(GregorianCalendar.DAY_OF_MONTH, gregorianCalendar.get(GregorianCalendar.DAY_OF_MONTH));
        hwAdapter.refreshDays(cal);
        hwAdapter.notifyDataSetChanged();
        // The title shows the full month name and the four-digit year of the calendar as
        // navigated.
        mCurrentMonth.setText(DateFormat.format("MMMM yyyy", gregorianCalendar));
    }

    public LiveData<EventModel> fetchEventList(String tDate, String fDate, boolean b) {
        Log.i(TAG, "fetchEventList: toDate" + tDate + "fromDate" + fDate);

        MyNetworkClient myNetworkClient = ObjServiceGenerator.createRequestGson(MyNetworkClient.class);
        // With b true only events between fDate and tDate are requested; with b false both dates
        // are ignored and every event is requested.
        Call<EventModel> eventModelCall = b ? myNetworkClient.getMonthlyEvent("YOUR_API_KEY", fDate, tDate) : myNetworkClient.getAllEventCalendar("YOUR_API_KEY");
        eventModelCall.enqueue(new Callback<EventModel>() {
            @Override
            public void onResponse(Call<EventModel> call, Response<EventModel> response) {
                if (response.isSuccessful()) {
                    eventLiveData.postValue(response.body());
                }
            }

            // A failure leaves the last posted value, so observers keep showing the events they
            // already had.
            @Override
            public void onFailure(Call<EventModel> call, Throwable t) {

            }
        });
        return eventLiveData;
    }
}
