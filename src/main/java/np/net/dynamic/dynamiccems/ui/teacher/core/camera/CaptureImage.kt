/*
 * Launches the device camera so that it writes a full-size photo into a new JPEG file in the app's
 * external pictures folder. openCameraToTakePicture creates that file through
 * createMaxResImageFile, which stores the file's path in the shared companion field
 * mCurrentPhotoPath. It then starts the capture activity from the fragment under
 * REQUEST_IMAGE_CAPTURE. reduceImageSize is a separate static helper that hands a file to
 * ImageHelper.
 */
package np.net.dynamic.dynamiccems.ui.teacher.core.camera

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import np.net.dynamic.dynamiccems.utils.ImageHelper
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmStatic

class CaptureImage(private val context: Fragment) {

    @Throws(IOException::class)
    private fun createMaxResImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
        // The prefix is the fixed text demoSchool, then an underscore, then the second-resolution
        // time stamp.
        val imageFileName = "demoSchool".replace(" ", "_") + "_" + timeStamp
        val storageDir =
            context.activity?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile adds a unique random part between the prefix and .jpg, so two captures in
        // the same second still get distinct files. A null storageDir, which happens when the
        // fragment has no activity, makes it use the system temp directory.
        val image = File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",  /* suffix */
            storageDir /* directory */
        )


        // This is process-wide state: each call overwrites it, and reading it before the first
        // call throws because it is lateinit.
        mCurrentPhotoPath = image.absolutePath
        return image
    }

    fun openCameraToTakePicture() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        val packageManager = context.activity?.packageManager ?: return
        // Without an app that handles ACTION_IMAGE_CAPTURE, the method returns silently and no
        // file is created.
        if (intent.resolveActivity(packageManager) == null)
            return

        // Create the File where the photo should go
        var photoFile: File? = null
        try {
            // If creation throws, photoFile stays null and the camera is not launched.
            photoFile = createMaxResImageFile()
        } catch (ex: IOException) {
            // Error occurred while creating the File
        }

        // Continue only if the File was successfully created
        if ((context.activity != null) && (photoFile != null)) {
            // Newer releases get a content URI from FileProvider. The authority string must match
            // a provider declared in the manifest, or getUriForFile throws.
            val uri: Uri = if (Build.VERSION.SDK_INT <= 19) {
                Uri.fromFile(photoFile)
            } else {
                FileProvider.getUriForFile(
                    context.activity as Context,
                    "np.net.dynamic.dynamiccems.demoSchool.fileprovider",
                    photoFile
                )
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            // The launch goes through the fragment, so the fragment's onActivityResult receives
            // the result tagged with 6325.
            context.startActivityForResult(intent, CaptureImage.REQUEST_IMAGE_CAPTURE)
        }

    }

    companion object {
        @JvmStatic
        fun reduceImageSize(context: Context, file: File) {
            val imageHelper = ImageHelper()
            // Only the absolute path is passed on.
            imageHelper.resize(context, file.absolutePath)
        }

        lateinit var mCurrentPhotoPath: String

        const val REQUEST_IMAGE_CAPTURE: Int = 6325
    }
}
