/*
 * Plain holder that pairs a weather name with two integer levels, one for day and one for night,
 * each read and written through its own getter and setter.
 */
package com.eldero.android.product.appproject.business.entity;

public class WeatherIconEntity {


    /**
     * level : 0
     * name : 晴
     * level_night : 1
     */

    private int level;
    private String name;
    /**
     * The underscore in this name carries over to getLevel_night and setLevel_night, so renaming
     * the field changes the accessor names that callers use.
     */
    private int level_night;

    public int getLevel() {
        return level;
    }

    public int getLevel_night() {
        return level_night;
    }

    public String getName() {
        return name;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevel_night(int level_night) {
        this.level_night = level_night;
    }

    public void setName(String name) {
        this.name = name;
    }
}
