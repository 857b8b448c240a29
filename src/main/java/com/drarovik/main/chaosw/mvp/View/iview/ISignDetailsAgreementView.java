/*
 * View contract for an agreement screen. It exposes its action bar, a rich TextView, an ImageView
 * and three ContainsEmojiEditText fields, and shows or hides four sections by visibility value. It
 * fills name, phone, card, package, time and test strings across several groups of fields, and
 * sets a bitmap.
 */
package com.drarovik.main.chaosw.mvp.View.iview;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.widget.ContainsEmojiEditText;
import com.drarovik.main.chaosw.widget.MyActionBar;

public interface ISignDetailsAgreementView extends BaseView {
    MyActionBar getMyActionBar();

    void setLlWqs(int visable);

    void setLlYqs(int visable);

    void setLlCs(int visable);

    void setLlTs(int visable);

    void setTv_a(String name);

    void setTv_b(String card);

    TextView getRichText();

    void setRichText(String data);

    void setTv_Bt(String data);

    void setTv_Tc(String data);

    void setTv_Ts(int visable);

    /**
     * Returning the edit fields themselves, rather than their text, lets a presenter both read and
     * change them directly.
     */
    ContainsEmojiEditText getEtwName();

    ContainsEmojiEditText getEtwPhone();

    ContainsEmojiEditText getEtwCard();

    void setEtwName(String data);

    void setEtwPhone(String data);

    void setEtwCard(String data);

    void setEtyPackage(String data);

    void setEtyTime(String data);

    void setEcsName(String data);

    void setEcsPhone(String data);

    void setEcsPackage(String data);

    void setEcsCard(String data);

    void setEcsTime(String data);

    void setEcsTest(String data);

    TextView getEcsTest();

    /**
     * Both a bitmap setter and the ImageView getter are offered, so a presenter can either hand
     * over a decoded image or work on the view itself.
     */
    void setIv1(Bitmap bitmap);

    ImageView getIv1();
}
