/*
 * Backs a menu screen: prepareData posts a fixed list of title-and-icon entries, getFragmnet turns
 * a tapped entry's title back into a fragment, and getImagePath fetches an image path from the
 * company endpoint. The title constants link these steps, because the same strings build the list
 * and are matched in the switch. Results reach observers through LiveData with postValue rather
 * than as return values.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewmodel;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.data.remote.response.GetCompanyResponse;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.MoreModel;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.AboutSchoolFragment;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.Executives.ExecutivesFragment;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.SuggestionFragment;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.gallery.GalleryFragment;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.news.NewsFragment;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.service.ServiceFragment;
import np.net.dynamic.dynamiccems.ui.informatics.network.MyNetworkClient;
import np.net.dynamic.dynamiccems.ui.informatics.network.ObjServiceGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MoreFragmentViewModel extends ViewModel {


    /**
     * Each title is both an entry label and a key matched in getFragmnet, so both uses must keep
     * the same text.
     */
    private static final String FRG_ABOUT_US = "About Us";
    private static final String FRG_EXECUTIVE_DETAILS = "Executive Details";
    private static final String FRG_NOTICE_BOARD = "Notice Board";
    public static final String FRG_ACADEMIC_PROGRAMS = "Academic Programs";
    public static final String FRG_FACILITIES = "Facilities";
    public static final String FRG_SERVICES = "Services";
    private static final String FRG_GALLERY_AND_VIDEOS = "Gallery & Videos";
    private static final String FRG_UPCOMING_VIDEOS = "Upcoming Events";
    private static final String FRG_SUGGESTIONS = "Suggestions";
    private static final String FRG_CONTACT_US = "Contact Us";
    private static final String FRG_GPS_LOCATION = "GPS Location";
    private static final String FRG_GOOGLE_MAPS = "Google Map";
    public  static final String FRG_SERVICES_FACILITIES = "Services & Facilities";

    /**
     * Stays empty until prepareData posts the menu list.
     */
    private MutableLiveData<List<MoreModel>> moreModelList = new MutableLiveData<>();
    /**
     * Retrofit service created with the view model and used only by getImagePath.
     */
    private MyNetworkClient myNetworkClient = ObjServiceGenerator.createRequestGson(MyNetworkClient.class);

    /**
     * Builds eleven entries in display order and posts them; each call posts a new list with the
     * same contents.
     */
    public void prepareData() {

        List<MoreModel> myList = new ArrayList<>();
        myList.add(new MoreModel(FRG_ABOUT_US, R.drawable.ic_about_us));
        myList.add(new MoreModel(FRG_EXECUTIVE_DETAILS, R.drawable.ic_executive_details));
        myList.add(new MoreModel(FRG_NOTICE_BOARD, R.drawable.ic_news_notices));
        myList.add(new MoreModel(FRG_ACADEMIC_PROGRAMS, R.drawable.ic_academic_programs));
        myList.add(new MoreModel(FRG_SERVICES, R.drawable.ic_services_facilities));
        myList.add(new MoreModel(FRG_GALLERY_AND_VIDEOS, R.drawable.ic_gallery));
        myList.add(new MoreModel(FRG_UPCOMING_VIDEOS, R.drawable.ic_upcoming_events));
        myList.add(new MoreModel(FRG_SUGGESTIONS, R.drawable.ic_suggestion));
        myList.add(new MoreModel(FRG_CONTACT_US, R.drawable.ic_contact));
        myList.add(new MoreModel(FRG_GPS_LOCATION, R.drawable.ic_gps_home));
        myList.add(new MoreModel(FRG_GOOGLE_MAPS, R.drawable.ic_location));

        // postValue may be called from any thread and delivers on the main thread, so a read
        // straight after this can still return the old value.
        moreModelList.postValue(myList);

    }

    public MutableLiveData<List<MoreModel>> getMoreData() {
        return moreModelList;
    }

    /**
     * Returns a new fragment for the entry's title. Titles with no case here, such as Upcoming
     * Events, Contact Us, GPS Location and Google Map, give null, so callers must check for null.
     * A null title throws NullPointerException from the string switch.
     */
    public Fragment getFragmnet(MoreModel moreModel) {
        Timber.d("we have %s",moreModel);
        Fragment fragment = null;
        switch (moreModel.getTitle()) {
            case FRG_EXECUTIVE_DETAILS:
                fragment = new ExecutivesFragment();
                break;
            case FRG_NOTICE_BOARD:
                fragment = new NewsFragment();
                break;
            case FRG_SUGGESTIONS:
                fragment = new SuggestionFragment();
                break;
            case FRG_ABOUT_US:
                fragment = new AboutSchoolFragment();
                break;
            // Both titles get the same fragment class; the only difference is the title stored
            // under SF.bundle_extra, e.g. tapping Services gives a ServiceFragment whose arguments
            // hold "Services".
            case FRG_ACADEMIC_PROGRAMS:
            case FRG_SERVICES:
                Bundle bundle = new Bundle();
                bundle.putString("SF.bundle_extra", moreModel.getTitle());
                fragment = new ServiceFragment();
                fragment.setArguments(bundle);
                break;
            case FRG_GALLERY_AND_VIDEOS:
                fragment=new GalleryFragment();
                break;
        }

        return fragment;
    }

    /**
     * Each call starts a new request and returns a fresh LiveData at once; the path arrives later.
     * Null is posted for an error status, a null or empty body, or a network failure. Otherwise
     * the first company's image path is posted and any further items are ignored.
     */
    public LiveData<String> getImagePath(){
        MutableLiveData<String> imagePath=new MutableLiveData<>();
        myNetworkClient.getCompany("YOUR_API_KEY").enqueue(new Callback<List<GetCompanyResponse>>() {
                @Override
                public void onResponse(Call<List<GetCompanyResponse>> call, Response<List<GetCompanyResponse>> response) {
                    if (!response.isSuccessful() || response.body() == null || response.body().isEmpty()){
                        imagePath.postValue(null);
                    }else{
                        String responseImagePath=response.body().get(0).getImagePath();
                        imagePath.postValue(responseImagePath);
                    }
                }

                @Override
                public void onFailure(Call<List<GetCompanyResponse>> call, Throwable t) {
                    imagePath.postValue(null);
                }
            });
        return imagePath;
    }
}
