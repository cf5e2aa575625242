// Stand-in for an ad-SDK internal listener told that an overlay is shown.
package h4;

public interface xq0 {
    void r();
}
