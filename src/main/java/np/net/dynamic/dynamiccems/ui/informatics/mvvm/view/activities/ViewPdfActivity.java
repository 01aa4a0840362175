/*
 * Shows a PDF from the URI passed in the "uri" extra once read and write storage permission is
 * held. A copy already in the cache is opened directly; otherwise DownloadHelper downloads it into
 * the cache and it opens when the download completes. The download menu item instead saves a copy
 * under the "Report Card" location and opens that copy. Opening replaces the whole layout with a
 * PDFViewPager, so the progress bar is hidden just before.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.downloader.Progress;

import es.voghdev.pdfviewpager.library.PDFViewPager;

import java.io.File;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.informatics.utils.DownloadHelper;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

public class ViewPdfActivity extends AppCompatActivity {

  /**
   * Shared by the permission request and the AfterPermissionGranted annotation, so a grant with
   * this code runs initViewPDF again.
   */
  final int PERMISSIONS_REQ_CODE = 100;

  /**
   * Set once in onCreate from the intent; every file path and download call derives from it.
   */
  String URI;
  ProgressBar progressBar;
  PDFViewPager pdfViewPager;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_view_pdf);
    progressBar = findViewById(R.id.pb_view_pdf);
    Intent intent = getIntent();

    URI = intent.getStringExtra("uri");

    // With no URI the activity keeps its layout and progress bar and goes no further.
    if (URI == null || URI.isEmpty()) {
      Toast.makeText(this, "No URI found", Toast.LENGTH_SHORT).show();
      return;
    }

    String actionbarTitle = intent.getStringExtra("actionbar_title");
    ActionBar supportActionBar = getSupportActionBar();

    // A null title keeps the default action-bar title; an empty one becomes "View PDF".
    if (actionbarTitle != null) {
      setActionBarTitle(actionbarTitle, supportActionBar);
    }

    initViewPDF();
  }

  /**
   * EasyPermissions calls this method again once the permissions are granted under
   * PERMISSIONS_REQ_CODE, which is why it takes no parameters. Without permission, the progress
   * bar is hidden and a request with a rationale is shown, and the answer returns through
   * onRequestPermissionsResult.
   */
  @AfterPermissionGranted(PERMISSIONS_REQ_CODE) private void initViewPDF() {
    String[] perms =
        { android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE };
    if (EasyPermissions.hasPermissions(this, perms)) {
      String downloadFileLocationInCache = getCacheFilePath();
      Timber.d("Cache file path -> %s", downloadFileLocationInCache);

      // Existence is the only check, so a file already in the cache is opened as it is.
      boolean isCache = new File(downloadFileLocationInCache).exists();

      if (isCache) {
        Timber.d("File already exist: Opening PDF from cache");
        hideProgressBar();
        openPDF(downloadFileLocationInCache);
      } else {
        Timber.d("File doesn't exist: Downloading PDF for cache");
        downloadCachePDF();
      }
    } else {
      hideProgressBar();
      /* Ask for permission */
      EasyPermissions.requestPermissions(this, "This app needs permission to view and save pdf", PERMISSIONS_REQ_CODE,
          perms);
    }
  }

  private void setActionBarTitle(String actionbarTitle, ActionBar supportActionBar) {
    actionbarTitle = actionbarTitle.isEmpty() ? "View PDF" : actionbarTitle;
    if (supportActionBar != null) {
      supportActionBar.setTitle(actionbarTitle);
    }
  }

  private void hideProgressBar() {
    progressBar.setVisibility(View.GONE);
  }

  /**
   * Both path helpers derive the file name from URI, so the cache path checked before the download
   * is the same path that onComplete opens.
   */
  private String getCacheFilePath() {
    String filename = DownloadHelper.INSTANCE.getFilename(URI);
    return DownloadHelper.INSTANCE.getDownloadLocationForCache(filename);
  }

  private String getFilePath() {
    String filename = DownloadHelper.INSTANCE.getFilename(URI);
    return DownloadHelper.INSTANCE.getDownloadLocation(filename, "Report Card");
  }

  private void openPDF(String path) {
    pdfViewPager = new PDFViewPager(this, path);
    // Replaces the whole content view, so the original layout and progress bar are gone after the
    // first open.
    setContentView(pdfViewPager);
  }

  public void downloadCachePDF() {
    if (URI != null && !URI.isEmpty()) {
      DownloadHelper.OnDownload onDownload = new DownloadHelper.OnDownload() {

        @Override public void onStartOrResume() {
          Timber.d("Download started/resumed");
        }

        @Override public void onProgress(Progress progress) {
          // Percentage as a double; for example, 250 of 1000 bytes gives 25.0. With a totalBytes
          // of 0, the double division yields NaN or Infinity rather than throwing, and the value
          // is only logged.
          double downloadProgress = ((double) progress.currentBytes * 100) / (double) progress.totalBytes;
          Timber.d("Download in progress: %s", downloadProgress);
        }

        @Override public void onPause() {
          Timber.d("Download paused");
        }

        @Override public void onCancel() {
          Timber.d("Download cancel");
        }

        @Override public void onComplete() {
          String downloadFileLocationInCache = getCacheFilePath();
          Timber.d("File path -> %s", downloadFileLocationInCache);
          hideProgressBar();
          openPDF(downloadFileLocationInCache);
        }

        @Override public void onError(Error error) {
          hideProgressBar();
          Toast.makeText(getApplicationContext(), "Error displaying PDF", Toast.LENGTH_SHORT).show();
          Timber.d(error, "ERR");
        }

        private void downloadErrorActions(com.downloader.Error error) {
          Toast.makeText(getApplicationContext(), "Error displaying PDF", Toast.LENGTH_SHORT).show();
          Timber.d("ERR, %s", error.getServerErrorMessage());
        }
      };

      DownloadHelper.INSTANCE.downloadInCache(URI, onDownload);
    }
  }

  /**
   * Follows the same callback flow as downloadCachePDF, but saves under the "Report Card" download
   * location, shows a success toast and then opens the saved file.
   */
  public void downloadPDF() {
    if (URI != null && !URI.isEmpty()) {
      DownloadHelper.OnDownload onDownload = new DownloadHelper.OnDownload() {

        @Override public void onStartOrResume() {
          Timber.d("Download started/resumed");
        }

        @Override public void onProgress(Progress progress) {
          double downloadProgress = ((double) progress.currentBytes * 100) / (double) progress.totalBytes;
          Timber.d("Download in progress: %s", downloadProgress);
        }

        @Override public void onPause() {
          Timber.d("Download paused");
        }

        @Override public void onCancel() {
          Timber.d("Download cancel");
        }

        @Override public void onComplete() {
          hideProgressBar();
          String downloadFileLocationInCache = getFilePath();
          Timber.d("File saved path -> %s", downloadFileLocationInCache);

          showDownloadCompleteMessage();
          openPDF(downloadFileLocationInCache);
        }

        // Only a toast and a log entry; the current view is kept.
        @Override public void onError(Error error) {
          Toast.makeText(getApplicationContext(), "Error saving PDF", Toast.LENGTH_SHORT).show();
          Timber.d(error, "ERR");
        }

        private void downloadErrorActions(com.downloader.Error error) {
          Toast.makeText(getApplicationContext(), "Error displaying PDF", Toast.LENGTH_SHORT).show();
          Timber.d("ERR, %s", error.getServerErrorMessage());
        }
      };

      DownloadHelper.INSTANCE.download(URI, onDownload, "Report Card");
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_view_remote_pdf_activity, menu);
    return true;
  }

  /**
   * The download item starts a separately saved copy, and the home arrow closes the activity.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    //noinspection SimplifiableIfStatement
    if (id == R.id.item_download_pdf) {
      downloadPDF();
      return true;
    }
    if (id == android.R.id.home) {
      finish();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  private void showDownloadCompleteMessage() {
    String message = getString(R.string.pdf_download_success);
    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
  }

  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Passes the result to EasyPermissions, which calls the AfterPermissionGranted method when all
    // requested permissions were granted.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    finish();
  }
}
