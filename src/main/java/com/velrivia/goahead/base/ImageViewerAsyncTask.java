/*
 * Downloads one image on a background thread and passes the decoded Bitmap, or null on failure, to
 * an ImageViewInterface callback on the main thread. doInBackground first treats the URL as an
 * HTTPS connection; if anything in that attempt throws, it retries with a plain HttpURLConnection.
 * build starts the task and returns it.
 */
package com.velrivia.goahead.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class ImageViewerAsyncTask extends AsyncTask<String, Void, Bitmap> {

    public static final String TAG = "DownloadAsyncTask";
    private ImageViewInterface viewInterface;


    public interface ImageViewInterface {
        void onResult(Bitmap result);
    }

    public ImageViewerAsyncTask(ImageViewInterface viewInterface) {
        this.viewInterface = viewInterface;
    }


    @Override
    protected Bitmap doInBackground(String... URL) {
        // Only the first argument is used. Calling with no URL throws
        // ArrayIndexOutOfBoundsException before either attempt.
        String imageURL = URL[0];
        Bitmap bitmap = null;
        HttpsURLConnection httpsURLConnection = null;
        try {
            try {
                // For an http URL this cast throws ClassCastException, and the catch below turns
                // that into the plain-connection attempt.
                httpsURLConnection = (HttpsURLConnection) new URL(imageURL)
                        .openConnection();

                // A reply other than 200 returns null at once and skips the fallback, because no
                // exception was thrown.
                if (httpsURLConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                InputStream inputStream = httpsURLConnection.getInputStream();
                if (inputStream == null) {
                    return null;
                }
                bitmap = BitmapFactory.decodeStream(inputStream);
                return bitmap;
            } catch (Exception ex) {
                // fall back to a plain connection below
            }

            if (httpsURLConnection != null)
                httpsURLConnection.disconnect();

            try {
                // Create a URL for the desired page
                URL url = new URL(imageURL);

                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(input);
                return bitmap;
            } catch (IOException e) {
                return null;
            }
        } finally {
            if (httpsURLConnection != null)
                httpsURLConnection.disconnect();
        }
    }


    @Override
    protected void onPostExecute(Bitmap bitmap) {
        viewInterface.onResult(bitmap);
    }


    /**
     * An AsyncTask runs only once, and calling build again on the same object throws
     * IllegalStateException, so create a new task for each image.
     */
    public ImageViewerAsyncTask build(String url) {
        this.execute(url);
        return this;
    }
}
