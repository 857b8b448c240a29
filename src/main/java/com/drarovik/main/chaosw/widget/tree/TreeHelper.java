/*
 * Turns nested beans into a flat depth-first list of Nodes and picks out the visible ones.
 * getSortedNodes visits each bean, reads its children through reflection, and links the parent and
 * child nodes as it goes. filterVisibleNode keeps the nodes whose ancestors are all expanded and
 * refreshes the icon of each node it keeps.
 */
package com.drarovik.main.chaosw.widget.tree;

import com.drarovik.main.chaosw.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 把嵌套的数据（每个对象的 List 字段为其子数据）转换为按显示顺序排列的节点
 */
class TreeHelper {

    /**
     * All nodes in display order: each node is followed by its children. Levels below
     * defaultExpandLevel start expanded.
     */
    static List<Node> getSortedNodes(List<?> datas, int defaultExpandLevel) throws IllegalAccessException {
        List<Node> result = new ArrayList<>();
        if (datas != null) {
            for (Object bean : datas) {
                // Each top-level bean becomes a root with a null parent and level 0. A null list
                // gives an empty result.
                addNode(result, bean, null, defaultExpandLevel);
            }
        }
        return result;
    }

    private static void addNode(List<Node> result, Object bean, Node parent, int defaultExpandLevel) throws IllegalAccessException {
        Node node = new Node(bean, parent);
        if (parent != null) {
            // A parent's children list keeps the order of the data.
            parent.getChildren().add(node);
        }
        result.add(node);
        List<?> children = getChildren(bean);
        if (children != null) {
            for (Object child : children) {
                addNode(result, child, node, defaultExpandLevel);
            }
        }
        // Example: with defaultExpandLevel 1, level-0 nodes start expanded and deeper nodes
        // collapsed, so roots and their direct children show. With 0, every node starts collapsed.
        node.setExpand(node.getLevel() < defaultExpandLevel);
    }

    /**
     * 数据对象中第一个 List 类型的字段即为子数据
     */
    private static List<?> getChildren(Object bean) throws IllegalAccessException {
        // getDeclaredFields looks only at the bean's own class, and its order is not specified, so
        // a bean with two List fields may yield either one.
        for (Field field : bean.getClass().getDeclaredFields()) {
            if (List.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                return (List<?>) field.get(bean);
            }
        }
        // Null makes the node a leaf, the same as a List field that is null or empty.
        return null;
    }

    static List<Node> filterVisibleNode(List<Node> nodes) {
        List<Node> result = new ArrayList<>();
        for (Node node : nodes) {
            if (node.isVisible()) {
                // Icons are refreshed only for visible nodes, and only when this filter runs.
                setNodeIcon(node);
                result.add(node);
            }
        }
        return result;
    }

    private static void setNodeIcon(Node node) {
        if (node.isLeaf()) {
            node.setIcon(-1);
        } else {
            node.setIcon(node.isExpand() ? R.drawable.tree_ex : R.drawable.tree_ec);
        }
    }
}
