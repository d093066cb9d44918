/*
 * Extracts a zip archive into a folder on the calling thread. It reports progress through
 * IUnZipProgress: onStart first, then onProgress while writing, then onSuccess or onFail. RAR
 * extraction reports onStart and then always onFail.
 */
package com.garralin.configtasklib.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks archives into a folder (blocking; progress on the calling thread).
 */
public class ZipUtils {

    private ZipUtils() {
    }

    /**
     * 解压 zip 文件 zipPath 到目录 outPath（覆盖同名文件）。条目路径跳出 outPath 的视为失败。
     */
    public static void UnZipFolder(String zipPath, String outPath, IUnZipProgress progress) {
        File zipFile = new File(zipPath);
        // The archive's size on disk is the total, because progress counts compressed bytes read.
        long total = zipFile.length();
        if (progress != null) {
            progress.onStart(total);
        }
        ZipInputStream zin = null;
        try {
            File outDir = new File(outPath);
            // The output folder is created if needed, and failing to create it reports onFail.
            if (!outDir.exists() && !outDir.mkdirs()) {
                throw new IOException("创建目录失败：" + outPath);
            }
            // The trailing separator makes the prefix test reject a sibling folder such as "out2"
            // when the target is "out".
            String outCanonical = outDir.getCanonicalPath() + File.separator;
            // Counting happens below the buffer, so the count includes bytes read ahead that the
            // zip stream has not consumed yet.
            CountingInputStream counter = new CountingInputStream(new FileInputStream(zipFile));
            zin = new ZipInputStream(new BufferedInputStream(counter));
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                File target = new File(outDir, entry.getName());
                // Names like "../x" resolve outside the folder and stop the whole extraction with
                // onFail.
                if (!target.getCanonicalPath().startsWith(outCanonical)) {
                    throw new IOException("非法的压缩条目：" + entry.getName());
                }
                if (entry.isDirectory()) {
                    // Directory entries are only created. Files create their missing parents
                    // below.
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                OutputStream out = new FileOutputStream(target);
                try {
                    int len;
                    while ((len = zin.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        if (progress != null) {
                            // Read-ahead can make the count pass the total, so it is capped. For
                            // example, total 1000 and count 1024 report 1000 of 1000.
                            progress.onProgress(Math.min(counter.count, total), total);
                        }
                    }
                } finally {
                    // Each file is closed even when reading or writing fails.
                    out.close();
                }
            }
            if (progress != null) {
                progress.onSuccess();
            }
        } catch (Exception e) {
            if (progress != null) {
                progress.onFail(e);
            }
        } finally {
            if (zin != null) {
                try {
                    zin.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * RAR 无可用的解码库：总是以失败结束（onFail），不写任何文件。
     */
    public static void UnRarFolder(String rarPath, String outPath, IUnZipProgress progress) {
        // With a null listener the call does nothing at all.
        if (progress != null) {
            progress.onStart(new File(rarPath).length());
            progress.onFail(new UnsupportedOperationException("不支持 RAR 解压：" + rarPath));
        }
    }

    /** Counts the compressed bytes read, for progress. */
    private static class CountingInputStream extends java.io.FilterInputStream {
        /**
         * Bytes read so far; end of stream (-1) and zero-length reads don't change it.
         */
        long count;

        CountingInputStream(InputStream in) {
            super(in);
        }

        @Override
        public int read() throws IOException {
            int b = super.read();
            if (b != -1) {
                count++;
            }
            return b;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            int n = super.read(b, off, len);
            if (n > 0) {
                count += n;
            }
            return n;
        }
    }
}
