/*
 * Opens a file in whichever installed app can view its type, using an ACTION_VIEW intent.
 * getInstance builds a new object on each call and holds the Context only weakly, so showOpenWith
 * quietly returns if that Context is gone. showOpenWith turns the path into a URI, derives a MIME
 * type from the file extension, grants read access and starts the viewer. If no app can handle the
 * intent, it shows a long toast instead.
 */
package np.net.dynamic.dynamiccems.ui.core.openwith;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.ref.WeakReference;

import timber.log.Timber;

public class OpenWithDefault {
    private WeakReference<Context> contextWeakReference;

    public static OpenWithDefault getInstance(Context context) {
        return new OpenWithDefault(context);
    }

    private OpenWithDefault(Context context) {
        contextWeakReference = new WeakReference<>(context);
    }

    public void showOpenWith(String filePath) {
        Context context = contextWeakReference.get();
        if (context == null) return;
        Timber.d("Filepath -> %s", filePath);
        Uri uri = null;
        File file = new File(filePath);
        // From Android N onward the file is shared as a content URI under this provider authority;
        // older versions get a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context,
                    "np.net.dynamic.dynamiccems.provider",
                    file);
        } else {
            uri = Uri.fromFile(file);
        }

        try {
            String fileExtension = getFileExtension(file);

            // MimeTypeMap returns null for an extension it does not know, and the intent is then
            // sent with no type.
            String mineType = getMimeTypeFor(fileExtension);

            context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, mineType);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "This file cannot be opened on this device.", Toast.LENGTH_LONG)
                    .show();
        }
    }

    private String getMimeTypeFor(String fileExtension) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
    }

    private String getFileExtension(File file) {
        // The split is on backslash, so a '/'-separated Android path stays in one piece and the
        // result is the text after the last dot. For example, '/storage/dynamic_school/a.b.pdf'
        // gives 'pdf'.
        String[] fileNameArray = file.getAbsolutePath().split("\\\\");
        String fileName = fileNameArray[fileNameArray.length - 1];
        String[] extensionArray = fileName.split("\\.");
        String fileExtension = extensionArray[extensionArray.length - 1];
        return fileExtension;
    }
}
