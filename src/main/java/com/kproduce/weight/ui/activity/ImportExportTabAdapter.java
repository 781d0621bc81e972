/*
 * Supplies the two pages of the import/export pager: position 0 builds an ExportFragment and any
 * other position an ImportFragment. The count is fixed at two, matching the 0 and 1 tab indices
 * used by ImportExportActivity.
 */
package com.kproduce.weight.ui.activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.kproduce.weight.ui.fragment.ExportFragment;
import com.kproduce.weight.ui.fragment.ImportFragment;

public class ImportExportTabAdapter extends FragmentStateAdapter {

    public ImportExportTabAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return position == 0 ? new ExportFragment() : new ImportFragment();
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
