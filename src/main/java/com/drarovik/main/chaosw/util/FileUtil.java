/*
 * Static file helpers for URL suffix parsing, free external storage, app-specific external
 * directories, and deleting files or whole directories.
 */
package com.drarovik.main.chaosw.util;

import android.os.Environment;
import android.os.StatFs;

import com.drarovik.main.chaosw.base.App;

import java.io.File;

/**
 * 文件工具：下载目录、图片目录、文件后缀、删除文件、存储空间
 */
public class FileUtil {

    /**
     * 地址的文件后缀，带点，如 "http://host/a/v.mp4?t=1" 得到 ".mp4"；没有后缀时为 ""
     */
    public static String getUrlSuffix(String url) {
        if (ObjectUtil.isNullOrEmpty(url)) {
            return "";
        }
        String path = url;
        int end = path.indexOf('?');
        if (end >= 0) {
            path = path.substring(0, end);
        }
        end = path.indexOf('#');
        if (end >= 0) {
            path = path.substring(0, end);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot) : "";
    }

    /**
     * 外部存储的可用空间（字节）
     */
    public static long getSdAvaliableSize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes();
    }

    /**
     * 应用外部存储中的目录（不存在时创建），如下载目录 ".downloads42"
     */
    public static String getExternalFilesDir(String name) {
        return App.getContext().getExternalFilesDir(name).getAbsolutePath();
    }

    /**
     * 压缩图片的保存目录
     */
    public static String getPath() {
        return getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Directories and missing paths return false without deleting anything.
        return file.isFile() && file.delete();
    }

    /**
     * 删除文件，或删除目录及其中的全部内容
     */
    public static boolean deleteFileOrDirectory(File file) {
        // Children go first because File.delete() fails on a non-empty directory; their results
        // are ignored, so the return value only tells whether the top file was removed.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFileOrDirectory(child);
                }
            }
        }
        return file.delete();
    }
}
