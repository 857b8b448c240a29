/*
 * Read-only tree node. It holds id, name and icon_link strings plus a children list of the same
 * type, so nodes nest to any depth. children stays null when not filled.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.util.List;

public class CommonBean {
    private String id;
    private String name;
    private String icon_link;
    private List<CommonBean> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon_link() {
        return icon_link;
    }

    public List<CommonBean> getChildren() {
        return children;
    }
}
