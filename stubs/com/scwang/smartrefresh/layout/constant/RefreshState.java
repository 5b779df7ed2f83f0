// Stand-in for SmartRefreshLayout's RefreshState: where the layout is in a pull, refresh or load.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    Refreshing,
    PullUpToLoad,
    Loading,
    LoadFinish
}
