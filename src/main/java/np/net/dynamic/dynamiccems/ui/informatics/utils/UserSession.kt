/*
 * Keeps the signed-in user's ids, marking type and login response in process-wide memory. login
 * copies the ids from Pref and stores the first response under its concrete type; logout clears
 * them back to -1 and null, and the getters return whatever is currently held.
 */
package np.net.dynamic.dynamiccems.ui.informatics.utils

import dynamic.school.informatics.mvvm.model.ILoginResponse
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.LoginModel
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.ParentLoginModel
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.StudentLogin
import np.net.dynamic.dynamiccems.utils.Pref

object UserSession{
    private var isInitialized:Boolean=false

    private var studentId:Int=-1
    private var employeeId:Int=-1
    private var parentId:Int=-1
    private var userId:Int=-1
    private var markingSystem:Int=-1

    private var teacherLoginResponse: LoginModel?=null
    private var adminLoginResponse: LoginModel?=null
    private var studentLoginResponse: StudentLogin?=null
    private var parentLoginResponse:ParentLoginModel?=null


    /**
     * The marking type is refreshed before the early returns, so it updates even when the rest is
     * skipped for an initialized session or an empty list.
     */
    fun login(pref: Pref, loginResponse: List<ILoginResponse>){
        markingSystem = pref.getInt("marking_type")

        if(isInitialized)return
        else if (loginResponse.isEmpty())return

        studentId = pref.getInt("student_id")
        employeeId = pref.getInt("employee_id")
        parentId = pref.getInt("parent_id")
        userId= pref.getInt("user_id")

        // Only the first response decides the role; a LoginModel fills both the teacher and admin
        // slots, and any other type leaves all four unset.
        when(loginResponse[0]){
           is LoginModel->{
               teacherLoginResponse = loginResponse[0] as? LoginModel
               adminLoginResponse = loginResponse[0] as? LoginModel
           }

            is StudentLogin->{
                studentLoginResponse = loginResponse[0] as? StudentLogin
            }

            is ParentLoginModel->{
                parentLoginResponse = loginResponse[0] as? ParentLoginModel
            }
        }
    }

    /**
     * markingSystem is not reset here, so markingType keeps the last value read in login.
     */
    fun logout(){
        isInitialized = false

        studentId = -1
        employeeId = -1
        parentId = -1
        userId=-1

        teacherLoginResponse=null
        studentLoginResponse=null
        adminLoginResponse=null
        parentLoginResponse=null
    }

    fun markingType():Int = markingSystem

    fun userId() = userId

    fun studentId(): Int = studentId

    fun employeeId(): Int=employeeId

    fun parentId(): Int=parentId
}
