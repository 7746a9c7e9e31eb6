package serverconfig.great.app.serverconfig.model;

/**
 * One country code ("all" or a code such as "US") an offer, found by its url, is shown in.
 */
public class Location {
    public long id;
    public String url;
    public String code;
}
