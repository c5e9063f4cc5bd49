/*
 * Holds a two-component double point. Points are handed out from a shared pool d, created at class
 * load with room for 64 and a blank template point. a() makes fresh blank instances of the pooled
 * type.
 */
package g7;

public class c_2 extends e_2.a_2 {
    public static e_2<c_2> d;
    public double b;
    public double c;

    static {
        d = e_2.a(64, new c_2(0.0, 0.0));
        d.e(0.5F);
    }

    public c_2(double x, double y) {
        this.b = x;
        this.c = y;
    }

    // Takes an instance from the pool and sets its coordinates.
    public static c_2 b(double x, double y) {
        c_2 result = d.b();
        // Both fields are overwritten because a pooled instance may still hold the coordinates
        // from its previous use.
        result.b = x;
        result.c = y;
        return result;
    }

    @Override
    public e_2.a_2 a() {
        return new c_2(0.0, 0.0);
    }

    @Override
    public String toString() {
        return "MPPointD, x: " + b + ", y: " + c;
    }
}
