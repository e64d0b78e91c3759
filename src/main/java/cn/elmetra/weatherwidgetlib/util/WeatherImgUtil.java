/*
 * Maps integer weather condition codes, 1 through 12, to drawable resource ids. It returns a small
 * icon for any known code, or a background image chosen by widget shape. getWeatherBgByCode picks
 * one of four per-shape mappers, and each mapper switches on the same code constants that
 * getIconByType uses. Every lookup has a default branch that returns the sunny variant, so an
 * unknown code, zero or a negative number still yields a resource rather than an error.
 */
package cn.elmetra.weatherwidgetlib.util;

import cn.elmetra.weatherwidgetlib.R;

public class WeatherImgUtil {
    /**
     * Selects which background set getWeatherBgByCode uses; TINY shares the square images, while
     * the other four shapes each have their own mapper.
     */
    public enum WidgetShape {
        HORIZONTAL, SQUARE, VERTICAL, TINY ,SVT
    }

    /**
     * Codes run consecutively from 1 (SUNNY) to 12 (TORNADO), each one more than the previous.
     * Inserting a constant in the middle would renumber every later code and shift which image
     * incoming data maps to.
     */
    private static final int SUNNY = 1;
    private static final int CLOUDY = SUNNY + 1;
    private static final int DREARY = CLOUDY + 1;
    private static final int FOG = DREARY + 1;
    private static final int SHOWERS = FOG + 1;
    private static final int T_STORMS = SHOWERS + 1;
    private static final int RAIN = T_STORMS + 1;
    private static final int RAIN_SNOW = RAIN + 1;
    private static final int SNOW = RAIN_SNOW + 1;
    private static final int WIND = SNOW + 1;
    private static final int DUST = WIND + 1;
    private static final int TORNADO = DUST + 1;

    /**
     * Returns the icon for a condition code. All twelve codes have a case, and anything outside 1
     * to 12 gets the sunny icon. For example 8 (RAIN_SNOW) gives icon_rain_snow, while 0 gives
     * icon_sunny.
     */
    public static int getIconByType(int type) {
        int iconId;
        switch (type) {
            case SUNNY:
                iconId = R.mipmap.icon_sunny;
                break;
            case CLOUDY:
                iconId = R.mipmap.icon_cloudy;
                break;
            case DREARY:
                iconId = R.mipmap.icon_dreary;
                break;
            case FOG:
                iconId = R.mipmap.icon_fog;
                break;
            case SHOWERS:
                iconId = R.mipmap.icon_showers;
                break;
            case T_STORMS:
                iconId = R.mipmap.icon_t_storms;
                break;
            case RAIN:
                iconId = R.mipmap.icon_rain;
                break;
            case RAIN_SNOW:
                iconId = R.mipmap.icon_rain_snow;
                break;
            case SNOW:
                iconId = R.mipmap.icon_snow;
                break;
            case DUST:
                iconId = R.mipmap.icon_dust;
                break;
            case WIND:
                iconId = R.mipmap.icon_hurricane;
                break;
            case TORNADO:
                iconId = R.mipmap.icon_tornado;
                break;
            default:
                iconId = R.mipmap.icon_sunny;
                break;
        }
        return iconId;
    }

    /**
     * Returns the horizontal background. Only eight codes have their own case, and SHOWERS and
     * RAIN share the rainy image. RAIN_SNOW, WIND, DUST and TORNADO fall to the sunny default, so
     * code 11 (DUST) yields bg_sunny_horizontal even though getIconByType(11) yields icon_dust.
     */
    private static int getHorizontal(int type) {
        int resId = R.mipmap.bg_sunny_horizontal;
        switch (type) {
            case SUNNY:
                resId = R.mipmap.bg_sunny_horizontal;
                break;
            case CLOUDY:
                resId = R.mipmap.bg_cloudy_horizontal;
                break;
            case DREARY:
                resId = R.mipmap.bg_dreary_horizontal;
                break;
            case FOG:
                resId = R.mipmap.bg_fog_horizontal;
                break;
            case SHOWERS:
                resId = R.mipmap.bg_rainy_horizontal;
                break;
            case T_STORMS:
                resId = R.mipmap.bg_lightning_horizontal;
                break;
            case RAIN:
                resId = R.mipmap.bg_rainy_horizontal;
                break;
            case SNOW:
                resId = R.mipmap.bg_snowy_horizontal;
                break;
            default:
                resId = R.mipmap.bg_sunny_horizontal;
                break;
        }
        return resId;
    }

    /**
     * Same case set and fallbacks as getHorizontal, returning the vertical images instead.
     */
    private static int getVertical(int type) {
        int resId = R.mipmap.bg_sunny_vertical;
        switch (type) {
            case SUNNY:
                resId = R.mipmap.bg_sunny_vertical;
                break;
            case CLOUDY:
                resId = R.mipmap.bg_cloudy_vertical;
                break;
            case DREARY:
                resId = R.mipmap.bg_dreary_vertical;
                break;
            case FOG:
                resId = R.mipmap.bg_fog_vertical;
                break;
            case SHOWERS:
                resId = R.mipmap.bg_rainy_vertical;
                break;
            case T_STORMS:
                resId = R.mipmap.bg_lightning_vertical;
                break;
            case RAIN:
                resId = R.mipmap.bg_rainy_vertical;
                break;
            case SNOW:
                resId = R.mipmap.bg_snowy_vertical;
                break;
            default:
                resId = R.mipmap.bg_sunny_vertical;
                break;
        }
        return resId;
    }

    /**
     * Same case set and fallbacks as getHorizontal, returning the square images; TINY also lands
     * here.
     */
    private static int getSquare(int type) {
        int resId = R.mipmap.bg_sunny_square;
        switch (type) {
            case SUNNY:
                resId = R.mipmap.bg_sunny_square;
                break;
            case CLOUDY:
                resId = R.mipmap.bg_cloudy_square;
                break;
            case DREARY:
                resId = R.mipmap.bg_dreary_square;
                break;
            case FOG:
                resId = R.mipmap.bg_fog_square;
                break;
            case SHOWERS:
                resId = R.mipmap.bg_rainy_square;
                break;
            case T_STORMS:
                resId = R.mipmap.bg_lightning_square;
                break;
            case RAIN:
                resId = R.mipmap.bg_rainy_square;
                break;
            case SNOW:
                resId = R.mipmap.bg_snowy_square;
                break;
            default:
                resId = R.mipmap.bg_sunny_square;
                break;
        }
        return resId;
    }

    /**
     * Dispatches on shape to the matching mapper, so getWeatherBgByCode(TINY, 2) returns
     * bg_cloudy_square. None of the five constants reaches the default branch, and a null shape
     * throws NullPointerException at the switch, as Java enum switches do.
     */
    public static int getWeatherBgByCode(WidgetShape shape, int code) {
        int resId;

        switch (shape) {
            case HORIZONTAL:
                resId = getHorizontal(code);
                break;
            case SQUARE:
                resId = getSquare(code);
                break;
            case TINY:
                resId = getSquare(code);
                break;
            case VERTICAL:
                resId = getVertical(code);
                break;
            case SVT:
                resId = getSVT(code);
                break;
            default:
                resId = getSquare(code);
                break;
        }
        return resId;
    }

    /**
     * Same case set and fallbacks as getHorizontal, returning the svt images for the SVT shape.
     */
    private static int getSVT(int type)
    {
        int resId = R.mipmap.bg_sunny_svt;
        switch (type) {
            case SUNNY:
                resId = R.mipmap.bg_sunny_svt;
                break;
            case CLOUDY:
                resId = R.mipmap.bg_cloudy_svt;
                break;
            case DREARY:
                resId = R.mipmap.bg_dreary_svt;
                break;
            case FOG:
                resId = R.mipmap.bg_fog_svt;
                break;
            case SHOWERS:
                resId = R.mipmap.bg_rainy_svt;
                break;
            case T_STORMS:
                resId = R.mipmap.bg_lightning_svt;
                break;
            case RAIN:
                resId = R.mipmap.bg_rainy_svt;
                break;
            case SNOW:
                resId = R.mipmap.bg_snowy_svt;
                break;
            default:
                resId = R.mipmap.bg_sunny_svt;
                break;
        }
        return resId;
    }
}
