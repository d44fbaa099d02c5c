/*
 * Two-valued enum naming a platform as either WEB or APP.
 */
package app.video;

public enum Platform {
    WEB, APP
}
