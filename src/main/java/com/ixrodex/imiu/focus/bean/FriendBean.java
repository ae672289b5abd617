/*
 * Plain holder for a set of friend fields. Every string field starts as null and id starts as 0,
 * and each getter returns exactly what its setter stored, with no checks or conversion.
 * ItemBeanTwo carries an instance of this class in its fb field.
 */
package com.ixrodex.imiu.focus.bean;

public class FriendBean
{
    /**
     * No constructor fills these, so a getter returns null for any string field whose setter has
     * not been called.
     */
    private String f_name = null;
    private String f_nameimage = null;
    private String country = null;
    private String f_city = null;
    private String f_time = null;
    private String f_say = null;
    private String f_country = null;
    private String f_image = null;
    /**
     * The count is kept as text. ItemBeanOne and ItemBeanTwo use int for their f_bad and f_good
     * counters, so any arithmetic on this value needs a parse first.
     */
    private String f_count = null;
    /**
     * A primitive int, so an unset id reads as 0 rather than null. This differs from ItemBeanOne,
     * where id is a String.
     */
    private int id;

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

    public String getF_image()
    {
        return f_image;
    }

    public void setF_image(String f_image)
    {
        this.f_image = f_image;
    }

    public String getF_say()
    {
        return f_say;
    }

    public void setF_say(String f_say)
    {
        this.f_say = f_say;
    }
    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }
}
