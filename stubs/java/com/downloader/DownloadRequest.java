// Stand-in for PRDownloader's DownloadRequest: downloads url to dirPath/fileName with OkHttp on its own thread, callbacks on the main thread.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadRequest {
    private static final OkHttpClient client = new OkHttpClient();
    private static final AtomicInteger nextId = new AtomicInteger(1);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String url;
    private final File file;
    /** Bytes go here first, so dirPath/fileName only exists once it is complete. */
    private final File tempFile;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnProgressListener onProgressListener;
    private OnDownloadListener onDownloadListener;
    private int downloadId;
    private boolean running, pauseRequested, paused;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        file = new File(dirPath, fileName);
        tempFile = new File(dirPath, fileName + ".temp");
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPauseListener = listener;
        return this;
    }

    /** Nothing here cancels a download, so the listener is never called. */
    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /** Returns the id that PRDownloader.pause and resume take. */
    public int start(OnDownloadListener listener) {
        onDownloadListener = listener;
        // Ids count up from 1 with each start here, so starting the same download twice gives two
        // ids; PRDownloader derives the id from url, dirPath and fileName instead.
        downloadId = nextId.getAndIncrement();
        PRDownloader.requests.put(downloadId, this);
        startThread();
        return downloadId;
    }

    synchronized void pause() {
        if (running) pauseRequested = true;
    }

    synchronized void resume() {
        if (paused) {
            paused = false;
            startThread();
        } else {
            pauseRequested = false;
        }
    }

    private synchronized void startThread() {
        running = true;
        if (onStartOrResumeListener != null) mainHandler.post(onStartOrResumeListener::onStartOrResume);
        // Each start or resume runs on a new thread here, where PRDownloader runs its requests on
        // a shared thread pool.
        new Thread(this::download).start();
    }

    /** True when a pause was asked for; the thread then stops. */
    private synchronized boolean stopForPause() {
        if (!pauseRequested) return false;
        pauseRequested = false;
        running = false;
        paused = true;
        if (onPauseListener != null) mainHandler.post(onPauseListener::onPause);
        return true;
    }

    private void download() {
        // A paused download asks only for the bytes it lacks; a server that ignores the range starts it over.
        long current = tempFile.length();
        Request.Builder builder = new Request.Builder().url(url);
        if (current > 0) builder.header("Range", "bytes=" + current + "-");
        try (Response response = client.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                finish(new Error(response.code() + " " + response.message()));
                return;
            }
            boolean append = response.code() == 206;
            if (!append) current = 0;
            long length = response.body().contentLength();
            long total = length < 0 ? -1 : current + length;
            tempFile.getParentFile().mkdirs();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(tempFile, append)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    current += read;
                    Progress progress = new Progress(current, total);
                    if (onProgressListener != null) mainHandler.post(() -> onProgressListener.onProgress(progress));
                    if (stopForPause()) return;
                }
            }
            if (!tempFile.renameTo(file)) throw new IOException("Cannot rename " + tempFile + " to " + file);
            finish(null);
        } catch (IOException e) {
            finish(new Error(e.getMessage()));
        }
    }

    /** error is null on success. */
    private void finish(Error error) {
        synchronized (this) {
            running = false;
        }
        PRDownloader.requests.remove(downloadId);
        mainHandler.post(() -> {
            if (error == null) onDownloadListener.onDownloadComplete();
            else onDownloadListener.onError(error);
        });
    }
}
