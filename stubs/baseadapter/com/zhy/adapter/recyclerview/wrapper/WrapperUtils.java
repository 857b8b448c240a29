// Stand-in helper for hongyang base-rvadapter 3.x wrappers: forwards the inner adapter's changes, spans full rows.
package com.zhy.adapter.recyclerview.wrapper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

final class WrapperUtils {

    interface FullSpan {
        boolean isFullSpan(int position);
    }

    private WrapperUtils() {
    }

    /** Any change of the inner adapter is a change of the whole wrapped list. */
    static void forwardChanges(RecyclerView.Adapter inner, final RecyclerView.Adapter outer) {
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                outer.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                outer.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                outer.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                outer.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                outer.notifyDataSetChanged();
            }
        });
    }

    /** In a grid, the wrapper's own rows take the whole width. */
    static void spanFullRows(RecyclerView recyclerView, final FullSpan fullSpan) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // Only a GridLayoutManager is handled. The library's wrappers also mark their rows
        // full-span in a StaggeredGridLayoutManager as each row is attached, which this stub does
        // not do.
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) lm;
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (fullSpan.isFullSpan(position)) {
                        return grid.getSpanCount();
                    }
                    return old != null ? old.getSpanSize(position) : 1;
                }
            });
        }
    }
}
