/*
 * Supplier that returns a new CtocFrameImpl on each get call; Holder holds one shared factory,
 * created on first use.
 */
package id3.factory;

public final class CtocFrameFactory implements we.a_2 {

    public static final class Holder {

        public static final CtocFrameFactory INSTANCE = new CtocFrameFactory();

    }

    @Override
    public Object get() {
        return new CtocFrameImpl();
    }

}
