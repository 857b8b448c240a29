/*
 * Keeps a list of HistoryUserBean entries in shared preferences under one key. Each call reads the
 * whole list, and any change writes the whole list back. queryId, has and addupdate match entries
 * through HistoryUserBean.equals; queryId and has build a bean from the user id alone for that
 * comparison.
 */
package com.drarovik.main.chaosw.db;

import com.drarovik.main.chaosw.db.entity.HistoryUserBean;
import com.drarovik.main.chaosw.util.SharedPrefUtil;

import java.util.List;

public class HistoryUserDaoHelper {
    private static volatile HistoryUserDaoHelper singleton;
    private static final String KEY_HISTORYUSER = "zdbjyHISTORYUSER";

    /**
     * 私有化 构造 单列模式
     **/
    private HistoryUserDaoHelper() {

    }

    /**
     * Double-checked locking: the volatile field makes the constructed instance visible to other
     * threads once it is assigned.
     */
    public static HistoryUserDaoHelper getInstance() {
        if (singleton == null) {
            synchronized (HistoryUserDaoHelper.class) {
                if (singleton == null) {
                    singleton = new HistoryUserDaoHelper();
                }
            }
        }
        return singleton;
    }


    public List<HistoryUserBean> query() {
        return SharedPrefUtil.getInstance().readList(KEY_HISTORYUSER, HistoryUserBean.class);

    }

    public HistoryUserBean queryId(String userID) {
        List<HistoryUserBean> mList = query();
        int index = mList.indexOf(new HistoryUserBean(userID));
        if (index == -1) return null;
        else
            return mList.get(index);
    }

    public boolean has(String userID) {
        List<HistoryUserBean> mList = query();
        return mList.contains(new HistoryUserBean(userID));

    }

    public void addupdate(HistoryUserBean historyUserBean) {
        List<HistoryUserBean> mList = query();
        // An equal entry is replaced in place and keeps its position; otherwise the bean is
        // appended. In both cases the full list is saved.
        int index = mList.indexOf(historyUserBean);
        if (index == -1) mList.add(historyUserBean);
        else mList.set(index, historyUserBean);
        save(mList);
    }

    public void save(List<HistoryUserBean> mList) {
        SharedPrefUtil.getInstance().write(KEY_HISTORYUSER, mList);
    }
}
