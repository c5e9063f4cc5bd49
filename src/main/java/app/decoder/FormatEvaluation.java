package app.decoder;

/**
 * How a decoder judged an input format, handed to SessionHolder (QueryTask's default kind).
 */
public final class FormatEvaluation {
}
