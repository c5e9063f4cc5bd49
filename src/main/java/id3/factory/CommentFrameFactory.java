/*
 * Supplier that returns a new CommentFrameImpl on each get call; Holder holds one shared factory,
 * created when Holder is first used.
 */
package id3.factory;

public final class CommentFrameFactory implements we.a_2 {

    @Override
    public Object get() {
        return new CommentFrameImpl();
    }

    public static final class Holder {

        public static final CommentFrameFactory INSTANCE = new CommentFrameFactory();

    }

}
