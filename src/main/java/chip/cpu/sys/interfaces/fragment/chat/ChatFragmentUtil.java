/*
 * Six public static methods, all with empty bodies, so every call returns at once and changes
 * nothing.
 */
package chip.cpu.sys.interfaces.fragment.chat;

public class ChatFragmentUtil {

    public static void check() {
    }

    public static void load() {
    }

    public static void prepare() {
    }

    public static void refresh() {
    }

    public static void reset() {
    }

    public static void sync() {
    }
}
