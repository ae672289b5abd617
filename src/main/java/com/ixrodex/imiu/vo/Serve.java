/*
 * Holds one published entry as plain mutable fields: the poster's account, name and picture, the
 * text, image, voice clip and its length, city, times, type, like counts and like state, and a
 * link. An object is either built empty and filled through setters, or built in one call through
 * the full constructor. Nothing here checks or converts any value. Apart from id, every field is a
 * String, so counts and durations must be parsed by the caller before any arithmetic.
 */
package com.ixrodex.imiu.vo;

/**
 * 服务器端数据对象映射对象
 */

public class Serve {

    /**
     * The only numeric field; it stays 0 when the no-argument constructor was used and setId has
     * not been called.
     */
    private int id;// 服务器端唯一标识
    private String f_username;	// 发布此条信息的用户邮箱
    private String f_name;// 发布此条信息的用户昵称
    private String f_nameimage;// 发布此条信息的用户图片地址
    private String f_say;// 发布的文字信息
    private String f_image;// 发布的图片地址
    private String f_voice;// 发布的语音
    /**
     * Kept as text like every other measurement here, so a caller must parse it before comparing
     * or adding durations.
     */
    private String f_voicetime;// 语音的时长
    private String f_city;// 用户城市
    private String f_position;// 用户描述信息
    /**
     * f_time and f_times are independent fields; setting one never changes the other.
     */
    private String f_time;	// 发布时间
    private String f_times;// 发布时间
    private String f_type;// 发送信息的类别
    /**
     * f_count, f_top and i_count are stored as Strings, so incrementing a count means parsing,
     * adding and writing the text back; a null or non-numeric value makes that parsing fail.
     */
    private String f_count;// 点赞次数
    private String f_top;// 显示赞次数
    private String f_toper;// 是否点赞
    private String f_istime;// 我是否查看过语音留言
    private String f_link;// 图文信息的原地址
    private String i_count;// 行业信息点赞数



    /**
     * Leaves id at 0 and all eighteen String fields null, so every getter except getId may return
     * null until its setter runs.
     */
    public Serve() {}

    /**
     * Arguments follow the field declaration order exactly; since eighteen of them are Strings,
     * passing two in swapped positions still compiles and stores each value in the wrong field.
     */
    public Serve(int id, String f_username, String f_name, String f_nameimage, String f_say,
                 String f_image, String f_voice, String f_voicetime, String f_city, String f_position,
                 String f_time, String f_times, String f_type, String f_count, String f_top,
                 String f_toper, String f_istime, String f_link, String i_count) {
        this.id = id;
        this.f_username = f_username;
        this.f_name = f_name;
        this.f_nameimage = f_nameimage;
        this.f_say = f_say;
        this.f_image = f_image;
        this.f_voice = f_voice;
        this.f_voicetime = f_voicetime;
        this.f_city = f_city;
        this.f_position = f_position;
        this.f_time = f_time;
        this.f_times = f_times;
        this.f_type = f_type;
        this.f_count = f_count;
        this.f_top = f_top;
        this.f_toper = f_toper;
        this.f_istime = f_istime;
        this.f_link = f_link;
        this.i_count = i_count;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getF_username() {
        return f_username;
    }

    public void setF_username(String f_username) {
        this.f_username = f_username;
    }

    public String getF_name() {
        return f_name;
    }

    public void setF_name(String f_name) {
        this.f_name = f_name;
    }

    public String getF_nameimage() {
        return f_nameimage;
    }

    public void setF_nameimage(String f_nameimage) {
        this.f_nameimage = f_nameimage;
    }

    public String getF_say() {
        return f_say;
    }

    public void setF_say(String f_say) {
        this.f_say = f_say;
    }

    public String getF_image() {
        return f_image;
    }

    public void setF_image(String f_image) {
        this.f_image = f_image;
    }

    public String getF_voice() {
        return f_voice;
    }

    public void setF_voice(String f_voice) {
        this.f_voice = f_voice;
    }

    public String getF_voicetime() {
        return f_voicetime;
    }

    public void setF_voicetime(String f_voicetime) {
        this.f_voicetime = f_voicetime;
    }

    public String getF_city() {
        return f_city;
    }

    public void setF_city(String f_city) {
        this.f_city = f_city;
    }

    public String getF_position() {
        return f_position;
    }

    public void setF_position(String f_position) {
        this.f_position = f_position;
    }

    public String getF_time() {
        return f_time;
    }

    public void setF_time(String f_time) {
        this.f_time = f_time;
    }

    public String getF_times() {
        return f_times;
    }

    public void setF_times(String f_times) {
        this.f_times = f_times;
    }

    public String getF_type() {
        return f_type;
    }

    public void setF_type(String f_type) {
        this.f_type = f_type;
    }

    public String getF_count() {
        return f_count;
    }

    public void setF_count(String f_count) {
        this.f_count = f_count;
    }

    public String getF_top() {
        return f_top;
    }

    public void setF_top(String f_top) {
        this.f_top = f_top;
    }

    public String getF_toper() {
        return f_toper;
    }

    public void setF_toper(String f_toper) {
        this.f_toper = f_toper;
    }

    public String getF_istime() {
        return f_istime;
    }

    public void setF_istime(String f_istime) {
        this.f_istime = f_istime;
    }

    public String getF_link() {
        return f_link;
    }

    public void setF_link(String f_link) {
        this.f_link = f_link;
    }

    public String getI_count() {
        return i_count;
    }

    public void setI_count(String i_count) {
        this.i_count = i_count;
    }

    @Override
    public String toString() {
        // Concatenates every field in declaration order; null fields print as the text null rather
        // than causing an exception.
        return "Serve [id=" + id + ", f_username=" + f_username + ", f_name=" + f_name
                + ", f_nameimage=" + f_nameimage + ", f_say=" + f_say + ", f_image=" + f_image
                + ", f_voice=" + f_voice + ", f_voicetime=" + f_voicetime + ", f_city=" + f_city
                + ", f_position=" + f_position + ", f_time=" + f_time + ", f_times=" + f_times
                + ", f_type=" + f_type + ", f_count=" + f_count + ", f_top=" + f_top + ", f_toper="
                + f_toper + ", f_istime=" + f_istime + ", f_link=" + f_link + ", i_count=" + i_count
                + "]";
    }

    
}
