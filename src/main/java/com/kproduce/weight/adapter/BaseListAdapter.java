/*
 * Base for RecyclerView adapters that hold a context and a list of items of type T, leaving view
 * holders and binding to subclasses. The constructors and setDatas swap a null list for an empty
 * one. The add methods append to the held list and report only the inserted range to RecyclerView.
 */
package com.kproduce.weight.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

  public Context mContext;

  public List<T> mDatas;

  public BaseListAdapter(Context context, List<T> datas) {
    this.mContext = context;
    this.mDatas   = datas;
    if (mDatas == null) {
      this.mDatas = new ArrayList<>();
    }
  }

  public BaseListAdapter(Context context) {
    this.mContext = context;
    this.mDatas   = new ArrayList<>();
  }

  @Override public int getItemCount() {
    return mDatas.size();
  }

  /**
   * Keeps the caller's list by reference rather than copying it, then redraws every row because
   * old positions no longer apply.
   */
  public void setDatas(List<T> datas) {
    this.mDatas = datas;
    if (datas == null) {
      this.mDatas = new ArrayList<>();
    }
    notifyDataSetChanged();
  }

  public void addData(T data) {
    // Null items are dropped silently, so the list never holds null from this path.
    if (data == null) {
      return;
    }

    if (mDatas == null) {
      mDatas = new ArrayList<>();
    }

    mDatas.add(data);
    notifyItemInserted(mDatas.size() - 1);
  }
  
  public void addDatas(List<T> datas) {
    // Null or empty input returns early, so no zero-length insert is ever reported.
    if (datas == null || datas.size() <= 0) {
      return;
    }
  
    if (mDatas == null) {
      mDatas = new ArrayList<>();
    }
    
    mDatas.addAll(datas);
    // The range starts at the old size: 5 existing items plus 3 added gives size 8, so positions 5
    // to 7 are reported as inserted.
    notifyItemRangeInserted(mDatas.size()-datas.size(), datas.size());
  }

  public List<T> getDatas() {
    return mDatas;
  }
}
