/*
 * Five public static no-argument methods, all with empty bodies, so each call returns immediately.
 */
package chip.cpu.sys.interfaces.fragment.weather.model.weather;

public class WeatherModelUtil {

    public static void check() {
    }

    public static void load() {
    }

    public static void prepare() {
    }

    public static void refresh() {
    }

    public static void sync() {
    }
}
