/*
 * Three public static methods with empty bodies and no effect.
 */
package chip.cpu.sys.interfaces.fragment.weather.dialog;

public class WeatherDialogUtil {

    public static void prepare() {
    }

    public static void refresh() {
    }

    public static void sync() {
    }
}
