package model;

/** An item unlocked by a reward in this session: its title and image URL. */
public class RewardItem2 {
    public String title;
    public String url;

    public RewardItem2(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
