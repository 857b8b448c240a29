/*
 * Holds one tree item together with its depth, parent link, children list and expand flag. The
 * depth is taken from the parent at construction. Visibility is not stored but worked out by
 * walking up the parents.
 */
package com.drarovik.main.chaosw.widget.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * 树的节点：保存数据对象、层级、展开状态与子节点
 */
public class Node {
    private Object bean;
    private int level;
    private boolean isExpand;
    /**
     * Starts at -1 and is set by the display filter from the node's leaf and expand state.
     */
    private int icon = -1;
    private Node parent;
    /**
     * Callers add children to this list directly, since there is no add method.
     */
    private List<Node> children = new ArrayList<>();

    public Node(Object bean, Node parent) {
        this.bean = bean;
        this.parent = parent;
        // Fixed once built. Example: a root is level 0, its child 1 and its grandchild 2.
        this.level = parent == null ? 0 : parent.getLevel() + 1;
    }

    public Object getBean() {
        return bean;
    }

    public int getLevel() {
        return level;
    }

    /**
     * -1 为没有图标（叶子节点）
     */
    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public Node getParent() {
        return parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * 收起时子节点一并收起
     */
    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
        if (!isExpand) {
            for (Node node : children) {
                node.setExpand(false);
            }
        }
    }

    /**
     * 根节点，或所有上级都已展开时可见
     */
    public boolean isVisible() {
        // Recurses up to the root on every call, so the cost grows with the node's depth.
        return parent == null || (parent.isExpand() && parent.isVisible());
    }
}
