/*
 * Declares an interface with no members, so implementing it adds no methods to any class.
 */
package cn.elmetra.weatherwidgetlib.widget;

public interface IWeatherView {
}
