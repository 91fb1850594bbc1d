/*
 * Picks the folder for saved images, copies files and empties that folder. One shared instance
 * keeps the application context from the latest getInstance call, which getSdcardSaveFilePath and
 * clearImageFolder use.
 */
package com.solvivel.sdk.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 本地文件：图片保存目录、拷贝、清理
 */
public class FileUtil {
    /**
     * 存储卡上本应用的目录，下载的图片放在它的子目录里
     */
    public static final String BASE_SAVE_PATH = "SolvivelDoctor" + File.separator;

    private static FileUtil fileUtil;
    private Context context;

    public static FileUtil getInstance(Context context) {
        if (fileUtil == null)
            fileUtil = new FileUtil();
        // The application context is kept rather than the caller's, so the shared instance holds
        // no Activity.
        fileUtil.context = context.getApplicationContext();
        return fileUtil;
    }

    /**
     * 存储卡上的目录（不存在则创建），以分隔符结尾，例如 BASE_SAVE_PATH + "a/" -> "/sdcard/SolvivelDoctor/a/"。
     * 存储卡不可用时放到应用私有目录下。
     */
    public String getSdcardSaveFilePath(String path) {
        // When storage is not mounted, the same relative path is created under the app's files
        // directory.
        File root = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : context.getFilesDir();
        File dir = new File(root, path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * 拷贝文件，目标已存在则覆盖
     */
    public void copy(File source, File target) throws IOException {
        InputStream in = new FileInputStream(source);
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 at end of file; each pass writes only the len bytes actually read.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    /**
     * 清空 BASE_SAVE_PATH 下保存的图片（目录本身保留）
     */
    public void clearImageFolder() {
        deleteChildren(new File(getSdcardSaveFilePath(BASE_SAVE_PATH)));
    }

    private void deleteChildren(File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null for a path that is not a directory or cannot be read, and then
        // there is nothing to delete.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Contents go first because File.delete fails on a non-empty directory.
                deleteChildren(file);
            }
            file.delete();
        }
    }
}
