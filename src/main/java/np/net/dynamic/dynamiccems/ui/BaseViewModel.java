/*
 * Gives subclasses an admin and a teacher API client; each getter asks
 * ObjServiceGenerator.createRequestGson for its client on every call, and the view model keeps no
 * client in a field.
 */
package np.net.dynamic.dynamiccems.ui;

import androidx.lifecycle.ViewModel;

import np.net.dynamic.dynamiccems.network.AdminApiEndpoints;
import np.net.dynamic.dynamiccems.network.TeacherApiEndPoints;
import np.net.dynamic.dynamiccems.ui.informatics.network.ObjServiceGenerator;

/**
 * Base view model that gives access to the admin and teacher api clients.
 */
public class BaseViewModel extends ViewModel {


    public BaseViewModel() {
        super();
    }

    public AdminApiEndpoints getClient() {
        return ObjServiceGenerator.createRequestGson(AdminApiEndpoints.class);
    }

    public TeacherApiEndPoints getApiInterfaceForTeacher() {
        return ObjServiceGenerator.createRequestGson(TeacherApiEndPoints.class);
    }

}
