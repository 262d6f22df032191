/*
 * Five public static no-argument methods with empty bodies; each call returns at once.
 */
package net.idik.lib.cipher.so;

public class Code888 {

    public static void method9() {
    }

    public static void method10() {
    }

    public static void method13() {
    }

    public static void method15() {
    }

    public static void method27() {
    }
}
