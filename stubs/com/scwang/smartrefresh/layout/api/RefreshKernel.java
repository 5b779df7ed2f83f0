// Stand-in for SmartRefreshLayout's RefreshKernel: the handle a header or footer is given when it is set up.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
