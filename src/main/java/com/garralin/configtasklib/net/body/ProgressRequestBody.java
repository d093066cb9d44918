/*
 * Streams a file as an OkHttp request body in 8192-byte chunks, telling an optional callback the
 * bytes sent, the total and a percentage after each chunk.
 */
package com.garralin.configtasklib.net.body;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * 上传文件的请求体，写出时报告进度
 */
public class ProgressRequestBody extends RequestBody {
    private static final int BUFFER_SIZE = 8192;
    private final File file;
    private final String contentType;
    private final UploadCallbacks callbacks;

    public ProgressRequestBody(File file, String contentType, UploadCallbacks callbacks) {
        this.file = file;
        this.contentType = contentType;
        this.callbacks = callbacks;
    }

    @Override
    public MediaType contentType() {
        // MediaType.parse returns null for a malformed type string, and the body is then sent
        // without a declared type.
        return MediaType.parse(contentType);
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = file.length();
        long uploaded = 0;
        byte[] buffer = new byte[BUFFER_SIZE];
        InputStream in = new FileInputStream(file);
        try {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                uploaded += read;
                if (callbacks != null) {
                    // An empty file reports 100 so there is no division by zero; otherwise the
                    // long product is divided and then truncated, e.g. 4096 of 10000 bytes gives
                    // 409600 / 10000 = 40.
                    callbacks.onProgressUpdate(uploaded, total, total == 0 ? 100 : (int) (uploaded * 100 / total));
                }
            }
        } finally {
            // Closed in finally so the file handle is released even when writing to the sink
            // throws.
            in.close();
        }
    }
}
