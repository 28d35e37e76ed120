/*
 * Holds the name of the app's custom broadcast permission as a compile-time string constant.
 */
package com.ts.blackjack;

public final class Manifest {

    public static final class permission {
        public static final String broadcast = "com.ts.blackjack.flymob.sdk.broadcast";
    }
}
