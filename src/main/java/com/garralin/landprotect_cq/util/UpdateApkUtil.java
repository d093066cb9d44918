/*
 * Drives the self-update flow. needUpdate compares the ApkInfo stored under the DataHolder key
 * "appinfo" with the installed versionName. processVersion shows a prompt that cannot be
 * cancelled; accepting it downloads the apk on a worker thread into the apk folder under
 * PathConstant.ROOT_PATH, then starts the system installer. The static handlingUpdate flag stops a
 * second prompt while one is open or a download runs. The single registered OnUpdateApkListener is
 * called once through finishUpdate whenever the flow stops without reaching the installer.
 * downFile can also be used on its own, and all of its callbacks arrive on the main thread.
 */
package com.garralin.landprotect_cq.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.garralin.base.CommonArgs;
import com.garralin.base.DataHolder;
import com.garralin.base.PathConstant;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.core.util.LogUtils;
import com.garralin.core.util.ThreadUtil;
import com.garralin.core.util.ToastUtil;
import com.garralin.landprotect_cq.bean.ApkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Self-update: compares the store's version (DataHolder "appinfo", set by the splash's version
 * check) with the installed one, downloads the new apk and hands it to the system installer.
 */
public class UpdateApkUtil {
    private static final String TAG = "UpdateApkUtil";
    /** 与清单中 FileProvider 的 authorities 后缀一致 */
    private static final String PROVIDER_SUFFIX = ".fileprovider";

    /**
     * Hook that lets the caller carry on after the update flow. finishUpdate clears it before
     * calling it, so each registration fires at most once.
     */
    public interface OnUpdateApkListener {
        /** 更新流程结束（稍后更新或下载失败），调用方继续 */
        void dismiss();
    }

    public interface DownloadCallBack {
        void downloadProgress(int progress);

        void downloadSuccess();

        void downloadFailed(String msg);
    }

    /**
     * Set just before the prompt is shown. Cleared when the user picks "later" or when the
     * download ends either way. It is volatile so a read from any thread sees the latest value.
     */
    private static volatile boolean handlingUpdate = false;
    /**
     * Only one listener is held at a time: registering a new one replaces the old one.
     */
    private static OnUpdateApkListener onUpdateApkListener;

    /** 正在下载或安装新版本 */
    public static boolean isHandlingUpdate() {
        return handlingUpdate;
    }

    public static void setOnUpdateApkListener(OnUpdateApkListener listener) {
        onUpdateApkListener = listener;
    }

    /** 商店版本高于本地版本且有下载地址时为 true；没有版本信息时为 false */
    public static boolean needUpdate(Activity activity) {
        ApkInfo info = getStoreInfo();
        // With no record or an empty download path, nothing could be downloaded, so no update is
        // reported.
        if (info == null || TextUtils.isEmpty(info.path)) {
            return false;
        }
        // Example: a store version of "2.10" against an installed "2.9" compares segment 10 with
        // segment 9 and gives 1, so an update is needed. Equal versions give 0, so no update.
        return compareVersion(info.version, AppInfoUtil.getVersionName(activity)) > 0;
    }

    /** 提示新版本；“立即更新”下载并安装，“稍后”结束更新流程 */
    public static void processVersion(final Activity activity) {
        final ApkInfo info = getStoreInfo();
        // This guard runs before the null checks. A repeated call while busy therefore neither
        // opens a second dialog nor notifies the listener.
        if (handlingUpdate) {
            // 提示框或下载已在进行（页面恢复时会再次检查版本）
            return;
        }
        // With nothing to show, or no live screen to show it on, the flow ends at once so the
        // caller continues.
        if (info == null || activity == null || activity.isFinishing()) {
            finishUpdate();
            return;
        }
        // Set before the dialog appears, so a call made while the dialog is open returns early at
        // the guard above.
        handlingUpdate = true;
        StringBuilder msg = new StringBuilder("最新版本：V").append(info.version);
        if (!TextUtils.isEmpty(info.desc)) {
            msg.append("\n\n").append(info.desc);
        }
        // The dialog cannot be cancelled, so the only ways out are the two buttons. One downloads;
        // the other ends the flow.
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(msg.toString())
                .setCancelable(false)
                .setPositiveButton("立即更新", (dialog, which) -> downloadAndInstall(activity, info))
                .setNegativeButton("稍后", (dialog, which) -> {
                    // Clearing the flag here lets a later resume prompt again.
                    handlingUpdate = false;
                    finishUpdate();
                })
                .show();
    }

    private static void downloadAndInstall(final Activity activity, final ApkInfo info) {
        // The version is part of the file name, so different versions get different files. The
        // same version overwrites its earlier download.
        final String fileName = "sctzz_" + info.version + ".apk";
        final String dir = PathConstant.ROOT_PATH + File.separator + "apk";
        // The progress callback is left empty because downFile's own dialog already shows
        // progress.
        downFile(activity, info, fileName, dir, true, new DownloadCallBack() {
            @Override
            public void downloadProgress(int progress) {
            }

            @Override
            public void downloadSuccess() {
                // The flag is cleared before installing. The listener is notified only if the
                // installer cannot be started.
                handlingUpdate = false;
                if (!installApk(activity, new File(dir, fileName))) {
                    ToastUtil.showMsg(activity, "无法打开安装程序");
                    finishUpdate();
                }
            }

            @Override
            public void downloadFailed(String msg) {
                handlingUpdate = false;
                ToastUtil.showMsg(activity, "下载新版本失败：" + msg);
                finishUpdate();
            }
        });
    }

    /**
     * 下载 info.path 到 dir/fileName（先写临时文件，完成后改名）。回调在主线程。
     * @param showDialog 是否显示下载进度对话框
     */
    public static void downFile(Context context, ApkInfo info, final String fileName, final String dir,
                                boolean showDialog, final DownloadCallBack callBack) {
        // The failure is posted to the main thread so it arrives on the same thread as every other
        // callback, even when downFile is called from a worker.
        if (info == null || TextUtils.isEmpty(info.path)) {
            ThreadUtil.runOnUiThread(() -> callBack.downloadFailed("下载地址为空"));
            return;
        }
        // A full http(s) path is used as is. Otherwise one leading slash is removed and the rest
        // is appended to BASEURL with no separator added: a path of "/files/app.apk" becomes
        // BASEURL followed by "files/app.apk". A null BASEURL leaves just the relative path.
        final String url = info.path.startsWith("http") ? info.path
                : (CommonArgs.BASEURL == null ? "" : CommonArgs.BASEURL) + info.path.replaceFirst("^/", "");
        final ProgressDialog dialog;
        // The progress dialog needs a live Activity. Otherwise dialog stays null and progress goes
        // only to the callback.
        if (showDialog && context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = new ProgressDialog(context);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setTitle("正在下载");
            dialog.setMax(100);
            dialog.setCancelable(false);
            dialog.show();
        } else {
            dialog = null;
        }
        // The network and file work runs off the main thread. The result and progress are posted
        // back with runOnUiThread.
        ThreadUtil.runOnSubThread(() -> {
            File target = new File(dir, fileName);
            // Bytes are written to a temporary file and renamed only after a full download, so the
            // target name never holds a partial apk.
            File tmp = new File(dir, fileName + ".tmp");
            String error = null;
            try {
                new File(dir).mkdirs();
                // NetManager 的客户端信任服务端证书（与其它接口一致）
                okhttp3.Call.Factory client = NetManager.getInstance().getRetrofit().callFactory();
                // Try-with-resources closes the response, and with it the body stream, on every
                // path.
                try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        // A non-2xx status or a missing body becomes an exception whose message,
                        // such as "HTTP 404", reaches downloadFailed.
                        throw new Exception("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length. Then total is not
                    // positive, so no progress is reported and the dialog stays at 0.
                    long total = body.contentLength();
                    long done = 0;
                    int lastProgress = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            done += len;
                            if (total > 0) {
                                // Example: 4096 of 8192 bytes gives 50. Posting only when the
                                // percentage changes limits UI updates to at most 101.
                                final int progress = (int) (done * 100 / total);
                                if (progress != lastProgress) {
                                    lastProgress = progress;
                                    ThreadUtil.runOnUiThread(() -> {
                                        if (dialog != null) {
                                            dialog.setProgress(progress);
                                        }
                                        callBack.downloadProgress(progress);
                                    });
                                }
                            }
                        }
                    }
                }
                // An older file with the same name is removed first. If it cannot be removed, the
                // download is reported as failed.
                if (target.exists() && !target.delete()) {
                    throw new Exception("无法覆盖 " + target.getName());
                }
                if (!tmp.renameTo(target)) {
                    throw new Exception("无法保存 " + target.getName());
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "download " + url, e);
                // The partial temporary file is removed on any failure, so the next attempt starts
                // clean.
                tmp.delete();
                // Some exceptions carry no message, so their toString is used instead. This way
                // downloadFailed never gets null.
                error = e.getMessage() == null ? e.toString() : e.getMessage();
            }
            // Copies the result into an effectively final local so the main-thread lambda can read
            // it.
            final String err = error;
            ThreadUtil.runOnUiThread(() -> {
                // The dialog may already be gone along with its window, so it is dismissed only
                // while still showing.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (err == null) {
                    callBack.downloadSuccess();
                } else {
                    callBack.downloadFailed(err);
                }
            });
        });
    }

    /** 交给系统安装程序 */
    private static boolean installApk(Context context, File apk) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + PROVIDER_SUFFIX, apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apk);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK allows the start even when the context passed in is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, "install " + apk, e);
            return false;
        }
    }

    private static ApkInfo getStoreInfo() {
        Object data = DataHolder.getInstance().getData("appinfo");
        // Anything else stored under the key is treated as absent.
        return data instanceof ApkInfo ? (ApkInfo) data : null;
    }

    private static double parseVersion(String version) {
        try {
            // A segment that is not a number, such as "1a", counts as 0 rather than failing the
            // comparison.
            return Double.parseDouble(version);
        } catch (Exception e) {
            return 0;
        }
    }

    /** 按点分段逐段比较版本号，缺少的段视为 0 */
    public static int compareVersion(String a, String b) {
        // Example: "1.2" against "1.2.0" gives 0, because the missing third segment counts as 0;
        // "1.10" against "1.9" gives 1. A null version has no segments, so it equals "0".
        String[] x = a == null ? new String[0] : a.trim().split("\\.");
        String[] y = b == null ? new String[0] : b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Double.compare(i < x.length ? parseVersion(x[i]) : 0, i < y.length ? parseVersion(y[i]) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /** 通知调用方一次并清除监听，避免之后的更新回调到已关闭的页面 */
    private static void finishUpdate() {
        // The field is cleared before calling dismiss. A listener registered from inside dismiss
        // therefore survives.
        OnUpdateApkListener listener = onUpdateApkListener;
        onUpdateApkListener = null;
        if (listener != null) {
            listener.dismiss();
        }
    }
}
