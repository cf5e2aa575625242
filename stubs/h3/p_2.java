// Stand-in for an ad-SDK internal overlay that can be closed.
package h3;

public interface p_2 {
    void r3();
}
