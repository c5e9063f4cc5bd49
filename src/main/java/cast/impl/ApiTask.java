/*
 * Task whose type code chooses which i() result reaches a4_2. Codes 1 to 7 each pick their own
 * class, and any other code, such as 0 or 9, uses i0_2.i().
 */
package cast.impl;

public final class ApiTask extends a4_2 {

    public ApiTask(final int type) {
        super((type == 1 ? s0_2.i() : type == 2 ? i1_2.i() : type == 3 ? p1_2.i() : type == 4 ? v1_2.i() : type == 5 ? c2_2.i() : type == 6 ? i2_2.i() : type == 7 ? p2_2.i() : i0_2.i()));
    }

}
