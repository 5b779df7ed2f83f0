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
    int per = 0;
    private ProgressDialog perDialog = null;
    private Context mContext;
    public String fullPath = null;
    private boolean isfinsh=false;

    public DownloadAsyncTask(Context mContext,boolean isfinsh) {
        this.mContext = mContext;
        this.isfinsh = isfinsh;
    }
    public DownloadAsyncTask(Context mContext) {
        this.mContext = mContext;
    }
    @Override
    protected Boolean doInBackground(String... params) {
        fullPath = params[1]+params[2];
        try {
            URL url =new URL(params[0]);
            HttpURLConnection connection=(HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            connection.connect();
            if (connection.getResponseCode() == 200) {
                perDialog.setMax(100);
                mfielTotalSize = connection.getContentLength();
                        File file=new File(params[1]);
                        if (!file.exists()){
                            file.mkdirs();
                        }
                        File apkFile=new File(file,params[2]);
                        if (!apkFile.exists()){
                            apkFile.createNewFile();
                        }
                        try (InputStream is=connection.getInputStream();
                             FileOutputStream fos=new FileOutputStream(apkFile)) {
                            byte[] buffer=new byte[1024];
                            int len;
                            while ((len = is.read(buffer)) > 0) {
                                per+=len;
                                publishProgress(per);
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
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        perDialog.dismiss();
        if (aBoolean){
            installApkFile(fullPath);
        }else {
            Toast.makeText(mContext, R.string.Kesalahan,Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        perDialog = new ProgressDialog(mContext);
        perDialog.setMessage("Mengunduh.........");
        perDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        perDialog.setCancelable(isfinsh);
        perDialog.setCanceledOnTouchOutside(false);
        perDialog.show();

    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        perDialog.setProgress((int) (values[0] * 100L / mfielTotalSize));

    }
    public void installApkFile(String filePath) {

        if (Build.VERSION.SDK_INT >= 26) {
            boolean b = mContext.getPackageManager().canRequestPackageInstalls();
            if (!b) {
                if (Build.VERSION.SDK_INT >= 26){
                    startInstallPermissionSettingActivity();
                }
                return;
            }
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(mContext, "com.dompetkredit.danarupiah.kredit.uangcepat.fileprovider", new File(filePath));
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    @RequiresApi(api = 26)
    private void startInstallPermissionSettingActivity() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        ((Activity)mContext).startActivityForResult(intent,1);
    }
}
