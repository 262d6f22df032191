/*
 * Four public static methods, each with an empty body that returns immediately.
 */
package net.idik.lib.cipher.so.encrypt;

public class Code888 {

    public static void method33() {
    }

    public static void method56() {
    }

    public static void method64() {
    }

    public static void method80() {
    }
}
