/*
 * Pairs a title with an image URL; both fields are public and can be reassigned.
 */
package model;

/** An item unlocked by a reward in this session: its title and image URL. */
public class RewardedItem {
    public String title;
    public String url;

    public RewardedItem(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
