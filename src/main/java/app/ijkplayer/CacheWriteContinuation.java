/*
 * Carries the cache-writing routine's locals and resume point across suspensions; p stores the
 * resumed value and re-enters ActivePopup.writeToCache with this object.
 */
package app.ijkplayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Suspended state of ActivePopup.writeToCache.
 */
public final class CacheWriteContinuation extends K3.c_2 {
    public Object buffer;
    public File cacheFile;
    public Object resource;
    public InputStream stream;
    public FileOutputStream fos;
    public FileOutputStream outputStream;
    public Object result;
    public int label;

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so the routine reads its state from here rather than from
        // its null arguments.
        this.label |= Integer.MIN_VALUE;
        return ActivePopup.writeToCache(null, null, null, this);
    }

    public CacheWriteContinuation(I3.d_2 continuation) {
        super(continuation);
    }
}
