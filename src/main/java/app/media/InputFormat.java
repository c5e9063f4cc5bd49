package app.media;

/**
 * The format of a media input, handed to SessionHolder (QueryTask's default kind).
 */
public final class InputFormat {
}
