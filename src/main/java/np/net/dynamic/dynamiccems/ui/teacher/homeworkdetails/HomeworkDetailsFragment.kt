/*
 * Shows one homework's details in a dialog for a teacher. It hides the download button when there
 * are no attachments and the submit-list button when the student count is zero. Taps open the
 * submit-list screen, open a downloads activity, or close the dialog. The data comes only from
 * newInstance, which writes the homework straight into a field rather than into arguments. Views
 * are bound in onViewCreated and then filled and wired in onActivityCreated. The download path
 * asks for storage permission through EasyPermissions first.
 */
package np.net.dynamic.dynamiccems.ui.teacher.homeworkdetails

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import np.net.dynamic.dynamiccems.R
import np.net.dynamic.dynamiccems.ui.BasicFragment
import np.net.dynamic.dynamiccems.ui.MyDownloadsActivity
import np.net.dynamic.dynamiccems.ui.teacher.TeacherRootActivity
import np.net.dynamic.dynamiccems.ui.teacher.homeworklist.HomeworkUi
import np.net.dynamic.dynamiccems.ui.teacher.homeworksubimtlist.HomeworkSubmitListFragment

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

import timber.log.Timber

class HomeworkDetailsFragment : DialogFragment() {

    /**
     * Set only by newInstance and never saved to a Bundle, so a dialog the system recreates starts
     * with this field uninitialized.
     */
    private lateinit var homeworkUi: HomeworkUi

    // Views
    private lateinit var tvAssignedDate: TextView
    private lateinit var tvDueDate: TextView
    private lateinit var tvChapter: TextView
    private lateinit var tvPageNumber: TextView
    private lateinit var tvNumberOfStudents: TextView
    private lateinit var btnViewSubmitList: Button
    private lateinit var btnDownloadAttachment: Button

    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView
    private lateinit var tvNote: TextView

    private lateinit var btnClose: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drops the default dialog title bar and applies the app's dialog theme; this must happen
        // in onCreate, before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the DialogFragment attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_homework_details, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize views
        initViews(view)
    }

    /**
     * Must run before setValuesInViews and the listener setup, because every view field is
     * lateinit and reading one unbound throws.
     */
    private fun initViews(view: View) {
        tvAssignedDate = view.findViewById(R.id.tv_from_date_homework_details)
        tvDueDate = view.findViewById(R.id.tv_due_date_homework_details)
        tvChapter = view.findViewById(R.id.tv_chapter_homework_details)
        tvPageNumber = view.findViewById(R.id.tv_page_number_homework_details)
        tvNumberOfStudents = view.findViewById(R.id.tv_number_of_students_homework_details)
        btnViewSubmitList = view.findViewById(R.id.btn_view_submit_list_homework_details)
        btnDownloadAttachment = view.findViewById(R.id.btn_download_attachment_homework_details)

        tvTitle = view.findViewById(R.id.tv_title_homework_details)
        tvContent = view.findViewById(R.id.tv_content_homework_details)
        tvNote = view.findViewById(R.id.tv_note_homework_details)

        btnClose = view.findViewById(R.id.btn_close_homework_details)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Guards the recreated case: with no homework to show, the dialog closes itself instead of
        // failing on the first field read.
        if (!::homeworkUi.isInitialized) {
            dismiss()
            return
        }

        // Set values in views
        setValuesInViews()

        // Hide download button if there is no valid attachments
        if (hasInvalidAttachments()) {
            hideDownloadButton()
        }

        // Hide view submit list if there is no student in the list
        if (hasNoSubmitList()) {
            hideViewSubmitListButton()
        }

        // Set listeners
        btnViewSubmitListListener()
        btnDownloadAttachmentListener()
        btnCloseListener()
    }

    private fun setValuesInViews() {
        tvAssignedDate.text = homeworkUi.fromDateBS
        tvDueDate.text = homeworkUi.toDateBS
        tvChapter.text = homeworkUi.chapter
        tvPageNumber.text = homeworkUi.pageNumber
        // Interpolated into a string so the count goes in as text; for example, 12 displays as
        // "12".
        tvNumberOfStudents.text = "${homeworkUi.noOfStudent}"

        tvTitle.text = homeworkUi.title
        tvContent.text = homeworkUi.content
        tvNote.text = homeworkUi.notes
    }

    private fun hasInvalidAttachments(): Boolean {
        // Returns true for a null collection, because ?: supplies true, and for an empty list; a
        // list with one document gives false.
        return (homeworkUi.documentColl?.isEmpty() ?: true) || homeworkUi.documentColl == null
    }

    private fun hideDownloadButton() {
        btnDownloadAttachment.visibility = View.GONE
    }

    private fun hasNoSubmitList(): Boolean {
        // Only an exact count of zero hides the button.
        return homeworkUi.noOfStudent == 0
    }

    private fun hideViewSubmitListButton() {
        btnViewSubmitList.visibility = View.GONE
    }

    private fun btnViewSubmitListListener() {
        btnViewSubmitList.setOnClickListener {
            // Open homework submit list
            openHomeworkSubmitListFragment()

            // Close current dialog
            dismiss()
        }
    }

    /**
     * Requires the host activity to be a TeacherRootActivity, since it is cast directly; tranId
     * tells the submit-list screen which homework to load.
     */
    private fun openHomeworkSubmitListFragment() {
        (activity as TeacherRootActivity).changeFragment(
            HomeworkSubmitListFragment.newInstance(
                homeworkUi.tranId
            ) as BasicFragment
        )
    }

    private fun btnDownloadAttachmentListener() {
        btnDownloadAttachment.setOnClickListener {
            askForPermissionAndOpenDownloads()
        }
    }

    /**
     * With this request code, EasyPermissions calls the method again once both permissions are
     * granted, so the else branch runs after the user accepts.
     */
    @AfterPermissionGranted(PERMISSION_REQ_CODE)
    private fun askForPermissionAndOpenDownloads() {
        //Check for permissions to open downloads
        if (!EasyPermissions.hasPermissions(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions(
                this,
                "To download files access to storage is required.",
                PERMISSION_REQ_CODE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        } else {
            // Checks getAttachedDocuments rather than the documentColl used for button visibility;
            // if it is null or empty, the tap does nothing and the dialog stays open.
            if (homeworkUi.getAttachedDocuments() != null && !homeworkUi.getAttachedDocuments().isNullOrEmpty()) {
                val intent = Intent(activity, MyDownloadsActivity::class.java)
                Timber.d("URL -> ${homeworkUi.getAttachedDocuments()}")
                // The list goes under "data", and "Homework" goes under "fileSavedPath", for the
                // downloads screen.
                intent.putStringArrayListExtra("data", homeworkUi.getAttachedDocuments())
                intent.putExtra("fileSavedPath", "Homework")
                startActivity(intent)
                // Closed only after the downloads activity has been started.
                dismiss()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passing this lets EasyPermissions find the annotated method and re-run it when every
        // permission is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
        // Any single refusal counts as a denial; for example, read granted but write denied still
        // shows the toast.
        if (requestCode == PERMISSION_REQ_CODE && grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
            onPermissionsDenied(requestCode, permissions.toList())
        }
    }

    fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        //If permission was granted open downloads
        askForPermissionAndOpenDownloads()
    }

    /**
     * Only informs the user; it does not ask for the permissions again.
     */
    fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        //If any of the permission is denied show a toast.
        Toast.makeText(requireContext(), "Please grant permission to view downloads.", Toast.LENGTH_SHORT).show()
    }

    private fun btnCloseListener() {
        btnClose.setOnClickListener {
            // Closes the dialog without any other action.
            dismiss()
        }
    }

    companion object {
        /**
         * The same code both requests the permissions and filters the results in
         * onRequestPermissionsResult.
         */
        private const val PERMISSION_REQ_CODE = 111

        /**
         * Assigns the homework directly to the new instance, so it must be called before the
         * dialog is shown.
         */
        fun newInstance(homeworkUi: HomeworkUi): HomeworkDetailsFragment {
            val homeworkDetailsFragment = HomeworkDetailsFragment()
            homeworkDetailsFragment.homeworkUi = homeworkUi
            return homeworkDetailsFragment
        }
    }
}
