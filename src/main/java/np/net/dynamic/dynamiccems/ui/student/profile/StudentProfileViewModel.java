/*
 * Turns a StudentLoginResponse into the label/value rows shown by StudentProfileActivity, one row
 * per field.
 */
package np.net.dynamic.dynamiccems.ui.student.profile;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import np.net.dynamic.dynamiccems.data.local.ui.StudentProfileRvModel;
import np.net.dynamic.dynamiccems.data.remote.response.StudentLoginResponse;

public class StudentProfileViewModel extends ViewModel {
    public ArrayList<StudentProfileRvModel> getDataForLoggedInUser(StudentLoginResponse loginResponse) {
        // A new list is built on each call, with five rows in a fixed display order: Name,
        // Address, RollNo, Father's Name, Father's Contact. Labels are literal English strings,
        // not string resources, and values are passed through unchanged.
        ArrayList<StudentProfileRvModel> models = new ArrayList<>();
        models.add(new StudentProfileRvModel("Name", loginResponse.getName()));
        models.add(new StudentProfileRvModel("Address", loginResponse.getAddress()));
        models.add(new StudentProfileRvModel("RollNo", loginResponse.getRollNo()));
        models.add(new StudentProfileRvModel("Father's Name", loginResponse.getFatherName()));
        models.add(new StudentProfileRvModel("Father's Contact", loginResponse.getFatherContact()));
        return models;
    }
}
