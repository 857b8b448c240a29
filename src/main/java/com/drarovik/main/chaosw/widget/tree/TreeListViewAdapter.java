/*
 * Adapts a tree of beans to a ListView. It keeps every node in display order plus a filtered list
 * of the visible ones, and rebuilds the visible list whenever a row with children is tapped or the
 * data is replaced. The constructor installs its own item-click listener on the given ListView, so
 * setting another one there stops the tree from toggling. Subclasses build rows in getConvertView,
 * and getView then indents each row by level.
 */
package com.drarovik.main.chaosw.widget.tree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * 树形ListView的适配器：点击有子节点的行展开或收起，子类只需实现 getConvertView
 */
public abstract class TreeListViewAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * 所有节点
     */
    protected List<Node> mAllNodes;
    /**
     * 可见的节点
     */
    protected List<Node> mNodes;
    private int defaultExpandLevel;
    private OnTreeNodeClickListener onTreeNodeClickListener;

    public interface OnTreeNodeClickListener {
        void onClick(Node node, int position);
    }

    /**
     * Reflection errors from reading bean fields propagate out of the constructor. The adapter is
     * not attached here, so the caller still has to call setAdapter.
     */
    public TreeListViewAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel) throws IllegalArgumentException, IllegalAccessException {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.defaultExpandLevel = defaultExpandLevel;
        mAllNodes = TreeHelper.getSortedNodes(datas, defaultExpandLevel);
        mNodes = TreeHelper.filterVisibleNode(mAllNodes);
        mTree.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes the visible list, which changes after each toggle.
            Node node = mNodes.get(position);
            // Toggles before calling the listener. The listener sees the node's new expand state,
            // while position still refers to the list as it was before the toggle.
            expandOrCollapse(node);
            if (onTreeNodeClickListener != null) {
                onTreeNodeClickListener.onClick(node, position);
            }
        });
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        this.onTreeNodeClickListener = onTreeNodeClickListener;
    }

    public void replaceAll(List<T> datas) throws IllegalAccessException {
        // Every node is rebuilt, so expand states go back to the defaultExpandLevel rule.
        mAllNodes = TreeHelper.getSortedNodes(datas, defaultExpandLevel);
        mNodes = TreeHelper.filterVisibleNode(mAllNodes);
        notifyDataSetChanged();
    }

    private void expandOrCollapse(Node node) {
        if (!node.isLeaf()) {
            node.setExpand(!node.isExpand());
            mNodes = TreeHelper.filterVisibleNode(mAllNodes);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return mNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Node node = mNodes.get(position);
        convertView = getConvertView(node, position, convertView, parent);
        // 按层级缩进
        convertView.setPadding(node.getLevel() * 30, 3, 3, 3);
        return convertView;
    }

    public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);
}
