/*
 * Copies a zip archive out of the app's assets into internal storage on a background thread, then
 * extracts it there with zip4j, applying the shared password only when the archive is encrypted. A
 * non-cancelable progress dialog is shown before the work starts and dismissed after it ends. The
 * outcome reaches the caller through ExtractionCallback on the UI thread. Each run needs a new
 * instance, since an AsyncTask executes only once, and the Context passed in must be able to show
 * a dialog.
 */
package com.dalvenor.learnjapaneselanguage.Utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.util.Log;

import com.dalvenor.learnjapaneselanguage.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetUnzipTask extends AsyncTask<Void, Void, Boolean> {
    private final Context context;
    private final String assetName;
    private final ExtractionCallback callback;
    private final ProgressDialog progressDialog;
    /**
     * Taken from DailyGoalBaseActivity when the task is built and used only if the archive reports
     * itself encrypted.
     */
    private final char[] zipPassword;

    public interface ExtractionCallback {
        /**
         * Receives true only when every entry was extracted, and false after any copy or
         * extraction failure.
         */
        void onComplete(boolean success);
    }

    public AssetUnzipTask(Context context, String assetName, ExtractionCallback callback) {
        this.context = context;
        this.assetName = assetName;
        this.zipPassword = DailyGoalBaseActivity.zipPassword;
        this.callback = callback;
        this.progressDialog = new ProgressDialog(context, R.style.AppCompatAlertDialogStyle);
        this.progressDialog.setMessage("Please wait, preparing page");
        // Not cancelable, so Back cannot close it; only onPostExecute dismisses it.
        this.progressDialog.setCancelable(false);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground, so the dialog is visible before any file
        // work begins.
        progressDialog.show();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // Any IOException or ZipException ends in false. Only a full extraction returns true.
        AssetManager assetManager = context.getAssets();
        try {
            // Copy zip from assets to internal storage
            File zipFile = copyStreamToFile(assetManager.open(assetName), assetName);
            if (zipFile == null) {
                return false;
            }

            try {
                // Extract the archive, using the password if it is encrypted
                net.lingala.zip4j.ZipFile zip = new net.lingala.zip4j.ZipFile(zipFile);
                if (zip.isEncrypted()) {
                    zip.setPassword(zipPassword);
                }
                // Extracts into getFilesDir(), the same directory that holds the copied zip, which
                // stays there afterwards.
                zip.extractAll(context.getFilesDir() + "/");
                return true;

            } catch (net.lingala.zip4j.exception.ZipException e) {
                e.printStackTrace();
                Log.e("--->", "error :" + e.getMessage());
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("--->", "error :" + e.getMessage());
        }
        return false;
    }

    private File copyStreamToFile(InputStream in, String name) {
        File outFile = new File(context.getFilesDir() + "/" + name);
        // Both streams are closed by try-with-resources whether the copy succeeds or fails.
        try (in; OutputStream out = new FileOutputStream(outFile)) {
            byte[] buffer = new byte[1024];
            int len;
            // read() returns -1 at end of stream, which ends the loop, and each pass writes only
            // the len bytes actually read.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            return outFile;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        // The dialog is dismissed before the callback runs, so the callback can open another
        // screen or dialog without this one still showing.
        progressDialog.dismiss();
        callback.onComplete(success);
    }
}
