/*
 * A one-argument Kotlin function, shared as INSTANCE, that returns a MediaItem's id as a decimal
 * string. Any argument of another type makes the cast throw ClassCastException.
 */
package velnotor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MediaItemIdMapper extends Lambda implements Function1 {
    public static final MediaItemIdMapper INSTANCE = new MediaItemIdMapper();

    public MediaItemIdMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        MediaItem mediaItem = (MediaItem) obj;
        return String.valueOf(mediaItem.getId());
    }
}
