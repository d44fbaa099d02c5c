/*
 * Reports whether the Conscrypt library in use is version 2.1.0 or newer, and whether the shared
 * ConscryptFlags.available flag marks it available.
 */
package app.util2;

import org.conscrypt.Conscrypt;

public abstract class ConscryptSupport {
    public static boolean isConscryptVersionSupported() {
        Conscrypt.Version version = Conscrypt.version();
        if (version.major() == 2) {
            if (version.minor() == 1) {
                return version.patch() >= 0;
            }
            return version.minor() > 1;
        }
        return version.major() > 2;
    }

    public static boolean isConscryptAvailable() {
        return ConscryptFlags.available;
    }
}
