package unnamed;

import com.kproduce.weight.model.MediaGalleryInfo;

/**
 * Tracks and reports the selected state of gallery items.
 */
public interface MediaGalleryListener {
    /**
     * 是否选中
     * @return true 选中 反之不选中
     */
    boolean isSelected(MediaGalleryInfo mgi);

    /**
     * 设置选中状态
     */
    void setSelected(MediaGalleryInfo mgi);
}
