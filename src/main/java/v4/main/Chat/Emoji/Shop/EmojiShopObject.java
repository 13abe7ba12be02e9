package v4.main.Chat.Emoji.Shop;

import java.io.Serializable;

/**
 * Serializable so it can be passed between screens as an Intent extra; prices are strings and must
 * be parsed before any arithmetic.
 */
public class EmojiShopObject implements Serializable{
    public String is_new;
    public String id;
    public String title;
    public String title_tw;
    public String icon;
    public String point;
    public String crystal;
    public String statement;

    public int ST;
    public int total;
}
