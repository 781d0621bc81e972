// Replacement for the mvvm_java base activity: inflates the data-bound layout and binds the screen's view model to it.
package net.torrilor.mvvm_java.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;

public abstract class BaseBindingViewModelActivity<B extends ViewDataBinding, VM extends ViewModel> extends AppCompatActivity {

    public B binding;
    public VM viewModel;

    public abstract int getLayoutId();

    public abstract int getVariableId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.setLifecycleOwner(this);
        viewModel = new ViewModelProvider(this).get(viewModelClass());
        binding.setVariable(getVariableId(), viewModel);
    }

    @SuppressWarnings("unchecked")
    private Class<VM> viewModelClass() {
        // The screen names its view model as the second type argument of this class.
        Class<?> type = getClass();
        while (type.getSuperclass() != BaseBindingViewModelActivity.class) {
            type = type.getSuperclass();
        }
        ParameterizedType generic = (ParameterizedType) type.getGenericSuperclass();
        return (Class<VM>) generic.getActualTypeArguments()[1];
    }
}
