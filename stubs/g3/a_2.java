// Stand-in for an ad-SDK internal click listener.
package g3;

public interface a_2 {
    void M();
}
