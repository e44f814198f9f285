/*
 * Holds one 4K wallpaper's ids, URLs and counters. Being Serializable, it can travel whole in an
 * Intent or Bundle; this works because every field is a string, an int or a boolean.
 */
package model;

import java.io.Serializable;

/** One entry of the 4K wallpaper list; unlocked turns true once a reward has been earned for it. */
public class Wallpaper4K implements Serializable {
    public String imageId;
    public String imageName;
    public String imageUrl;
    public String thumbUrl;
    public String type;
    public int viewCount;
    public int downloadCount;
    public int setCount;
    public int shareCount;
    public int vip;
    /**
     * The constructor does not set this field, so every new entry starts locked (false).
     */
    public boolean unlocked;

    public Wallpaper4K(String imageId, String imageName, String imageUrl, String thumbUrl, String type, int viewCount, int downloadCount, int setCount, int shareCount, int vip) {
        this.imageId = imageId;
        this.imageName = imageName;
        this.imageUrl = imageUrl;
        this.thumbUrl = thumbUrl;
        this.type = type;
        this.viewCount = viewCount;
        this.downloadCount = downloadCount;
        this.setCount = setCount;
        this.shareCount = shareCount;
        this.vip = vip;
    }
}
