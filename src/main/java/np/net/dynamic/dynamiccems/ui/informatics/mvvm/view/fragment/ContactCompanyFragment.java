/*
 * Fragment that only inflates the fragment_contact_company layout. It binds no views, sets no
 * title and observes no data.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import np.net.dynamic.dynamiccems.R;

public class ContactCompanyFragment extends InformaticsBaseFragment {

    /**
     * Kept public and empty because the framework recreates fragments through a no-argument
     * constructor.
     */
    public ContactCompanyFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_contact_company, container, false);
    }

}
