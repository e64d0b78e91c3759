/*
 * Groups current conditions for one place with a list of GeneralForecast entries; with no declared
 * constructor, callers set each public field directly.
 */
package cn.elmetra.weatherwidgetlib;

import java.util.List;

public class GeneralWeather {
    //城市
    public String localizedName;
    //更新时间
    public String updateTime;
    //当前日期
    public String day;
    //当前天气
    public int weatherIcon;
    //详情
    public String weatherUrl;
    //当前气温
    public String currentTemperature;
    //天气描述
    public String weatherText;
    //最高气温
    public String max;
    //最低气温
    public String min;
    //总预测
    public List<GeneralForecast> forecasts;

    @Override
    public String toString() {
        // forecasts prints through List.toString, which calls each GeneralForecast.toString, so
        // entries appear as nested {...} blocks; a null list prints as null, and weatherIcon here
        // is unquoted.
        return "{" +
                "localizedName='" + localizedName + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", day='" + day + '\'' +
                ", weatherIcon=" + weatherIcon +
                ", weatherUrl='" + weatherUrl + '\'' +
                ", currentTemperature='" + currentTemperature + '\'' +
                ", weatherText='" + weatherText + '\'' +
                ", max='" + max + '\'' +
                ", min='" + min + '\'' +
                ", forecasts=" + forecasts +
                '}';
    }
}
