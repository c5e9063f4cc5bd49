/*
 * Holds four untyped dependency slots whose contents depend on which constructor was used. The
 * five-argument constructor stores four providers, which get() resolves to build a
 * WorkInitializer. The int constructor fills the slots with object pools and an array or, for kind
 * 2, with maps. The context constructor fills them with four WorkManager constraint trackers and
 * backs the process-wide instance from getInstance. Callers must use only the members that match
 * how the object was built, because every slot is read through a cast.
 */
package app.di;

import android.content.Context;
import android.util.SparseArray;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.constraintlayout.solver.SolverVariable;
import androidx.core.util.Pools;
import androidx.work.impl.constraints.trackers.BatteryChargingTracker;
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;
import androidx.work.impl.constraints.trackers.NetworkStateTracker;
import androidx.work.impl.constraints.trackers.StorageNotLowTracker;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

import javax.inject.Provider;

// The kind passed to a constructor decides what the four dependency slots hold.
public class ProviderFactory implements Provider {
    public final int kind;
    /**
     * The slots are not final, so they can be replaced after construction.
     */
    public Object firstDep, secondDep, thirdDep, fourthDep;

    public ProviderFactory(Object dep1, Object dep2, Object dep3, Object dep4, int kindNum) { this.firstDep = dep1; this.secondDep = dep2; this.thirdDep = dep3; this.fourthDep = dep4; this.kind = kindNum; }

    /**
     * Casts every slot to a provider and builds a WorkInitializer from their four values in slot order. It
     * only works when the slots hold providers, as the five-argument constructor sets them.
     */
    @Override public Object get() {
        // Each provider is asked for a value on every get(), in slot order, so providers that
        // create instances yield new objects each time.
        Executor executor = (Executor) ((Provider) this.firstDep).get();
        EventStore secondValue = (EventStore) ((Provider) this.secondDep).get();
        WorkScheduler thirdValue = (WorkScheduler) ((Provider) this.thirdDep).get();
        SynchronizationGuard fourthValue = (SynchronizationGuard) ((Provider) this.fourthDep).get();
        return WorkInitializer_Factory.newInstance(executor, secondValue, thirdValue, fourthValue);
    }

    public static ProviderFactory instance;
    /**
     * Kind 2 fills the slots with ArrayMap, SparseArray, LongSparseArray and ArrayMap. Every other kind
     * gets three pools of 256 and a 32-element SolverVariable array.
     */
    public ProviderFactory(int kind) {
        this.kind = kind;
        switch(kind) {
            default:
                // The three pools start empty and keep up to 256 released objects each. The array
                // starts with 32 null entries.
                this.firstDep = new Pools.SimplePool<>(256);
                this.secondDep = new Pools.SimplePool<>(256);
                this.thirdDep = new Pools.SimplePool<>(256);
                this.fourthDep = new SolverVariable[32];
                break;
            case 2:
                this.firstDep = new ArrayMap<>();
                this.secondDep = new SparseArray<>();
                this.thirdDep = new LongSparseArray<>();
                this.fourthDep = new ArrayMap<>();
                break;
        }
    }
    /**
     * The trackers receive the application context rather than the passed context, and kind is set
     * to 0.
     */
    public ProviderFactory(Context alpha, TaskExecutor beta) { Context applicationContext = alpha.getApplicationContext(); this.firstDep = new BatteryChargingTracker(applicationContext, beta); this.secondDep = new BatteryNotLowTracker(applicationContext, beta); this.thirdDep = new NetworkStateTracker(applicationContext, beta); this.fourthDep = new StorageNotLowTracker(applicationContext, beta); this.kind = 0; }
    public static synchronized ProviderFactory getInstance(Context first, TaskExecutor second) {
        // synchronized stops two threads from each building a set of trackers. Only the first
        // call's arguments are used, and later calls get the same instance.
        if(ProviderFactory.instance == null) ProviderFactory.instance = new ProviderFactory(first, second);
        return ProviderFactory.instance;
    }
    public ConstraintLayout getLayout() {
        ConstraintLayout instance;
        // Every kind returns firstDep cast to ConstraintLayout. A slot holding another type throws
        // ClassCastException, and a null slot returns null.
        switch(this.kind) {
            case 4:
                instance = (ConstraintLayout) this.firstDep;
            break;
            case 5:
                instance = (ConstraintLayout) this.firstDep;
            break;
            default:
                instance = (ConstraintLayout) this.firstDep;
            break;
        }
        return instance;
    }
}
