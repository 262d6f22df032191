/*
 * One public static method whose empty body returns at once.
 */
package chip.cpu.sys.interfaces.activity.shortcut;

public class ShortcutActivityUtil {

    public static void prepare() {
    }
}
