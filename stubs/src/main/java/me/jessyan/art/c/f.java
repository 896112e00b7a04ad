// Stand-in for the MVP framework's Preconditions (library not served).
package me.jessyan.art.c;

/**
 * Null and state checks that throw with a formatted message.
 */
public final class f {
    private f() {
    }

    public static <T> T a(T reference, String errorMessageTemplate, Object errorMessageArg) {
        if (reference == null)
            throw new NullPointerException(String.format(errorMessageTemplate, errorMessageArg));
        return reference;
    }

    public static void a(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        if (!expression)
            throw new IllegalStateException(String.format(errorMessageTemplate, errorMessageArgs));
    }
}
