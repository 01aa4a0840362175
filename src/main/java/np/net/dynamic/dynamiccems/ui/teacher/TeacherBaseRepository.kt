/*
 * Gives teacher repositories a shared networkClient, fetched through Constant.apiInterface() each
 * time the property is read.
 */
package np.net.dynamic.dynamiccems.ui.teacher

import np.net.dynamic.dynamiccems.network.TeacherApiEndPoints

abstract class TeacherBaseRepository {

    val networkClient: TeacherApiEndPoints get() = Constant.apiInterface()

}
