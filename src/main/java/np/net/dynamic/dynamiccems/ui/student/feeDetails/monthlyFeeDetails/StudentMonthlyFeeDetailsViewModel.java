package np.net.dynamic.dynamiccems.ui.student.feeDetails.monthlyFeeDetails;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import np.net.dynamic.dynamiccems.data.local.ui.StudentMonthlyFeeDetailsRvModel;

public class StudentMonthlyFeeDetailsViewModel extends ViewModel {

    /**
     * No server endpoint gives monthly fee details, so these are fixed sample rows, like the test
     * data in MetaData. In each row due = fee - discount - paid.
     */
    public ArrayList<StudentMonthlyFeeDetailsRvModel> getDataForLoggedInUser() {
        ArrayList<StudentMonthlyFeeDetailsRvModel> models = new ArrayList<>();
        models.add(new StudentMonthlyFeeDetailsRvModel("2500", "2500", "0", "0", "Received on 05 Baisakh, 2081"));
        models.add(new StudentMonthlyFeeDetailsRvModel("2500", "2000", "0", "500", "Received on 03 Jestha, 2081"));
        models.add(new StudentMonthlyFeeDetailsRvModel("2500", "0", "500", "2000", "Not received"));
        return models;
    }
}
