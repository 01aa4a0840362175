package np.net.dynamic.dynamiccems.ui.core.download;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/*
 * AsyncTask<Params, Progress, Result> is a parameterized
 * type, where
 *
 * Params is the type of the parameters sent to the task upon execution.
 *              This will be the params list in the execute(values...) method
 *
 * Progress is the type of the progress units published during
 *          the background computation.
 *
 * Result is the type of the result of the background computation.
 *
 */
public class DownloadFile extends AsyncTask<String, String, String> {

    private static final String TAG = "DownloadFile";
    private String fileName, folder;
    private ProgressDialog progressDialog;
    private DownloadCompleteListener listener;
    private boolean isDownloaded;
    private WeakReference<Context> context;

    public static final String DOWNLOAD_FAILED = "nullnull";

    public DownloadFile(Context context){
        this.context = new WeakReference<>(context);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progressDialog = new ProgressDialog(context.get());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.show();

    }
    /*
     * Params will be the list of values passed in the parameter i.e. values(the file URL)
     *        */
    @Override
    protected String doInBackground(String... f_url) {
        int count;
        InputStream input = null;
        OutputStream output = null;
        try {
            URL url = new URL(f_url[0]);

            URLConnection conection = url.openConnection();
            conection.connect();
            // getting file length
            int lenghtOfFile = conection.getContentLength();

            // input stream to read file - with 8k buffer
            input = new BufferedInputStream(url.openStream(), 8192);

            // Output stream to write file
            String timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm", Locale.US).format(new Date());
            int urlLength = f_url[0].split("[\\\\/]").length;
            fileName = f_url[0].split("[\\\\/]")[urlLength - 1];
            Log.i("BQ7CH72", "URLLLL :: " + fileName);
            fileName = timeStamp + "_" + fileName;

            folder = Environment.getExternalStorageDirectory() + File.separator + "dynamic_school/";


            File directory = new File(folder);
            if (!directory.exists()) {
                directory.mkdirs();
            }

            output = new FileOutputStream(folder + fileName);

            byte data[] = new byte[1024];

            long total = 0;

            while ((count = input.read(data)) != -1) {
                total += count;
                // publishing the progress....
                // After this onProgressUpdate will be called
                publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                Log.d(TAG, "Progress: " + (int) ((total * 100) / lenghtOfFile));
                // writing data to file
                output.write(data, 0, count);
            }

            // flushing output
            output.flush();

            // closing streams
            output.close();
            input.close();

            isDownloaded = true;
            return "Downloaded at: " + folder + fileName;

        } catch (Exception e) {
            Log.i("BQ7CH72ERR", String.valueOf(e.getMessage()));
        } finally {
            closeQuietly(output);
            closeQuietly(input);
        }

        return "Could not download file please try again.";
    }

    /*
     * values are the progress updates published from doInBackground()
     * */
    @Override
    protected void onProgressUpdate(String... values){
        //setting progress percentage
        progressDialog.setProgress(Integer.parseInt(values[0]));
    }


    // After completing background task
    @Override
    protected void onPostExecute(String filePath) {
        progressDialog.dismiss();
        listener.onDownloadComplete(isDownloaded ? folder + fileName : DOWNLOAD_FAILED);
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception e) {
            Log.i(TAG, "Could not close stream");
        }
    }

    public void setDownloadCompleteListener(DownloadCompleteListener listener) {
        this.listener = listener;
    }

    public interface DownloadCompleteListener {
        void onDownloadComplete(String filePath);
    }

}
