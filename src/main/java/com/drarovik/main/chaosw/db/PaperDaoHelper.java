/*
 * Stores the current user's offline PaperBean list as one serialized object in an ACache rooted at
 * Configuration.PATH_OFFLINE. Each change reads the list through query, edits it in memory and
 * writes it back whole with updateAll. The cache key is a static field refreshed on every
 * getInstance call, so instance methods act on whichever user was stored at the last getInstance.
 */
package com.drarovik.main.chaosw.db;

import com.drarovik.main.chaosw.cache.ACache;
import com.drarovik.main.chaosw.config.Configuration;
import com.drarovik.main.chaosw.mvp.model.PaperBean;
import com.drarovik.main.chaosw.util.FileUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaperDaoHelper {
	/** 唯一对象 **/
	private static volatile PaperDaoHelper singleton;
	/** 离线的key **/
	private static String USER_KEY;

	/** 获取对象 **/
	public static PaperDaoHelper getInstance() {
		if (singleton == null) {
			synchronized (PaperDaoHelper.class) {
				if (singleton == null) {
					singleton = new PaperDaoHelper();
				}
			}
		}
		// The key is rebuilt on each call; for user id 42 it becomes "42offline".
		USER_KEY = UserDaoHelper.getUserId() + "offline";
		return singleton;
	}

	/** 查询所有数据 **/
	@SuppressWarnings("unchecked")
	public List<PaperBean> query() {
		ArrayList<PaperBean> mList = (ArrayList<PaperBean>) ACache
				.get(new File(Configuration.PATH_OFFLINE)).getAsObject(USER_KEY);
		// A missing cache entry yields a new empty list instead of null.
		if (mList == null) {
			mList = new ArrayList<PaperBean>();
		}
		return mList;

	}

	/**
	 * 更新所有数据
	 */
	public boolean updateAll(List<PaperBean> mList) {
		try {
			// The list is cast to Serializable for the cache. A failed write only returns false,
			// and del and add ignore that result.
			ACache.get(new File(Configuration.PATH_OFFLINE)).put(USER_KEY,
					(Serializable) mList);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/** 删除 **/
	public void del(PaperBean paper) {
		List<PaperBean> mList = query();
		mList.remove(paper);
		updateAll(mList);
	}

	public boolean has(PaperBean mBean) {
		List<PaperBean> mList = query();
		return mList.contains(mBean);

	}

	/** 删除多个 **/
	public void del(List<PaperBean> mBeans) {
		List<PaperBean> mList = query();
		mList.removeAll(mBeans);
		updateAll(mList);
	}

	/** 添加单个 **/
	public boolean add(PaperBean addPaper) {
		return add(addPaper, true);
	}

	public boolean add(PaperBean addPaper, boolean isCheck) {
		// With isCheck false, a bean equal to an existing one is appended anyway. The result is
		// false only when the check finds an equal bean.
		if (isCheck) {
			if (has(addPaper)) {
				return false;
			} else {
				List<PaperBean> mList = query();
				mList.add(addPaper);
				updateAll(mList);
			}
		} else {
			List<PaperBean> mList = query();
			mList.add(addPaper);
			updateAll(mList);
		}
		return true;
	}

	/** 全部删除 **/
	public void delAll() {
		try {
			// Deletes the whole cache directory, so the lists stored under every user's key are
			// removed, not only the current user's.
			FileUtil.deleteFileOrDirectory(new File(Configuration.PATH_OFFLINE));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
