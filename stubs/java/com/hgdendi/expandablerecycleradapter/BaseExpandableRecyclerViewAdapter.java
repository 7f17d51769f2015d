// Stand-in for hgDendi's ExpandableRecyclerViewAdapter; the library is not served here.
package com.hgdendi.expandablerecycleradapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Stands in for hgDendi's ExpandableRecyclerViewAdapter: shows groups and, under each expanded
 * group, its children as one flat RecyclerView list. A tap on a group row expands or collapses it.
 */
public abstract class BaseExpandableRecyclerViewAdapter<GroupBean extends BaseExpandableRecyclerViewAdapter.BaseGroupBean<ChildBean>, ChildBean,
        GroupViewHolder extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder, ChildViewHolder extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_GROUP = 1;
    private static final int TYPE_CHILD = 2;
    private final Set<GroupBean> expanded = Collections.newSetFromMap(new IdentityHashMap<GroupBean, Boolean>());
    private ExpandableRecyclerViewOnClickListener<GroupBean, ChildBean> listener;

    public abstract int getGroupCount();

    public abstract GroupBean getGroupItem(int groupIndex);

    public abstract GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int groupViewType);

    public abstract void onBindGroupViewHolder(GroupViewHolder holder, GroupBean groupBean, boolean isExpand);

    public abstract ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int childViewType);

    public abstract void onBindChildViewHolder(ChildViewHolder holder, GroupBean groupBean, ChildBean childBean);

    public void setListener(ExpandableRecyclerViewOnClickListener<GroupBean, ChildBean> listener) {
        this.listener = listener;
    }

    public boolean expandGroup(GroupBean group) {
        if (!group.isExpandable() || !expanded.add(group)) {
            return false;
        }
        int position = groupPosition(group);
        if (position >= 0) {
            notifyItemRangeInserted(position + 1, group.getChildCount());
        }
        return true;
    }

    private boolean collapseGroup(GroupBean group) {
        if (!expanded.remove(group)) {
            return false;
        }
        int position = groupPosition(group);
        if (position >= 0) {
            notifyItemRangeRemoved(position + 1, group.getChildCount());
        }
        return true;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += 1 + shownChildren(getGroupItem(i));
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return childIndex(position) < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent, viewType) : onCreateChildViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final GroupBean group = groupAt(position);
        int childIndex = position - groupPosition(group) - 1;
        if (childIndex < 0) {
            onBindGroupViewHolder((GroupViewHolder) holder, group, expanded.contains(group));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isExpand = expanded.contains(group);
                    if (!listener.onInterceptGroupExpandEvent(group, isExpand)) {
                        if (isExpand) {
                            collapseGroup(group);
                        } else {
                            expandGroup(group);
                        }
                        ((GroupViewHolder) holder).onExpandStatusChanged(BaseExpandableRecyclerViewAdapter.this, !isExpand);
                    }
                    listener.onGroupClicked(group);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return listener.onGroupLongClicked(group);
                }
            });
        } else {
            final ChildBean child = group.getChildAt(childIndex);
            onBindChildViewHolder((ChildViewHolder) holder, group, child);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onChildClicked(group, child);
                }
            });
        }
    }

    private int shownChildren(GroupBean group) {
        return expanded.contains(group) ? group.getChildCount() : 0;
    }

    private int groupPosition(GroupBean group) {
        int position = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            GroupBean g = getGroupItem(i);
            if (g == group) {
                return position;
            }
            position += 1 + shownChildren(g);
        }
        return -1;
    }

    /** The group whose row or child row is at the adapter position. */
    private GroupBean groupAt(int position) {
        int i = 0;
        while (position > shownChildren(getGroupItem(i))) {
            position -= 1 + shownChildren(getGroupItem(i));
            i++;
        }
        return getGroupItem(i);
    }

    /** -1 for a group row, else the child's index in its group. */
    private int childIndex(int position) {
        return position - groupPosition(groupAt(position)) - 1;
    }

    /** A group: its children, and whether it may expand. */
    public interface BaseGroupBean<ChildBean> {
        int getChildCount();

        ChildBean getChildAt(int childIndex);

        boolean isExpandable();
    }

    /** Row holder of a group; told when a tap expands or collapses its group. */
    public abstract static class BaseGroupViewHolder extends RecyclerView.ViewHolder {
        public BaseGroupViewHolder(View itemView) {
            super(itemView);
        }

        protected abstract void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean isExpanding);
    }

    /** Taps on group and child rows. */
    public interface ExpandableRecyclerViewOnClickListener<GroupBean, ChildBean> {
        boolean onGroupLongClicked(GroupBean groupItem);

        boolean onInterceptGroupExpandEvent(GroupBean groupItem, boolean isExpand);

        void onGroupClicked(GroupBean groupItem);

        void onChildClicked(GroupBean groupItem, ChildBean childItem);
    }
}
