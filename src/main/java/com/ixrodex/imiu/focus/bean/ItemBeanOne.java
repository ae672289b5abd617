/*
 * Data for one row of the first item type. Both constructors pass item_type to BaseItem first. The
 * type-only constructor leaves every field at null or 0 so callers can fill them through setters.
 * The full constructor copies its arguments onto the fields with the same names, but never sets
 * id, so callers must use setId for that.
 */
package com.ixrodex.imiu.focus.bean;

public class ItemBeanOne extends BaseItem
{
    /**
     * id is a String here, while ItemBeanTwo and FriendBean use int. Neither constructor sets it,
     * so it stays null until setId is called.
     */
    private String id = null;
    private String f_name = null;
    private String f_nameimage = null;
    private String country = null;
    private String f_city = null;
    private String f_time = null;
    /**
     * f_bad and f_good are int counters that default to 0. In contrast, f_count and f_comments are
     * stored as strings.
     */
    private int f_bad;
    private int f_good;
    private String f_say = null;
    private String f_link = null;
    private String f_image = null;
    private String f_country = null;
    private String f_count = null;
    private String f_comments = null;
    private String f_username = null;
    /**
     * This field has no initializer, but as an object field it still starts as null. The full
     * constructor sets it from its last argument.
     */
    private String f_isgood;

    public String getF_isgood()
    {
        return f_isgood;
    }

    public void setF_isgood(String f_isgood)
    {
        this.f_isgood = f_isgood;
    }

    /**
     * Type-only constructor. All fields of this class keep their defaults (null strings, 0
     * counters) until setters fill them.
     */
    public ItemBeanOne(int item_type)
    {
        super(item_type);
    }

    /**
     * Arguments are assigned one by one to the fields of the same name, with no null check or
     * trimming. The order is f_comments, f_username, f_isgood at the end. ItemBeanTwo's full
     * constructor differs, so the two calls are not interchangeable.
     */
    public ItemBeanOne(int item_type
            , String f_name
            , String f_nameimage
            , String country
            , String f_city
            , String f_time
            , int f_bad
            , int f_good
            , String f_say
            , String f_link
            , String f_image
            , String f_country
            , String f_count
            , String f_comments
            , String f_username
            , String f_isgood
    )
    {
        super(item_type);
        this.f_name = f_name;
        this.f_nameimage = f_nameimage;
        this.country = country;
        this.f_city = f_city;
        this.f_time = f_time;
        this.f_bad = f_bad;
        this.f_good = f_good;
        this.f_say = f_say;
        this.f_link = f_link;
        this.f_image = f_image;
        this.f_country = f_country;
        this.f_count = f_count;
        this.f_comments = f_comments;
        this.f_username = f_username;
        this.f_isgood = f_isgood;
    }

    public String getF_username()
    {
        return f_username;
    }

    public void setF_username(String f_username)
    {
        this.f_username = f_username;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getF_name()
    {
        return f_name;
    }

    public void setF_name(String f_name)
    {
        this.f_name = f_name;
    }

    public String getF_nameimage()
    {
        return f_nameimage;
    }

    public void setF_nameimage(String f_nameimage)
    {
        this.f_nameimage = f_nameimage;
    }

    public String getCountry()
    {
        return country;
    }

    public void setCountry(String country)
    {
        this.country = country;
    }

    public String getF_city()
    {
        return f_city;
    }

    public void setF_city(String f_city)
    {
        this.f_city = f_city;
    }

    public String getF_time()
    {
        return f_time;
    }

    public void setF_time(String f_time)
    {
        this.f_time = f_time;
    }

    public int getF_bad()
    {
        return f_bad;
    }

    public void setF_bad(int f_bad)
    {
        this.f_bad = f_bad;
    }

    public int getF_good()
    {
        return f_good;
    }

    public void setF_good(int f_good)
    {
        this.f_good = f_good;
    }

    public String getF_say()
    {
        return f_say;
    }

    public void setF_say(String f_say)
    {
        this.f_say = f_say;
    }

    public String getF_link()
    {
        return f_link;
    }

    public void setF_link(String f_link)
    {
        this.f_link = f_link;
    }

    public String getF_image()
    {
        return f_image;
    }

    public void setF_image(String f_image)
    {
        this.f_image = f_image;
    }

    public String getF_country()
    {
        return f_country;
    }

    public void setF_country(String f_country)
    {
        this.f_country = f_country;
    }

    public String getF_count()
    {
        return f_count;
    }

    public void setF_count(String f_count)
    {
        this.f_count = f_count;
    }

    public String getF_comments()
    {
        return f_comments;
    }

    public void setF_comments(String f_comments)
    {
        this.f_comments = f_comments;
    }
}
