/*
 * Keeps one process-wide location as four static strings, so every caller reads and overwrites the
 * same values. The fields are public, so the static getters and setters are only one way to reach
 * them, and nothing synchronizes access.
 */
package com.ixrodex.imiu.vo;

public class Nearbyloc {
    public static String position;
    public static String city;
    public static String lon;
    public static String lat;
    public static String getPosition() {
        return position;
    }

    public static void setPosition(String position) {
        Nearbyloc.position = position;
    }

    public static String getCity() {
        return city;
    }

    public static void setCity(String city) {
        Nearbyloc.city = city;
    }

    public static String getLon() {
        return lon;
    }

    public static void setLon(String lon) {
        Nearbyloc.lon = lon;
    }

    public static String getLat() {
        return lat;
    }

    public static void setLat(String lat) {
        Nearbyloc.lat = lat;
    }

}
