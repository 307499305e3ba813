/*
 * Stand-in for the game SDK's constants: the country code of this host's locale.
 */
package com.linecorp.lgcore;

import java.util.Locale;

public class LGCoreConstants {
    public static String countryCode = Locale.getDefault().getCountry();
}
