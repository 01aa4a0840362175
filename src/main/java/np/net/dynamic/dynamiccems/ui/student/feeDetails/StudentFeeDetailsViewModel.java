package np.net.dynamic.dynamiccems.ui.student.feeDetails;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import np.net.dynamic.dynamiccems.data.local.ui.StudentFeeDetailsRvModel;

public class StudentFeeDetailsViewModel extends ViewModel {

    /**
     * No server endpoint gives fee details, so these are fixed sample rows, like the test data in
     * MetaData. In each row due = opening + fee - discount - paid.
     */
    public ArrayList<StudentFeeDetailsRvModel> getDataForLoggedInUser() {
        ArrayList<StudentFeeDetailsRvModel> models = new ArrayList<>();
        models.add(new StudentFeeDetailsRvModel("Shrawan 2081", "0", "2000", "500", "7500", "5000"));
        models.add(new StudentFeeDetailsRvModel("Kartik 2081", "2000", "0", "500", "7500", "9000"));
        return models;
    }
}
