/*
 * Mutable record with public fields and no logic. FavoriteDbHelper fills it from the Favorite
 * table, setting itemType to "Q" and textSize from the stored style text.
 */
package model;

/**
 * One wallpaper or message of a category, the latest list or the suggestions, as WallpaperLoadTask
 * fills it (type "P" items carry images, vip, autoImage and headline; the others meaning and author).
 */
public class CatalogItem {
    public String catName;
    public String images;
    public String message;
    public String meaning;
    public String author;
    public String cid;
    public int sequence;
    public int vip;
    public String autoImage;
    public String headline;
    public String itemType;
    public int textSize;
    public int textColor;
    public int templateId;
    public String fontName;
    public String background;
}
