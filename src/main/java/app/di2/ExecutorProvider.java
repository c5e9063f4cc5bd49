/*
 * Supplies an executor for injection, with one shared instance of this provider held in
 * SingletonHolder.
 */
package app.di2;

import java.util.concurrent.Executors;

import javax.inject.Provider;

public final class ExecutorProvider implements Provider {

  @Override
  public Object get() {
    // Each call makes a new single-thread executor wrapped so that task failures are logged.
    return new LoggingExecutor(Executors.newSingleThreadExecutor());
  }

  public static final class SingletonHolder {
    public static final ExecutorProvider INSTANCE = new ExecutorProvider();
  }
}
