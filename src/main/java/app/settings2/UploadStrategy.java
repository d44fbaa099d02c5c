/*
 * Empty marker type that LatestVersion and UpdateAvailable implement, so either can be handled as
 * one kind of value.
 */
package app.settings2;

public interface UploadStrategy {
}
