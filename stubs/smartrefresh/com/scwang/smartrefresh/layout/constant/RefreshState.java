// Stand-in for SmartRefreshLayout 1.x RefreshState: where the pull-to-refresh / pull-to-load cycle stands.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    PullUpToLoad,
    ReleaseToLoad,
    Loading
}
