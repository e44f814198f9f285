/*
 * Plain record of four strings with no behaviour of its own.
 */
package model;

/** One row of the category list as CategoryLoadTask fills it from the HDwallpaper array. */
public class CategoryItem {
    public String name;
    public String id;
    public String image;
    public String type;
}
