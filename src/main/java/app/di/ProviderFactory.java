package app.di;

import android.content.Context;
import android.util.SparseArray;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.concurrent.Executor;

import o7.k_2;
import o7.l_2;

// The kind passed to a constructor decides what the four dependency slots hold.
public class ProviderFactory implements we.a_2 {
    public final int kind;
    public Object firstDep, secondDep, thirdDep, fourthDep;

    public ProviderFactory(Object dep1, Object dep2, Object dep3, Object dep4, int kindNum) { this.firstDep = dep1; this.secondDep = dep2; this.thirdDep = dep3; this.fourthDep = dep4; this.kind = kindNum; }

    /**
     * Casts every slot to a provider and builds a k_2 from their four values in slot order. It
     * only works when the slots hold providers, as the five-argument constructor sets them.
     */
    @Override public Object get() {
        Executor executor = (Executor) ((we.a_2) this.firstDep).get();
        p7.c_2 secondValue = (p7.c_2) ((we.a_2) this.secondDep).get();
        l_2 thirdValue = (l_2) ((we.a_2) this.thirdDep).get();
        q7.b_2 fourthValue = (q7.b_2) ((we.a_2) this.fourthDep).get();
        return new k_2(executor, secondValue, thirdValue, fourthValue);
    }

    public static ProviderFactory instance;
    /**
     * Kind 2 fills the slots with s.a_2, SparseArray, s.d_2 and s.a_2. Every other kind gets three
     * t.d_2(256, 0) and a 32-element t.g_2 array.
     */
    public ProviderFactory(int kind) {
        this.kind = kind;
        switch(kind) {
            default:
                this.firstDep = new t.d_2(256, 0);
                this.secondDep = new t.d_2(256, 0);
                this.thirdDep = new t.d_2(256, 0);
                this.fourthDep = new t.g_2[32];
                break;
            case 2:
                this.firstDep = new s.a_2<>();
                this.secondDep = new SparseArray<>();
                this.thirdDep = new s.d_2<>();
                this.fourthDep = new s.a_2<>();
                break;
        }
    }
    /**
     * All four trackers get the application context, so the shared instance never holds the
     * shorter-lived context passed in.
     */
    public ProviderFactory(Context alpha, j2.a_2 beta) { Context applicationContext = alpha.getApplicationContext(); this.firstDep = new ImageClickListener(applicationContext, beta); this.secondDep = new ConfirmDialogFragment(applicationContext, beta); this.thirdDep = new ContextStateTracker(applicationContext, beta); this.fourthDep = new ContextChangeTracker(applicationContext, beta); this.kind = 0; }
    /**
     * Synchronized so two threads cannot create two instances. Once the instance exists, the
     * arguments of later calls are ignored.
     */
    public static synchronized ProviderFactory getInstance(Context first, j2.a_2 second) {
        if(ProviderFactory.instance == null) ProviderFactory.instance = new ProviderFactory(first, second);
        return ProviderFactory.instance;
    }
    public ConstraintLayout getLayout() {
        ConstraintLayout instance;
        // Every kind reads firstDep, so this throws ClassCastException unless that slot holds a
        // ConstraintLayout.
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
