/*
 * Four public static no-argument methods, each with an empty body and no effect.
 */
package chip.cpu.sys.interfaces.fragment.weather;

public class WeatherFragmentUtil {

    public static void check() {
    }

    public static void prepare() {
    }

    public static void refresh() {
    }

    public static void sync() {
    }
}
