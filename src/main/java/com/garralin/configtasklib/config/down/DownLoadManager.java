/*
 * Fetches files over HTTP through one lazily created shared instance, which holds an OkHttp client
 * with two cookie interceptors and a Retrofit instance built on that client. initContext must run
 * before getInstance. The constructor hands the stored context to those interceptors, and
 * getInstance throws while the context is null. The listener variant of downloadFile resumes a
 * partial file from a byte offset and reports progress, completion and errors through callbacks.
 * The two boolean variants fetch the whole body into a named file without an offset, and one of
 * them also writes the failure reason into a caller-supplied buffer. Every variant calls
 * execute(), so it blocks the calling thread until the transfer ends.
 */
package com.garralin.configtasklib.config.down;

import android.content.Context;

import com.garralin.configtasklib.config.listener.DownLoadListener;

import com.garralin.configtasklib.net.interceptor.AddCookiesInterceptor;
import com.garralin.configtasklib.net.interceptor.ReceivedCookiesInterceptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class DownLoadManager {
    private OkHttpClient okHttpClient;
    private Retrofit retrofit;
    /**
     * Connect timeout in seconds. The read timeout is set separately to 30 minutes, and it bounds
     * each wait for data rather than the whole transfer.
     */
    private static final int READE_TIME = 10;
    /**
     * Static, so it can be set before any instance exists. The client reads it only once, when the
     * singleton is built, so later calls to initContext never reach the interceptors.
     */
    private static Context mContext;

    public static void initContext(Context context){
        mContext = context;
    }

    private DownLoadManager() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(READE_TIME, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.MINUTES)
                .addInterceptor(new ReceivedCookiesInterceptor(mContext))//cookie保存拦截器
                .addInterceptor(new AddCookiesInterceptor(mContext))//添加cookie拦截器
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl("https://dldir1.qq.com")
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

    }

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile DownLoadManager instance;

    /**
     * The context check runs on every call, even after the instance exists. The null test is
     * repeated inside the lock so that two racing threads build only one instance.
     */
    public static DownLoadManager getInstance(){
        if (mContext == null){
            throw new IllegalArgumentException("DownLoadManager 未初始化环境!");
        }

        if (instance == null){
            synchronized (DownLoadManager.class){
                if (instance == null){
                    instance = new DownLoadManager();
                }
            }
        }

        return instance;
    }

    /**
     * 下载文件
     *
     * @param fileUrl        文件所在服务器上面的地址
     * @param destFileDir    保存到本地路径
     * @param downLoadListener 下载结果回调
     */
    public void downloadFile(String fileUrl, final String destFileDir, final DownLoadListener downLoadListener) {

        DownLoadApi apiService = retrofit.create(DownLoadApi.class);

        // The partial file sits in destFileDir, named by the URL's hashCode with a .gw suffix.
        // Repeat calls for the same URL find the same file, and its length becomes the resume
        // offset; e.g. 5000 bytes already on disk give beginPos 5000.
        final File checkFile = new File(destFileDir, fileUrl.hashCode() + ".gw");
        long beginPos = 0;
        if (checkFile.exists()){
            beginPos = checkFile.length();
        }

        // The first argument uses HTTP Range syntax for an open-ended range. For example,
        // "bytes=5000-" asks for everything from offset 5000, and with no file on disk it is
        // "bytes=0-".
        Call<ResponseBody> call = apiService.downloadFileWithUrl("bytes=" + beginPos + "-", fileUrl);

        try {
            Response<ResponseBody> response = call.execute();
            // A non-2xx status ends the call, with the status message as the error, and the
            // partial file is left as it was.
            if (!response.isSuccessful()){
                downLoadListener.onError(new Throwable(response.message().toString()));
                return;
            }
            // Only 206 Partial Content means the range was honored. Any other success code, such
            // as 200, carries the full body, so the offset drops to 0 and the file is truncated
            // below before writing.
            if (response.code() != 206) {
                beginPos = 0;
            }
            ResponseBody body = response.body();
            // The directory must exist before the RandomAccessFile is opened on checkFile.
            if (!new File(destFileDir).exists()) {
                new File(destFileDir).mkdirs();
            }

            RandomAccessFile randomAccessFile = null;

            InputStream is = null;
            // Total is the size of the whole file: the remaining Content-Length plus the offset,
            // e.g. 15000 + 5000 = 20000. An unknown length (-1) keeps total at -1.
            long total = body.contentLength() < 0 ? -1 : body.contentLength() + beginPos;
            try {
                byte[] buf = new byte[2048];
                int len = 0;

                is = body.byteStream();

                // In "rwd" mode each write of file content goes synchronously to storage.
                randomAccessFile = new RandomAccessFile(checkFile, "rwd");
                // Truncating to the offset drops anything beyond it (the whole file when
                // restarting at 0), and seeking there makes the writes continue from that point.
                randomAccessFile.setLength(beginPos);
                randomAccessFile.seek(beginPos);
                long last = beginPos;

                long lastTime = System.currentTimeMillis();
                while ((len = is.read(buf)) != -1) {
                    randomAccessFile.write(buf, 0, len);
                    last += len;

                    // Fraction of the whole file, e.g. 10000 of 20000 gives 0.5, reported as 50
                    // percent. It stays 0 when the size is unknown.
                    double progress = total > 0 ? (float) last / total : 0; //当前下载比例

                    long currentTime = System.currentTimeMillis();

                    // Progress is reported at most once per 200 ms, so fast transfers do not flood
                    // the listener. The last chunks may go unreported here, and the final call
                    // after the loop covers them.
                    if (currentTime - lastTime >= 200){
                        lastTime = currentTime;
                        downLoadListener.onProgress(total, last, (int)(progress * 100));
                    }

                }
                // When the size is unknown, the bytes received become the total, so the final
                // report reads 100 percent.
                if (total < 0) total = last;
                downLoadListener.onProgress(total, total, 100);
                // The listener gets the path of the .gw file itself; the file is not renamed or
                // moved.
                downLoadListener.onFinished(checkFile.getAbsolutePath());
            } catch (IOException e) {
                // A failure mid-stream keeps the bytes already written, so a later call resumes
                // from the file's length.
                downLoadListener.onError(e);
            }finally {
                try {
                    if (is != null) is.close();
                    if (randomAccessFile != null) randomAccessFile.close();
                } catch (IOException  e) {
                    // A close failure also goes to onError, so onError can come after an earlier
                    // onFinished or onError.
                    downLoadListener.onError(e);
                }
            }


        }catch (IOException e){
            // Reached when execute() itself fails, for example with no connection; in that case no
            // body was received.
            e.printStackTrace();
            downLoadListener.onError(e);
        }




    }

    /**
     * Downloads the whole body into destFileDir/fileName without an offset. It returns true only
     * when the copy finishes, and false for a non-2xx status or any IOException, with no reason
     * given.
     */
    public boolean downloadFile(String fileUrl, final String destFileDir, String fileName){
        DownLoadApi apiService = retrofit.create(DownLoadApi.class);

        File checkFile = new File(destFileDir, fileName);

        Call<ResponseBody> call = apiService.downloadFileWithUrl(fileUrl);

        try {
            Response<ResponseBody> response = call.execute();
            if (!response.isSuccessful()){
                response.code();
                return false;
            }
            ResponseBody body = response.body();
            if (!new File(destFileDir).exists()) {
                new File(destFileDir).mkdirs();
            }

            InputStream is = null;
            OutputStream os = null;
            body.contentLength();
            try {
                byte[] buf = new byte[2048];
                int len = 0;

                is = body.byteStream();

                // FileOutputStream truncates an existing file, so a failed transfer leaves only
                // the bytes written in this attempt.
                os = new FileOutputStream(checkFile);


                while ((len = is.read(buf)) != -1) {
                    os.write(buf, 0, len);
                }
                os.flush();
                if (is != null) is.close();
                os.close();
                return true;
            } catch (IOException e) {
                return false;
            }finally {
                try {
                    if (is != null) is.close();
                    if (os != null) os.close();
                } catch (IOException  e) {
                }
            }


        }catch (IOException e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same full download as the variant above, but the reason for a false result is written into
     * errStr. The buffer is emptied first, so it holds only this call's outcome.
     */
    public boolean downloadFile(String fileUrl, final String destFileDir, String fileName,StringBuffer errStr){
        errStr.setLength(0);
        DownLoadApi apiService = retrofit.create(DownLoadApi.class);

        File checkFile = new File(destFileDir, fileName);

        Call<ResponseBody> call = apiService.downloadFileWithUrl(fileUrl);

        Response<ResponseBody> response;
        try {
            // Executing apart from the body copy lets a network failure be reported by its
            // exception message before any file is touched.
            response = call.execute();
        } catch (IOException e) {
            errStr.append(e.getMessage());
            e.printStackTrace();
            return false;
        }

        try {
            if (!response.isSuccessful()){
                // For example, a 404 response could leave "response:404-Not Found" in errStr.
                errStr.append("response:");
                errStr.append(response.code());
                errStr.append("-");
                errStr.append(response.message());
                return false;
            }
            ResponseBody body = response.body();
            if (!new File(destFileDir).exists()) {
                new File(destFileDir).mkdirs();
            }

            InputStream is = body.byteStream();
            // The output stream closes itself. The catch also closes the input stream, attaches
            // any failure of that close to the original exception as suppressed, and rethrows to
            // the outer handlers.
            try (OutputStream os = new FileOutputStream(checkFile)){
                byte[] buf = new byte[2048];
                int len = 0;

                body.contentLength();

                while ((len = is.read(buf)) != -1) {
                    os.write(buf, 0, len);
                }
                os.flush();
            } catch (Throwable e) {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Throwable e2) {
                        e.addSuppressed(e2);
                    }
                }
                throw e;
            }
            // On success the input stream is closed here instead, and a failure of that close is
            // caught below like a transfer error.
            if (is != null){
                is.close();
            }

            return true;
        } catch (IOException e) {
            errStr.append(e.getMessage());
            return false;
        } catch (Exception e) {
            errStr.append(e.getMessage());
            return false;
        }
    }


}
