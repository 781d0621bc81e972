/*
 * Handles a tap on a measurement card by showing a dialog with Edit and Delete. It captures the
 * holder, type, measurement and tag values that bind passed in and hands itself to
 * OptionsDialogListener, which reads those fields.
 */
package com.kproduce.weight.adapter.measurements.holder;

import android.app.AlertDialog;
import android.view.View;

import com.kproduce.weight.R;
import com.kproduce.weight.model.Measurements;

public class ItemOptionsListener implements View.OnClickListener {

    public final MeasurementsHolder holder;
    public final int type;
    public final Measurements measurements;
    public final int tagId;
    public final String tagName;

    public ItemOptionsListener(MeasurementsHolder holder, int type, Measurements measurements,
                               int tagId, String tagName) {
        this.holder = holder;
        this.type = type;
        this.measurements = measurements;
        this.tagId = tagId;
        this.tagName = tagName;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MeasurementsHolder.getHolderContext(holder));

        // The order of this array sets the indexes OptionsDialogListener checks: 0 is edit and 1
        // is delete.
        String[] options = {MeasurementsHolder.getHolderContext(holder).getResources().getString(R.string.edit),
                MeasurementsHolder.getHolderContext(holder).getResources().getString(R.string.delete)};
        alertDialog.setItems(options, new OptionsDialogListener(this));
        alertDialog.show();
    }
}
