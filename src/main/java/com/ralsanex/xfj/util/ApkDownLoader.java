/*
 * Downloads an APK into the app's cache directory while showing progress in a custom notification,
 * then launches the system installer. The constructor builds the notification, its RemoteViews
 * layout and a tap intent that brings MainActivity forward. startDownload posts the notification
 * and starts a FinalHttp download, and downLoadCallBack updates the notification and then cancels
 * it on success or failure. notifyId keys both the notification and the PendingIntent, so
 * concurrent downloads need distinct ids.
 */
package com.ralsanex.xfj.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.ralsanex.library.http.AjaxCallBack;
import com.ralsanex.library.http.FinalHttp;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.ralsanex.library.util.FileUtils;
import com.ralsanex.library.util.Logger;
import com.ralsanex.xfj.MainActivity;
import com.ralsanex.xfj.R;

import java.io.File;

public class ApkDownLoader {

    NotificationManager notificationManager = null;
    Notification notification = null;
    FinalHttp finalHttp;
    String url = null;

    String apkName;
    int notifyId = 57;
    Context mContext = null;


    public ApkDownLoader(Context context, String url, String apkName, int notifyId) {
        this.notifyId = notifyId;
        this.url = url;
        this.apkName = apkName;

        mContext = context;

        finalHttp = new FinalHttp();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);  //实例化NotificationManager
        notification = new Notification(R.drawable.ic_launcher, apkName + "开始下载", System.currentTimeMillis());
        notification.contentView = new RemoteViews(context.getPackageName(), R.layout.updatelayout);
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and closes any activities
        // above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP); //激活栈顶Activity
        // FLAG_UPDATE_CURRENT lets a PendingIntent with the same request code (notifyId) take this
        // intent's data instead of keeping the older one.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = contentIntent;

    }

    public void startDownload() {
        // The notification is posted before the storage check and is cancelled again below if
        // there is no SD card.
        notificationManager.notify(notifyId, notification);  //在status栏显示notification
        // 下载前检测sdcard是否存在
        if (FileUtils.isSDCardExist()) {
            // The file name is taken from the URL starting at its last slash, so a URL ending in
            // "/files/app.apk" is saved as "<cache dir>/app.apk".
            String path = StorageUtils.getCacheDirectory(mContext, true).getAbsolutePath() + url.substring(url.lastIndexOf("/"));
            Logger.e("path=" + path);
            finalHttp.download(url, path, downLoadCallBack);
        } else {
            notificationManager.cancel(notifyId);
            Toast.makeText(mContext, "请插入内存卡，才能下载最新的应用程序。", Toast.LENGTH_LONG).show();
        }

    }

    AjaxCallBack<File> downLoadCallBack = new AjaxCallBack<File>() {

        @Override
        public void onStart() {

            super.onStart();
            // A fresh RemoteViews is built so that each start shows a bar reset to 0 out of 100.
            notification.contentView = new RemoteViews(mContext.getPackageName(), R.layout.updatelayout);
            notification.contentView.setProgressBar(R.id.pb, 100, 0, false);
            notification.contentView.setTextViewText(R.id.tv, "" + apkName + "" + "  已下载0%");
            notificationManager.notify(notifyId, notification);

        }

        @Override
        public void onLoading(long count, long current) {
            super.onLoading(count, current);
            // This gives the fraction downloaded. For example, 512 of 2048 bytes gives 0.25, which
            // shows as "25%" and sets the bar to 25 of 100.
            float value1 = (float) current / count;


            notification.contentView.setTextViewText(R.id.tv, "" + apkName + "" + "  已下载" + (int) (value1 * 100) + "%");
            notification.contentView.setProgressBar(R.id.pb, 100, (int) (value1 * 100), false);
            notificationManager.notify(notifyId, notification);

        }

        @Override
        public void onSuccess(File file) {
            super.onSuccess(file);
            // The installer runs only for a non-null file, but the notification is cancelled in
            // either case.
            if (file != null) {
                installApk(file);
            }
            notificationManager.cancel(notifyId);
        }

        @Override
        public void onFailure(Throwable t, String strMsg) {
            Logger.e("更新失败,请检查您的网络环境！");
            super.onFailure(t, strMsg);
            notificationManager.cancel(notifyId);
            Toast.makeText(mContext, "更新失败：" + strMsg, Toast.LENGTH_SHORT).show();
        }

    };

    /**
     * 调用系统安装器安装下载好的apk
     */
    private void installApk(File file) {
        if (file.exists()) {  //file.tostring可返回绝对路径的字符串
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(i);
        }
    }




}
