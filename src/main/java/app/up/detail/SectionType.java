/*
 * The two section kinds the detail screen shows, archive or collection series.
 */
package app.up.detail;

public enum SectionType {
    ARCHIVE,
    COLLECTION_SERIES;

    SectionType() {
    }
}
