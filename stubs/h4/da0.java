// Stand-in for an ad-SDK internal constant holder.
package h4;

public final class da0 {
    public static int L;
}
