package app.source;

/**
 * The data a media load delivered; passed unchanged to SourceListener.onLoadEvent.
 */
public final class LoadData {
}
