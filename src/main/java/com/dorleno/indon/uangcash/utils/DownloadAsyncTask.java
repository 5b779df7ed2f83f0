/*
 * Downloads a file over HTTP on a background thread, shows percent progress in a horizontal
 * dialog, then hands the file to the package installer. execute expects three strings: the URL, a
 * directory path and a file name. onPreExecute creates the dialog that the later callbacks use.
 * onPostExecute closes the dialog and either installs the file or shows an error toast.
 */
package com.dorleno.indon.uangcash.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.dorleno.indon.uangcash.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadAsyncTask extends AsyncTask<String , Integer, Boolean> {
    private int mfielTotalSize;
    /**
     * Running count of bytes written, published to onProgressUpdate after each chunk.
     */
    int downloadedBytes = 0;
    private ProgressDialog progressDialog = null;
    private Context mContext;
    public String fullPath = null;
    /**
     * Whether back can dismiss the progress dialog; false unless the two-argument constructor sets
     * it.
     */
    private boolean cancelable=false;

    public DownloadAsyncTask(Context mContext,boolean cancelable) {
        this.mContext = mContext;
        this.cancelable = cancelable;
    }
    public DownloadAsyncTask(Context mContext) {
        this.mContext = mContext;
    }
    @Override
    protected Boolean doInBackground(String... params) {
        // Plain concatenation, so params[1] must end with a separator: "/sdcard/dl/" plus
        // "app.apk" gives "/sdcard/dl/app.apk".
        fullPath = params[1]+params[2];
        try {
            URL url =new URL(params[0]);
            HttpURLConnection connection=(HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            connection.connect();
            // Only a 200 response writes the file; any other code falls through to return false,
            // and URL or I/O errors also return false.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                progressDialog.setMax(100);
                mfielTotalSize = connection.getContentLength();
                        File dir=new File(params[1]);
                        if (!dir.exists()){
                            dir.mkdirs();
                        }
                        File apkFile=new File(dir,params[2]);
                        if (!apkFile.exists()){
                            apkFile.createNewFile();
                        }
                        try (InputStream is=connection.getInputStream();
                             FileOutputStream fos=new FileOutputStream(apkFile)) {
                            byte[] buffer=new byte[1024];
                            int len;
                            // Copies in 1 KB chunks until read reports no more bytes;
                            // try-with-resources closes both streams even if a write throws.
                            while ((len = is.read(buffer)) > 0) {
                                downloadedBytes+=len;
                                publishProgress(downloadedBytes);
                                fos.write(buffer, 0, len);
                            }
                        }
                return  true;
            }
        } catch (MalformedURLException e1) {
            return false;
        } catch (IOException e) {
            return false;
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        progressDialog.dismiss();
        if (success){
            installApkFile(fullPath);
        }else {
            Toast.makeText(mContext, R.string.Kesalahan,Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Mengunduh.........");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Multiplies as a long before dividing, so large byte counts don't overflow int: 512000 of
        // 2048000 bytes gives 51200000 / 2048000 = 25 percent.
        progressDialog.setProgress((int) (values[0] * 100L / mfielTotalSize));

    }
    /**
     * On Android 8.0 and later, without permission to install unknown apps, this opens the
     * settings screen and returns, so the method must be called again after permission is granted.
     */
    public void installApkFile(String filePath) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!mContext.getPackageManager().canRequestPackageInstalls()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    startInstallPermissionSettingActivity();
                }
                return;
            }
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(mContext, "com.dompetkredit.danarupiah.kredit.uangcepat.fileprovider", new File(filePath));
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        // mContext must be an Activity, since the settings screen is started for a result with
        // request code 1.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        ((Activity)mContext).startActivityForResult(intent,1);
    }
}
