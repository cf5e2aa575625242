// Stand-in for an ad-SDK internal launch info.
package h3;

public final class f_2 {
    public boolean y;
    public String x;
}
