/*
 * Holds one day's forecast entry as public mutable fields, filled once by the constructor, and
 * renders them as a single-quoted key/value string.
 */
package cn.elmetra.weatherwidgetlib;

public class GeneralForecast {
    //星期
    public String day;
    //最低温
    public String min;
    //最高温
    public String max;
    //天气情况
    public int weatherIcon;
    //天气daynight详情
    public String weatherUrl;

    public String description;
    /**
     * Arguments map by position to day, min, max, weatherIcon, weatherUrl and description; nothing
     * is checked, so nulls are stored as given.
     */
    public GeneralForecast(String dayValue, String minValue, String maxValue,
                           int weatherValue, String weatherUrlValue,String description) {
        this.day = dayValue;
        this.min = minValue;
        this.max = maxValue;
        this.weatherIcon = weatherValue;
        this.weatherUrl = weatherUrlValue;
        this.description = description;
    }

    @Override
    public String toString() {
        // weatherIcon is quoted like the strings, e.g. weatherIcon='3'.
        return "{" +
                "day='" + day + '\'' +
                ", min='" + min + '\'' +
                ", max='" + max + '\'' +
                ", weatherIcon='" + weatherIcon + '\'' +
                ", weatherUrl='" + weatherUrl + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
