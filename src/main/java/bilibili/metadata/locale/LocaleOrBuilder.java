/*
 * Shared read access for a built Locale and its builder. The has methods tell an unset locale from
 * a default one, and the Bytes getters give UTF-8.
 */
package bilibili.metadata.locale;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of a Locale, implemented by the message and its builder: the client and system
 * locales (a default instance when unset), the SIM code and the time zone (empty when unset).
 */
public interface LocaleOrBuilder extends MessageLiteOrBuilder {
    boolean hasCLocale();

    LocaleIds getCLocale();

    boolean hasSLocale();

    LocaleIds getSLocale();

    String getSimCode();

    ByteString getSimCodeBytes();

    String getTimezone();

    ByteString getTimezoneBytes();
}
