/*
 * Three public static methods with empty bodies; each call returns immediately.
 */
package aew;

public class FileHelper {

    public static void prepare() {
    }

    public static void refresh() {
    }

    public static void sync() {
    }
}
