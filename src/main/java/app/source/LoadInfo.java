package app.source;

/**
 * What a media load asked for; passed unchanged to SourceListener.onLoadEvent.
 */
public final class LoadInfo {
}
