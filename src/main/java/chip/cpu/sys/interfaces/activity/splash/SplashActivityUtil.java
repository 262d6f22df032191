/*
 * Four public static void methods, each with an empty body and no effect.
 */
package chip.cpu.sys.interfaces.activity.splash;

public class SplashActivityUtil {

    public static void check() {
    }

    public static void prepare() {
    }

    public static void refresh() {
    }

    public static void sync() {
    }
}
