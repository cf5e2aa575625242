// Stand-in for an ad-SDK internal registry of shared helpers.
package f3;

public final class r_2 {
    public static final r_2 B = new r_2();
    public final h3.a_2 a = new h3.a_2();
    public final i3.p1_2 c = new i3.p1_2();
}
