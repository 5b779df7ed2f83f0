/*
 * Callback that receives the index the wheel holds when a drag ends.
 */
package com.dorleno.indon.uangcash.widget.wheelview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
