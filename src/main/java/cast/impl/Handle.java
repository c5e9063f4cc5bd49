package cast.impl;

/**
 * The handle type of app.util.AppUtils.EMPTY and FALLBACK; its callers use no member of it.
 */
public interface Handle {
}
