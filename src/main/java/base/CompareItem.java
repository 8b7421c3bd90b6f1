package base;

import com.lorritor.module.CompareBean;

/**
 * A face image to compare: data is the image (session id, URL or Base64), kind its source code and
 * level its type code, sent as img_file, img_file_source and img_file_type.
 */
public abstract class CompareItem {
    public String data;
    public String kind;
    public String level;

    public CompareItem() {
    }

    public CompareItem(String data, String kind, String level) {
        this.data = data;
        this.kind = kind;
        this.level = level;
    }

    public abstract String getKey();

    public String getFile() {
        return data;
    }

    public String getFileSource() {
        return kind;
    }

    public String getFileType() {
        return level;
    }

    public CompareBean.CompareImage getImage() {
        CompareBean.CompareImage image = new CompareBean.CompareImage();
        image.img_file = data;
        image.img_file_source = kind;
        image.img_file_type = level;
        return image;
    }
}
