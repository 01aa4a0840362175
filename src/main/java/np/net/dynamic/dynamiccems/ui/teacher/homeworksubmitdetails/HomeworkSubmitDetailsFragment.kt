/*
 * Shows one student's homework submission in a dialog with no title, and lets the teacher open its
 * attachments in the downloads screen. The caller builds the dialog with newInstance, which stores
 * the submission item. After the views are bound, onActivityCreated fills in the name, roll
 * number, submission date and remarks, and wires up both buttons. Tapping download first checks
 * storage read and write permission through EasyPermissions under request code 111. It then starts
 * MyDownloadsActivity with the attachment list and closes the dialog, and a toast appears when any
 * requested permission is refused.
 */
package np.net.dynamic.dynamiccems.ui.teacher.homeworksubmitdetails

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
import np.net.dynamic.dynamiccems.ui.MyDownloadsActivity
import np.net.dynamic.dynamiccems.ui.teacher.homeworksubimtlist.HomeworkSubmitUi

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

import timber.log.Timber

class HomeworkSubmitDetailsFragment : DialogFragment() {
    private lateinit var tvStudentName: TextView
    private lateinit var tvRollNumber: TextView
    private lateinit var tvSubmittedDate: TextView
    private lateinit var tvRemarks: TextView
    private lateinit var btnDownloadAttachment: Button
    private lateinit var btnClose: Button
    /**
     * The item is held only in memory from newInstance, not in the fragment arguments, so it is
     * uninitialized whenever the system recreates the dialog.
     */
    private lateinit var homeworkUi: HomeworkSubmitUi


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_TITLE drops the title bar and DialogStyle supplies the theme; this must run in
        // onCreate, before the dialog itself is built.
        setStyle(
            DialogFragment.STYLE_NO_TITLE,
            R.style.DialogStyle
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_homework_submit_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    private fun initViews(view: View) {
        tvStudentName = view.findViewById(R.id.tv_student_name_homework_submit_details)
        tvRollNumber = view.findViewById(R.id.tv_roll_number_homework_submit_details)
        tvSubmittedDate = view.findViewById(R.id.tv_submit_date_in_bs_homework_submit_details)
        tvRemarks = view.findViewById(R.id.tv_remarks_homework_submit)
        btnDownloadAttachment =
            view.findViewById(R.id.btn_download_attachment_homework_submit_details)
        btnClose = view.findViewById(R.id.btn_close_homework_submit_details)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without the item there is nothing to show, so a recreated instance closes itself instead
        // of throwing on the lateinit access.
        if (!::homeworkUi.isInitialized) {
            dismiss()
            return
        }
        setValuesInViews()
        // The download button is hidden when documentColl is null or an empty list; otherwise it
        // stays visible.
        if (homeworkUi.documentColl == null || homeworkUi.documentColl?.isEmpty()!!) {
            hideDownloadButton()
        } else if (homeworkUi.documentColl == null) {
            hideDownloadButton()
        }

        btnDownloadAttachmentListener()
        btnCloseListener()
    }

    private fun hideDownloadButton() {
        btnDownloadAttachment.visibility = View.GONE
    }

    private fun setValuesInViews() {

        tvStudentName.text = homeworkUi.name
        tvRollNumber.text = homeworkUi.rollNo.toString()
        tvSubmittedDate.text = homeworkUi.summitDateBS
        tvRemarks.text = homeworkUi.remarks
    }

    companion object {
        fun newInstance(homeworkUi: HomeworkSubmitUi) =
            HomeworkSubmitDetailsFragment().apply {
                this.homeworkUi = homeworkUi
            }
    }

    private fun btnDownloadAttachmentListener() {
        btnDownloadAttachment.setOnClickListener {
            askForPermissionAndOpenDownloads()
        }
    }

    /**
     * The annotation makes EasyPermissions call this method again once every permission under
     * request code 111 is granted, so a first tap can ask for access and the download then goes
     * ahead after approval.
     */
    @AfterPermissionGranted(111)
    private fun askForPermissionAndOpenDownloads() {
        if (!EasyPermissions.hasPermissions(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            EasyPermissions.requestPermissions(
                this,
                "To download files access to storage is required.",
                111,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        } else {
            // When getAttachedDocuments is null or empty, nothing happens and the dialog stays
            // open.
            if (homeworkUi.getAttachedDocuments() != null && !homeworkUi.getAttachedDocuments()?.isEmpty()!!) {
                val intent = Intent(activity, MyDownloadsActivity::class.java)
                Timber.d("URL -> " + homeworkUi.getAttachedDocuments())
                // The attachment list is passed under the key data and the folder label Homework
                // under fileSavedPath, and the dialog is dismissed once the activity has been
                // started.
                intent.putStringArrayListExtra("data", homeworkUi.getAttachedDocuments())
                intent.putExtra("fileSavedPath", "Homework")
                startActivity(intent)
                dismiss()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result lets EasyPermissions match code 111 and invoke the annotated
        // method when every permission was granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
        // A toast is shown only if some result is not granted; an empty grantResults, as when the
        // request is interrupted, shows nothing.
        if (requestCode == 111 && grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
            onPermissionsDenied(requestCode, permissions.toList())
        }
    }

    fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        askForPermissionAndOpenDownloads()
    }

    fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        Toast.makeText(
            requireContext(),
            "Please grant permission to view downloads.",
            Toast.LENGTH_SHORT
        ).show()
    }


    private fun btnCloseListener() {
        btnClose.setOnClickListener {
            dismiss()
        }
    }
}
