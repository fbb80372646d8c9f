// Stand-in for PRDownloader's DownloadRequest (com.downloader.request.DownloadRequest): fetches the
// url through okhttp into the folder under the file name, then reports to the listener on the
// main thread.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * start returns nothing in this stub, unlike PRDownloader, whose start returns the id of the
 * download so the caller can later pause or cancel it.
 */
public class DownloadRequest {
    static final OkHttpClient client = new OkHttpClient();

    final DownloadRequestBuilder request;

    public DownloadRequest(DownloadRequestBuilder request) {
        this.request = request;
    }

    /** Starts the download. */
    public void start(final OnDownloadListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        client.newCall(new Request.Builder().url(request.url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                report(main, listener, new Error());
            }

            @Override
            public void onResponse(Call call, Response response) {
                Error error = null;
                try {
                    if (!response.isSuccessful()) {
                        error = new Error();
                    } else {
                        save(response.body().byteStream());
                    }
                } catch (IOException e) {
                    error = new Error();
                } finally {
                    response.close();
                }
                report(main, listener, error);
            }
        });
    }

    /** Writes to a temporary file first, so the target name appears only once it is complete. */
    void save(InputStream in) throws IOException {
        File dir = new File(request.dirPath);
        dir.mkdirs();
        File temp = new File(dir, request.fileName + ".temp");
        try (OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        if (!temp.renameTo(new File(dir, request.fileName))) {
            temp.delete();
            throw new IOException("cannot rename " + temp);
        }
    }

    static void report(Handler main, final OnDownloadListener listener, final Error error) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    listener.onDownloadComplete();
                } else {
                    listener.onError(error);
                }
            }
        });
    }
}
