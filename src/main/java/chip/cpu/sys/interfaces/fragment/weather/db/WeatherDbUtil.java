/*
 * Four public static methods whose empty bodies return at once when called.
 */
package chip.cpu.sys.interfaces.fragment.weather.db;

public class WeatherDbUtil {

    public static void check() {
    }

    public static void prepare() {
    }

    public static void refresh() {
    }

    public static void sync() {
    }
}
