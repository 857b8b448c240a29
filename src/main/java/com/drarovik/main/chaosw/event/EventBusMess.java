/*
 * Carries event values in public fields that start at -1, empty text, zero or false until a sender
 * sets them.
 */
package com.drarovik.main.chaosw.event;

public class EventBusMess {
    public int mess = -1;
    public String deleteCancel = "";
    public Long progress = 0l;
    public Long Id = 0l;
    public boolean isDownFinish = false;
    public String state = "-1";
    public String downloadUrl = "";//下载地址
    public int less_id = 0;
    public int already_time = 0;
    public int code;
    public int index = -1; // 要删除limit的那个位置
    public boolean isLoadMore = false; // 是否要 添加加载更多
}
