/*
 * Runs the "more" settings screen. It shows the combined size of the image disk cache and the
 * wm_chat_open folder and lets the user clear both. It also toggles the image-download switch,
 * lists recommended apps and opens the About screen. A version check registers a callback with
 * VersionCheckerManager before sending its request. When an update exists, the callback shows
 * MyAlertDialogFragment, whose confirm button calls back into the hosting MoreAct's downLoadApk.
 */
package com.ralsanex.xfj.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ralsanex.library.LibImageLoader;
import com.ralsanex.library.anonotation.ViewAnno;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.ralsanex.library.util.FileUtils;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.AppRecommendBean;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.MLejuHttpClient;
import com.ralsanex.xfj.managers.VersionCheckerManager;
import com.ralsanex.xfj.util.ApkDownLoader;
import com.ralsanex.xfj.util.ImageDownloadSwitch;
import com.ralsanex.xfj.view.RecomentAppListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Implements the checked-change listener so the image checkbox can write its state straight to
 * ImageDownloadSwitch.
 */
public class MoreAct extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @ViewAnno(id = R.id.newVersionTagView)
    public TextView newVersionTagView;
    @ViewAnno(id = R.id.versionView)
    public TextView versionView;
    @ViewAnno(id = R.id.recomentAppListView)
    public RecomentAppListView recomentAppListView;
    @ViewAnno(id = R.id.imageControl)
    public CheckBox imageControl;
    @ViewAnno(id = R.id.cachLayout, onClicK = "clearCache")
    public View cachLayout;
    @ViewAnno(id = R.id.versionLayout, onClicK = "checkNewVersion")
    public View versionLayout;

    @ViewAnno(id = R.id.about, onClicK = "about")
    public TextView aboutView;
    @ViewAnno(id = R.id.cachSizeView)
    public TextView cachSizeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.act_more);
        setTitle("更多");
        getRecomendApps();
        // getCatchSize returns megabytes with at most two decimals, so the label reads like
        // "3.5M".
        cachSizeView.setText(getCatchSize() + "M");
        // The initial state is set before the listener is attached, so restoring it does not fire
        // onCheckedChanged and write the same value back.
        imageControl.setChecked(ImageDownloadSwitch.getInstance(getApplicationContext()).getEnble());
        imageControl.setOnCheckedChangeListener(this);
        aboutView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                about();
            }
        });
    }

    public void checkNewVersion() {
        // Both callbacks close this dialog after reporting their result.
        showLoadingDialog("正在检测新版本，请稍候...");
        VersionCheckerManager manager = VersionCheckerManager.getInstace(getApplication());
        // The callback is registered under this class's simple name.
        manager.addCallBack(getClass().getSimpleName(), new VersionCheckerManager.CheckVersonCallBack() {

            @Override
            public void onNoNeedUpload(String newVerson) {
                showToast("当前为最新版");
                closeLoadingDialog();
            }

            @Override
            public void onNeedUpload(String msg, String url) {
                // Shows the new-version tag and the server's message next to the version row.
                newVersionTagView.setVisibility(View.VISIBLE);
                versionView.setVisibility(View.VISIBLE);
                versionView.setText(msg);
                // The download address travels in the fragment's arguments, so it is still there
                // if the fragment is recreated.
                DialogFragment newFragment = MyAlertDialogFragment.newInstance(url);
                newFragment.show(getSupportFragmentManager(), "dialog");
                closeLoadingDialog();
            }
        });
        manager.setLogTag("leju");
        manager.sendGetRequest();
    }

    public void downLoadApk(String url) {
        // Starts downloading the package at the given address through ApkDownLoader.
        ApkDownLoader loader = new ApkDownLoader(getApplicationContext(), url, "新房加", 17767);
        loader.startDownload();
    }

    /**
     * The class is static with a factory, so the framework can recreate it without a reference to
     * the activity; its only input is the "url" argument.
     */
    public static class MyAlertDialogFragment extends DialogFragment {

        public static MyAlertDialogFragment newInstance(String url) {
            MyAlertDialogFragment frag = new MyAlertDialogFragment();
            Bundle args = new Bundle();
            args.putString("url", url);
            frag.setArguments(args);
            return frag;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final String url = getArguments().getString("url");
            return new AlertDialog.Builder(getActivity()).setTitle("更新应用").setMessage("发现新版本，是否立即更新?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        // The host is cast to MoreAct, so this dialog only works when shown from
                        // MoreAct.
                        public void onClick(DialogInterface dialog, int whichButton) {
                            ((MoreAct) getActivity()).downLoadApk(url);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        // The cancel button does nothing more; the dialog closes on its own.
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    }).create();
        }
    }

    /**
     * Loads the recommended-app list. The loading dialog shown here is closed in onFinish.
     */
    private void getRecomendApps() {
        MLejuHttpClient client = new MLejuHttpClient(getApplicationContext());
        client.setHttpCallBack(new HttpCallBack<ArrayList<AppRecommendBean>>() {

            @Override
            public void onSuccess(ArrayList<AppRecommendBean> t, Object... obj) {
                // A null or empty list leaves the list view as it was.
                if (null != t && t.size() > 0) {
                    recomentAppListView.addData(t);
                }
            }

            @Override
            public void onFinish() {
                closeLoadingDialog();
            }

            @Override
            public void onFailure(Throwable error, String content) {
                // On failure the response text is shown to the user as a toast.
                showToast(content);
            }
        });
        client.sendGetRequest();
        showLoadingDialog();
    }

    /**
     * Clears the image loader's disk cache and deletes the wm_chat_open folder if it exists. The
     * label is then set to zero without measuring again.
     */
    public void clearCache() {
        LibImageLoader loader = LibImageLoader.getInstance();
        loader.clearDiscCache();
        FileUtils fileUtils = new FileUtils();
        File file = fileUtils.creatSDDir("wm_chat_open");
        if (file.exists()) {
            fileUtils.delDir(file);
        }
        cachSizeView.setText("0 M");
    }

    /**
     * Adds the byte sizes of the image cache folder and the wm_chat_open folder, then converts to
     * megabytes. For example, 1,234,567 bytes gives 1.1774 MB, which rounds to 1.18.
     */
    private String getCatchSize() {
        ImageLoader loader = ImageLoader.getInstance();
        loader.getDiscCache();
        // A null cache folder counts as zero bytes.
        File discCacheDir = StorageUtils.getCacheDirectory(getApplicationContext(), true);
        FileUtils fileUtils = new FileUtils();
        File file = fileUtils.creatSDDir("wm_chat_open");
        fileUtils.getSDPATH();
        double dirSize = 0.0;
        if (null != discCacheDir) {
            dirSize = (double) fileUtils.getDirSize(discCacheDir);
        }
        if (file.exists()) {
            dirSize += (double) fileUtils.getDirSize(file);
        }
        // Dividing twice by 1024 turns bytes into megabytes, so 3,670,016 bytes becomes 3.5.
        dirSize = dirSize / 1024.0 / 1024.0;
        BigDecimal b = new BigDecimal(dirSize);
        // The value is rounded half-up to two places. String.valueOf drops trailing zeros, so 3.50
        // prints as "3.5" and zero as "0.0".
        double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return String.valueOf(f1);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Saves the new checkbox state as the image-download setting.
        ImageDownloadSwitch.getInstance(getApplicationContext()).setEnble(isChecked);
    }

    /**
     * Reached both through the ViewAnno onClicK binding and through the listener set in onCreate.
     */
    public void about() {
        Intent intent = new Intent(getApplicationContext(), AboutAct.class);
        startActivity(intent);
    }
}
