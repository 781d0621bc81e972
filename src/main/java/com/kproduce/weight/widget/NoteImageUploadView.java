/*
 * Shows a note's images as a horizontal strip with a trailing add tile and uploads any local
 * images to OSS storage. Tapping the tile checks the image cap, asks for photo permission and
 * opens a picker. The host passes the picked photos to onPhotosSelected, which appends them to
 * selectedImages, rebuilds displayList (the list the adapter draws) and starts uploads. Each
 * upload replaces an item's local URI with its remote URL. Callers can use isAllUploaded before
 * saving: it reports whether any local image is left and starts the missing uploads. The view must
 * be created with an Activity context, because several steps cast context to Activity.
 */
package com.kproduce.weight.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;
import com.kproduce.weight.adapter.note.NoteUploadImageAdapter;
import com.kproduce.weight.model.NoteImageUpload;
import com.kproduce.weight.ui.activity.LoginActivity;
import com.kproduce.weight.ui.activity.VipBuyActivity;
import com.kproduce.weight.widget.dialog.CustomDialog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import net.torrilor.davinci.core.entity.DavinciPhoto;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.yg0;
import unnamed.ToastUtil;
import unnamed.ImageUploader;
import unnamed.j70;
import unnamed.PhotoPermissionHelper;
import unnamed.m62;
import unnamed.LoginStore;
import unnamed.AppUtil;
import unnamed.q62;
import unnamed.UriPathUtils;
import unnamed.u62;
import unnamed.a72;
import unnamed.NetworkUtil;

public class NoteImageUploadView extends LinearLayout {

    private NoteUploadImageAdapter adapter;
    private Context context;
    /**
     * The add tile, built with type 1. The delete handler uses type 1 to recognise it at the end
     * of displayList.
     */
    private NoteImageUpload addItem = new NoteImageUpload(1);
    private RecyclerView recyclerView;
    /**
     * Reused buffer of every image URL, refilled on each preview tap.
     */
    private ArrayList<String> selectedUrls = new ArrayList<>();
    private View view;
    /**
     * The same list object is handed to the adapter, so changing it in place and then notifying
     * the adapter redraws the strip. Selected images come first, in the same order as
     * selectedImages, followed by the add tile when there is room.
     */
    private List<NoteImageUpload> displayList = new ArrayList<>();
    /**
     * The images actually attached to the note, in order, never containing the add tile.
     */
    private List<NoteImageUpload> selectedImages = new ArrayList<>();
    //图片改变监听
    private ImageChangeListener listener;
    /**
     * Set when a batch of uploads starts and recomputed from the items' own isUploading flags when
     * a batch ends or fails.
     */
    private boolean uploading = false;

    public NoteImageUploadView(Context context) {
        super(context);
        initView(context);
    }

    public NoteImageUploadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NoteImageUploadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public interface ImageChangeListener {
        void onCountChanged(int count);
    }

    public List<NoteImageUpload> getSelectImageList() {
        return selectedImages;
    }

    /**
     * 检查是否所有图片都已上传
     *
     * @return true-所有图片都已上传（远程URL或空）
     * false-有本地图片
     */
    public boolean isAllUploaded() {
        // With no images there is nothing to upload, so true is returned and no upload is started.
        if (selectedImages.isEmpty()) {
            return true;
        }

        boolean allUploaded = true;
        for (NoteImageUpload upload : selectedImages) {
            // An item whose upload is still running keeps its local URI until the upload finishes,
            // so it counts as not uploaded here.
            if (needsUpload(upload.url)) {
                allUploaded = false;
                break;
            }
        }

        // 如果不是所有图片都已上传，并且有图片需要上传，则触发上传逻辑
        if (!allUploaded) {
            // Calling this check has a side effect: it starts uploads for pending images. Items
            // already in flight are skipped inside uploadPendingImages, so repeated checks do not
            // upload an image twice.
            uploadPendingImages();
        }

        return allUploaded;
    }

    private boolean needsUpload(String url) {
        return !TextUtils.isEmpty(url) && !url.startsWith("http");
    }

    /**
     * 检查是否达到上传上限，未达到则选择图片
     */
    private void checkLimitAndPick() {
        //签名在20分钟内过期时需要更新签名
        if ((System.currentTimeMillis() + 1200000L) > WeightApp.instance.expireTime) {
            // Refreshes the OSS token ahead of time, so uploads started from this pick do not run
            // with a token about to expire.
            WeightApp.instance.refreshOssToken();
        }
        boolean vip;
        int maxNum;
        // The cap is 9 images when AppUtil.isGenderSet() is true and 1 otherwise.
        if (AppUtil.isGenderSet()) {
            vip = true;
            maxNum = 9;
        } else {
            maxNum = 1;
            vip = false;
        }
        // At the cap, the non-vip path shows an upgrade dialog and the vip path returns silently.
        // No picker opens in either case.
        if (selectedImages.size() >= maxNum) {
            if (!vip) {
                CustomDialog dialog = new CustomDialog((Activity) context);
                dialog.setTitle(getResources().getString(R.string.dialog_upgrade_vip_title));
                dialog.setDesc(getResources().getString(R.string.note_input_image_not_vip_desc));
                dialog.setCancelText(getResources().getString(R.string.cancel));
                dialog.setConfirmText(getResources().getString(R.string.dialog_upgrade_vip_confirm));
                dialog.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
                    @Override
                    public void onCancelClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirmClick() {
                        // Confirming sends logged-in users to VipBuyActivity and everyone else to
                        // LoginActivity. The dialog is closed first in both branches.
                        if (LoginStore.isLoggedIn()) {
                            dialog.dismiss();
                            VipBuyActivity.start2(context);
                        } else {
                            dialog.dismiss();
                            Intent intent = new Intent(context,
                                    LoginActivity.class);
                            context.startActivity(intent);
                        }
                    }
                });
                dialog.show();
            }
            return;
        }
        // Only the room left is offered to the picker: for example, a cap of 9 with 4 images
        // selected gives 5. This keeps onPhotosSelected from pushing the total past the cap.
        int remaining = maxNum - selectedImages.size();  // 计算剩余可选数量
        Activity act = (Activity) context;
        PhotoPermissionHelper.requestPermission(act, () -> pickImages(remaining, act));
    }

    /**
     * Passes the limit and request code 1020 along with the activity. The picked photos reach this
     * view only when the host calls onPhotosSelected.
     */
    public static void pickImages(int limit, Activity act) {
        j70.c()
                .b(limit)
                .c(true)
                .d(false)
                .a(false)
                .e(act, 1020);
    }

    public void onPhotosSelected(List<DavinciPhoto> media) {
        // A null or empty result leaves the view unchanged.
        if (media == null || media.isEmpty()) return;

        // 添加新选中的图片
        for (DavinciPhoto m : media) {
            NoteImageUpload noteImageUpload = new NoteImageUpload(m.uri.toString());
            selectedImages.add(noteImageUpload);
        }
        displayList.clear();
        displayList.addAll(selectedImages);
        // The add tile is dropped once 9 images are present. For example, 3 existing images plus 6
        // picked fill the strip with no tile.
        if (selectedImages.size() < 9) {
            displayList.add(addItem);
        }
        if (listener != null) listener.onCountChanged(selectedImages.size());
        adapter.setDatas(displayList);
        // When offline, the new images stay local and pending. A later isAllUploaded call or a
        // later pick uploads them.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(getResources().getString(R.string.no_net));
            return;
        }
        uploadPendingImages();

    }

    private void initView(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.view_note_image_upload, this);
        recyclerView = view.findViewById(R.id.recycle_image_list);
        displayList.add(addItem);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new NoteUploadImageAdapter(context, displayList);
        if (listener != null) listener.onCountChanged(0);
        recyclerView.setAdapter(adapter);
        setAdapterListeners();
    }

    private void setAdapterListeners() {
        adapter.setOnAddPictureListener(new NoteUploadImageAdapter.ImageActionListener() {
            @Override
            public void onAddPicture() {
                checkLimitAndPick();
            }

            @Override
            public void onDeleteImage(int position) {
                // Stays 0 when displayList was empty, so the listener is told there are no images.
                int count = 0;
                if (displayList.isEmpty()) {
                    displayList.add(addItem);
                } else {
                    // The position indexes displayList. Because images come first in matching
                    // order, the removed object is the same one that is then removed from
                    // selectedImages.
                    NoteImageUpload removedImage = displayList.remove(position);
                    if (removedImage != null) {
                        selectedImages.remove(removedImage);
                        count = selectedImages.size();
                        // Brings the add tile back after deleting from a full strip. For example,
                        // 9 images with no tile become 8 images followed by the tile.
                        if (!displayList.isEmpty() && displayList.get(displayList.size() - 1).type != 1) {
                            displayList.add(addItem);
                        }
                    }
                }

                if (listener != null) {
                    listener.onCountChanged(count);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onPreviewImage(int position) {
                selectedUrls.clear();
                String url = null;
                //预览
                if (!selectedImages.isEmpty()) {
                    // The position is matched against selectedImages, which lines up with
                    // displayList for image tiles. A position past the last image leaves url null.
                    for (int i = 0; i < selectedImages.size(); i++) {
                        NoteImageUpload image = selectedImages.get(i);
                        if (i == position) {
                            url = image.url;
                        }
                        selectedUrls.add(image.url);
                    }
                }
                // Nothing opens for the add tile or for an image with an empty URL.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                j70.a()
                        .b(selectedUrls)
                        .a(false)
                        .d((Activity) context, new DavinciPhoto(url));
            }
        });
    }

    public boolean isUploading() {
        // Reports false whenever no images remain, even if the flag has not yet been recomputed.
        return uploading && !selectedImages.isEmpty();
    }

    public void setNoteImage(List<String> images) {
        // Null or empty input keeps the current images instead of clearing them.
        if (images == null || images.isEmpty()) {
            return;
        }
        selectedImages.clear();
        displayList.clear();
        // No upload is started here. Entries with local paths stay pending until isAllUploaded or
        // onPhotosSelected runs.
        for (String img : images) {
            selectedImages.add(new NoteImageUpload(img));
        }
        displayList.addAll(selectedImages);
        displayList.add(addItem);
        if (listener != null) {
            listener.onCountChanged(selectedImages.size());
        }
        adapter.notifyDataSetChanged();
    }

    public void setOnImageChangeListener(ImageChangeListener listener) {
        this.listener = listener;
    }

    private void uploadPendingImages() {
        if (selectedImages.isEmpty()) {
            return;
        }
        List<m62<NoteImageUpload>> upload = new ArrayList<>();
        List<NoteImageUpload> batch = new ArrayList<>();
        for (NoteImageUpload item : selectedImages) {
            // Skips remote or empty URLs and items already in flight.
            if (!needsUpload(item.url) || item.isUploading) {
                continue;
            }

            // The flag is set before the task is built, so a second call made while this batch
            // runs skips the item.
            item.isUploading = true;
            batch.add(item);

            if (item.mImageUploadProcessListener != null) {
                // Reports 0 right away so the tile can show that an upload has begun.
                item.mImageUploadProcessListener.onProcess(0, null);
            }
            m62<NoteImageUpload> observable = m62.b(new u62<NoteImageUpload>() {
                @Override
                public void subscribe(q62<NoteImageUpload> emitter) throws Exception {
                    // uploadToOss reports failure by returning null, not by throwing. A failed
                    // item is still emitted, keeps its local URI and is picked up again by the
                    // next call.
                    uploadToOss(item);
                    emitter.onNext(item);
                    emitter.onComplete();
                }
            }).y(Schedulers.io());
            upload.add(observable);
        }
        if (upload.isEmpty()) {
            return;
        }

        uploading = true;
        m62.p(upload)
                .q(AndroidSchedulers.mainThread())
                .subscribe(new a72<NoteImageUpload>() {
                    @Override
                    public void onSubscribe(yg0 d) {

                    }

                    @Override
                    public void onNext(NoteImageUpload noteImageUpload) {
                        // Clears the flag for each finished item, whether or not its upload
                        // succeeded.
                        noteImageUpload.isUploading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The error does not say which item failed, so every item in this batch is
                        // released for a later retry.
                        for (NoteImageUpload item : batch) {
                            item.isUploading = false;
                        }
                        uploading = anyItemUploading();

                    }

                    @Override
                    public void onComplete() {
                        // Other batches may still be running, so the flag is recomputed from the
                        // items rather than cleared.
                        uploading = anyItemUploading();
                    }
                });

    }

    private boolean anyItemUploading() {
        for (NoteImageUpload item : selectedImages) {
            if (item.isUploading) {
                return true;
            }
        }
        return false;
    }

    private String uploadToOss(NoteImageUpload upload) {
        // A URI whose file cannot be decoded yields a null bitmap. The item then keeps its local
        // URI and the method returns null.
        String filePath = UriPathUtils.getPath(WeightApp.instance, Uri.parse(upload.url));
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, new BitmapFactory.Options());
        if (bitmap == null) {
            return null;
        }
        Bitmap rotateBitmap = ImageUploader.rotateImage(bitmap, filePath);
        int imgWidth = rotateBitmap.getWidth();
        int imgHeight = rotateBitmap.getHeight();

        String[] array = filePath.split("/");
        // The object name is width x height, the current milliseconds and the original file name.
        // For example, it might read 1080x1920_<millis>_IMG_1.jpg. The timestamp keeps repeated
        // uploads of the same file apart.
        String fileName = imgWidth + "x" + imgHeight + "_" + System.currentTimeMillis() + "_" + array[array.length - 1];
        new StringBuilder().append("upload\uff1afilename===").append(fileName);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Re-encodes the rotated bitmap as JPEG at quality 70 before sending.
        rotateBitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        byte[] imageData = baos.toByteArray();

        PutObjectRequest put = new PutObjectRequest("sample-bucket",
                "weight/images/" + fileName, imageData);

        // 设置上传进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
                if (upload.mImageUploadProcessListener != null) {
                    // Converts the progress to a percentage. For example, 512 of 2048 bytes gives
                    // 25.
                    int progress = (int) ((currentSize * 1.0f / totalSize) * 100);
                    new StringBuilder().append("UploadProgress  currentSize:").append(currentSize)
                            .append("   totalSize:").append(totalSize).append("  progress:").append(progress);
                    upload.mImageUploadProcessListener.onProcess(progress, null);
                }
            }
        });

        try {
            // The put call runs inside the upload task. The URL is swapped only after it returns
            // without an exception, so needsUpload is false for this item from then on.
            WeightApp.instance.ossClient.putObject(put);
            upload.url = "https://sample-bucket.oss.example/weight/images/" + fileName;
            //上传结束
            if (upload.mImageUploadProcessListener != null) {
                // Reports 100 together with the new remote URL so the tile can show the uploaded
                // image.
                upload.mImageUploadProcessListener.onProcess(100, upload.url);
            }
            return upload.url;
        } catch (Exception e) {
            // On failure the stack trace is printed, the local URI is kept and the method returns
            // null.
            e.printStackTrace();
        }
        return null;
    }

}
