/*
 * Makes request converters, but only for the encodings it was built with. Each call to
 * createConverter checks the encoding against that set, then builds a RequestConverter from the
 * stored loader, the stored config and the caller's headers and delegate.
 */
package app.di2;

import codec.Converter;
import codec.ConverterFactoryBase;
import codec.Encoder;
import codec.StoreLogger;

import java.util.Set;

public final class ConverterFactory implements ConverterFactoryBase {
    public final Set<StoreLogger> encodings;
    public final CourseDetailsLoader converterFactory;
    public final FileUploadFragment config;

    public ConverterFactory(Set<StoreLogger> supportedEncodings, CourseDetailsLoader converterFactory,
                             FileUploadFragment converterFactoryConfig) {
        this.encodings = supportedEncodings;
        this.converterFactory = converterFactory;
        this.config = converterFactoryConfig;
    }

    @Override
    public <T> Converter<T> createConverter(String headers, Class<T> type, StoreLogger encoding,
                                            Encoder<T, byte[]> delegate) {
        // The check uses Set.contains, so what counts as a match depends on the element type's
        // equals. A rejected encoding throws before any converter is built, and the message lists
        // every supported encoding.
        if (!encodings.contains(encoding)) {
            throw new IllegalArgumentException(
                    String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding,
                            encodings));
        }

        // Each call returns a new converter, while the loader and config instances are shared
        // across all of them.
        return new RequestConverter<T>(converterFactory, headers, encoding, delegate, config);
    }
}
