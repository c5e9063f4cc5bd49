/*
 * Lets a subclass bind one item into a statement borrowed from SharedStatement, then runs it.
 */
package app.tasks;

import sqlite.Reply;

public abstract class ServiceCall<T> extends SharedStatement {
   public abstract void execute(Reply reply, T item);

   /**
    * On any throw the reply is released before rethrowing; on success only the cached statement is
    * unlocked.
    */
   public final void runWith(final T item) {
      final Reply reply = this.acquire();

      try {
         this.execute(reply, item);
         reply.executeStatement();
      } catch (final Throwable t) {
         this.release(reply);
         throw t;
      }

      // Unlock the shared statement so it can be reused.
      if (reply == this.cached) {
         this.lock.set(false);
      }
   }

   public ServiceCall(Database database) {
      super(database);
   }
}
