/*
 * Static file helpers built on java.io streams. copyFile copies in 8 KB chunks and reports
 * progress, deleteFile removes a path recursively, and writeStrToFile writes text. Both writers
 * create missing directories first and overwrite an existing file. Every stream is closed in a
 * finally block through close, which ignores errors on close. Failures come back as false, and
 * copyFile also appends a reason to the caller's buffer.
 */
package com.garralin.core.util;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

/**
 * 文件复制、删除与写入。
 */
public class FileUtil {

    /**
     * 复制进度回调，copied 为已复制字节数，total 为源文件大小。
     */
    public interface OnCopyListener {
        void onProgress(long copied, long total);
    }


    /**
     * 把 srcDir/srcName 复制为 dstDir/dstName，目标目录不存在时创建，已有同名文件时覆盖。
     * 失败返回 false，并把原因追加到 err（可为 null）。
     */
    public static boolean copyFile(String srcDir, String srcName, String dstDir, String dstName,
                                   OnCopyListener listener, StringBuffer err) {
        File src = new File(srcDir, srcName);
        // isFile is false for a directory as well as for a missing path, so both end here.
        if (!src.isFile()) {
            appendErr(err, "源文件不存在：" + src.getPath());
            return false;
        }
        File dir = new File(dstDir);
        if (!dir.exists() && !dir.mkdirs()) {
            appendErr(err, "创建目录失败：" + dir.getPath());
            return false;
        }
        File dst = new File(dir, dstName);
        // Copying a file onto itself would truncate it when the output opens, so an identical path
        // returns true and nothing is done; paths are compared without resolving links or "..", so
        // only identical absolute spellings match.
        if (dst.getAbsoluteFile().equals(src.getAbsoluteFile())) {
            return true;
        }
        // Read once before copying, so total stays fixed; e.g. a 20000-byte file reports 8192,
        // 16384 and then 20000.
        long total = src.length();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            byte[] buffer = new byte[8192];
            long copied = 0;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                copied += len;
                if (listener != null) {
                    listener.onProgress(copied, total);
                }
            }
            out.flush();
            return true;
        } catch (IOException e) {
            appendErr(err, e.getMessage());
            // Removes the partly written target after a failed read or write; the result of the
            // delete is ignored.
            dst.delete();
            return false;
        } finally {
            // Runs after either return; on success out was already flushed before closing.
            close(in);
            close(out);
        }
    }

    /**
     * 删除文件；为目录时连同其内容一起删除。路径不存在时返回 true。
     */
    public static boolean deleteFile(String path) {
        // null returns false, while a path that does not exist returns true.
        if (path == null) {
            return false;
        }
        return delete(new File(path));
    }

    /**
     * 把 content 以 UTF-8 写入 dir/fileName，目录不存在时创建，已有文件时覆盖。
     */
    public static boolean writeStrToFile(String content, String dir, String fileName) {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        Writer writer = null;
        try {
            // UTF-8 is set explicitly so the bytes written do not depend on the device's default
            // charset.
            writer = new OutputStreamWriter(new FileOutputStream(new File(folder, fileName)), Charset.forName("UTF-8"));
            // null content writes an empty file rather than failing.
            writer.write(content == null ? "" : content);
            writer.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(writer);
        }
    }

    /**
     * Depth first: children go before their directory, because a non-empty directory cannot be
     * deleted. A child's failure is not returned directly, but it makes the parent's final delete
     * return false.
     */
    private static boolean delete(File file) {
        if (!file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            // listFiles gives null on an I/O error or missing permission; the directory delete is
            // still tried and then returns false if anything is left inside.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete();
    }

    private static void appendErr(StringBuffer err, String msg) {
        // A null err means the caller does not want the message, which is then dropped.
        if (err != null) {
            err.append(msg);
        }
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
