// Stand-in for azhon AppUpdate 1.x OnDownloadListener: start, progress (max, progress), the file, or the failure.
package com.azhon.appupdate.listener;

import java.io.File;

public interface OnDownloadListener {

    void start();

    void downloading(int max, int progress);

    void done(File apk);

    void error(Exception e);
}
