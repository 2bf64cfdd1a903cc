/*
 * Generic single-layout RecyclerView adapter: subclasses supply one layout id and bind each item
 * of a List to its inflated view. Holders are anonymous ViewHolders with no cached children, so
 * onBind gets the raw item view. Attaching to a RecyclerView stores that view for click callbacks
 * and installs a vertical LinearLayoutManager if none was set.
 */
package com.privenia.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {

        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    private final Context mContext;
    private List<T> mData;
    private RecyclerView mRecyclerView;
    private OnItemClickListener mItemClickListener;

    public BaseAdapter(Context context) {
        mContext = context;
    }

    protected abstract int getLayoutId();

    protected abstract void onBind(View itemView, T item);

    /**
     * Keeps the caller's list reference and redraws every row; passing null makes the adapter
     * report zero items.
     */
    public void setData(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false)) {
        };
        // The listener is read at click time, so one set after views exist still takes effect.
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                // The adapter position is looked up when the click happens, so it reflects
                // insertions or removals made after the holder was created.
                mItemClickListener.onItemClick(mRecyclerView, v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBind(holder.itemView, mData.get(position));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // A layout manager set beforehand in XML or code is kept; only a missing one is filled in.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        }
    }
}
