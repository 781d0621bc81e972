// Replacement for the mvvm_java list adapter: one data-bound row per item, each with its own item view model.
package net.torrilor.mvvm_java.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.torrilor.mvvm_java.viewmodel.BaseItemViewModel;

public class BindingViewModelAdapter<T, B extends ViewDataBinding>
        extends RecyclerView.Adapter<BindingViewModelAdapter.BindingHolder<T, B>> {

    private final int layoutId;
    private final int variableId;
    private final Class<? extends BaseItemViewModel<T>> viewModelClass;
    private final LifecycleOwner lifecycleOwner;
    private final List<T> datas = new ArrayList<>();

    public BindingViewModelAdapter(int layoutId, int variableId,
                                   Class<? extends BaseItemViewModel<T>> viewModelClass,
                                   LifecycleOwner lifecycleOwner) {
        this.layoutId = layoutId;
        this.variableId = variableId;
        this.viewModelClass = viewModelClass;
        this.lifecycleOwner = lifecycleOwner;
    }

    public void setDatas(List<T> datas) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BindingHolder<T, B> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        B binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        if (lifecycleOwner != null) {
            binding.setLifecycleOwner(lifecycleOwner);
        }
        try {
            return new BindingHolder<>(binding, viewModelClass.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + viewModelClass, e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder<T, B> holder, int position) {
        holder.viewModel.setData(datas.get(position), position);
        holder.binding.setVariable(variableId, holder.viewModel);
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class BindingHolder<T, B extends ViewDataBinding> extends RecyclerView.ViewHolder {
        public final B binding;
        public final BaseItemViewModel<T> viewModel;

        public BindingHolder(B binding, BaseItemViewModel<T> viewModel) {
            super(binding.getRoot());
            this.binding = binding;
            this.viewModel = viewModel;
        }
    }
}
