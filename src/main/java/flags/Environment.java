package flags;

import app.instrument.InstrumentManager;

import javax.inject.Provider;

/**
 * Provides the encoder whose mode number InstrumentManager.getVersion() states.
 */
public final class Environment {

    public static final Provider<InstrumentManager> provider = () -> InstrumentManager.INSTANCE;

    private Environment() {
    }
}
