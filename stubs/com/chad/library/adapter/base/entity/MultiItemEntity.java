// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity: an item that tells which layout type it uses.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
