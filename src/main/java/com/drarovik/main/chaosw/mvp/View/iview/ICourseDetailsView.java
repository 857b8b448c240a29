/*
 * View contract filled by a presenter. It starts playback from a URL together with a long record
 * value, and sets titles, prices, an image and rating text. It shows or hides several parts by int
 * visibility values, and it exposes its ChobxTeacherAdapter and CustomPopWindow so the presenter
 * can drive them directly.
 */
package com.drarovik.main.chaosw.mvp.View.iview;

import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.View.adapter.ChobxTeacherAdapter;
import com.drarovik.main.chaosw.util.CustomPopWindow;

public interface ICourseDetailsView extends BaseView {
    void oneStatePlaying(String url, long mRecord);

    void setIvLog(String mUrl);

    void packageType(int v);

    void tv_title(String title);

    void ll_teacher(int v);

    void tv_line(int v);

    void tv_sujiect(String v);

    void tv_price(String price);

    void ivMagPop(String url);

    void tvTitlePop(String title);

    void tvPricePop(String price);

    void setIvback(int visible);

    void setVideoplayer(int v);

    void setRbEvaluation(String ping);

    ChobxTeacherAdapter getChobxTeacherAdapter();

    CustomPopWindow getCustomPopWindow();
}
