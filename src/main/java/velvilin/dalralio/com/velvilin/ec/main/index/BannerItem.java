package velvilin.dalralio.com.velvilin.ec.main.index;

/**
 * One home-page banner: its image, title and where a click leads (link type 1: goods id, 2: web url).
 */
public class BannerItem {
    public String id;
    public String thumb;
    public String name;
    public int linkType;
    public String link;
}
