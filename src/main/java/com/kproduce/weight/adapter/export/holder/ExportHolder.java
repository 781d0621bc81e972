/*
 * Binds one exported-file row from its path: the name, the icon chosen by extension and a time
 * parsed from the file name. Tapping the row shares the file through a FileProvider with a MIME
 * type chosen by extension. If the file is missing, its path is dropped from the store instead.
 * The delete button goes through DeleteClickListener and DeleteDialogListener, which end in
 * deleteFromHolder. deleteFile rewrites the ExportFileStore path list and hands a new
 * ExportFileDelete to vn0.c().l.
 */
package com.kproduce.weight.adapter.export.holder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;
import com.kproduce.weight.model.event.ExportFileDelete;

import java.io.File;
import java.util.List;

import unnamed.CalendarUtils;
import unnamed.ExportFileStore;
import unnamed.ToastUtil;
import unnamed.vn0;

public class ExportHolder extends RecyclerView.ViewHolder {

    public Activity activity;

    public TextView nameView;

    public TextView dateView;

    public ImageView iconView;

    public RelativeLayout deleteView;

    public ExportHolder(@NonNull View itemView) {
        super(itemView);
        // Requires the row to be inflated with an Activity context; the dialog and the share
        // chooser both use this Activity.
        activity = (Activity) itemView.getContext();
        nameView = itemView.findViewById(R.id.tv_name);
        dateView = itemView.findViewById(R.id.tv_date);
        iconView = itemView.findViewById(R.id.iv_icon);
        deleteView = itemView.findViewById(R.id.rl_delete);
    }

    public void bind(List<String> data, int po) {
        final String path = data.get(po);

        // The name is the last '/' segment. For example, "/a/weight_123.xlsx" gives
        // "weight_123.xlsx".
        String [] arr = path.split("/");
        String name = arr[arr.length - 1];
        nameView.setText(name);

        String extension = "";
        int lastDotIndex = name.lastIndexOf('.');
        // An extension needs a dot that is neither the first nor the last character, so ".md" and
        // "a." give "", which falls back to the spreadsheet icon.
        if (lastDotIndex > 0 && lastDotIndex < name.length() - 1) {
            extension = name.substring(lastDotIndex + 1).toLowerCase();
        }
        if (iconView != null) {
            iconView.setImageResource("zip".equals(extension)
                    ? R.mipmap.ic_export_zip
                    : "md".equals(extension)
                    ? R.mipmap.ic_export_markdown
                    : R.mipmap.ic_export_excel);
        }

        // 文件名最后一段为导出时间戳
        String date = "";
        // Takes the text before the first dot, then the part after the last underscore:
        // "weight_123.xlsx" becomes "weight_123", then "123". A non-numeric part leaves the date
        // text empty, which also clears a recycled row.
        String fileName = name.split("\\.")[0];
        String [] arrDate = fileName.split("_");
        String time = arrDate[arrDate.length - 1];
        try {
            long timestamp = Long.parseLong(time);

            date = CalendarUtils.formatDateTimeSmart(timestamp);
            dateView.setText(date);
        }catch (NumberFormatException ne){
            dateView.setText(date);
        }

        deleteView.setOnClickListener(new DeleteClickListener(this, path));

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                //下面是分享文件
                File f = new File(path);
                // The authority must match a declared FileProvider; otherwise getUriForFile throws
                // IllegalArgumentException.
                if (f.exists()){
                    Uri uri = FileProvider.getUriForFile(
                            getActivity(ExportHolder.this),
                            WeightApp.i.getPackageName() + ".exportfileprovider",
                            f
                    );

                    Intent intent = new Intent(Intent.ACTION_SEND);
                    // The type check uses the lowercased full path and matches the icon choice;
                    // any other file is shared as an xlsx spreadsheet.
                    String lowerPath = path.toLowerCase();
                    intent.setType(
                            lowerPath.endsWith(".zip")
                                    ? "application/zip"
                                    : lowerPath.endsWith(".md")
                                    ? "text/markdown"
                                    : "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
                    );
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    // Lets the receiving app read the content URI without storage access.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    getActivity(ExportHolder.this).startActivity(Intent.createChooser(intent , getActivity(ExportHolder.this).getString(R.string.share)));
                } else {
                    // A missing file is removed from the stored list, and the posted event can
                    // then refresh the list.
                    deleteFromHolder(ExportHolder.this, path);

                    ToastUtil.show(getActivity(ExportHolder.this).getResources().getString(R.string.export_file_not_exist));
                }
            }
        });
    }

    /**
     * Reads the full stored list, removes the first entry equal to path and saves the result; any
     * duplicate entries stay.
     */
    public final void deleteFile(String path) {
        List<String> list = ExportFileStore.getPaths();
        list.remove(path);
        ExportFileStore.savePaths(list);

        vn0.c().l(new ExportFileDelete());
    }

    /**
     * Static accessors used by the listener classes in this package.
     */
    public static Activity getActivity(ExportHolder exportHolder) {
        return exportHolder.activity;
    }

    public static void deleteFromHolder(ExportHolder exportHolder, String path) {
        exportHolder.deleteFile(path);
    }
}
